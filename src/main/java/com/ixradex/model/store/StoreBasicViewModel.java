/*
 * Summarizes a store: its id, name and distance, plus a couponsOnCenter list of
 * StoreCouponViewModel items.
 */
package com.ixradex.model.store;

import com.ixradex.model.coupon.StoreCouponViewModel;
import java.util.List;

public class StoreBasicViewModel {
	private int storeId;
	private String name;
	/**
	 * A boxed Double, so distance stays null when none is known, rather than 0.
	 */
	private Double distance;
	private List<StoreCouponViewModel> couponsOnCenter;

	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public Double getDistance() { return distance; }
	public void setDistance(Double distance) { this.distance = distance; }
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<StoreCouponViewModel> getCouponsOnCenter() { return couponsOnCenter; }
	public void setCouponsOnCenter(List<StoreCouponViewModel> couponsOnCenter) { this.couponsOnCenter = couponsOnCenter; }
}
