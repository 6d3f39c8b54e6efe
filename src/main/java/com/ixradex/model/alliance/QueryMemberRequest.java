/*
 * Holds an alliance member query: the alliance id, a query type string, the user's location and
 * the asking store's id.
 */
package com.ixradex.model.alliance;

import com.ixradex.model.base.GisPoint;

public class QueryMemberRequest {
	private int storeAlliId;
	/**
	 * A plain String, so nothing here checks its value; any text is kept as given.
	 */
	private String queryType;
	private GisPoint userLocation;
	/** the asking store, whose own alliances allianceQueryOther leaves out */
	private int storeId;

	public int getStoreAlliId() { return storeAlliId; }
	public void setStoreAlliId(int storeAlliId) { this.storeAlliId = storeAlliId; }
	public String getQueryType() { return queryType; }
	public void setQueryType(String queryType) { this.queryType = queryType; }
	public GisPoint getUserLocation() { return userLocation; }
	public void setUserLocation(GisPoint userLocation) { this.userLocation = userLocation; }
	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
}
