/*
 * A LitePal row for a store category. getCategoryData lists every category name in findAll's order
 * as a one-level picker, built by Enums.getListData.
 */
package com.ixradex.database.table;

import com.ixradex.component.IExiuSelectView.SelectItemModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 店铺类别（修理厂、4S店……）
 */
public class StoreCategory extends DataSupport {
	private int id;
	private int storeCategoryId;
	private String name;

	/** 店铺类别列表，multi 为可多选 */
	public static SelectItemModel getCategoryData(boolean multi, String title) {
		List<String> names = new ArrayList<>();
		for (StoreCategory category : findAll(StoreCategory.class)) {
			names.add(category.getName());
		}
		return Enums.getListData(names, title, multi);
	}

	public int getStoreCategoryId() {
		return storeCategoryId;
	}

	public String getName() {
		return name;
	}
}
