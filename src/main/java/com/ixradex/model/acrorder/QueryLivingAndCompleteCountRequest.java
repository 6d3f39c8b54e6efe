/*
 * Holds two int ids, acrStoreId and storeId, each reading 0 when unset rather than null.
 */
package com.ixradex.model.acrorder;

public class QueryLivingAndCompleteCountRequest {
	private int acrStoreId;
	private int storeId;

	public int getAcrStoreId() { return acrStoreId; }
	public void setAcrStoreId(int acrStoreId) { this.acrStoreId = acrStoreId; }
	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
}
