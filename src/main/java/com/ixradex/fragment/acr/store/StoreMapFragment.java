/*
 * Shows one parts store as the only marker of a map view. The store goes to the map in a
 * one-element list, and a white padded TextView is handed over as the popup that the marker
 * listener fills in.
 */
package com.ixradex.fragment.acr.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.component.mapview.ExiuBaiduSearchPostionView;
import com.ixradex.component.mapview.IMapdataMode;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrstore.AcrStoreViewModel;

import java.util.Collections;

/**
 * 商家位置: the store in pool "storeMapLocation" on the map; its marker shows name and address.
 */
public class StoreMapFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final AcrStoreViewModel store = (AcrStoreViewModel) get("storeMapLocation");
		LinearLayout root = screen("商家位置");
		ExiuBaiduSearchPostionView map = new ExiuBaiduSearchPostionView(getActivity());
		final TextView pop = new TextView(getActivity());
		pop.setBackgroundColor(0xffffffff);
		pop.setPadding(30, 30, 30, 30);
		// The listener ignores the item it is given: with a single marker the tapped item can only
		// be this store, so the popup text comes from the captured store.
		map.initView(Collections.singletonList(store), new ExiuBaiduSearchPostionView.ShowPopModelResultListener() {
			@Override
			public void showPopModelResult(IMapdataMode mode) {
				pop.setText(store.getName() + "\n" + store.getAddress());
			}
		}, pop);
		// Height 0 with weight 1 gives the map whatever length the root has left after its other
		// children.
		root.addView(map, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}
}
