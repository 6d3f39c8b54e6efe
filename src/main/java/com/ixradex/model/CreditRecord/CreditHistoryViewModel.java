package com.ixradex.model.CreditRecord;

/// 信用历史信息管理
public class CreditHistoryViewModel {
	// 信用历史候ID
	private int creditHisId;

	/**
	 * Gets the creditHisId field value.
	 * 
	 * @return the creditHisId value.
	 */
	public int getCreditHisId() {
		return creditHisId;
	}

	/**
	 * Sets the creditHisId field value.
	 * 
	 * @param value
	 *            the creditHisId value to set.
	 */
	public void setCreditHisId(int value) {
		this.creditHisId = value;
	}

	// 门店候ID
	private int storeId;

	/**
	 * Gets the storeId field value.
	 * 
	 * @return the storeId value.
	 */
	public int getStoreId() {
		return storeId;
	}

	/**
	 * Sets the storeId field value.
	 * 
	 * @param value
	 *            the storeId value to set.
	 */
	public void setStoreId(int value) {
		this.storeId = value;
	}

	// 得分
	private int score;

	/**
	 * Gets the score field value.
	 * 
	 * @return the score value.
	 */
	public int getScore() {
		return score;
	}

	/**
	 * Sets the score field value.
	 * 
	 * @param value
	 *            the score value to set.
	 */
	public void setScore(int value) {
		this.score = value;
	}

	// 信用来源类别(信用来源类别(信用明细表。CreditSourceType 表)
	private String creditSourceType;

	/**
	 * Gets the creditSourceType field value.
	 * 
	 * @return the creditSourceType value.
	 */
	public String getCreditSourceType() {
		return creditSourceType;
	}

	/**
	 * Sets the creditSourceType field value.
	 * 
	 * @param value
	 *            the creditSourceType value to set.
	 */
	public void setCreditSourceType(String value) {
		this.creditSourceType = value;
	}

	// 信用来源(信用明细表候ID或唯一NO)
	private String relRecordId;

	/**
	 * Gets the relRecordId field value.
	 * 
	 * @return the relRecordId value.
	 */
	public String getRelRecordId() {
		return relRecordId;
	}

	/**
	 * Sets the relRecordId field value.
	 * 
	 * @param value
	 *            the relRecordId value to set.
	 */
	public void setRelRecordId(String value) {
		this.relRecordId = value;
	}

	// 创建时间
	private String createDate;

	/**
	 * Gets the createDate field value.
	 * 
	 * @return the createDate value.
	 */
	public String getCreateDate() {
		return createDate;
	}

	/**
	 * Sets the createDate field value.
	 * 
	 * @param value
	 *            the createDate value to set.
	 */
	public void setCreateDate(String value) {
		this.createDate = value;
	}

	// 备注
	private String remark;

	/**
	 * Gets the remark field value.
	 * 
	 * @return the remark value.
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * Sets the remark field value.
	 * 
	 * @param value
	 *            the remark value to set.
	 */
	public void setRemark(String value) {
		this.remark = value;
	}

}
