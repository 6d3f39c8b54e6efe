/*
 * Shows one order's details, fetched by the id passed in under the key "orderId", and reloads them
 * after a payment finishes. onCreate reads the id. onCreateView builds the header and calls
 * getModelFromId, whose callback hands the result and a layout to OwnerUserOrderDetailView for
 * drawing. The fragment also acts as the payment listener: onPayFinished returns the back stack to
 * this fragment and fetches the order again so its new state shows.
 */
package com.ixradex.fragment.owner.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.owner.OwnerPaymentFragment;
import com.ixradex.model.order.OrderViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.LogUtil;
import com.ixradex.view.OwnerUserOrderDetailView;

public class OwnerUserOrderDetailFragment extends BaseFragment implements OwnerPaymentFragment.OnPayFinishListener {
	private OwnerUserOrderDetailView mPageView; 
	private int mOrderId; 
	private OrderViewModel mModel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Object obj = get("orderId");
		if (null != obj) {
			// If no id was passed, mOrderId stays 0 and the request is still sent, with id 0.
			mOrderId = (Integer)obj;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_owner_user_order_detail, container, false);

		initTop(view);
		initView(view);

		return view;
	}

	private void initTop(View view) {
		ExiuViewHeader1 mTop = (ExiuViewHeader1) view.findViewById(R.id.topbar);
		mTop.initView("订单详情", 0, onClickListener);
		mTop.setBgColor(BaseActivity.getMainColor());
	}
	
	private void initView(View view) {
		mPageView = (OwnerUserOrderDetailView) view.findViewById(R.id.detail_view);
		getModelFromId();
	}
	
	private void getModelFromId() {
		LogUtil.e(this, "-- mOrderId = " + mOrderId);
		ExiuNetWorkFactory.getInstance().orderGet(mOrderId, new ExiuCallBack<OrderViewModel>() {
			@Override
			public void onSuccess(OrderViewModel result) {
				mModel = result;
				// Set before initView on every load, including the reload that follows a payment.
				mPageView.setFragment(OwnerUserOrderDetailFragment.this);
				mPageView.initView(result, R.layout.view_owner_user_order_detail);
			}
		});
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			int viewId = view.getId();
			if (viewId == ExiuViewHeader1.BACK_ID) {
				popStack();
			}
		}
	};

	@Override
	public void onPayFinished(Boolean successful) {		
		LogUtil.e(this, "---- 支付回调：successful = " + successful);
		// 支付完成之后，刷新订单状态
		popStack(OwnerUserOrderDetailFragment.class.getName());
		getModelFromId();
	}
 
}
