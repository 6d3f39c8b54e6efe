/*
 * Groups products under one top category: a name, the category id, a standard-service flag and the
 * product list.
 */
package com.ixradex.model.product;

import java.util.List;

public class QueryStoreServicesViewModel {
	private String name;
	private int topCategoryId;
	/**
	 * getIsStandardService keeps the field's is prefix; the flag starts false.
	 */
	private boolean isStandardService;
	private List<ProductViewModel> products;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getTopCategoryId() { return topCategoryId; }
	public void setTopCategoryId(int topCategoryId) { this.topCategoryId = topCategoryId; }
	public boolean getIsStandardService() { return isStandardService; }
	public void setIsStandardService(boolean isStandardService) { this.isStandardService = isStandardService; }
	public List<ProductViewModel> getProducts() { return products; }
	public void setProducts(List<ProductViewModel> products) { this.products = products; }
}
