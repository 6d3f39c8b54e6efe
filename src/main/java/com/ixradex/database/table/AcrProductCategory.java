/*
 * Builds two-level category trees for selection views from rows stored through LitePal, whose
 * DataSupport base class this entity extends. Each method first loads the top-level categories
 * with the no-argument DBHelper query. For each top-level row it runs one more query for level-2
 * rows whose parent is that row's code. Every node is linked to its parent model, and each parent
 * is given its list of children. The root carries the whole tree back to the caller.
 */
package com.ixradex.database.table;

import com.ixradex.activity.BaseActivity;
import com.ixradex.component.Exiu2LevelSelectView;
import com.ixradex.component.IExiuSelectView;
import com.ixradex.component.IExiuSelectView.SelectItemModel;
import com.ixradex.database.DBHelper;
import com.ixradex.model.base.PicStorage;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AcrProductCategory extends DataSupport {
	private int id;
	/**
	 * Key that second-level rows are looked up by, passed as the parent argument of
	 * queryAcrProductCategories(2, code).
	 */
	private long code;
	private String name;
	private int level;
	private List<PicStorage> photo;
	private String photoUrl;

	/**
	 * 商品分类
	 */
	public static SelectItemModel getProductCategoryModel() {
		// The root is created before the loop so each first-level model can point back to it as
		// its parent.
		SelectItemModel root = new SelectItemModel();
		
		List<IExiuSelectView.SelectItemModel> lv1List = new ArrayList<>();
		List<AcrProductCategory> lv1Data = DBHelper.queryAcrProductCategories();
		for (int i = 0; i < lv1Data.size(); i++) {
			SelectItemModel lv1Model = new SelectItemModel();
			// The node is the entity itself rather than its name, so any text shown for it comes
			// from toString below.
			lv1Model.setNode(lv1Data.get(i));
			// Only first-level models are flagged multi here; second-level models keep whatever
			// default SelectItemModel has.
			lv1Model.setMulti(true);
			lv1Model.setParentModel(root);
			lv1List.add(lv1Model);
			// 二级分类
			List<IExiuSelectView.SelectItemModel> lv2List = new ArrayList<>();
			// One extra query per first-level row: with three top-level categories this runs four
			// queries in all.
			List<AcrProductCategory> lv2Data = DBHelper
					.queryAcrProductCategories(2, lv1Data.get(i).getCode());

			for (int j = 0; j < lv2Data.size(); j++) {
				SelectItemModel lv2Model = new SelectItemModel();
				lv2Model.setParentModel(lv1Model);
				lv2Model.setNode(lv2Data.get(j));
				lv2List.add(lv2Model);
			}
			lv1Model.setChildList(lv2List);
		}
		root.setChildList(lv1List);
		// The header colour is read from BaseActivity when the tree is built, so a later change to
		// the main colour does not reach an existing tree.
		root.setHeaderColor(BaseActivity.getMainColor());
		return root;

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getCode() {
		return code;
	}

	public void setCode(long code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public List<PicStorage> getPhoto() {
		return photo;
	}

	public void setPhoto(List<PicStorage> photo) {
		this.photo = photo;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	@Override
	public String toString() {
		// Returns null when no name has been set.
		return getName();
	}

	// 商品类别，两级选择
    public static SelectItemModel getProductModel() {
        // Unlike getProductCategoryModel, nodes here hold the name string, and second-level nodes
        // also get a bitmap.
        SelectItemModel root = new SelectItemModel();
        root.setHeadTitle("商品类别");
        List<AcrProductCategory> categorts = DBHelper.queryAcrProductCategories();
        List<SelectItemModel> lv1List = new ArrayList<>();
        for (AcrProductCategory productCategory : categorts) {
            SelectItemModel itemModel = new SelectItemModel();
            itemModel.setNode(productCategory.getName());
            itemModel.setParentModel(root);
            List<SelectItemModel> lv2List = new ArrayList<>();
            List<AcrProductCategory> sonProductCategories = DBHelper.queryAcrProductCategories(2,productCategory.getCode());
            for (AcrProductCategory productCategory2 : sonProductCategories) {
                SelectItemModel itemModel2 = new SelectItemModel();
                itemModel2.setNode(productCategory2.getName());
                // The bitmap is looked up from the stored photoUrl for second-level nodes only.
                itemModel2.setBitmap(DBHelper.queryBitmap(productCategory2.getPhotoUrl()));
                itemModel2.setParentModel(itemModel);
                lv2List.add(itemModel2);
            }
            itemModel.setChildList(lv2List);
            lv1List.add(itemModel);
        }
        // Tells the select view which two-level view class should render this tree.
        root.setiExiuSelectViewClass(Exiu2LevelSelectView.class);
        root.setChildList(lv1List);
        return root;

    }
}
