/*
 * Carries only a store id, which defaults to 0 when unset.
 */
package com.ixradex.model.custom;

public class QueryInviteRecordRequest {
	private int storeId;

	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
}
