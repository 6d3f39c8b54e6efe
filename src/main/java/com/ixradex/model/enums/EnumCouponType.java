/*
 * Two coupon kind constants, Cash and Discount, held as String labels.
 */
package com.ixradex.model.enums;

public class EnumCouponType extends BaseEnum {
	public static String Cash = "现金券";
	public static String Discount = "优惠券";
}
