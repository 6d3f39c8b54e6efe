/*
 * Carries one boxed user id, null until set, for userPromotionQueryIncome.
 */
package com.ixradex.model.userpromotion;

public class QueryIncomeRequest {
	private Integer userId;

	public Integer getUserId() { return userId; }
	public void setUserId(Integer userId) { this.userId = userId; }
}
