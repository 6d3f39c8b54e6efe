/*
 * Names the store coupon to draw by its int id, with a listOn string beside it.
 */
package com.ixradex.model.coupon;

public class DrawCouponRequest {
	private int couponStoreId;
	/**
	 * A plain String, null until set, kept as given.
	 */
	private String listOn;

	public int getCouponStoreId() { return couponStoreId; }
	public void setCouponStoreId(int couponStoreId) { this.couponStoreId = couponStoreId; }
	public String getListOn() { return listOn; }
	public void setListOn(String listOn) { this.listOn = listOn; }
}
