package com.ixradex.model.order;

/** One coupon of the owner's (its couponAccountId) used by a submitted order. */
public class SubmitOrderProductOrCoupon {
	private Integer couponAccountId;
	private int count;

	public void setCouponAccountId(Integer couponAccountId) { this.couponAccountId = couponAccountId; }
	public void setCount(int count) { this.count = count; }
}
