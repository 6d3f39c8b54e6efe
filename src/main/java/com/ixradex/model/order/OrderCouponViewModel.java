/*
 * One coupon line on an order: its name, type text, a count and a face value.
 */
package com.ixradex.model.order;

public class OrderCouponViewModel {
	private String couponName;
	private String couponType;
	private int count;
	/**
	 * A boxed Double, so a face value that was never set stays null, while count defaults to 0.
	 */
	private Double couponFaceValue;

	public String getCouponName() { return couponName; }
	public void setCouponName(String couponName) { this.couponName = couponName; }
	public String getCouponType() { return couponType; }
	public void setCouponType(String couponType) { this.couponType = couponType; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public Double getCouponFaceValue() { return couponFaceValue; }
	public void setCouponFaceValue(Double couponFaceValue) { this.couponFaceValue = couponFaceValue; }
}
