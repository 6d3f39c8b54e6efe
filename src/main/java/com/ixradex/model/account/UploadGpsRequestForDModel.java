/*
 * Carries a dataTypistId with a latitude and longitude held as primitive doubles. Unset
 * coordinates therefore read as 0.0 rather than null, and no range check is made.
 */
package com.ixradex.model.account;

public class UploadGpsRequestForDModel {
	private int dataTypistId;
	private double latitude;
	private double longitude;

	public int getDataTypistId() { return dataTypistId; }
	public void setDataTypistId(int dataTypistId) { this.dataTypistId = dataTypistId; }
	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
}
