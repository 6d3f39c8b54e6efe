package com.ixradex.fragment.mer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixradex.R;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrorder.AcrOrderDetailViewModel;
import com.ixradex.model.acrorder.AcrOrderViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.view.MerAfterSaleDetailView;

/**
 * 售后详情: the after-sale request of the product in pool "productId" (else the order's first one) on
 * the parts order in pool "orderId"
 */
public class MerAfterSaleDetailFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = screen("售后详情");
		final MerAfterSaleDetailView view = new MerAfterSaleDetailView(getActivity());
		view.setFragment(this);
		final Object productId = get("productId"); // the product tapped, null from a message
		put("productId", null);
		ExiuNetWorkFactory.getInstance().acrOrderGet(String.valueOf(get(Keys.OrderId)), new ExiuCallBack<AcrOrderViewModel>() {
			@Override
			public void onSuccess(AcrOrderViewModel result) {
				for (AcrOrderDetailViewModel detail : result.getDetails()) {
					if (detail.getAfterService() != null && (productId == null || productId.equals(detail.getProductId()))) {
						view.initView(detail, R.layout.view_mer_after_sale_detail);
						return;
					}
				}
			}
		});
		root.addView(view);
		return root;
	}
}
