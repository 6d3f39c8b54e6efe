/*
 * Pairs a store id with a user name; acrStoreCheckStoreAccount in IExiuNetWork posts it as its
 * request.
 */
package com.ixradex.model.store.viewmodel;

public class CheckAccountRequest {
	private int storeId;
	private String userName;

	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
}
