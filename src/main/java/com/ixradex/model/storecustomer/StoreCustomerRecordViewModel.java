/*
 * One record that pairs a phone number with a description text; both are strings that start as
 * null.
 */
package com.ixradex.model.storecustomer;

public class StoreCustomerRecordViewModel {
	private String phone;
	private String desc;

	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
}
