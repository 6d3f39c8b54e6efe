/*
 * Turns a given list of brand rows into a picker tree. Each item carries the name, first letter,
 * hot flag and brand icon url, plus a link to its parent. When more levels are asked for, each
 * item's children are loaded from the table by parentCode in first-letter order. The top level is
 * used exactly as passed, so the caller picks which brands appear and in what order, for example
 * from DBHelper.queryCarCodes or queryCarCodesBySltSpecialBrands. The two public builders differ
 * only in single or multiple choice.
 */
package com.ixradex.database.table;

import android.widget.ImageView;

import com.ixradex.R;
import com.ixradex.component.IExiuSelectView.SelectItemModel;
import com.ixradex.util.ImageViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 车型代码：品牌（无 parentCode）、车系、车型，下级以 parentCode 指向上级的 code。
 */
public class CarCode extends DataSupport {
	private int id;
	private String code;
	private String name;
	private String codeFirstLetter;
	private boolean hot;
	private String brandPicUrl;
	private String parentCode;

	/**
	 * One listener is shared by every item; it holds no state of its own and draws each url
	 * through ImageViewHelper.displayImage with a drawable resource.
	 */
	private static final SelectItemModel.ShowIconListener SHOW_ICON = new SelectItemModel.ShowIconListener() {
		@Override
		public void showIcon(ImageView imageView, String url) {
			ImageViewHelper.displayImage(imageView, url, R.drawable.qc_unupload);
		}
	};

	/**
	 * 品牌多选；levels 为可展开的层数（1 品牌，2 品牌-车系，3 品牌-车系-车型）
	 */
	public static SelectItemModel setSelectmodel(List<CarCode> brands, int levels) {
		return getSelectModel(brands, levels, true);
	}

	/** 同 setSelectmodel，单选 */
	public static SelectItemModel setSelectmodelSingle(List<CarCode> brands, int levels) {
		return getSelectModel(brands, levels, false);
	}

	private static SelectItemModel getSelectModel(List<CarCode> brands, int levels, boolean multi) {
		SelectItemModel root = new SelectItemModel();
		root.setHeadTitle("品牌选择");
		root.setMulti(multi);
		root.setChildList(getItems(root, brands, levels));
		return root;
	}

	private static List<SelectItemModel> getItems(SelectItemModel parent, List<CarCode> carCodes, int levels) {
		List<SelectItemModel> list = new ArrayList<>();
		for (CarCode carCode : carCodes) {
			SelectItemModel item = new SelectItemModel();
			item.setFirstLetter(carCode.getCodeFirstLetter());
			item.setNode(carCode.getName());
			item.setHot(carCode.isHot());
			item.setIconUrl(carCode.getBrandPicUrl());
			item.setShowIconListener(SHOW_ICON);
			item.setParentModel(parent);
			if (levels > 1) {
				// With levels 3, this query loads a brand's series, and the recursive call loads
				// each series' models. With levels 1, no query runs at all.
				List<CarCode> sons = where("parentCode = ?", carCode.getCode()).order("codeFirstLetter").find(CarCode.class);
				item.setChildList(getItems(item, sons, levels - 1));
			}
			list.add(item);
		}
		return list;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getCodeFirstLetter() {
		return codeFirstLetter;
	}

	public boolean isHot() {
		return hot;
	}

	public String getBrandPicUrl() {
		return brandPicUrl;
	}
}
