/*
 * Thin wrappers over android.util.Log.
 */
package com.ixradex.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
	private static final String TAG = "exiu";

	/** tag 可为调用者本身（this），以其类名为标签 */
	public static void e(Object tag, String msg) {
		// A non-String tag is logged under its class's simple name, so passing this from a
		// fragment uses that fragment's class name. A null tag throws NullPointerException.
		Log.e(tag instanceof String ? (String) tag : tag.getClass().getSimpleName(), msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}
}
