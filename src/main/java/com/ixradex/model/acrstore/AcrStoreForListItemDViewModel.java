/*
 * Holds one store's id, name, address and position. It declares IMapdataMode but adds no methods
 * beyond its accessors. Latitude and longitude are Doubles, so a store without a position can
 * carry null for either. The id is a primitive int and reads 0 when unset.
 */
package com.ixradex.model.acrstore;

import com.ixradex.component.mapview.IMapdataMode;

public class AcrStoreForListItemDViewModel implements IMapdataMode {
	private int acrStoreId;
	private String name;
	private String address;
	private Double latitude;
	private Double longitude;

	public int getAcrStoreId() { return acrStoreId; }
	public void setAcrStoreId(int acrStoreId) { this.acrStoreId = acrStoreId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public Double getLatitude() { return latitude; }
	public void setLatitude(Double latitude) { this.latitude = latitude; }
	public Double getLongitude() { return longitude; }
	public void setLongitude(Double longitude) { this.longitude = longitude; }
}
