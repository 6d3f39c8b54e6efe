/*
 * Shows the store's introduction page using the StoreViewModel stored under Keys.StoreDetailModel.
 * It hands the detail view the enclosing fragment passed to the constructor, not itself.
 */
package com.ixradex.fragment.acr.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.R;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.view.ExiuStoreDetailView;

public class StoreDetailFragment extends BaseFragment {

	/**
	 * 外层fragment
	 */
	BaseFragment mStoreMainFragment;

	/**
	 * With this constructor mStoreMainFragment stays null, and that null is handed to the detail
	 * view.
	 */
	public StoreDetailFragment() {
	}

	public StoreDetailFragment(BaseFragment baseFragment) {
		mStoreMainFragment = baseFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		StoreViewModel model = (StoreViewModel) get(BaseFragment.Keys.StoreDetailModel);
		ExiuStoreDetailView exiuStoreDetailView = new ExiuStoreDetailView(
				getActivity());
		exiuStoreDetailView.setFragment(mStoreMainFragment);
		exiuStoreDetailView.initView(model, R.layout.exiu_storedetailview);
		return exiuStoreDetailView;
	}
}
