package com.ixradex.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public class DialogUtil {

	/** A confirm dialog: "确定" runs onConfirm, "取消" only closes. */
	public static void showDialog(Activity activity, String message, DialogInterface.OnClickListener onConfirm) {
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton("确定", onConfirm)
				.setNegativeButton("取消", null)
				.show();
	}

	/** Shows content in a plain dialog; touching outside or back closes it. */
	public static void showCustomDialog(Activity activity, View content) {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(content);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
