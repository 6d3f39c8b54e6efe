package com.ixradex.component.imagedecoder;

/**
 * Target size of a decoded image (Universal Image Loader's ImageSize).
 */
public class ImageSize extends com.nostra13.universalimageloader.core.assist.ImageSize {

	public ImageSize(int width, int height) {
		super(width, height);
	}
}
