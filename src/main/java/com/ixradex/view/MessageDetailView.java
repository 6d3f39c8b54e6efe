package com.ixradex.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrorder.AcrOrderViewModel;
import com.ixradex.model.enums.TerminalSource;

/**
 * One parts order, shown as OrderDetailView shows it under the header 订单详情, for the fragment
 * given first. The buying store also sees the seller, whose page a tap opens.
 */
public class MessageDetailView extends OrderDetailView {
	private BaseFragment mFragment;

	public MessageDetailView(Context context) {
		super(context);
	}

	public void setFragment(BaseFragment fragment) {
		mFragment = fragment;
	}

	public void initView(final AcrOrderViewModel order, int layoutRes) {
		initView(mFragment, order, layoutRes);
		mFragment.initHeader((ExiuViewHeader1) findViewById(R.id.order_detail_header), "订单详情");
		TextView seller = (TextView) findViewById(R.id.order_acr_store);
		if (Const.APP == TerminalSource.Android_Store && seller != null) {
			seller.setVisibility(VISIBLE);
			seller.setText("店铺：" + order.getAcrStoreName());
			seller.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mFragment.put("acrStoreId", order.getAcrStoreId());
					mFragment.launch(true, BaseFragment.FragmentEnum.MERSTOREDETAIL);
				}
			});
		}
	}
}
