/*
 * Returns a store detail view at once, then fetches the store whose id is stored under
 * "acrStoreId". When the answer arrives, the view is filled from the result using the layout
 * view_mer_store_detail. Until then the view is as its constructor left it.
 */
package com.ixradex.fragment.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.R;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrstore.AcrStoreViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.view.ExiuMerStoreDetailView;

/**
 * 商家详情 of the parts store in pool "acrStoreId"
 */
public class MerStoreDetailFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final ExiuMerStoreDetailView view = new ExiuMerStoreDetailView(getActivity());
		// The view gets this fragment before any data arrives.
		view.setFragment(this);
		ExiuNetWorkFactory.getInstance().getAcrStore((Integer) get("acrStoreId"), new ExiuCallBack<AcrStoreViewModel>() {
			@Override
			public void onSuccess(AcrStoreViewModel result) {
				// Runs only on success; a failed fetch leaves the view unfilled.
				view.initView(result, R.layout.view_mer_store_detail);
			}
		});
		return view;
	}
}
