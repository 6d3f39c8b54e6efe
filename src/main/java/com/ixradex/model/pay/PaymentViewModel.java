/*
 * Carries one payment's details: trade number, order type, product name, payment mode, third-party
 * trade number, an HTML payload, a password, the amount and a completion flag.
 */
package com.ixradex.model.pay;

public class PaymentViewModel {
	private String tradeNo;
	private String orderType;
	private String productName;
	/**
	 * Holds the mode as a String rather than an enum, so any text is accepted.
	 */
	private String enumPaymentModeType;
	private String thirdPartTradNo;
	private String payHtml;
	private String paymentPassword;
	/**
	 * A boxed Double that stays null until set, so arithmetic on it must check for null first.
	 */
	private Double amount;
	/**
	 * Starts false for a new instance.
	 */
	private boolean complete;

	public String getTradeNo() { return tradeNo; }
	public void setTradeNo(String tradeNo) { this.tradeNo = tradeNo; }
	public String getOrderType() { return orderType; }
	public void setOrderType(String orderType) { this.orderType = orderType; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getEnumPaymentModeType() { return enumPaymentModeType; }
	public void setEnumPaymentModeType(String enumPaymentModeType) { this.enumPaymentModeType = enumPaymentModeType; }
	public String getThirdPartTradNo() { return thirdPartTradNo; }
	public void setThirdPartTradNo(String thirdPartTradNo) { this.thirdPartTradNo = thirdPartTradNo; }
	public String getPayHtml() { return payHtml; }
	public void setPayHtml(String payHtml) { this.payHtml = payHtml; }
	public String getPaymentPassword() { return paymentPassword; }
	public void setPaymentPassword(String paymentPassword) { this.paymentPassword = paymentPassword; }
	public Double getAmount() { return amount; }
	public void setAmount(Double amount) { this.amount = amount; }
	public boolean isComplete() { return complete; }
	public void setComplete(boolean complete) { this.complete = complete; }
}
