/*
 * Names whose coupons to fetch, by a nullable user id, plus a containExpiration flag that defaults
 * to false.
 */
package com.ixradex.model.coupon;

public class UserCouponRequestViewModel {
	private Integer ownerUserId;
	private boolean containExpiration;

	public Integer getOwnerUserId() { return ownerUserId; }
	public void setOwnerUserId(Integer ownerUserId) { this.ownerUserId = ownerUserId; }
	public boolean getContainExpiration() { return containExpiration; }
	public void setContainExpiration(boolean containExpiration) { this.containExpiration = containExpiration; }
}
