/*
 * Shows a pull-to-refresh list of the signed-in user's coupons, with expired ones requested as
 * well. Every page is fetched with one request object that onCreateView builds and reuses. Rows
 * come from holders made by getHolder and are recycled through the convertView tag. Each row's
 * detail button opens a dialog with the coupon definition and its issuing store. The dialog's use
 * button stores the coupon with put and asks the host fragment to open either a pay screen or a
 * store search, so the host field must be set before that tap.
 */
package com.ixradex.fragment.owner.coupon;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.Page;
import com.ixradex.component.exiulistview.MyViewHolder;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.owner.OwnerMainFragment;
import com.ixradex.model.coupon.UserCouponRequestViewModel;
import com.ixradex.model.coupon.UserCouponViewModel;
import com.ixradex.model.enums.EnumCouponScopeType;
import com.ixradex.model.enums.EnumCouponType;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.net.IExiuNetWork;

/**
 * Lists every coupon owned by the signed-in user, expired ones included; the detail dialog's "use
 * now" button navigates through the owner main fragment passed to the constructor (the parent
 * fragment when recreated through the no-argument constructor).
 */
public class OwnerCouponAllFragment extends BaseFragment {
    

	/**
	 * Navigation host used by the detail dialog. It stays null until the one-argument constructor
	 * or the fallback in onCreateView sets it.
	 */
	private OwnerMainFragment fragment;
	
	/**
	 * Leaves the host null; onCreateView then fills it from the parent fragment.
	 */
	public OwnerCouponAllFragment() {
	}

    


	public OwnerCouponAllFragment(OwnerMainFragment fragment) {
		super();
		this.fragment = fragment;
	}




	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fallback runs only when no host was passed in. If there is no parent fragment the
		// field stays null, and a parent of another type makes this cast throw.
		if (fragment == null) fragment = (OwnerMainFragment) getParentFragment();
		View view = View.inflate(BaseActivity.getActivity(), R.layout.fragment_owner_coupon_all, null);
		ExiuPullToRefresh refresh = (ExiuPullToRefresh) view.findViewById(R.id.listView);
        final IExiuNetWork instance = ExiuNetWorkFactory.getInstance();
        // Built once and captured by the listener below, so every page load and refresh sends the
        // same owner id and expiration flag. Const.USER must already be set when the view is
        // created.
        final UserCouponRequestViewModel request = new UserCouponRequestViewModel();
        request.setOwnerUserId(Const.USER.getUserId());
        request.setContainExpiration(true);
        refresh.initView(new ExiuPullToRefresh.IExiuPullToRefreshListener<UserCouponViewModel>() {

            @Override
            public void getData(Page page, ExiuCallBack exiuCallBack) {
                // The list passes its current Page and a callback, and the result goes back to the
                // list through that callback rather than being handled here.
                instance.couponGetUserCoupons(page,request,exiuCallBack);
            }

            @Override
            public View getItemView(int position, View convertView,
            		ViewGroup parent, UserCouponViewModel object) {
                MyViewHolder<UserCouponViewModel> holder;
                // A new row creates a holder, which inflates the views and keeps them in fields,
                // then stores it in the view's tag. A recycled row takes the holder back from the
                // tag and only rebinds data.
                if (convertView == null) {
                    holder = getHolder();
                    convertView = holder.getView();
                    convertView.setTag(holder);
                } else {
                    holder = (MyViewHolder<UserCouponViewModel>) convertView.getTag();
                }
                holder.setData(object,position,convertView,parent);
                return convertView;
            }
        });
        
		return view;
	}
	
	/**
	 * Returns a new holder on each call. getView must run before setData because setData uses the
	 * fields that getView fills in; getItemView keeps that order.
	 */
	protected MyViewHolder<UserCouponViewModel> getHolder(){
		{
	         return new MyViewHolder<UserCouponViewModel>(){
	        	 private ImageView expire;
	        	 private ImageView checkDetail;
	        	 private RelativeLayout root;
	        	 private TextView expireDate;
	        	 private TextView money;
	        	 private TextView date;
	        	 private TextView store;
	        	 private TextView couponName;
	        	 private TextView type;

		            @Override
		            public View getView() {
		                View view = View.inflate(BaseActivity.getActivity(), R.layout.item_owner_coupon_all, null);
		                 expire = (ImageView) view.findViewById(R.id.expire);
		                 checkDetail = (ImageView) view.findViewById(R.id.checkDetail);
		                 root = (RelativeLayout) view.findViewById(R.id.root);
		                 expireDate = (TextView) view.findViewById(R.id.expireDate);
		                 money = (TextView) view.findViewById(R.id.money);
		                 date = (TextView) view.findViewById(R.id.date);
		                 store = (TextView) view.findViewById(R.id.store);
		                 couponName = (TextView) view.findViewById(R.id.couponname);
		                 type = (TextView) view.findViewById(R.id.type);
		                return view;
		            }

		            @Override
		            public void setData(final UserCouponViewModel data, int position, View convertView,
		                    ViewGroup parent) {
		                // Cash coupons and all other types each set the same group of backgrounds
		                // and colours. A recycled row therefore never keeps the styling of the
		                // coupon it showed before.
		                if(EnumCouponType.Cash.equals(data.getCouponDefine().getCouponType())){
		                	root.setBackgroundDrawable(getResources().getDrawable(R.drawable.ticket_bg_two));
		                	type.setTextColor(getResources().getColor(R.color._3c886f));
		                	couponName.setTextColor(getResources().getColor(R.color._3c886f));
		                	type.setText("充值卡");
		                	expireDate.setTextColor(getResources().getColor(R.color._3c886f));
		                	money.setTextColor(getResources().getColor(R.color._3c886f));
		                	checkDetail.setBackgroundDrawable(getResources().getDrawable(R.drawable.look_btn_two));
		                }else{
		                	root.setBackgroundDrawable(getResources().getDrawable(R.drawable.ticket_bg_one));
		                	type.setText(EnumCouponType.Discount);
		                	type.setTextColor(getResources().getColor(R.color._f6711c));
		                	couponName.setTextColor(getResources().getColor(R.color._f6711c));
		                	expireDate.setTextColor(getResources().getColor(R.color._f6711c));
		                	money.setTextColor(getResources().getColor(R.color._f6711c));
		                	checkDetail.setBackgroundDrawable(getResources().getDrawable(R.drawable.look_btn_one));
		                }
		                
		                date.setText(data.getEffectDate()+" - "+data.getExpireDate());
		                couponName.setText(data.getCouponDefine().getCouponName());
		                money.setText("￥ "+data.getCouponDefine().getCouponFaceValue()+"元");
		                store.setText(data.getCouponDefine().getIssueStoreName());
		                // The listener is replaced on every bind so that a tap opens the coupon
		                // now shown, not the one the recycled view first held.
		                checkDetail.setOnClickListener(new View.OnClickListener() {
		                    
		                    @Override
		                    public void onClick(View v) {
		                    	showDetailDialog(data);
		                    }
		                });
		                // This check runs after the type styling, so an unavailable coupon's
		                // background replaces the cash or discount background and its expired
		                // marker is shown.
		                if(data.getAvailiable()){
		                	expire.setVisibility(View.GONE);
		                }else{
		                	expire.setVisibility(View.VISIBLE);
		                	root.setBackgroundDrawable(getResources().getDrawable(R.drawable.ticket_past));
		                }
		            }
		        };
		    }
	}


	/**
	 * Builds a new dialog on each call from the coupon's definition and its sending store's
	 * fields. Nothing is kept between calls.
	 */
	private void showDetailDialog(final UserCouponViewModel data) {
    	final Dialog dialog = new Dialog(BaseActivity.getActivity(),R.style.Transparent);
        View view = View.inflate(BaseActivity.getActivity(), R.layout.dialog_own_coupon_detail, null);
        ExiuViewHeader1 header = (ExiuViewHeader1) view.findViewById(R.id.header);
        // The header's back button only dismisses this dialog.
        header.initView("券卡详情", 0, new View.OnClickListener() {
        	
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        }, BaseActivity.getMainColor());
        ((TextView) view.findViewById(R.id.couponName)).setText(data.getCouponDefine().getCouponName());
        ((TextView) view.findViewById(R.id.range)).setText("适用商家："+data.getCouponDefine().getStoreOrAlliOrAllName());
        ((TextView) view.findViewById(R.id.price)).setText("￥ "+data.getCouponDefine().getCouponFaceValue());
        ((TextView) view.findViewById(R.id.count)).setText("券卡张数："+data.getCouponCount()+"张");
        // A null or zero limit both give the no-limit text. A value such as 3 puts 3 into the
        // per-purchase limit text.
        Integer consumMaxCount = data.getCouponDefine().getConsumMaxCount();
        if(consumMaxCount == null || consumMaxCount==0){
        	 ((TextView) view.findViewById(R.id.restrict)).setText("使用限制：不限制");
        }else{
        	 ((TextView) view.findViewById(R.id.restrict)).setText("使用限制：单次消费最多同时使用"+consumMaxCount+"张");
        }
       ((TextView) view.findViewById(R.id.date)).setText("有效期："+data.getEffectDate()+"至"+data.getExpireDate());
        // TextUtils.isEmpty treats null and "" the same, so both show only the label and never the
        // word null.
        if(TextUtils.isEmpty(data.getCouponDefine().getCouponDesc())){
        	((TextView) view.findViewById(R.id.desc)).setText("服务描述："); 
        }else{
        	((TextView) view.findViewById(R.id.desc)).setText("服务描述："+data.getCouponDefine().getCouponDesc()); 
        }
        ((TextView) view.findViewById(R.id.storeName)).setText(data.getSendStoreName()); 
        ((TextView) view.findViewById(R.id.value)).setText("主营特色："+data.getSendStoreMainFeatures()); 
        ((TextView) view.findViewById(R.id.storeAddress)).setText("详细地址："+data.getSendStoreAddress()); 
        
        
        // Only an available coupon proceeds. The coupon is stored under "Coupon", then the stale
        // lookup keys are cleared for the chosen screen before launching. Store-scoped coupons go
        // to the pay screen and all others go to store search. For an unavailable coupon the
        // dialog stays open and a toast is shown.
        view.findViewById(R.id.useNow).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(data.getAvailiable()){
					put("Coupon", data);
					if(EnumCouponScopeType.Store.equals(data.getCouponDefine().getCouponScopeType())){
						put(Keys.StoreDetailModel,null);
						// Uses the host field, so this tap relies on the constructor or
						// onCreateView having set it.
						fragment.launch(true, FragmentEnum.OwnerPayStoreFragment);
					}else{
						put("OwnerStoreType", null);
						put("FindStore", null);
						fragment.launch(true, FragmentEnum.OwnerStoreSearchFragment);
					}
					// Dismissed only after the launch call, so the dialog does not close when
					// launching throws.
					dialog.dismiss();
				}else{
				    ToastUtil.showShort(BaseActivity.getActivity(), "该券卡已经过期。");
				}
			}
		});
        // The content must be set before show so the dialog opens with the inflated layout.
        dialog.setContentView(view);
        dialog.show();
    }
	
    
    
	
}
