package com.ixradex.model.acrproduct;

public class QueryProductRequest {
	private int acrStoreId;

	public int getAcrStoreId() { return acrStoreId; }
	public void setAcrStoreId(int acrStoreId) { this.acrStoreId = acrStoreId; }
}
