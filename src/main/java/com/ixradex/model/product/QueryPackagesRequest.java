/*
 * Carries one store id, defaulting to 0, for a package query.
 */
package com.ixradex.model.product;

public class QueryPackagesRequest {
	private int storeId;

	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
}
