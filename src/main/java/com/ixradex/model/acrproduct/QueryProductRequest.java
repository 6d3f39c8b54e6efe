/*
 * Carries a store id and a product id as ints, both reading 0 unless set. MerGoodsDetailFragment
 * sets only the product id and leaves the store id at 0.
 */
package com.ixradex.model.acrproduct;

public class QueryProductRequest {
	private int acrStoreId;
	/** one product only, when set */
	private int acrProductId;

	public int getAcrStoreId() { return acrStoreId; }
	public void setAcrStoreId(int acrStoreId) { this.acrStoreId = acrStoreId; }
	public int getAcrProductId() { return acrProductId; }
	public void setAcrProductId(int acrProductId) { this.acrProductId = acrProductId; }
}
