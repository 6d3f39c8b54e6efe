/*
 * Shows the store's service items with the same list view as the package page. It returns the view
 * empty, requests the store's services by the id from Keys.StoreDetailModel, and fills the view in
 * the success callback.
 */
package com.ixradex.fragment.acr.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.component.CallBack;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.product.QueryStoreServicesRequest;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.view.ExiuStorePackageView;

import java.util.List;

public class StoreServiceFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final ExiuStorePackageView exiuStoreServiceView = new ExiuStorePackageView(
				getActivity());
		StoreViewModel model = (StoreViewModel) get(BaseFragment.Keys.StoreDetailModel);
		QueryStoreServicesRequest queryStoreServicesRequest = new QueryStoreServicesRequest();
		// This reads the store id from the shared model, so the model must be stored before this
		// page is created.
		queryStoreServicesRequest.setStoreId(model.getStoreId());
		CallBack exiuCallBack = new ExiuCallBack() {
			@Override
			public void onSuccess(Object result) {
				// Mode 1 with the properties "name" and "products" reads the service result, while
				// the package page uses mode 2 and "packageItems".
				exiuStoreServiceView.initView((List) result, 1, "name", "products");
			}
		};
		ExiuNetWorkFactory.getInstance().productQueryStoreServices(queryStoreServicesRequest,
				exiuCallBack);
		// The view starts empty, and its content comes only from the asynchronous callback.
		return exiuStoreServiceView;
	}
}
