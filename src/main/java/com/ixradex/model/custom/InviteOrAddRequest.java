/*
 * Carries a store id, a phone number, and a car's code and number for an invite-or-add request.
 */
package com.ixradex.model.custom;

public class InviteOrAddRequest {
	private int storeId;
	private String phone;
	/**
	 * sltCarCode and carNumber are separate strings; nothing here joins or checks them.
	 */
	private String sltCarCode;
	private String carNumber;

	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getSltCarCode() { return sltCarCode; }
	public void setSltCarCode(String sltCarCode) { this.sltCarCode = sltCarCode; }
	public String getCarNumber() { return carNumber; }
	public void setCarNumber(String carNumber) { this.carNumber = carNumber; }
}
