/*
 * Describes one product: id, name, description, type text, price and market price, two category
 * ids with a bottom category name, and its package items.
 */
package com.ixradex.model.product;

import java.util.List;

public class ProductViewModel {
	private int productId;
	private String name;
	private String desc;
	private String productType;
	/**
	 * Both prices are boxed Doubles and stay null when not set, while the int ids fall back to 0.
	 */
	private Double price;
	private Double marketPrice;
	private int topCategoryId;
	private int bottomCategoryId;
	private String bottomCategoryName;
	/**
	 * Each package item is itself a ProductViewModel, so a package nests products that may nest
	 * further; the list stays null unless set.
	 */
	private List<ProductViewModel> packageItems;

	public int getProductId() { return productId; }
	public void setProductId(int productId) { this.productId = productId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
	public String getProductType() { return productType; }
	public void setProductType(String productType) { this.productType = productType; }
	public Double getPrice() { return price; }
	public void setPrice(Double price) { this.price = price; }
	public Double getMarketPrice() { return marketPrice; }
	public void setMarketPrice(Double marketPrice) { this.marketPrice = marketPrice; }
	public int getTopCategoryId() { return topCategoryId; }
	public void setTopCategoryId(int topCategoryId) { this.topCategoryId = topCategoryId; }
	public int getBottomCategoryId() { return bottomCategoryId; }
	public void setBottomCategoryId(int bottomCategoryId) { this.bottomCategoryId = bottomCategoryId; }
	public String getBottomCategoryName() { return bottomCategoryName; }
	public void setBottomCategoryName(String bottomCategoryName) { this.bottomCategoryName = bottomCategoryName; }
	/**
	 * Returns the list itself, so adding to it changes this product.
	 */
	public List<ProductViewModel> getPackageItems() { return packageItems; }
	public void setPackageItems(List<ProductViewModel> packageItems) { this.packageItems = packageItems; }
}
