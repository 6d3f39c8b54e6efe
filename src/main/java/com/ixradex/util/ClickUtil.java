/*
 * Blocks double taps with one shared timestamp, so a click anywhere blocks clicks everywhere for
 * 500 ms.
 */
package com.ixradex.util;

/**
 * 防止连续点击
 */
public class ClickUtil {
	private static final long INTERVAL = 500;
	private static long lastClickTime;

	/** 距上次有效点击不足 500 毫秒时为 true（本次不算有效点击） */
	public static boolean isFastClick() {
		long now = System.currentTimeMillis();
		if (now - lastClickTime < INTERVAL) {
			return true;
		}
		lastClickTime = now;
		return false;
	}
}
