/*
 * Asks for a store's services, choosing Recommend or Other through queryType.
 */
package com.ixradex.model.product;

import com.ixradex.model.enums.QueryStoreServiceItemType;

public class QueryStoreServicesRequest {
	private int storeId;
	/**
	 * Null until set, unlike storeId, which defaults to 0.
	 */
	private QueryStoreServiceItemType queryType;

	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
	public QueryStoreServiceItemType getQueryType() { return queryType; }
	public void setQueryType(QueryStoreServiceItemType queryType) { this.queryType = queryType; }
}
