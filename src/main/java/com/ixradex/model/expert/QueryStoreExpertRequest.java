/*
 * Carries one store id for an expert query; it defaults to 0.
 */
package com.ixradex.model.expert;

public class QueryStoreExpertRequest {
	private int storeId;

	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
}
