/*
 * Builds one-level pickers from the enum rows of one type. Items hold only a name and a parent
 * link, while the root holds the title, the multi flag and the main color. The shared builder
 * getListData is package-visible, so StoreCategory reuses it for its own list.
 */
package com.ixradex.database.table;

import com.ixradex.activity.BaseActivity;
import com.ixradex.component.IExiuSelectView.SelectItemModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 服务端下发的枚举项，type 区分种类（TechGrade 技工等级，Skill 技能）
 */
public class Enums extends DataSupport {
	private int id;
	private String type;
	private String name;

	/** 技工等级，单选 */
	public static SelectItemModel getTechGradeListData() {
		return getListData("TechGrade", "技工等级", false);
	}

	/** 技能，多选 */
	public static SelectItemModel getSkillListData() {
		return getListData("Skill", "擅长技能", true);
	}

	private static SelectItemModel getListData(String type, String title, boolean multi) {
		List<String> names = new ArrayList<>();
		// Ordering by the local id lists the rows in the order they were first saved.
		for (Enums e : where("type = ?", type).order("id").find(Enums.class)) {
			names.add(e.getName());
		}
		return getListData(names, title, multi);
	}

	/** A one-level choice of the names (also the store categories'). */
	static SelectItemModel getListData(List<String> names, String title, boolean multi) {
		// Items follow the order of names, so the caller's order is the display order. An empty
		// list gives a root with no items.
		SelectItemModel root = new SelectItemModel();
		List<SelectItemModel> list = new ArrayList<>();
		for (String name : names) {
			SelectItemModel item = new SelectItemModel();
			item.setNode(name);
			item.setParentModel(root);
			list.add(item);
		}
		root.setChildList(list);
		root.setMulti(multi);
		root.setHeadTitle(title);
		root.setHeaderColor(BaseActivity.getMainColor());
		return root;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
