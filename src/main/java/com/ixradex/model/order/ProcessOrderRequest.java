/*
 * Names an order and the action to take on it, given as an int business type code.
 */
package com.ixradex.model.order;

public class ProcessOrderRequest {
	private int orderId;
	private int businessType;

	public int getOrderId() { return orderId; }
	public void setOrderId(int orderId) { this.orderId = orderId; }
	public int getBusinessType() { return businessType; }
	public void setBusinessType(int businessType) { this.businessType = businessType; }
}
