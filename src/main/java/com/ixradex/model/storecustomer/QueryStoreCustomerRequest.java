/*
 * Carries one int store id, which is 0 until set.
 */
package com.ixradex.model.storecustomer;

public class QueryStoreCustomerRequest {
	private int storeId;

	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
}
