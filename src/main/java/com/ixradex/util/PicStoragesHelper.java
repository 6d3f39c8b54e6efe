/*
 * Forwards to ImageViewHelper to get the first picture address from a picture list.
 */
package com.ixradex.util;

import com.ixradex.model.base.PicStorage;

import java.util.List;

public class PicStoragesHelper {

	/** 第一张图片的地址；列表为空时为 null */
	public static String getFirstUrlFromPicStorages(List<PicStorage> picStorages) {
		return ImageViewHelper.getFirstUrlFromPicStorages(picStorages);
	}
}
