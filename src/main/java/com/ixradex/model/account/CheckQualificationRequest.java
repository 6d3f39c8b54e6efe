/*
 * Pairs a user id with a qualification type kept as text. The id is an Integer, so it may be left
 * null.
 */
package com.ixradex.model.account;

public class CheckQualificationRequest {
	private Integer userId;
	private String enumQualificationType;

	public Integer getUserId() { return userId; }
	public void setUserId(Integer userId) { this.userId = userId; }
	public String getEnumQualificationType() { return enumQualificationType; }
	public void setEnumQualificationType(String enumQualificationType) { this.enumQualificationType = enumQualificationType; }
}
