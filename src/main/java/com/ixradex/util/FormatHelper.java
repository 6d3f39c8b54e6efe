/*
 * Formats distances and money amounts for display.
 */
package com.ixradex.util;

import java.text.DecimalFormat;

/**
 * 数字格式
 */
public class FormatHelper {

	/** 距离（米）：不足 1 公里为 "850m"，否则为 "1.2km" */
	public static String formatDistance(double meters) {
		if (meters < 1000) {
			// Rounds to whole metres, so 849.6 gives "850m"; 1234 m takes the other branch as
			// 1.234 km and shows as "1.2km".
			return Math.round(meters) + "m";
		}
		return new DecimalFormat("0.0").format(meters / 1000) + "km";
	}

	/** 金额，千位分组、两位小数，如 "1,234.50" */
	public static String groupingUsed(double amount) {
		return new DecimalFormat("#,##0.00").format(amount);
	}
}
