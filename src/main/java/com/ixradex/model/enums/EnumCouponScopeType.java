/*
 * One String constant, Store, naming a coupon's scope.
 */
package com.ixradex.model.enums;

public class EnumCouponScopeType extends BaseEnum {
	public static String Store = "门店";
}
