/*
 * Three String constants for an application's state: pending, approved and refused.
 */
package com.ixradex.model.enums;

public class EnumApplyStatus extends BaseEnum {
	public static String Appling = "申请中";
	public static String Approval = "审核通过";
	public static String Refuse = "审核拒绝";
}
