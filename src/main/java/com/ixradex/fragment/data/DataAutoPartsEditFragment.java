/*
 * Opens the parts-store record editor. The model, edit mode and done callback come from the pool
 * under the three keys below, which DataViewItemCreator sets before it launches this screen; the
 * view does the editing in the parts-store edit layout.
 */
package com.ixradex.fragment.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrstore.AcrStoreViewModel;
import com.ixradex.view.ExiuDataAutoPartsDetailView;

/**
 * 配件商资料编辑
 */
public class DataAutoPartsEditFragment extends BaseFragment {
	public static final String VIEW_MODEL = genkey(DataAutoPartsEditFragment.class, "view_model");
	/** 0 new, 1 edit, 2 register, 3 claim or appeal */
	public static final String EDIT_MODE = genkey(DataAutoPartsEditFragment.class, "edit_mode");
	public static final String IPROCESS_DONE = genkey(DataAutoPartsEditFragment.class, "iprocess_done");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AcrStoreViewModel model = (AcrStoreViewModel) get(VIEW_MODEL);
		// EDIT_MODE is cast to Integer, so it must be stored boxed; DataViewItemCreator stores 1
		// for editing.
		ExiuDataAutoPartsDetailView view = new ExiuDataAutoPartsDetailView(BaseActivity.getActivity(), this,
				(Integer) get(EDIT_MODE), (IProcessDone) get(IPROCESS_DONE));
		// With no model under VIEW_MODEL, the editor starts from an empty AcrStoreViewModel
		// instead of null.
		view.initView(model == null ? new AcrStoreViewModel() : model, R.layout.view_dat_autoparts_edit);
		return view;
	}
}
