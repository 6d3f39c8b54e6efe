/*
 * Hides the soft keyboard for a given view's window or for an activity.
 */
package com.ixradex.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class CommonUtil {

	/** 收起 activity 中的软键盘 */
	public static void hideImm(Activity activity) {
		View focus = activity.getCurrentFocus();
		// When nothing has focus, the decor view still supplies the window token that the input
		// method manager needs.
		hideImm(activity, focus != null ? focus : activity.getWindow().getDecorView());
	}

	/** 收起 view 所在窗口的软键盘 */
	public static void hideImm(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
