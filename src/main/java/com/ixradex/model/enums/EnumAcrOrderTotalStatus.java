/*
 * Holds one overall parts order status constant, Complete.
 */
package com.ixradex.model.enums;

/** 配件订单总状态 */
public class EnumAcrOrderTotalStatus extends BaseEnum {
	public static String Complete = "已完成";
}
