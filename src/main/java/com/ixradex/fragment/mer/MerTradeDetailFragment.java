/*
 * Shows one service order as plain text. The empty TextView is placed on screen first; orderGet
 * then loads the order by the Integer under orderId, and onSuccess writes its number, its status,
 * each product with its count, and the final amount into that view.
 */
package com.ixradex.fragment.mer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.component.ExiuCallBack;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.order.OrderProductViewModel;
import com.ixradex.model.order.OrderViewModel;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * 订单详情: the service order (pool "orderId", an Integer) that a car owner placed at this store.
 */
public class MerTradeDetailFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = screen("订单详情");
		final TextView text = new TextView(getActivity());
		text.setPadding(30, 30, 30, 30);
		root.addView(text);
		ExiuNetWorkFactory.getInstance().orderGet((Integer) get("orderId"), new ExiuCallBack<OrderViewModel>() {
			@Override
			public void onSuccess(OrderViewModel order) {
				// Example: order 12 with status 2, products A×1 and B×2, and a final amount of 80
				// renders 订单号：12, 状态：2, A x1, B x2 and 合计：￥80 on five lines.
				StringBuilder details = new StringBuilder("订单号：" + order.getOrderId() + "\n状态：" + order.getStatus());
				for (OrderProductViewModel product : order.getProducts()) {
					details.append("\n").append(product.getName()).append(" x").append(product.getCount());
				}
				text.setText(details.append("\n合计：￥").append(order.getFinalAmount()));
			}
		});
		return root;
	}
}
