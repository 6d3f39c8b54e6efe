/*
 * Tells the user that the store has already been claimed and offers to file a complaint.
 * Confirming sends the store view model to storeComplain. When the request succeeds, a toast
 * confirms it and the fragment that showed the dialog is popped off the stack.
 */
package com.ixradex.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.store.ComplainResponse;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * 店铺已有店主时的申诉：确认后提交 storeComplain，成功则提示并返回
 */
public class StoreComplainDialog {
	private final Context mContext;
	private final StoreViewModel mStore;
	private final BaseFragment mFragment;

	public StoreComplainDialog(Context context, StoreViewModel store, BaseFragment fragment) {
		mContext = context;
		mStore = store;
		mFragment = fragment;
	}

	public void show() {
		new AlertDialog.Builder(mContext)
				.setTitle("店铺申诉")
				.setMessage("该店铺已被他人领取，如确为您的店铺，可提交申诉，审核通过后归您所有。")
				.setNegativeButton("取消", null)
				.setPositiveButton("提交申诉", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The request is sent after the dialog has closed, so its result can only
						// be shown through a toast and navigation.
						ExiuNetWorkFactory.getInstance().storeComplain(mStore, new ExiuCallBack<ComplainResponse>() {
							@Override
							public void onSuccess(ComplainResponse result) {
								ToastUtil.showShort(mContext, "申诉已提交，请等待审核");
								// Leaves the page only when the complaint succeeds; this code adds
								// no handling for other outcomes.
								mFragment.popStack();
							}
						});
					}
				})
				.show();
	}
}
