package com.ixradex.component.utils;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Last stop of caught throwables: logs them, and on an OutOfMemoryError frees the image cache.
 */
public class OOMHelper {

	public static void executeOOM(Throwable e) {
		Log.e("OOMHelper", String.valueOf(e), e);
		if (e instanceof OutOfMemoryError) {
			if (ImageLoader.getInstance().isInited()) {
				ImageLoader.getInstance().clearMemoryCache();
			}
			System.gc();
		}
	}
}
