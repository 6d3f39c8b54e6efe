/*
 * Lists the experts of one repair store. The store row put under STORE is handed to
 * ExiuDataExpertListView, which builds the whole screen and also receives this fragment.
 */
package com.ixradex.fragment.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.store.viewmodel.StoreForListItemDViewModel;
import com.ixradex.view.ExiuDataExpertListView;

/**
 * 专家列表 of one store
 */
public class DataExpertListFragment extends BaseFragment {
	/**
	 * DataViewItemCreator's experts button sets this to the store's list row.
	 */
	public static final String STORE = genkey(DataExpertListFragment.class, "store");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ExiuDataExpertListView view = new ExiuDataExpertListView(getActivity(), this);
		view.initView((StoreForListItemDViewModel) get(STORE));
		return view;
	}
}
