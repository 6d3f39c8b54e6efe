/*
 * Returns the absolute path of the external storage root directory.
 */
package com.ixradex.util;

import android.os.Environment;

/**
 * 设备
 */
public class DeviceUtil {

	/** 外部存储根目录 */
	public static String getExternalSdCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
