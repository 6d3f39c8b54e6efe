/*
 * Eleven String constants for picture upload kinds; users, stores, experts and parts stores each
 * also have a separate authentication variant.
 */
package com.ixradex.model.enums;

/** 上传图片的类型 */
public class EnumUploadPicType extends BaseEnum {
	public static String User = "用户";
	public static String UserAuthen = "用户认证";
	public static String Store = "商家";
	public static String StoreAuthen = "商家认证";
	public static String StoreAlli = "商家联盟";
	public static String Expert = "专家";
	public static String ExpertAuthen = "专家认证";
	public static String Product = "产品";
	public static String AutoParts_Store = "配件商";
	public static String AutoParts_StoreAuthen = "配件商认证";
	public static String AutoParts_Product = "配件";
}
