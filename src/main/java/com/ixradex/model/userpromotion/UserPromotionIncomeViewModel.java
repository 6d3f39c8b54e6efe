/*
 * One income entry in the pages that userPromotionQueryIncome returns: a boxed Double amount and a
 * java.sql.Timestamp creation time, both null until set.
 */
package com.ixradex.model.userpromotion;

import java.sql.Timestamp;

public class UserPromotionIncomeViewModel {
	private Double income;
	private Timestamp createDate;

	public Double getIncome() { return income; }
	public void setIncome(Double income) { this.income = income; }
	public Timestamp getCreateDate() { return createDate; }
	public void setCreateDate(Timestamp createDate) { this.createDate = createDate; }
}
