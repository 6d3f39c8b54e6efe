/*
 * Shows a dialog with a numeric password field under a title that includes the amount. A watcher
 * on the field closes the dialog and passes the digits to the listener as soon as six have been
 * typed, so there is no confirm button. Cancel only closes the dialog.
 */
package com.ixradex.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

/**
 * 输入支付密码：输满 6 位即关闭并回调
 */
public class InputPayPwdDialog {
	private static final int LENGTH = 6;
	private final Context mContext;

	public interface onInputFinishListener {
		void onInputFinish(String psw);
	}

	public InputPayPwdDialog(Context context) {
		mContext = context;
	}

	public void show(String title, double amount, final onInputFinishListener listener) {
		final EditText pwd = new EditText(mContext);
		pwd.setHint("请输入6位支付密码");
		pwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// The length filter stops input at six characters, so the watcher's length test can only
		// match on the sixth digit.
		pwd.setFilters(new InputFilter[] { new InputFilter.LengthFilter(LENGTH) });
		// The amount is shown with exactly two decimals, so 12.5 appears as ￥12.50.
		final AlertDialog dialog = new AlertDialog.Builder(mContext)
				.setTitle(title + "：￥" + String.format(Locale.CHINA, "%.2f", amount))
				.setView(pwd)
				.setNegativeButton("取消", null)
				.show();
		pwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() == LENGTH) {
					dialog.dismiss();
					// listener is called without a null check, so callers must pass one.
					listener.onInputFinish(s.toString());
				}
			}
		});
	}
}
