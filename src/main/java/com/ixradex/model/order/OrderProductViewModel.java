/*
 * One product line on an order: a name, a count and its pictures as PicStorage items.
 */
package com.ixradex.model.order;

import com.ixradex.model.base.PicStorage;
import java.util.List;

public class OrderProductViewModel {
	private String name;
	private int count;
	/**
	 * The getter hands out this list itself, not a copy.
	 */
	private List<PicStorage> productPics;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public List<PicStorage> getProductPics() { return productPics; }
	public void setProductPics(List<PicStorage> productPics) { this.productPics = productPics; }
}
