/*
 * Carries a boxed user id and an int type, which is 0 until set, for
 * userPromotionQueryFansStatistics.
 */
package com.ixradex.model.userpromotion;

public class QueryFansStatisticsRequest {
	private Integer userId;
	private int type;

	public Integer getUserId() { return userId; }
	public void setUserId(Integer userId) { this.userId = userId; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
}
