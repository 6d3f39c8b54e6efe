/*
 * A customer row holding an int user id, a nick name and a phone; the id defaults to 0 and the
 * strings default to null until set.
 */
package com.ixradex.model.storecustomer;

public class StoreCustomerViewModel {
	private int userId;
	private String nickName;
	private String phone;

	public int getUserId() { return userId; }
	public void setUserId(int userId) { this.userId = userId; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
}
