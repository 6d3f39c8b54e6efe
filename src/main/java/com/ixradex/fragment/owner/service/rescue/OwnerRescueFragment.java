/*
 * Shows rescue stores on a map. The map view is created once with the screen, and show() rebuilds
 * it and asks the server for rescue stores near the user's current location, handing the list to
 * the map when it arrives. show() runs at creation and again each time the fragment becomes
 * visible.
 */
package com.ixradex.fragment.owner.service.rescue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.base.GisPoint;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.model.store.viewmodel.QueryRescueStoresRequest;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.view.OwnerRescueMapView;

/**
 * 道路救援: the rescue stores on a map
 */
public class OwnerRescueFragment extends BaseFragment {
	/**
	 * Kept as a field so show() can rebuild the same view when the fragment is shown again.
	 */
	private OwnerRescueMapView mView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = screen("道路救援");
		mView = new OwnerRescueMapView(getActivity());
		root.addView(mView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// The first query runs here; later ones come from onHiddenChanged.
		show();
		return root;
	}

	/** the map view empties itself before it opens a store, so it is built again on return */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			show();
		}
	}

	private void show() {
		// Old child views are cleared first, so initView does not add a second set on top of them.
		mView.removeAllViews();
		mView.initView(this);
		QueryRescueStoresRequest request = new QueryRescueStoresRequest();
		// The request carries the user's current position so the server can pick stores near it.
		request.setUserLocation(GisPoint.ToGisPoint());
		// Requests a single page built as Page(1, 20) and nothing beyond it; only that result's
		// data list reaches the map.
		ExiuNetWorkFactory.getInstance().storeQueryRescueStores(new Page<StoreViewModel>(1, 20),
				request, new ExiuCallBack<Page<StoreViewModel>>() {
					@Override
					public void onSuccess(Page<StoreViewModel> result) {
						// Only the success path is handled here; on any other outcome the map
						// keeps no store data.
						mView.initMapData(result.getDataList());
					}
				});
	}
}
