/*
 * Carries a nullable user id, a store id and an agree flag that starts false.
 */
package com.ixradex.model.store;

public class StoreCustomerRequest {
	private Integer userId;
	private int storeId;
	private boolean agree;

	public Integer getUserId() { return userId; }
	public void setUserId(Integer userId) { this.userId = userId; }
	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
	public boolean getAgree() { return agree; }
	public void setAgree(boolean agree) { this.agree = agree; }
}
