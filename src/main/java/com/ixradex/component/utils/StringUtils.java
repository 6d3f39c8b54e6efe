package com.ixradex.component.utils;

public class StringUtils {

	/** True for null or "". */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** Numbers joined by ";", blanks left out. */
	public static String joinNumbers(String... numbers) {
		StringBuilder sb = new StringBuilder();
		for (String n : numbers) {
			if (n != null && n.length() > 0) sb.append(sb.length() > 0 ? ";" : "").append(n);
		}
		return sb.toString();
	}

	/** At most three numbers from a text joined by ";", blanks left out. */
	public static String[] splitNumbers(String value) {
		String[] result = new String[3];
		String[] parts = value == null ? new String[0] : value.trim().split("\\s*;\\s*");
		for (int i = 0, j = 0; i < parts.length && j < 3; i++) {
			if (parts[i].length() > 0) result[j++] = parts[i];
		}
		return result;
	}
}
