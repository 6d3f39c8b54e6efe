/*
 * Builds category trees for pickers from stored ProductCategory rows, and finds a category by
 * name. Each builder loads a top-level list from DBHelper, either service categories or
 * car-product categories. It then fetches the child rows of each entry through
 * querySonProductCategories, keyed by productCategoryID. SelectItemModel trees are made for the
 * selection view, and second-level nodes get bitmaps. MenuItem lists are made for the sort header,
 * where both node and value are the name and levels are set to 1 and 2.
 */
package com.ixradex.database.table;

import com.ixradex.component.Exiu2LevelSelectView;
import com.ixradex.component.ExiuListSortHeader.MenuItem;
import com.ixradex.component.IExiuSelectView.SelectItemModel;
import com.ixradex.database.DBHelper;
import com.ixradex.model.base.PicStorage;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ProductCategory extends DataSupport {
	private int id;
	private String name;
	private String icon;
	/**
	 * Not read by any of the tree builders here, which use the icon string for bitmaps.
	 */
	private List<PicStorage> iconUrl;
	private Integer parentId;
	private String productType;
	/**
	 * The key passed to querySonProductCategories to fetch a row's children; the builders use this
	 * key, not id or parentId, for that lookup.
	 */
	private int productCategoryID;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getProductCategoryID() {
		return productCategoryID;
	}

	public void setProductCategoryID(int productCategoryID) {
		this.productCategoryID = productCategoryID;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

    public List<PicStorage> getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(List<PicStorage> iconUrl) {
        this.iconUrl = iconUrl;
    }

	@Override
	public String toString() {
		return getName();
	}

	/**
	 * 汽车服务品类
	 */
	public static SelectItemModel getServiceModel() {
		// Top-level rows come from the service query; each triggers one child query, so n services
		// cost n + 1 queries.
		SelectItemModel root = new SelectItemModel();
		root.setHeadTitle("请选择服务项目");
		List<ProductCategory> categorts = DBHelper.queryServiceProductCategories();
		List<SelectItemModel> lv1List = new ArrayList<>();
		for (ProductCategory productCategory : categorts) {
			SelectItemModel itemModel = new SelectItemModel();
			itemModel.setNode(productCategory.getName());
			itemModel.setParentModel(root);
			List<SelectItemModel> lv2List = new ArrayList<>();
			List<ProductCategory> sonProductCategories = DBHelper
					.querySonProductCategories(productCategory
							.getProductCategoryID());
			for (ProductCategory productCategory2 : sonProductCategories) {
				SelectItemModel itemModel2 = new SelectItemModel();
				itemModel2.setNode(productCategory2.getName());
				// Only second-level nodes get a bitmap, looked up from the icon string;
				// first-level nodes carry just the name.
				itemModel2.setBitmap(DBHelper
						.queryBitmap(productCategory2.getIcon()));
				itemModel2.setParentModel(itemModel);
				lv2List.add(itemModel2);
			}
			itemModel.setChildList(lv2List);
			lv1List.add(itemModel);
		}
		// The root names Exiu2LevelSelectView as the view class that renders this tree.
		root.setiExiuSelectViewClass(Exiu2LevelSelectView.class);
		root.setChildList(lv1List);
		return root;

	}
	/**
     * 汽车服务品类
     */
	public static List<MenuItem> getService(MenuItem blank) {
	    // There is no root model here: the caller's blank item becomes the parent of every
	    // first-level item, and the flat first-level list is returned.
	    List<ProductCategory> categorts = DBHelper
                .queryServiceProductCategories();
        List<MenuItem> lv1List = new ArrayList<>();
        for (ProductCategory productCategory : categorts) {
            MenuItem itemModel = new MenuItem();
            itemModel.setNode(productCategory.getName());
            // Value equals the displayed name, so a later match on the selection compares names,
            // not IDs.
            itemModel.setValue(productCategory.getName());
            itemModel.setParentItem(blank);
            // Level 1 for top-level items and level 2 for children let the menu tell the two
            // depths apart.
            itemModel.setNodeLevel(1);
            List<MenuItem> lv2List = new ArrayList<>();
            List<ProductCategory> sonProductCategories = DBHelper
                    .querySonProductCategories(productCategory
                            .getProductCategoryID());
            for (ProductCategory productCategory2 : sonProductCategories) {
                MenuItem itemModel2 = new MenuItem();
                itemModel2.setNode(productCategory2.getName());
                itemModel2.setParentItem(itemModel);
                itemModel2.setValue(productCategory2.getName());
                itemModel2.setNodeLevel(2);
                lv2List.add(itemModel2);
            }
            itemModel.setChildList(lv2List);
            lv1List.add(itemModel);
        }
        return lv1List;

    }
    
    
    /**
     * 汽车用品品类
     */
    public static List<MenuItem> getProduct(MenuItem blank) {
        // Same construction as getService, except that top-level rows come from the car-product
        // query.
        List<ProductCategory> categorts = DBHelper.queryCarProductCategories();
        List<MenuItem> lv1List = new ArrayList<>();
        for (ProductCategory productCategory : categorts) {
            MenuItem itemModel = new MenuItem();
            itemModel.setNode(productCategory.getName());
            itemModel.setParentItem(blank);
            itemModel.setNodeLevel(1);
            itemModel.setValue(productCategory.getName());
            List<MenuItem> lv2List = new ArrayList<>();
            List<ProductCategory> sonProductCategories = DBHelper
                    .querySonProductCategories(productCategory
                            .getProductCategoryID());
            for (ProductCategory productCategory2 : sonProductCategories) {
                MenuItem itemModel2 = new MenuItem();
                itemModel2.setNode(productCategory2.getName());
                itemModel2.setValue(productCategory2.getName());
                itemModel2.setParentItem(itemModel);
                itemModel2.setNodeLevel(2);
                lv2List.add(itemModel2);
            }
            itemModel.setChildList(lv2List);
            lv1List.add(itemModel);
        }
        return lv1List;
    }

    /** 汽车用品*/
	public static SelectItemModel getProductModel() {
		// Mirrors getServiceModel but starts from car-product categories and uses its own header
		// title.
		SelectItemModel root = new SelectItemModel();
		root.setHeadTitle("请选择汽车用品");
		List<ProductCategory> categorts = DBHelper
				.queryCarProductCategories();
		List<SelectItemModel> lv1List = new ArrayList<>();
		for (ProductCategory productCategory : categorts) {
			SelectItemModel itemModel = new SelectItemModel();
			itemModel.setNode(productCategory.getName());
			itemModel.setParentModel(root);
			List<SelectItemModel> lv2List = new ArrayList<>();
			List<ProductCategory> sonProductCategories = DBHelper
					.querySonProductCategories(productCategory
							.getProductCategoryID());
			for (ProductCategory productCategory2 : sonProductCategories) {
				SelectItemModel itemModel2 = new SelectItemModel();
				itemModel2.setNode(productCategory2.getName());
				itemModel2.setBitmap(DBHelper
						.queryBitmap(productCategory2.getIcon()));
				itemModel2.setParentModel(itemModel);
				lv2List.add(itemModel2);
			}
			itemModel.setChildList(lv2List);
			lv1List.add(itemModel);
		}
		root.setiExiuSelectViewClass(Exiu2LevelSelectView.class);
		root.setChildList(lv1List);
		return root;

	}

	/**
	 * 按名称查找分类，找不到时返回 null
	 */
	public static ProductCategory get(List<ProductCategory> categories, String name) {
		// Linear scan in list order: if two categories are both named "A", the first one is
		// returned. An empty list, a null name or no match returns null. Every category in the
		// list needs a non-null name, because equals is called on it.
		for (ProductCategory category : categories) {
			if (category.getName().equals(name)) {
				return category;
			}
		}
		return null;
	}

	
}
