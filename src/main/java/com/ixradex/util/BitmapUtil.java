/*
 * Copies the images picked in an image widget into a model's picture list and marks each one with
 * an upload type.
 */
package com.ixradex.util;

import com.ixradex.component.ExiuBitmap;
import com.ixradex.model.base.PicStorage;

import java.util.List;

/**
 * 图片控件的结果与模型图片列表之间的转换
 */
public class BitmapUtil {

	/**
	 * 以控件中的图片（均为 PicStorage）替换 picStorages 的内容，并标上上传类型 type。
	 * picStorages 为 null 时无处可放，什么也不做。
	 */
	public static void convertExiuBitmap2PicStorage(List<ExiuBitmap> bitmaps, List<PicStorage> picStorages, String type) {
		if (picStorages == null) {
			return;
		}
		// The list is cleared before the bitmaps check, so a null bitmaps list leaves picStorages
		// empty.
		picStorages.clear();
		if (bitmaps == null) {
			return;
		}
		for (ExiuBitmap bitmap : bitmaps) {
			// If an element is not a PicStorage, the cast throws ClassCastException.
			PicStorage picStorage = (PicStorage) bitmap;
			picStorage.setType(type);
			picStorages.add(picStorage);
		}
	}
}
