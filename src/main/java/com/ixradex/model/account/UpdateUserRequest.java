/*
 * Pairs a type string with a UserViewModel. Both start null and are set through plain accessors.
 */
package com.ixradex.model.account;

public class UpdateUserRequest {
	private String type;
	private UserViewModel user;

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public UserViewModel getUser() { return user; }
	public void setUser(UserViewModel user) { this.user = user; }
}
