/*
 * Holds one response of cache changes and is read by DataBaseParser.parseData. It has only
 * getters, and parseData treats any null list as empty, so a response may leave out the tables
 * that did not change.
 */
package com.ixradex.database;

import com.ixradex.database.table.AcrMarket;
import com.ixradex.database.table.AcrProductCategory;
import com.ixradex.database.table.AcrStoreType;
import com.ixradex.database.table.Area;
import com.ixradex.database.table.CarCode;
import com.ixradex.database.table.Enums;
import com.ixradex.database.table.ProductCategory;
import com.ixradex.database.table.StoreCategory;

import java.util.List;

/**
 * getCacheDataChanges 的结果：请求时间点之后新增或更改的缓存行，currentTime 为这批数据的截止时间
 */
public class DBResult {
	/**
	 * The cut-off time of this batch. parseData saves it only when it is not empty, so an empty
	 * value leaves the stored time as it was.
	 */
	private String currentTime;
	private List<Area> areas;
	private List<CarCode> carCodes;
	private List<StoreCategory> storeCategories;
	private List<AcrStoreType> acrStoreTypes;
	private List<AcrMarket> acrMarkets;
	private List<AcrProductCategory> acrProductCategories;
	private List<ProductCategory> productCategories;
	/**
	 * Enum rows have no id of their own and are matched by type and name together.
	 */
	private List<Enums> enums;

	public String getCurrentTime() {
		return currentTime;
	}

	public List<Area> getAreas() {
		return areas;
	}

	public List<CarCode> getCarCodes() {
		return carCodes;
	}

	public List<StoreCategory> getStoreCategories() {
		return storeCategories;
	}

	public List<AcrStoreType> getAcrStoreTypes() {
		return acrStoreTypes;
	}

	public List<AcrMarket> getAcrMarkets() {
		return acrMarkets;
	}

	public List<AcrProductCategory> getAcrProductCategories() {
		return acrProductCategories;
	}

	public List<ProductCategory> getProductCategories() {
		return productCategories;
	}

	public List<Enums> getEnums() {
		return enums;
	}
}
