/*
 * Holds one cache cut-off time, which parseData saves as JSON under Const.DATATIME.
 */
package com.ixradex.database;

/**
 * 缓存数据的时间点（yyyy-MM-dd HH:mm:ss）：本地数据截至此刻，向服务端请求此后的更改
 */
public class DataTime {
	private String currentTime;

	public String getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}
}
