/*
 * Builds the editable merchant detail screen, with a different view for each build as chosen by
 * Const.APP. In the parts-store build it makes an empty parts detail view, requests the store
 * record by the stored store id, and fills the view when the callback fires. In the store build it
 * fills a store detail view at once from the StoreViewModel passed in under "storeData".
 */
package com.ixradex.fragment.acr.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrstore.AcrStoreViewModel;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.view.ExiuDataAutoPartsDetailView;
import com.ixradex.view.ExiuDataStoreDetailView;
import com.ixradex.view.PictureProcessView;

public class AcrMerchantFragment extends BaseFragment {

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		PictureProcessView view = null;
		if (Const.APP == TerminalSource.Android_AcrStore) {
			// The view is kept in a final local so the callback below can fill the same instance
			// that this method returns.
			final ExiuDataAutoPartsDetailView autoPartsView = new ExiuDataAutoPartsDetailView(
					BaseActivity.getActivity(), this, 4, null);
			view = autoPartsView;
			int storeID = Const.ACRSTORE.getStoreId();
			ExiuCallBack exiuCallBack = new ExiuCallBack() {

				@Override
				public void onSuccess(Object result) {
					AcrStoreViewModel model = (AcrStoreViewModel) result;
					autoPartsView.initView(model,
							R.layout.view_dat_autoparts_edit);
				}
			};
			// The request runs asynchronously, so the view is returned empty and gets its content
			// only when onSuccess runs.
			ExiuNetWorkFactory.getInstance().getAcrStore(storeID, exiuCallBack);
		} else if (Const.APP == TerminalSource.Android_Store) {
			ExiuDataStoreDetailView storeView = new ExiuDataStoreDetailView(
					BaseActivity.getActivity(), this, 4, null);
			view = storeView;
			StoreViewModel model = (StoreViewModel) get("storeData");
			storeView.initView(model, R.layout.view_dat_store_edit);
		}
		// Any other terminal source matches neither branch, so this returns null.
		return view;
	}
}
