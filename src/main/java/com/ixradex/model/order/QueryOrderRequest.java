/*
 * Asks for a user's orders by a nullable user id and a status string.
 */
package com.ixradex.model.order;

public class QueryOrderRequest {
	private Integer userId;
	private String status;

	public Integer getUserId() { return userId; }
	public void setUserId(Integer userId) { this.userId = userId; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
}
