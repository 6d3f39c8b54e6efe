/*
 * Searches the parts orders of the running app's own store by keyword, paging through
 * PagedListView. request stores a new keyword and reloads from the first page. query scopes the
 * search by store id in the store app and by parts store id otherwise. A tap opens MESSAGEDETAIL
 * with the order id passed as a String.
 */
package com.ixradex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.ixradex.Const;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrorder.AcrOrderViewModel;
import com.ixradex.model.acrorder.QueryAcrOrderRequest;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * The parts orders of this store that match a keyword (product, order number or store name);
 * a tap opens the order.
 */
public class OrderSearchView extends PagedListView {
	/**
	 * Read by every page query, so later pages of a search keep using the new keyword.
	 */
	private String mKeyword;

	public OrderSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(final BaseFragment fragment, String keyword) {
		// Going through request means load creates mList before the listener is attached.
		request(keyword);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row 1 is item 0, hence position - 1.
				AcrOrderViewModel order = (AcrOrderViewModel) mList.getItems().get(position - 1);
				fragment.put("orderId", String.valueOf(order.getAcrOrderId()));
				fragment.launch(true, BaseFragment.FragmentEnum.MESSAGEDETAIL);
			}
		});
	}

	public void request(String keyword) {
		mKeyword = keyword;
		load();
	}

	@Override
	protected void query(Page page, ExiuCallBack callBack) {
		QueryAcrOrderRequest request = new QueryAcrOrderRequest();
		// Const.APP picks which id field is set: Android_Store fills storeId from Const.STORE, and
		// any other app fills acrStoreId from Const.ACRSTORE.
		if (Const.APP == TerminalSource.Android_Store) {
			request.setStoreId(Const.STORE.getStoreId());
		} else {
			request.setAcrStoreId(Const.ACRSTORE.getStoreId());
		}
		request.setKeyword(mKeyword);
		ExiuNetWorkFactory.getInstance().queryAcrOrder(page, request, callBack);
	}

	@Override
	protected String bind(Object item, Button button) {
		AcrOrderViewModel order = (AcrOrderViewModel) item;
		// Order number, detail status and ￥ amount, each two spaces apart.
		return order.getAcrOrderNo() + "  " + order.getDetailStatus() + "  ￥" + order.getAmount();
	}
}
