package com.ixradex.component.imagedecoder;

import android.widget.ImageView;

/**
 * How a decoded image is fitted to its view; the same values as Universal Image Loader's.
 */
public enum ViewScaleType {
	FIT_INSIDE, CROP;

	public static ViewScaleType fromImageView(ImageView imageView) {
		return valueOf(com.nostra13.universalimageloader.core.assist.ViewScaleType.fromImageView(imageView).name());
	}
}
