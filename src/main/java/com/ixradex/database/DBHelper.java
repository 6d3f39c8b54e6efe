/*
 * Reads the local cache tables kept through LitePal and returns their rows in fixed orders. It
 * also keeps an in-memory map of icon bitmaps keyed by url, which is the only state here and is
 * shared by every caller. queryBitmaps fills that map asynchronously, so an icon appears in its
 * result only on a call made after the icon's download has succeeded. Product categories are
 * walked one level at a time: top categories are found by productType, then direct children by
 * parentId.
 */
package com.ixradex.database;

import android.graphics.Bitmap;

import com.ixradex.component.ErrorInfo;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.imagedecoder.ImageDecodingInfo;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.ixradex.database.table.AcrMarket;
import com.ixradex.database.table.AcrProductCategory;
import com.ixradex.database.table.AcrStoreType;
import com.ixradex.database.table.Area;
import com.ixradex.database.table.CarCode;
import com.ixradex.database.table.ProductCategory;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.ImageViewHelper;
import com.ixradex.util.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 本地缓存表的查询，以及表中图标的内存缓存
 */
public class DBHelper {
	/** ProductCategory.productType：汽车服务 / 汽车用品 */
	private static final String SERVICE = "Service";
	private static final String CAR_PRODUCT = "CarProduct";

	/**
	 * Keyed by the url exactly as the caller passes it, relative or absolute. Nothing in this
	 * class removes entries, so the map grows by one for each distinct icon loaded.
	 */
	private static final Map<String, Bitmap> bitmaps = new HashMap<>();

	/** 汽车品牌（顶层车型代码），按首字母排序 */
	public static List<CarCode> queryCarCodes() {
		// A null parentCode marks a top-level brand, and ordering by codeFirstLetter lets a list
		// group the brands by letter.
		return DataSupport.where("parentCode is null").order("codeFirstLetter").find(CarCode.class);
	}

	/** 店铺主修品牌：names 为以 ";" 分隔的品牌名 */
	public static List<CarCode> queryCarCodesBySltSpecialBrands(String names) {
		// Index 0 will hold the where clause and each later entry one argument, which is the form
		// DataSupport.where(String...) takes. For "A;B" the array becomes ["parentCode is null and
		// name in (?, ?)", "A", "B"].
		List<String> conditions = new ArrayList<>();
		StringBuilder where = new StringBuilder("parentCode is null and name in (");
		for (String name : names.split(";")) {
			where.append(conditions.isEmpty() ? "?" : ", ?");
			conditions.add(name);
		}
		// The clause is inserted in front only after the loop, because the number of placeholders
		// depends on how many names there are.
		conditions.add(0, where.append(")").toString());
		return DataSupport.where(conditions.toArray(new String[0])).order("codeFirstLetter").find(CarCode.class);
	}

	/** 按全称（如“深圳市”）查行政区，没有时为 null */
	public static Area queryAreaByFullName(String fullName) {
		return DataSupport.where("fullName = ?", fullName).findFirst(Area.class);
	}

	public static List<AcrMarket> queryAcrMarketsByAreaCode(String areaCode) {
		return DataSupport.where("areaCode = ?", areaCode).order("acrMarketId").find(AcrMarket.class);
	}

	public static List<AcrStoreType> queryAcrStoreTypes() {
		return DataSupport.order("storeTypeId").find(AcrStoreType.class);
	}

	/** 一级配件商品分类 */
	public static List<AcrProductCategory> queryAcrProductCategories() {
		return DataSupport.where("level = 1").order("code").find(AcrProductCategory.class);
	}

	/** 某级的分类；下级的 code 以上级的 code 开头 */
	public static List<AcrProductCategory> queryAcrProductCategories(int level, long parentCode) {
		// For level 2 and parentCode 12, the pattern "12%" matches codes such as 1201. The level
		// test keeps out both the parent itself and any deeper level.
		return DataSupport.where("level = ? and code like ?", String.valueOf(level), parentCode + "%")
				.order("code").find(AcrProductCategory.class);
	}

	public static List<AcrProductCategory> queryAcrProductCategoriesAll() {
		return DataSupport.findAll(AcrProductCategory.class);
	}

	public static List<ProductCategory> queryProductCategories() {
		return DataSupport.findAll(ProductCategory.class);
	}

	/** 某顶级类目下的底层类目 */
	public static List<ProductCategory> queryProductCategories(int topCategoryId) {
		// Returns only the direct children of topCategoryId, one level down.
		return querySonProductCategories(topCategoryId);
	}

	/** 顶级汽车服务类目 */
	public static List<ProductCategory> queryServiceProductCategories() {
		return queryTopProductCategories(SERVICE);
	}

	/** 顶级汽车用品类目 */
	public static List<ProductCategory> queryCarProductCategories() {
		return queryTopProductCategories(CAR_PRODUCT);
	}

	private static List<ProductCategory> queryTopProductCategories(String productType) {
		// ifnull makes a null parentId and a zero parentId both count as a top category.
		return DataSupport.where("ifnull(parentId, 0) = 0 and productType = ?", productType)
				.order("productCategoryID").find(ProductCategory.class);
	}

	public static List<ProductCategory> querySonProductCategories(int productCategoryID) {
		return DataSupport.where("parentId = ?", String.valueOf(productCategoryID))
				.order("productCategoryID").find(ProductCategory.class);
	}

	/** 已缓存的图标，尚未载入时为 null */
	public static Bitmap queryBitmap(String url) {
		return url == null ? null : bitmaps.get(url);
	}

	/** 返回已缓存的图标（按 urls 的顺序），并开始载入尚未缓存的 */
	public static List<Bitmap> queryBitmaps(List<String> urls) {
		List<Bitmap> result = new ArrayList<>();
		for (final String url : urls) {
			// Skipped urls add no entry, so the result can be shorter than urls and its positions
			// need not line up with them.
			if (url == null || url.isEmpty()) {
				continue;
			}
			Bitmap bitmap = bitmaps.get(url);
			if (bitmap != null) {
				result.add(bitmap);
				continue;
			}
			// A url that does not start with "http" is treated as relative and gets the stored
			// "fileHttpRoot" prefix, which is empty when none is stored.
			String fullUrl = url.startsWith("http") ? url
					: SPHelper.getInstance().getString("fileHttpRoot", "") + url;
			ImageDecodingInfo info = new ImageDecodingInfo(fullUrl, ImageViewHelper.customImageSize(48, 48),
					ViewScaleType.CROP);
			// The callback runs later, so this call returns without the new bitmap. Until one
			// download succeeds, each call requests the same url again.
			ExiuNetWorkFactory.getInstance().getBitmap(info, new ExiuCallBack<Bitmap>() {
				@Override
				public void onSuccess(Bitmap bitmap) {
					if (bitmap != null) {
						// Stored under the url as passed in, not under fullUrl, so the lookup
						// above finds it next time.
						bitmaps.put(url, bitmap);
					}
				}

				@Override
				public void onFailure(ErrorInfo errorInfo) {
					// 图标可缺：载入失败时不提示，下次再取
				}
			});
		}
		return result;
	}
}
