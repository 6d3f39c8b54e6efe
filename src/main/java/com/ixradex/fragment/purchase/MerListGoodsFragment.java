/*
 * Builds a screen holding one goods list view. Before the list is added to the screen, it is
 * handed this fragment and the store id read from "acrStoreId".
 */
package com.ixradex.fragment.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixradex.fragment.BaseFragment;
import com.ixradex.view.MerGoodsListView;

/**
 * 全部商品 of the parts store in pool "acrStoreId"
 */
public class MerListGoodsFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = screen("全部商品");
		MerGoodsListView list = new MerGoodsListView(getActivity());
		// The id is cast to Integer as it is stored. No check is made here for a missing value.
		list.initView(this, (Integer) get("acrStoreId"));
		root.addView(list);
		return root;
	}
}
