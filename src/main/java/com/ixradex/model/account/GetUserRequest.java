/*
 * Wraps one Integer user id, which may be null.
 */
package com.ixradex.model.account;

public class GetUserRequest {
	private Integer userId;

	public Integer getUserId() { return userId; }
	public void setUserId(Integer userId) { this.userId = userId; }
}
