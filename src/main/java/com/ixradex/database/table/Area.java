/*
 * Builds the area picker tree from the Area table. getChildren loads each level by parentCode,
 * ordered by code, and recurses until the requested number of levels is reached. Each node holds
 * the area's fullName and a link to its parent model. getSelectModel2 stops at cities and adds a
 * display converter, while getSelectModel3 goes down to districts. A three-level tree costs one
 * query for the provinces plus one per province and one per city.
 */
package com.ixradex.database.table;

import com.ixradex.activity.BaseActivity;
import com.ixradex.component.IExiuSelectView.SelectItemModel;
import com.ixradex.util.CityHelper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 行政区：省（无 parentCode）、市、区县，下级以 parentCode 指向上级的 code。
 * fullName 是定位给出的全称，如“深圳市”。
 */
public class Area extends DataSupport {
	private int id;
	private String code;
	private String fullName;
	private String parentCode;

	/** 省、市两级选择 */
	public static SelectItemModel getSelectModel2() {
		SelectItemModel model = getSelectModel(2);
		// "省,市" shows as the city, as the located and stored areas show
		model.setConvertForShow(new SelectItemModel.IConvertForShow() {
			@Override
			public String convert(String value, List<String> detail) {
				return CityHelper.getCity(value);
			}
		});
		return model;
	}

	/** 省、市、区县三级选择 */
	public static SelectItemModel getSelectModel3() {
		return getSelectModel(3);
	}

	private static SelectItemModel getSelectModel(int levels) {
		SelectItemModel root = new SelectItemModel();
		root.setHeadTitle("请选择区域");
		root.setHeaderColor(BaseActivity.getMainColor());
		// A null parentCode selects the provinces, which are the rows with no parent.
		root.setChildList(getChildren(root, null, levels));
		return root;
	}

	private static List<SelectItemModel> getChildren(SelectItemModel parent, String parentCode, int levels) {
		// Null needs "is null", because "= ?" never matches a NULL column in SQL.
		List<Area> areas = parentCode == null
				? where("parentCode is null").order("code").find(Area.class)
				: where("parentCode = ?", parentCode).order("code").find(Area.class);
		List<SelectItemModel> list = new ArrayList<>();
		for (Area area : areas) {
			SelectItemModel item = new SelectItemModel();
			item.setNode(area.getFullName());
			item.setParentModel(parent);
			// levels counts down as the tree deepens; at 1 the item becomes a leaf and no child
			// list is set.
			if (levels > 1) {
				item.setChildList(getChildren(item, area.getCode(), levels - 1));
			}
			list.add(item);
		}
		return list;
	}

	public String getCode() {
		return code;
	}

	public String getFullName() {
		return fullName;
	}
}
