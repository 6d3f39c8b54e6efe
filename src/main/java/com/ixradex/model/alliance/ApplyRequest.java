/*
 * Pairs a store id with an alliance id for an apply request; both default to 0 until set.
 */
package com.ixradex.model.alliance;

public class ApplyRequest {
	private int storeId;
	private int storeAlliId;

	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
	public int getStoreAlliId() { return storeAlliId; }
	public void setStoreAlliId(int storeAlliId) { this.storeAlliId = storeAlliId; }
}
