/*
 * A LitePal row for a parts market. Rows are upserted by acrMarketId and listed per areaCode by
 * DBHelper.
 */
package com.ixradex.database.table;

import org.litepal.crud.DataSupport;

/**
 * 汽配市场，按所在行政区 areaCode 查询
 */
public class AcrMarket extends DataSupport {
	private int id;
	private int acrMarketId;
	private String name;
	private String areaCode;

	public int getAcrMarketId() {
		return acrMarketId;
	}

	public String getName() {
		return name;
	}
}
