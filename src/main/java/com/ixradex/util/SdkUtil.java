package com.ixradex.util;

import android.os.Build;

public class SdkUtil {

	/** 系统 API 级别不低于 apiLevel */
	public static boolean more(int apiLevel) {
		return Build.VERSION.SDK_INT >= apiLevel;
	}
}
