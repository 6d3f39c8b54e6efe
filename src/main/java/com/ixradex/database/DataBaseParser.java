/*
 * Writes every list of a DBResult into its LitePal table one row at a time. Each row goes through
 * saveOrUpdate keyed on its business key rather than the local id, so a row sent again replaces
 * the stored one. The tables are written in a fixed order. Only after all of them are written is
 * the cut-off time saved under Const.DATATIME as DataTime JSON, so an exception midway keeps the
 * old time and the next request covers the same changes again.
 */
package com.ixradex.database;

import android.text.TextUtils;

import com.ixradex.Const;
import com.ixradex.database.table.AcrMarket;
import com.ixradex.database.table.AcrProductCategory;
import com.ixradex.database.table.AcrStoreType;
import com.ixradex.database.table.Area;
import com.ixradex.database.table.CarCode;
import com.ixradex.database.table.Enums;
import com.ixradex.database.table.ProductCategory;
import com.ixradex.database.table.StoreCategory;
import com.ixradex.net.netutils.GsonHelper;
import com.ixradex.util.ImageViewHelper;
import com.ixradex.util.SPHelper;

import java.util.Collections;
import java.util.List;

/**
 * 将服务端下发的缓存更改写入本地表：每行按其业务键更新已有行，没有则新增；
 * 之后把这批数据的截止时间存为 "datatime"，下次只请求此后的更改。
 */
public class DataBaseParser {

	public static void parseData(DBResult result) {
		for (Area row : rows(result.getAreas())) {
			// Areas and car codes are keyed on their string code.
			row.saveOrUpdate("code = ?", row.getCode());
		}
		for (CarCode row : rows(result.getCarCodes())) {
			row.saveOrUpdate("code = ?", row.getCode());
		}
		for (StoreCategory row : rows(result.getStoreCategories())) {
			// Numeric keys are passed as strings because the where arguments are strings.
			row.saveOrUpdate("storeCategoryId = ?", String.valueOf(row.getStoreCategoryId()));
		}
		for (AcrStoreType row : rows(result.getAcrStoreTypes())) {
			row.saveOrUpdate("storeTypeId = ?", String.valueOf(row.getStoreTypeId()));
		}
		for (AcrMarket row : rows(result.getAcrMarkets())) {
			row.saveOrUpdate("acrMarketId = ?", String.valueOf(row.getAcrMarketId()));
		}
		for (AcrProductCategory row : rows(result.getAcrProductCategories())) {
			// 图片以 PicStorage 列表下发，表中存第一张的地址
			if (TextUtils.isEmpty(row.getPhotoUrl())) {
				row.setPhotoUrl(ImageViewHelper.getFirstUrlFromPicStorages(row.getPhoto()));
			}
			row.saveOrUpdate("code = ?", String.valueOf(row.getCode()));
		}
		for (ProductCategory row : rows(result.getProductCategories())) {
			// Same rule for the icon, taken from the first entry of iconUrl.
			if (TextUtils.isEmpty(row.getIcon())) {
				row.setIcon(ImageViewHelper.getFirstUrlFromPicStorages(row.getIconUrl()));
			}
			row.saveOrUpdate("productCategoryID = ?", String.valueOf(row.getProductCategoryID()));
		}
		for (Enums row : rows(result.getEnums())) {
			row.saveOrUpdate("type = ? and name = ?", row.getType(), row.getName());
		}
		// A missing or empty time leaves the stored time unchanged.
		if (!TextUtils.isEmpty(result.getCurrentTime())) {
			DataTime time = new DataTime();
			time.setCurrentTime(result.getCurrentTime());
			SPHelper.getInstance().putString(Const.DATATIME, GsonHelper.toJson(time));
		}
	}

	private static <T> List<T> rows(List<T> rows) {
		// Returns an empty list for null so each loop above can run without a null check.
		return rows == null ? Collections.<T>emptyList() : rows;
	}
}
