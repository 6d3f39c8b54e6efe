/*
 * Loads pages of stores near the user, each carrying coupons offered in the claim center, and
 * shows at most the first two coupons of each store. Every page request is built fresh from the
 * current location and city code. Tapping a store header, or the button of a coupon already
 * acquired, fetches that store and opens its main screen. Tapping the button of an unclaimed
 * coupon sends a draw request and, on success, refreshes the list so the button changes. The
 * header's back button pops the stack.
 */
package com.ixradex.fragment.owner.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.Page;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.base.GisPoint;
import com.ixradex.model.coupon.CouponDefineViewModel;
import com.ixradex.model.coupon.CouponListRequest;
import com.ixradex.model.coupon.DrawCouponRequest;
import com.ixradex.model.coupon.ListOn;
import com.ixradex.model.coupon.StoreCouponViewModel;
import com.ixradex.model.order.OrderViewModel;
import com.ixradex.model.store.StoreBasicViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.CollectionsHelper;
import com.ixradex.util.FormatHelper;
import com.ixradex.util.LBSInfo;

/**
 * 领券中心
 */
public class OwnerCouponClaimFragment extends BaseFragment {
	
	/**
	 * Assigned in initView just before request(). request() dereferences it, so it may only run
	 * after the view exists.
	 */
	private ExiuPullToRefresh mListView;

    /**
     * Only the header's back id is handled; clicks with other ids do nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case(ExiuViewHeader1.BACK_ID):
				popStack();
				break;
			}
		}
	};
	
    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's container attaches the returned view
		// itself.
		View view = inflater.inflate(R.layout.fragment_owner_coupon_claim, container,false);
		initTop(view);
		initView(view);
		return view;
	}
	
	private void initTop(View view) {
		ExiuViewHeader1 mTop = (ExiuViewHeader1) view.findViewById(R.id.topbar);
		mTop.initView("领券中心", 0, onClickListener, BaseActivity.getMainColor());
	}

	private void initView(View view) {
		mListView = (ExiuPullToRefresh) view.findViewById(R.id.pull_lv);
		request();
	}
	
	public void request() {
        // The listener is raw, so items arrive as Object and getCellView casts them to
        // StoreBasicViewModel.
        mListView.initView(new ExiuPullToRefresh.IExiuPullToRefreshListener() {
			@Override
			public void getData(Page page, ExiuCallBack exiuCallBack) {
				// Created inside getData so each page and refresh sends the location current at
				// that moment.
				CouponListRequest request = new CouponListRequest();
				request.setUserId(Const.USER.getUserId());
				request.setUserLocation(new GisPoint(LBSInfo.getInstance().getLongitude(),LBSInfo.getInstance().getLatitude()));
				request.setAreaCode(LBSInfo.getInstance().getExiuCityCode());
				ExiuNetWorkFactory.getInstance().couponGetCenterCoupons(page, request, exiuCallBack);
			}
			@Override
			public View getItemView(int position, View convertView,
					ViewGroup parent, Object object) {
				return getCellView(position, convertView, parent, object);
			}
        });
    }

    private View getCellView(int position, View convertView, ViewGroup parent, Object object) {
    	final StoreBasicViewModel base = (StoreBasicViewModel) object;
    	ViewHolder holder;
  		if (convertView == null) {
  			holder = new ViewHolder();
  			convertView = View.inflate(getContext(), R.layout.owner_coupon_claim_lv_item, null);
  			holder.mHeader = (RelativeLayout) convertView.findViewById(R.id.coupon_claim_header_layout);
  			holder.mHeaderName = (TextView) convertView.findViewById(R.id.coupon_claim_header_name);
  			holder.mHeaderDistance = (TextView) convertView.findViewById(R.id.coupon_claim_header_distance);
  			
  			holder.m1_layout = (LinearLayout) convertView.findViewById(R.id.coupon_claim_layout_1);
  			holder.m1_Name = (TextView) convertView.findViewById(R.id.coupon_claim_name_1);
  			holder.m1_Price = (TextView) convertView.findViewById(R.id.coupon_claim_price_1);
  			holder.m1_Scope = (TextView) convertView.findViewById(R.id.coupon_claim_scope_1);
  			holder.m1_Desc = (TextView) convertView.findViewById(R.id.coupon_claim_desc_1);
  			holder.m1_Days = (TextView) convertView.findViewById(R.id.coupon_claim_days_1);
  			holder.m1_Claim = (Button) convertView.findViewById(R.id.coupon_claim_btn_1);
  			
  			holder.m2_layout = (LinearLayout) convertView.findViewById(R.id.coupon_claim_layout_2);
  			holder.m2_Name = (TextView) convertView.findViewById(R.id.coupon_claim_name_2);
  			holder.m2_Price = (TextView) convertView.findViewById(R.id.coupon_claim_price_2);
  			holder.m2_Scope = (TextView) convertView.findViewById(R.id.coupon_claim_scope_2);
  			holder.m2_Desc = (TextView) convertView.findViewById(R.id.coupon_claim_desc_2);
  			holder.m2_Days = (TextView) convertView.findViewById(R.id.coupon_claim_days_2);
  			holder.m2_Claim = (Button) convertView.findViewById(R.id.coupon_claim_btn_2);
  			convertView.setTag(holder);
  		} else {
  			holder = (ViewHolder) convertView.getTag();
  		}
  		
  		// Both panels are hidden first so a recycled row never shows a stale panel. Each one is
  		// shown below only when its coupon exists.
  		holder.m1_layout.setVisibility(View.GONE);
  		holder.m2_layout.setVisibility(View.GONE);
  		
  		// With no coupons the header is hidden too and the method returns early, leaving the row
  		// blank.
  		if (CollectionsHelper.isEmpty(base.getCouponsOnCenter())) {
  			holder.mHeader.setVisibility(View.GONE);
  			return convertView;
  		} else {
  			holder.mHeader.setVisibility(View.VISIBLE);
  			holder.mHeaderName.setText(base.getName());
  			holder.mHeaderDistance.setText(FormatHelper.formatDistance(base.getDistance()));
  			holder.mHeader.setOnClickListener(new View.OnClickListener() {
  				@Override
  				public void onClick(View v) {
  					launchStoreShop(base);
  				}
  			});
  		}
  		
  		// The size check comes before get(0), and a null entry skips its panel. For example, a
  		// store with one coupon shows only the first panel.
  		if (base.getCouponsOnCenter().size() >= 1 && base.getCouponsOnCenter().get(0) != null) {
  			holder.m1_layout.setVisibility(View.VISIBLE);
  			CouponDefineViewModel itemModel = base.getCouponsOnCenter().get(0).getCouponDefine();
  			holder.m1_Name.setText(itemModel.getCouponName());
  			holder.m1_Price.setText(formatDouble(itemModel.getCouponFaceValue()));
  			holder.m1_Scope.setText("适用范围：" + itemModel.getCouponScopeType());
  			holder.m1_Desc.setText(itemModel.getCouponDesc());
  			// intValue drops any fractional part of the validity period before it is shown as
  			// days.
  			holder.m1_Days.setText("有效期" + itemModel.getPeriodOfValidity().intValue() + "天");
  			displayClaimBtn(holder.m1_Claim, base, base.getCouponsOnCenter().get(0));
  		}
  		
  		// Same binding as the first panel, for index 1. Coupons past the second are never
  		// displayed.
  		if (base.getCouponsOnCenter().size() >= 2 && base.getCouponsOnCenter().get(1) != null) {
  			holder.m2_layout.setVisibility(View.VISIBLE);
  			CouponDefineViewModel itemModel = base.getCouponsOnCenter().get(1).getCouponDefine();
  			holder.m2_Name.setText(itemModel.getCouponName());
  			holder.m2_Price.setText(formatDouble(itemModel.getCouponFaceValue()));
  			holder.m2_Scope.setText("适用范围：" + itemModel.getCouponScopeType());
  			holder.m2_Desc.setText(itemModel.getCouponDesc());
  			holder.m2_Days.setText("有效期" + itemModel.getPeriodOfValidity().intValue() + "天");
  			displayClaimBtn(holder.m2_Claim, base, base.getCouponsOnCenter().get(1));
  		}
  		return convertView;
	}
    
    /**
     * Keeps the views found once per inflated row. It is stored in the row's tag so recycled rows
     * skip the findViewById calls.
     */
    class ViewHolder {
    	//店铺头部
    	RelativeLayout mHeader;
    	TextView mHeaderName;
    	TextView mHeaderDistance;
    	//第一个面板
    	LinearLayout m1_layout;
    	TextView m1_Name;
    	TextView m1_Price;
    	TextView m1_Scope;//适用范围
    	TextView m1_Desc;//优惠描述
    	TextView m1_Days;//有效期
    	Button m1_Claim;
    	//第二个面板
    	LinearLayout m2_layout;
    	TextView m2_Name;
    	TextView m2_Price;
    	TextView m2_Scope;
    	TextView m2_Desc;
    	TextView m2_Days;
    	Button m2_Claim;
	}
    
	/**
	 * The store is fetched first, and only on success is the result stored under StoreDetailModel
	 * and the main store screen launched. Only onSuccess is overridden here.
	 */
	private void launchStoreShop(final StoreBasicViewModel base) {
		ExiuNetWorkFactory.getInstance()
				.storeGet(base.getStoreId(), new ExiuCallBack() {
					@Override
					public void onSuccess(Object object) {
						put(BaseFragment.Keys.StoreDetailModel, object);
						launch(true, BaseFragment.FragmentEnum.OwnerStoreMainFragment);
					}
				});
	}

	/**
	 * The acquired flag picks the use or claim label and action. The listener is replaced on every
	 * bind to match the row's current coupon.
	 */
	private void displayClaimBtn(Button btn, final StoreBasicViewModel base, final StoreCouponViewModel model) {
		if (model.acquired) {
			// A line break after each character stacks the label vertically on the button.
			btn.setText("立\n即\n使\n用");
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					launchStoreShop(base);
				}
			});
		} else {
			btn.setText("立\n即\n领\n取");
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestClaim(model.getCouponStoreId());
				}
			});
		}
	}

	/**
	 * Drops a trailing .0 from whole values: 50.0 gives "50" and 12.5 stays "12.5". The int cast
	 * saturates, so 3.0E9 gives Integer.MAX_VALUE, the comparison fails and "3.0E9" is returned.
	 */
	private String formatDouble(double source) {
		int temp = (int) source;
		if (temp == source) {
			return String.valueOf(temp);
		}
		return String.valueOf(source);
	}

	private void requestClaim(int couponStoreId) {
		DrawCouponRequest request = new DrawCouponRequest();
		request.setCouponStoreId(couponStoreId);
		// Marks the draw as coming from the center list. On success the list reloads, and the
		// acquired flag from the server switches the button to its use action.
		request.setListOn(ListOn.Center);
		ExiuNetWorkFactory.getInstance().couponDraw(request, new ExiuCallBack<OrderViewModel>() {
			@Override
			public void onSuccess(OrderViewModel t) {
				ToastUtil.showShort(BaseActivity.getActivity(), "领取成功");
				mListView.refresh();
			}
		});
	}
}
