/*
 * Holds one static String constant, Center, in a BaseEnum subclass.
 */
package com.ixradex.model.coupon;

import com.ixradex.model.enums.BaseEnum;

public class ListOn extends BaseEnum {
	public static String Center = "领券中心";
}
