package com.ixradex.component.imagedecoder;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * What the network layer's getBitmap needs to load and decode one image.
 */
public class ImageDecodingInfo {
	private final String imageUri;
	private final ImageSize targetSize;
	private final ViewScaleType viewScaleType;
	/** Set for a large (half-screen) display, see ImageViewHelper.displayBigImage. */
	private boolean big;

	public ImageDecodingInfo(String imageUri, ImageSize targetSize, ViewScaleType viewScaleType) {
		this.imageUri = imageUri;
		this.targetSize = targetSize;
		this.viewScaleType = viewScaleType;
	}

	public String getImageUri() {
		return imageUri;
	}

	public void setBig(boolean big) {
		this.big = big;
	}
}
