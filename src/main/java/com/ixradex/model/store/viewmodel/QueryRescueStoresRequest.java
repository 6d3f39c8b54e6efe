package com.ixradex.model.store.viewmodel;

import com.ixradex.model.base.GisPoint;

public class QueryRescueStoresRequest {
	/** where the owner is: the rescue stores come nearest first */
	private GisPoint userLocation;

	public GisPoint getUserLocation() { return userLocation; }
	public void setUserLocation(GisPoint userLocation) { this.userLocation = userLocation; }
}
