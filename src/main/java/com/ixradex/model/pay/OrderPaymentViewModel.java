/*
 * Ties an order id to a TradeType; the only constructor sets both, so there is no no-argument
 * form.
 */
package com.ixradex.model.pay;

public class OrderPaymentViewModel {
	private int orderId;
	private TradeType tradeType;

	public OrderPaymentViewModel(int orderId, TradeType tradeType) {
		this.orderId = orderId;
		this.tradeType = tradeType;
	}

	public int getOrderId() { return orderId; }
	public void setOrderId(int orderId) { this.orderId = orderId; }
	public TradeType getTradeType() { return tradeType; }
	public void setTradeType(TradeType tradeType) { this.tradeType = tradeType; }
}
