/*
 * Wraps Toast creation and display; showShort is show with LENGTH_SHORT. Calls need a thread that
 * has a Looper, such as the main thread.
 */
package com.ixradex.component.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void showShort(Context context, String text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	/** duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
	public static void show(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
