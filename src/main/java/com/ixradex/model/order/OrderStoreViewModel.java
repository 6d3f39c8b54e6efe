/*
 * Describes the store on an order: its name, its address and two separate lists of numbers,
 * mobilesNumbers and phoneNumbers.
 */
package com.ixradex.model.order;

import java.util.List;

public class OrderStoreViewModel {
	private String storeName;
	private String address;
	/**
	 * Both lists stay null until set, so here an empty list and null are distinct states.
	 */
	private List<String> mobilesNumbers;
	private List<String> phoneNumbers;

	public String getStoreName() { return storeName; }
	public void setStoreName(String storeName) { this.storeName = storeName; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public List<String> getMobilesNumbers() { return mobilesNumbers; }
	public void setMobilesNumbers(List<String> mobilesNumbers) { this.mobilesNumbers = mobilesNumbers; }
	public List<String> getPhoneNumbers() { return phoneNumbers; }
	public void setPhoneNumbers(List<String> phoneNumbers) { this.phoneNumbers = phoneNumbers; }
}
