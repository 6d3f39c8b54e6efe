/*
 * Holds date helpers. Parsing and formatting build a new SimpleDateFormat with the China locale on
 * each call. The field getters read a Calendar in the default time zone.
 */
package com.ixradex.component.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/** Null when the text does not match the pattern. */
	public static Date parseDate(String text, String pattern) {
		// A null text gives null instead of an exception.
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public static int getHour(Date date, boolean is24Hour) {
		// With is24Hour false, HOUR gives 0 to 11, so 14:30 returns 2.
		return field(date, is24Hour ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
	}

	public static int getMinute(Date date) {
		return field(date, Calendar.MINUTE);
	}

	public static int getYear(Date date) {
		return field(date, Calendar.YEAR);
	}

	/** 1 to 12. */
	public static int getMonth(Date date) {
		// Calendar months count from 0, so January becomes 1.
		return field(date, Calendar.MONTH) + 1;
	}

	private static int field(Date date, int field) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(field);
	}
}
