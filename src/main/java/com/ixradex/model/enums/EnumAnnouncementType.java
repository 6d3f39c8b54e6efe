/*
 * Two String constants for announcement types: one for stores, one for parts sellers.
 */
package com.ixradex.model.enums;

public class EnumAnnouncementType extends BaseEnum {
	public static String Store = "商家公告";
	public static String AcrStore = "配件商公告";
}
