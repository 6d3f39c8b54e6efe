/*
 * Reports a payment outcome: trade number, order type, payment type, the third party's transaction
 * id and a success flag.
 */
package com.ixradex.model.pay;

public class PaymentResult {
	private String tradeNo;
	private String orderType;
	private String paymentType;
	private String thirdPartyTransId;
	/**
	 * Defaults to false, so a result that was never set reads as a failed payment.
	 */
	private boolean success;

	public String getTradeNo() { return tradeNo; }
	public void setTradeNo(String tradeNo) { this.tradeNo = tradeNo; }
	public String getOrderType() { return orderType; }
	public void setOrderType(String orderType) { this.orderType = orderType; }
	public String getPaymentType() { return paymentType; }
	public void setPaymentType(String paymentType) { this.paymentType = paymentType; }
	public String getThirdPartyTransId() { return thirdPartyTransId; }
	public void setThirdPartyTransId(String thirdPartyTransId) { this.thirdPartyTransId = thirdPartyTransId; }
	public boolean getSuccess() { return success; }
	public void setSuccess(boolean success) { this.success = success; }
}
