/*
 * Describes one place: an address text, an area code, and a latitude and longitude.
 */
package com.ixradex.model.base;

public class GeoLocationViewModel {
	private String address;
	private String sltAreaCode;
	/**
	 * Boxed Doubles, so a place known only by its address keeps null coordinates rather than 0.
	 */
	private Double lat;
	private Double lng;

	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getSltAreaCode() { return sltAreaCode; }
	public void setSltAreaCode(String sltAreaCode) { this.sltAreaCode = sltAreaCode; }
	public Double getLat() { return lat; }
	public void setLat(Double lat) { this.lat = lat; }
	public Double getLng() { return lng; }
	public void setLng(Double lng) { this.lng = lng; }
}
