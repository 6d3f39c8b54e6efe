/*
 * Shows one order's details to the car owner and lets them cancel or pay while it waits for
 * payment. The two constructors fill m_ViewMap with view ids. When the base class reports the view
 * ready, findView sets up the detail control, the row visibility and the buttons from the
 * OrderViewModel in m_ViewModel, and then restoreFromModel runs. Cancel asks for confirmation,
 * sends an OrderCancel request, and on a true result leaves the page and broadcasts a refresh. Pay
 * passes the order id to the payment fragment through the host fragment. setFragment should be
 * called before the view is ready, because findView hands mBaseFragment to the detail control and
 * both button paths use it.
 */
package com.ixradex.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixradex.R;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuEditView;
import com.ixradex.component.OwnerUserOrderDetailFirstCtrl;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.owner.OwnerPaymentFragment;
import com.ixradex.fragment.owner.user.OwnerUserOrderDetailFragment;
import com.ixradex.model.enums.EnumOrderStatus;
import com.ixradex.model.order.EnumOrderBusinessType;
import com.ixradex.model.order.OrderCouponViewModel;
import com.ixradex.model.order.OrderViewModel;
import com.ixradex.model.order.ProcessOrderRequest;
import com.ixradex.model.pay.OrderPaymentViewModel;
import com.ixradex.model.pay.TradeType;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.dialog.RepickDialog;

import java.util.List;

public class OwnerUserOrderDetailView extends ExiuEditView {
	
	/**
	 * Host fragment, used to leave this page, to store data for the payment page and to launch it;
	 * it stays null until setFragment is called.
	 */
	private BaseFragment mBaseFragment;
	public void setFragment(BaseFragment f){
		mBaseFragment = f;
	}
	
	public OwnerUserOrderDetailView(Context context) {
		super(context);
		init();
	}
	
	public OwnerUserOrderDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Each entry pairs a model key with a view id in this layout; both constructors call this, so
	 * the map is filled before doAfterViewReady.
	 */
	private void init() {
		m_ViewMap.put("storeAddress", R.id.order_store_address);
		m_ViewMap.put("storePhone", R.id.order_store_phone);
		m_ViewMap.put("createDate", R.id.order_create_date);
		m_ViewMap.put("paymentMode", R.id.order_pay_way);
		m_ViewMap.put("amount", R.id.order_amount);

		m_ViewMap.put("usedCard", R.id.order_used_card);

		m_ViewMap.put("finalAmount", R.id.order_real_pay);
	}
	
	@Override
	protected void doAfterViewReady(){
			super.doAfterViewReady();
			// findView casts m_ViewModel to OrderViewModel, so the model must already be set when
			// the view becomes ready.
			findView();
			restoreFromModel();
	}
	
	private void findView(){
		OwnerUserOrderDetailFirstCtrl ctrl = (OwnerUserOrderDetailFirstCtrl) findViewById(R.id.detail_ctrl);
		ctrl.initView(mBaseFragment, (OrderViewModel)m_ViewModel);
	
		LinearLayout mBottom = (LinearLayout)findViewById(R.id.order_detail_wait_pay_layout);
		//默认不显示，待付款状态时显示
		mBottom.setVisibility(View.GONE);
		
		LinearLayout pay_way_layout = (LinearLayout)findViewById(R.id.order_pay_way_layout);	
		LinearLayout used_card_layout = (LinearLayout)findViewById(R.id.order_used_card_layout);
		
		// getStatus must not return null, since equals is called on it.
		String status = ((OrderViewModel)m_ViewModel).getStatus();
		// Waiting for payment shows the cancel and pay bar, which is otherwise gone, and hides the
		// payment-mode row; a canceled order hides only the payment-mode row.
		if(status.equals(EnumOrderStatus.Waiting_Buyer_ToPay)){
			mBottom.setVisibility(View.VISIBLE);
			pay_way_layout.setVisibility(View.GONE);
		}
		else if(status.equals(EnumOrderStatus.Canceled_Order)){
			pay_way_layout.setVisibility(View.GONE);
		}
		
		List<OrderCouponViewModel> list = ((OrderViewModel)m_ViewModel).getDeductionCoupons();
		// The used-card row stays visible only when there is at least one deduction coupon; both
		// null and an empty list hide it.
		if(list == null || list.isEmpty()){
			used_card_layout.setVisibility(View.GONE);	
		}	
		
		View cancel = findViewById(R.id.order_detail_cancel_btn);
		cancel.setOnClickListener(onClickListener);
		View pay = findViewById(R.id.order_detail_pay_btn);
		pay.setOnClickListener(onClickListener);
	}
	
	private void requestCancelOrder() {	
		ProcessOrderRequest request = new ProcessOrderRequest();
		request.setOrderId(((OrderViewModel)m_ViewModel).getOrderId());
		request.setBusinessType(EnumOrderBusinessType.OrderCancel.getValue());
		
		// Only onSuccess is overridden, so a false result or a failed request leaves the page and
		// the toast untouched.
		ExiuNetWorkFactory.getInstance().orderProcess(request, new ExiuCallBack<Boolean>() {
			@Override
			public void onSuccess(Boolean result) {
				if (result) {
					ToastUtil.showShort(getContext(), "取消订单成功");	
					
					// The page is popped first, then the order center is told to refresh; the
					// action string must match the one its receiver listens for.
					mBaseFragment.popStack();
					Intent intent = new Intent("OWNER_USER_ORDER_CENTER_CANCELED_REFRESH");
			        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);//刷新我的订单页面
				}
			}
		});
	}
	
	/**
	 * One listener serves both buttons and tells them apart by view id.
	 */
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.order_detail_cancel_btn) {
				showCancelOrderDialog();
			}else if (id == R.id.order_detail_pay_btn) {
				reqeustPayOrder();

			}
		}
	};
	
	/**
	 * The cancel request is sent only when the user confirms the dialog.
	 */
	private void showCancelOrderDialog(){
		new RepickDialog(getContext()).show("确定取消订单？", new RepickDialog.RepickDialogListener() {
			
			@Override
			public void confirm() {
				requestCancelOrder();
			}
		});
	}
	
	private void reqeustPayOrder(){
		// This is a static field, so the detail fragment shown last becomes the payment listener;
		// the cast requires the host to be an OwnerUserOrderDetailFragment.
		OwnerPaymentFragment.onPayFinishListener = (OwnerUserOrderDetailFragment) mBaseFragment;
		// The payment model is stored on the host fragment under this key before the launch, with
		// the order id and the ServiceOrder trade type.
		mBaseFragment.put("OrderPaymentViewModel", new OrderPaymentViewModel(((OrderViewModel)m_ViewModel).getOrderId(), TradeType.ServiceOrder));
		mBaseFragment.launch(true, BaseFragment.FragmentEnum.OwnerPaymentFragment);
	}
	
};
