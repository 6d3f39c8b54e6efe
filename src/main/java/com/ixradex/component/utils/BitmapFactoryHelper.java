package com.ixradex.component.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapFactoryHelper {

	/** Null when the bitmap cannot be decoded or memory runs out. */
	public static Bitmap decodeResource(Resources res, int id) {
		try {
			return BitmapFactory.decodeResource(res, id);
		} catch (OutOfMemoryError e) {
			OOMHelper.executeOOM(e);
			return null;
		}
	}
}
