/*
 * Shows a message with Cancel and OK buttons and calls the listener only when OK is pressed.
 */
package com.ixradex.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框：“确定”时回调 listener
 */
public class RepickDialog {
	private final Context mContext;

	public interface RepickDialogListener {
		void confirm();
	}

	public RepickDialog(Context context) {
		mContext = context;
	}

	/** listener 为 null 时仅作提示 */
	public void show(String message, final RepickDialogListener listener) {
		// Both buttons close the dialog when pressed; Cancel runs nothing else.
		new AlertDialog.Builder(mContext)
				.setMessage(message)
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.confirm();
						}
					}
				})
				.show();
	}
}
