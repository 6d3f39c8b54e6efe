/*
 * Holds a store name, an int trade count and a Double trade amount. The count reads 0 when unset,
 * while the amount may be null, so check it before unboxing.
 */
package com.ixradex.model.acrorder;

public class StoreTradeStatisticViewModel {
	private String storeName;
	private int tradeCount;
	private Double tradeAmount;

	public String getStoreName() { return storeName; }
	public void setStoreName(String storeName) { this.storeName = storeName; }
	public int getTradeCount() { return tradeCount; }
	public void setTradeCount(int tradeCount) { this.tradeCount = tradeCount; }
	public Double getTradeAmount() { return tradeAmount; }
	public void setTradeAmount(Double tradeAmount) { this.tradeAmount = tradeAmount; }
}
