/*
 * Supplies the down-arrow drawable shown to the right of each sort header item.
 */
package com.ixradex.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixradex.R;

/**
 * 排序筛选表头
 */
public class SortHeaderUtil {

	/** 表头各项右侧的下拉箭头 */
	public static Drawable getIndicator(Context context) {
		return context.getResources().getDrawable(R.drawable.arrow_down);
	}
}
