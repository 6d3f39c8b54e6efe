/*
 * Holds a longitude and latitude pair, and can build one from the device location through LBSInfo.
 */
package com.ixradex.model.base;

import com.ixradex.util.LBSInfo;

public class GisPoint {
	private double lng;
	private double lat;

	/**
	 * Takes longitude first, then latitude; both are doubles, so swapped arguments still compile.
	 */
	public GisPoint(double lng, double lat) {
		this.lng = lng;
		this.lat = lat;
	}

	/** The device's current location. */
	public static GisPoint ToGisPoint() {
		// Each coordinate is read through its own getInstance() call.
		return new GisPoint(LBSInfo.getInstance().getLongitude(), LBSInfo.getInstance().getLatitude());
	}

	public double getLng() { return lng; }
	public void setLng(double lng) { this.lng = lng; }
	public double getLat() { return lat; }
	public void setLat(double lat) { this.lat = lat; }
}
