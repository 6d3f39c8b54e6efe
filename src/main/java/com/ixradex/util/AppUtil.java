/*
 * Reads the app's package name, and its version code and version name from the package manager
 * entry for that package.
 */
package com.ixradex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用包名与版本
 */
public class AppUtil {

	public static String getPkgName(Context context) {
		return context.getPackageName();
	}

	public static int getAppVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getAppVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The checked NameNotFoundException is rethrown unchecked, so neither version getter
			// has to declare it.
			throw new IllegalStateException(e);
		}
	}
}
