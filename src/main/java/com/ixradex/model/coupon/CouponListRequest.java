/*
 * Carries the user id, area code and location used to ask for a coupon list.
 */
package com.ixradex.model.coupon;

import com.ixradex.model.base.GisPoint;

public class CouponListRequest {
	/**
	 * A boxed Integer, so the user id can stay null, unlike the int ids used in other requests.
	 */
	private Integer userId;
	private String areaCode;
	private GisPoint userLocation;

	public Integer getUserId() { return userId; }
	public void setUserId(Integer userId) { this.userId = userId; }
	public String getAreaCode() { return areaCode; }
	public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
	public GisPoint getUserLocation() { return userLocation; }
	public void setUserLocation(GisPoint userLocation) { this.userLocation = userLocation; }
}
