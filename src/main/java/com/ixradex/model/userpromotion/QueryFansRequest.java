/*
 * Carries one boxed user id, null until set, for userPromotionQueryFans.
 */
package com.ixradex.model.userpromotion;

public class QueryFansRequest {
	private Integer userId;

	public Integer getUserId() { return userId; }
	public void setUserId(Integer userId) { this.userId = userId; }
}
