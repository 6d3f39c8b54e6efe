package com.ixradex.component.utils;

import android.widget.ImageView;

public class ImageViewBaseHelper {

	/** Leaves the background unset when memory runs out. */
	public static void setBackgroundResource(ImageView imageView, int resId) {
		try {
			imageView.setBackgroundResource(resId);
		} catch (OutOfMemoryError e) {
			OOMHelper.executeOOM(e);
		}
	}
}
