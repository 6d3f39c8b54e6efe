/*
 * A LitePal row for a parts store type with its name and icon. Rows are upserted by storeTypeId
 * and listed in that order.
 */
package com.ixradex.database.table;

import org.litepal.crud.DataSupport;

/**
 * 配件商分类（1 全车件，2 汽保工具，3 易损件，4 装饰用品，5 拆车件……）
 */
public class AcrStoreType extends DataSupport {
	private int id;
	private int storeTypeId;
	private String name;
	private String icon;

	public int getStoreTypeId() {
		return storeTypeId;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}
}
