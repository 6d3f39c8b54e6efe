/*
 * Four String constants, one for each payment mode, each holding a Chinese label.
 */
package com.ixradex.model.enums;

public class EnumPaymentModeType extends BaseEnum {
	public static String WeiXinApp = "微信支付";
	public static String AlipaySDK = "支付宝";
	public static String Bank = "银行卡";
	public static String Wallet = "钱包";
}
