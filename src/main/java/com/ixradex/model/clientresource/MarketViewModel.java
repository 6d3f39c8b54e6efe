/*
 * Names one market by its int id, which defaults to 0, and a name.
 */
package com.ixradex.model.clientresource;

public class MarketViewModel {
	private int acrMarketId;
	private String name;

	public int getAcrMarketId() { return acrMarketId; }
	public void setAcrMarketId(int acrMarketId) { this.acrMarketId = acrMarketId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
}
