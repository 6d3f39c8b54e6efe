/*
 * Defines six named text values as public static String fields on a BaseEnum subclass. Being
 * static, they are read without an instance, such as UpdateUserType.OnlyArea.
 */
package com.ixradex.model.account;

import com.ixradex.model.enums.BaseEnum;

public class UpdateUserType extends BaseEnum {
	public static String OnlyArea = "仅地区";
	public static String CarOwnerUserCenterUpdate = "车主个人中心";
	public static String DDAuthFile = "代驾认证资料";
	public static String CarpoolAuthFile = "拼车认证资料";
	public static String RentalCarConsumerAuthFile = "租车消费者认证资料";
	public static String RentalCarProviderAuthFile = "租车提供者认证资料";
}
