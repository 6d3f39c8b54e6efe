/*
 * Holds three int values: dataTypistId, gpsIntervalInMinute and distanceThreshold. Being
 * primitives, any value the sender leaves out reads as 0 rather than null.
 */
package com.ixradex.model.account;

public class DLoginResponse {
	private int dataTypistId;
	private int gpsIntervalInMinute;
	private int distanceThreshold;

	public int getDataTypistId() { return dataTypistId; }
	public void setDataTypistId(int dataTypistId) { this.dataTypistId = dataTypistId; }
	public int getGpsIntervalInMinute() { return gpsIntervalInMinute; }
	public void setGpsIntervalInMinute(int gpsIntervalInMinute) { this.gpsIntervalInMinute = gpsIntervalInMinute; }
	public int getDistanceThreshold() { return distanceThreshold; }
	public void setDistanceThreshold(int distanceThreshold) { this.distanceThreshold = distanceThreshold; }
}
