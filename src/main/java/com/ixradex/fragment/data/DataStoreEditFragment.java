/*
 * Opens the repair-store record editor, the StoreViewModel counterpart of
 * DataAutoPartsEditFragment. DataViewItemCreator fills the three keys from a fetched store before
 * launch; the view edits the store in the store edit layout and is given the callback.
 */
package com.ixradex.fragment.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.view.ExiuDataStoreDetailView;

/**
 * 商家资料编辑
 */
public class DataStoreEditFragment extends BaseFragment {
	public static final String VIEW_MODEL = genkey(DataStoreEditFragment.class, "view_model");
	/** 0 new, 1 edit, 2 register, 3 claim or appeal */
	public static final String EDIT_MODE = genkey(DataStoreEditFragment.class, "edit_mode");
	public static final String IPROCESS_DONE = genkey(DataStoreEditFragment.class, "iprocess_done");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		StoreViewModel model = (StoreViewModel) get(VIEW_MODEL);
		ExiuDataStoreDetailView view = new ExiuDataStoreDetailView(BaseActivity.getActivity(), this,
				(Integer) get(EDIT_MODE), (IProcessDone) get(IPROCESS_DONE));
		// A missing model becomes an empty StoreViewModel, so the editor never receives null.
		view.initView(model == null ? new StoreViewModel() : model, R.layout.view_dat_store_edit);
		return view;
	}
}
