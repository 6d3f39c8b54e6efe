/*
 * Pages a parts store's trading with each customer through PagedListView: initView stores the
 * store id and loads, query asks for that store's trade statistics, and bind turns each one into a
 * single line of text.
 */
package com.ixradex.view;

import android.content.Context;
import android.widget.Button;

import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.Page;
import com.ixradex.model.acrorder.StoreTradeStatisticViewModel;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * The parts store's trading with each of its customers.
 */
public class CustomerTradingView extends PagedListView {
	/**
	 * Set before load, since every page query reads it.
	 */
	private int mStoreId;

	public CustomerTradingView(Context context) {
		super(context);
	}

	public void initView(int storeId) {
		mStoreId = storeId;
		load();
	}

	@Override
	protected void query(Page page, ExiuCallBack callBack) {
		ExiuNetWorkFactory.getInstance().orderQueryStoreTrade(page, mStoreId, callBack);
	}

	@Override
	protected String bind(Object item, Button button) {
		StoreTradeStatisticViewModel trade = (StoreTradeStatisticViewModel) item;
		return trade.getStoreName() + "  交易" + trade.getTradeCount() + "笔  ￥" + trade.getTradeAmount();
	}
}
