/*
 * Builds the store-payment form. It reads the pooled coupon and store, shows the store name and
 * the coupon, and on submit sends an order whose final amount is the entered sum less the coupon's
 * face value. When the order is created, it registers this fragment as OwnerPaymentFragment's
 * static finish listener before opening the payment screen, so onPayFinished later unwinds the
 * back stack.
 */
package com.ixradex.fragment.owner.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.owner.OwnerPaymentFragment;
import com.ixradex.model.coupon.UserCouponViewModel;
import com.ixradex.model.order.OrderViewModel;
import com.ixradex.model.order.SubmitOrderProductOrCoupon;
import com.ixradex.model.order.SubmitOrderRequest;
import com.ixradex.model.pay.OrderPaymentViewModel;
import com.ixradex.model.pay.TradeType;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.net.ExiuNetWorkFactory;

import java.util.Collections;

/**
 * 向门店付款: the owner enters the amount the store asks; the coupon being used (pool "Coupon", may be
 * null) is taken off it. The store is Keys.StoreDetailModel, or the coupon's store when that is null.
 * The submitted order goes to the payment screen.
 */
public class OwnerPayStoreFragment extends BaseFragment implements OwnerPaymentFragment.OnPayFinishListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final UserCouponViewModel coupon = (UserCouponViewModel) get("Coupon");
		final StoreViewModel store = (StoreViewModel) get(Keys.StoreDetailModel);
		// A missing coupon, or a coupon without a face value, counts as 0, so nothing is deducted.
		final double face = coupon == null || coupon.getCouponDefine().getCouponFaceValue() == null ? 0
				: coupon.getCouponDefine().getCouponFaceValue();
		View view = inflater.inflate(R.layout.fragment_owner_pay_store, container, false);
		initHeader((ExiuViewHeader1) view.findViewById(R.id.header), "到店付款");
		((TextView) view.findViewById(R.id.storeName)).setText(store != null ? store.getName() : coupon.getSendStoreName());
		((TextView) view.findViewById(R.id.coupon)).setText(coupon == null ? "不使用券卡"
				: coupon.getCouponDefine().getCouponName() + "  抵扣￥" + face);
		final EditText amount = (EditText) view.findViewById(R.id.amount);
		view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only empty or blank input is refused here; parseDouble below throws on text that
				// is not a number.
				if (amount.getText().toString().trim().isEmpty()) {
					ToastUtil.showShort(BaseActivity.getActivity(), "请输入付款金额");
					return;
				}
				SubmitOrderRequest request = new SubmitOrderRequest();
				request.setUserId(Const.USER.getUserId());
				// The store id comes from the pooled store, or else from the coupon's send store
				// id, matching the name shown in the form.
				request.setStoreId(store != null ? store.getStoreId() : coupon.getSendStoreId());
				// Clamped at zero: an entered 80 with a face value of 100 gives 0, while 150 gives
				// 50.
				request.setFinalAmount(Math.max(0, Double.parseDouble(amount.getText().toString()) - face));
				if (coupon != null) {
					SubmitOrderProductOrCoupon used = new SubmitOrderProductOrCoupon();
					used.setCouponAccountId(coupon.getCouponAccountId());
					used.setCount(1);
					// The coupon is sent as a single line item with count 1, identified by its
					// account id.
					request.setProductsOrCoupons(Collections.singletonList(used));
				}
				ExiuNetWorkFactory.getInstance().orderSubmit(request, new ExiuCallBack<OrderViewModel>() {
					@Override
					public void onSuccess(OrderViewModel order) {
						// The listener is set only after the order exists, and because it is a
						// static field, the screen that submitted most recently receives the
						// result.
						OwnerPaymentFragment.onPayFinishListener = OwnerPayStoreFragment.this;
						// The payment screen reads the order id and the ServiceOrder trade type
						// from the pool.
						put(Keys.OrderPaymentViewModel, new OrderPaymentViewModel(order.getOrderId(), TradeType.ServiceOrder));
						launch(true, FragmentEnum.OwnerPaymentFragment);
					}
				});
			}
		});
		return view;
	}

	/** paid: back to where paying the store began; else back to this screen */
	@Override
	public void onPayFinished(Boolean isSuccess) {
		// The named pop runs whatever the outcome; on success a second pop also leaves the screen
		// the payment started from.
		popStack(OwnerPayStoreFragment.class.getName());
		if (isSuccess) {
			popStack();
		}
	}
}
