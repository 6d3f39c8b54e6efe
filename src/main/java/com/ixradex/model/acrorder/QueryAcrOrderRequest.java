/*
 * Carries two int store ids, a status, a detail status and a keyword. The ids are primitives and
 * read 0 when not set, so they can never be null. The three strings stay null unless set.
 */
package com.ixradex.model.acrorder;

public class QueryAcrOrderRequest {
	/**
	 * acrStoreId and storeId are independent fields; setting one leaves the other at its current
	 * value.
	 */
	private int acrStoreId;
	private int storeId;
	private String status;
	private String detailStatus;
	private String keyword;

	public int getAcrStoreId() { return acrStoreId; }
	public void setAcrStoreId(int acrStoreId) { this.acrStoreId = acrStoreId; }
	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getDetailStatus() { return detailStatus; }
	public void setDetailStatus(String detailStatus) { this.detailStatus = detailStatus; }
	public String getKeyword() { return keyword; }
	public void setKeyword(String keyword) { this.keyword = keyword; }
}
