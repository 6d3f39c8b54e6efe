/*
 * A claim search filter that combines a keyword, an area code and the user's GisPoint position.
 * All three are objects that stay null until set, and they are sent as the setters left them.
 */
package com.ixradex.model.store.viewmodel;

import com.ixradex.model.base.GisPoint;

public class QueryStoreForClaimRequest {
	private String keyword;
	private String areaCode;
	private GisPoint userLocation;

	public String getKeyword() { return keyword; }
	public void setKeyword(String keyword) { this.keyword = keyword; }
	public String getAreaCode() { return areaCode; }
	public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
	public GisPoint getUserLocation() { return userLocation; }
	public void setUserLocation(GisPoint userLocation) { this.userLocation = userLocation; }
}
