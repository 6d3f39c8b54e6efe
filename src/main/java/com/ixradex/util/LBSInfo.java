/*
 * Holds the latest GPS fix that LBSHelper stored during this run and answers city, address and
 * coordinate queries from it. Only the coordinates fall back to the values saved in the global
 * preferences; city and address do not.
 */
package com.ixradex.util;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.ixradex.Const;
import com.ixradex.database.DBHelper;
import com.ixradex.database.table.Area;

/**
 * 最近一次成功定位的结果；本次运行尚未定位成功时，坐标取上次保存的（Const.PREF）
 */
public class LBSInfo {
	private static final LBSInfo INSTANCE = new LBSInfo();

	private BDLocation bdLocation;

	private LBSInfo() {
	}

	public static LBSInfo getInstance() {
		return INSTANCE;
	}

	/** 本次运行最近一次成功的定位，尚无时为 null */
	public BDLocation getBdLocation() {
		return bdLocation;
	}

	/**
	 * This setter is package-private, so only code in the util package sets the fix; here that is
	 * LBSHelper.receive.
	 */
	void setBdLocation(BDLocation bdLocation) {
		this.bdLocation = bdLocation;
	}

	/** 所在城市，如“深圳市”；尚未定位时为 "" */
	public String getCity() {
		return bdLocation == null || bdLocation.getCity() == null ? "" : bdLocation.getCity();
	}

	public String getAddrStr() {
		return bdLocation == null ? null : bdLocation.getAddrStr();
	}

	public double getLatitude() {
		return bdLocation != null ? bdLocation.getLatitude() : getSaved(Const.PREF.LAST_LOCATE_LAT);
	}

	public double getLongitude() {
		return bdLocation != null ? bdLocation.getLongitude() : getSaved(Const.PREF.LAST_LOCATE_LNG);
	}

	/** 所在城市在本地行政区表中的编码，找不到时为 null */
	public String getExiuCityCode() {
		// Looks up the city name, such as "深圳市", by its full name in the local area table.
		Area area = TextUtils.isEmpty(getCity()) ? null : DBHelper.queryAreaByFullName(getCity());
		return area == null ? null : area.getCode();
	}

	private static double getSaved(String key) {
		String value = SPHelper.getInstance().getString(key, null);
		// When nothing is saved the coordinate is 0. A saved value was written with String.valueOf
		// of a double, so parseDouble reads it back.
		return value == null ? 0 : Double.parseDouble(value);
	}
}
