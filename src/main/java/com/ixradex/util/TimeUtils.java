/*
 * Formats dates for display in two fixed patterns with the Chinese locale, building a new
 * formatter on each call.
 */
package com.ixradex.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式
 */
public class TimeUtils {

	/** 快讯日期，如 "2016年01月25日" */
	public static String formatDatePool(Date date) {
		return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
	}

	/** 代驾预约时间，如 "2016-01-25 10:30" */
	public static String formatDateDrive(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
	}
}
