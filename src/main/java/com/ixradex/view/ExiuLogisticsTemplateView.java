/*
 * Lists a parts store's freight templates by name through PagedListView, querying by the id that
 * initView stores. When initView's form is "addproduct", a tap broadcasts the template's name and
 * id under ExiuWuLiuControl.EXIU_LOGISTIC and then pops the fragment given by setFragment. Any
 * other form leaves taps without a handler.
 */
package com.ixradex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuWuLiuControl;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrlogisticstemplate.AcrLogisticsTemplateViewModel;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * The parts store's freight templates. Opened from a product form ("addproduct"), a tap hands the
 * chosen template back to its ExiuWuLiuControl and closes the list.
 */
public class ExiuLogisticsTemplateView extends PagedListView {
	/**
	 * Read by every page query, so it is set before load.
	 */
	private int mStoreId;
	/**
	 * Used only by the addproduct tap, and it must be set before such a tap.
	 */
	private BaseFragment mFragment;

	public ExiuLogisticsTemplateView(Context context) {
		super(context);
	}

	public void setFragment(BaseFragment fragment) {
		mFragment = fragment;
	}

	public void initView(int acrStoreId, final Activity activity, String form) {
		mStoreId = acrStoreId;
		// load runs before the listener is attached because load is what creates mList.
		load();
		if ("addproduct".equals(form)) {
			mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position - 1 maps the tapped row to its item, so row 1 is item 0.
					AcrLogisticsTemplateViewModel template = (AcrLogisticsTemplateViewModel) mList.getItems().get(position - 1);
					Intent intent = new Intent(ExiuWuLiuControl.EXIU_LOGISTIC);
					intent.putExtra("LogisticsTemplateName", template.getLogisticsTemplateName());
					// The id travels as a String extra, so the receiver reads text, not a number.
					intent.putExtra("LogisticsTemplateId", String.valueOf(template.getLogisticsTemplateId()));
					LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
					mFragment.popStack();
				}
			});
		}
	}

	@Override
	protected void query(Page page, ExiuCallBack callBack) {
		ExiuNetWorkFactory.getInstance().acrLogisticsTemplateQuery(page, mStoreId, callBack);
	}

	@Override
	protected String bind(Object item, Button button) {
		return ((AcrLogisticsTemplateViewModel) item).getLogisticsTemplateName();
	}
}
