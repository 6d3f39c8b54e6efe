package com.ixradex.database.table;

import com.ixradex.activity.BaseActivity;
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
		SelectItemModel root = new SelectItemModel();
		List<SelectItemModel> list = new ArrayList<>();
		for (StoreCategory category : findAll(StoreCategory.class)) {
			SelectItemModel item = new SelectItemModel();
			item.setNode(category.getName());
			item.setParentModel(root);
			list.add(item);
		}
		root.setChildList(list);
		root.setMulti(multi);
		root.setHeadTitle(title);
		root.setHeaderColor(BaseActivity.getMainColor());
		return root;
	}

	public int getStoreCategoryId() {
		return storeCategoryId;
	}

	public String getName() {
		return name;
	}
}
