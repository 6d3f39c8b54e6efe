/*
 * Holds a type string and a user id. Both are reference types, so both stay null until set.
 */
package com.ixradex.model.Share;

public class GetShareRequest {
	private String type;
	private Integer userId;

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public Integer getUserId() { return userId; }
	public void setUserId(Integer userId) { this.userId = userId; }
}
