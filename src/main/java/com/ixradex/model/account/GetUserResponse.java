/*
 * Wraps one UserViewModel, which is null until setUser is called.
 */
package com.ixradex.model.account;

public class GetUserResponse {
	private UserViewModel user;

	public UserViewModel getUser() { return user; }
	public void setUser(UserViewModel user) { this.user = user; }
}
