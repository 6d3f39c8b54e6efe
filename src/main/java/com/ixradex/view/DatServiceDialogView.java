package com.ixradex.view;

import android.app.Activity;
import android.app.Dialog;

import com.ixradex.R;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.product.ProductViewModel;

/**
 * The dialog that adds (service null) or edits one service of a store in a top category.
 */
public class DatServiceDialogView {
	private Activity mActivity;
	private ProductViewModel mService;
	private boolean mIsStandard;
	private int mTopCategoryId;

	public DatServiceDialogView(Activity activity, ProductViewModel service, boolean isStandard, int topCategoryId) {
		mActivity = activity;
		mService = service;
		mIsStandard = isStandard;
		mTopCategoryId = topCategoryId;
	}

	/** done hears true once the service is saved or deleted, false on cancel */
	public void showServiceDialog(BaseFragment.IProcessDone done) {
		Dialog dialog = new Dialog(mActivity, R.style.Transparent);
		ExiuDataServiceEditView view = new ExiuDataServiceEditView(mActivity, mIsStandard, mTopCategoryId, dialog, done);
		view.initView(mService, R.layout.view_dat_service_edit);
		dialog.setContentView(view);
		dialog.show();
	}
}
