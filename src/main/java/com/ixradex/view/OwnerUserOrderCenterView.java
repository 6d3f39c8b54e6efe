/*
 * Pages the current owner's service orders, filtered by the status of the chosen tab, through
 * PagedListView. request stores the tab and reloads, and query looks up the tab's status in
 * STATUS. A tap opens OwnerUserOrderDetailFragment with the order id.
 */
package com.ixradex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.ixradex.Const;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.enums.EnumOrderStatus;
import com.ixradex.model.order.OrderViewModel;
import com.ixradex.model.order.QueryOrderRequest;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * The owner's service orders of one tab (1 全部, 2 待付款, 3 待服务, 4 已完成, 5 已取消); a tap opens the order.
 */
public class OwnerUserOrderCenterView extends PagedListView {
	/**
	 * Indexed by tab number. Index 0 belongs to none of the five tabs, and tab 1 (全部) also maps to
	 * null, so no status is set for it. Tab 3 (待服务) maps to Buyer_Complete_Pay. A tab outside 0..5
	 * throws ArrayIndexOutOfBoundsException when query runs.
	 */
	private static final String[] STATUS = {null, null, EnumOrderStatus.Waiting_Buyer_ToPay,
			EnumOrderStatus.Buyer_Complete_Pay, EnumOrderStatus.Seller_Complete_Order, EnumOrderStatus.Canceled_Order};
	/**
	 * Set by request before load, since every page query reads it.
	 */
	private int mType;

	public OwnerUserOrderCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initView(final BaseFragment fragment, int type) {
		request(type);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position - 1 maps the tapped row to its order, row 1 to item 0.
				fragment.put("orderId", ((OrderViewModel) mList.getItems().get(position - 1)).getOrderId());
				fragment.launch(true, BaseFragment.FragmentEnum.OwnerUserOrderDetailFragment);
			}
		});
	}

	public void request(int type) {
		mType = type;
		load();
	}

	@Override
	protected void query(Page page, ExiuCallBack callBack) {
		QueryOrderRequest request = new QueryOrderRequest();
		request.setUserId(Const.USER.getUserId());
		request.setStatus(STATUS[mType]);
		ExiuNetWorkFactory.getInstance().orderGetList(page, request, callBack);
	}

	@Override
	protected String bind(Object item, Button button) {
		OrderViewModel order = (OrderViewModel) item;
		// Store name, then 共 n 件商品 with the product count, then ￥ and the final amount.
		return order.getStore().getStoreName() + "  共 " + order.getAllProductCount() + " 件商品  ￥" + order.getFinalAmount();
	}
}
