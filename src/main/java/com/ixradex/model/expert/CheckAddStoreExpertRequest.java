/*
 * Carries a nullable store id and a phone number for checking whether an expert can be added.
 */
package com.ixradex.model.expert;

public class CheckAddStoreExpertRequest {
	private Integer storeId;
	private String phone;

	public Integer getStoreId() { return storeId; }
	public void setStoreId(Integer storeId) { this.storeId = storeId; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
}
