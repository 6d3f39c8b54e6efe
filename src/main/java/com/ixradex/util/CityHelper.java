package com.ixradex.util;

/**
 * 地区串 "省,市[,区县]" 中的城市
 */
public class CityHelper {

	/** "广东省,深圳市" 得 "深圳市"；不含 "," 的串（已是城市名）原样返回 */
	public static String getCity(String area) {
		if (area == null) {
			return null;
		}
		String[] parts = area.split(",");
		return parts.length > 1 ? parts[1] : area;
	}
}
