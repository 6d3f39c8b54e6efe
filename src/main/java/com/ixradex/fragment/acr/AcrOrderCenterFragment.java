/*
 * Returns the order center view at once and fills it asynchronously. The first request loads the
 * orders awaiting buyer payment, filtered by the store id in the store app and by the parts store
 * id otherwise. Only after that request succeeds does a second one fetch the status counts with
 * the same ids.
 */
package com.ixradex.fragment.acr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.Const;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrorder.AcrOrderViewModel;
import com.ixradex.model.acrorder.LivingAndCompleteCountViewModel;
import com.ixradex.model.acrorder.QueryAcrOrderRequest;
import com.ixradex.model.acrorder.QueryLivingAndCompleteCountRequest;
import com.ixradex.model.enums.EnumAcrOrderStatus;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.view.OrderCenterView;

/**
 * 订单中心 of the parts store (and of the store, as buyer), opening on the orders awaiting payment
 */
public class AcrOrderCenterFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final OrderCenterView view = new OrderCenterView(getActivity());
		view.setFirstType();
		final QueryAcrOrderRequest request = new QueryAcrOrderRequest();
		// Only one of the two ids is set, and the other keeps the request's default.
		if (Const.APP == TerminalSource.Android_Store) {
			request.setStoreId(Const.STORE.getStoreId());
		} else {
			request.setAcrStoreId(Const.ACRSTORE.getStoreId());
		}
		request.setDetailStatus(EnumAcrOrderStatus.Waiting_Buyer_ToPay);
		ExiuNetWorkFactory.getInstance().queryAcrOrder(new Page<AcrOrderViewModel>(1, 100), request, new ExiuCallBack<Page<AcrOrderViewModel>>() {
			@Override
			public void onSuccess(Page<AcrOrderViewModel> result) {
				// A null page passes a null list to initView.
				view.initView(AcrOrderCenterFragment.this, result == null ? null : result.getDataList());
				// the counts of the circles, as the view fetches them after each later list
				QueryLivingAndCompleteCountRequest count = new QueryLivingAndCompleteCountRequest();
				// The counts reuse the ids from the list request, so both queries cover the same
				// store.
				count.setStoreId(request.getStoreId());
				count.setAcrStoreId(request.getAcrStoreId());
				ExiuNetWorkFactory.getInstance().queryAcrOrderCenterCount(count, new ExiuCallBack<LivingAndCompleteCountViewModel>() {
					@Override
					public void onSuccess(LivingAndCompleteCountViewModel counts) {
						view.initCount(counts);
					}
				});
			}
		});
		return view;
	}
}
