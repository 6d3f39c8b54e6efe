/*
 * A slim store row for lists, holding the same id, name, address and coordinate fields as
 * StoreViewModel and, like it, implementing IMapdataMode. The coordinates are boxed Double values,
 * so a row with no position holds null rather than 0.0, and code reading them must allow for that.
 */
package com.ixradex.model.store.viewmodel;

import com.ixradex.component.mapview.IMapdataMode;

public class StoreForListItemDViewModel implements IMapdataMode {
	private int storeId;
	private String name;
	private String address;
	private Double latitude;
	private Double longitude;

	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public Double getLatitude() { return latitude; }
	public void setLatitude(Double latitude) { this.latitude = latitude; }
	public Double getLongitude() { return longitude; }
	public void setLongitude(Double longitude) { this.longitude = longitude; }
}
