/*
 * Lists a parts order line's statuses as public static String constants whose values are Chinese
 * labels.
 */
package com.ixradex.model.enums;

/** 配件订单明细状态 */
public class EnumAcrOrderStatus extends BaseEnum {
	/**
	 * As static fields, each value is shared by every user of the class.
	 */
	public static String Waiting_Buyer_ToPay = "买家待支付";
	public static String Buyer_Complete_Pay = "支付待确认";
	public static String Seller_Delivered = "卖家已发货";
	public static String Buyer_Refund_Apply = "买家申请退款";
	public static String Seller_Refund_Confirm = "卖家确认退款";
	public static String Refunded = "已退款";
	public static String Closed = "交易关闭";
	public static String Complete = "交易完成";
}
