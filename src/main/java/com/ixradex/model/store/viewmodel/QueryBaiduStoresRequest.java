/*
 * A search request made of a keyword and a position. The position is two primitive doubles, so an
 * unset lat or lng is 0.0, not null.
 */
package com.ixradex.model.store.viewmodel;

public class QueryBaiduStoresRequest {
	private double lat;
	private double lng;
	private String keyword;

	public double getLat() { return lat; }
	public void setLat(double lat) { this.lat = lat; }
	public double getLng() { return lng; }
	public void setLng(double lng) { this.lng = lng; }
	public String getKeyword() { return keyword; }
	public void setKeyword(String keyword) { this.keyword = keyword; }
}
