/*
 * Fills a store's intro layout from the StoreViewModel the base view holds, once its views are
 * ready. Mapped fields are filled by restoreFromModel and brands by ExiuStoreMainBrandView, and
 * tap handlers are set on the phone and picture rows. The phone row opens a selection dialog, or a
 * toast when there are no phones. The picture row opens a viewer screen through the fragment, or
 * does nothing when there are no pictures.
 */
package com.ixradex.view;

import android.content.Context;
import android.view.View;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuEditView;
import com.ixradex.component.ExiuSelectDlg;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.owner.rent.RentalConditionShowFrament;
import com.ixradex.model.store.StoreViewModel;

/**
 * 简介 of a repair store: name, address, contact, main brands; its phones and its pictures on demand.
 */
public class ExiuStoreDetailView extends ExiuEditView {
	/**
	 * Must be set before the pictures row is tapped.
	 */
	private BaseFragment mFragment;

	public ExiuStoreDetailView(Context context) {
		super(context);
		// The keys name store properties and the values are the ids of the views they fill.
		m_ViewMap.put("name", R.id.store_detail_name);
		m_ViewMap.put("address", R.id.store_detail_address);
		m_ViewMap.put("contact", R.id.store_detail_contact);
	}

	/** the screen the pictures open over */
	public void setFragment(BaseFragment fragment) {
		mFragment = fragment;
	}

	@Override
	protected void doAfterViewReady() {
		// The model is captured once here, so the handlers below keep using this store even if
		// m_ViewModel is later replaced.
		final StoreViewModel store = (StoreViewModel) m_ViewModel;
		restoreFromModel();
		((ExiuStoreMainBrandView) findViewById(R.id.store_detail_brands)).initView(store);
		findViewById(R.id.store_detail_phone).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (store.getPhoneList() != null && store.getPhoneList().size() > 0) {
					new ExiuSelectDlg(getContext()).initView(store.getPhoneList(), BaseActivity.getMainColor());
				} else {
					ToastUtil.showShort(getContext(), "该商家暂无联系方式");
				}
			}
		});
		findViewById(R.id.store_detail_pics).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (store.getStorePics() != null && !store.getStorePics().isEmpty()) {
					mFragment.put("condition_pics", store.getStorePics());
					// The viewer starts at the first picture, index 0.
					mFragment.put("condition_position", 0);
					mFragment.put("headerTitle", "商家图片");
					mFragment.launch(true, RentalConditionShowFrament.class);
				}
			}
		});
	}
}
