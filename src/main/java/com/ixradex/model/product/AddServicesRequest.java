/*
 * Sends a store id with a list of ProductViewModel services to add to that store.
 */
package com.ixradex.model.product;

import java.util.List;

public class AddServicesRequest {
	private int storeId;
	private List<ProductViewModel> services;

	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
	public List<ProductViewModel> getServices() { return services; }
	public void setServices(List<ProductViewModel> services) { this.services = services; }
}
