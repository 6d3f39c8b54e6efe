/*
 * Lists the user's orders under four tabs (all, awaiting payment, finished and canceled), with the
 * list itself drawn by OwnerUserOrderCenterView. mType holds the selected tab code and is the one
 * piece of state shared by the click handler, the two local-broadcast receivers and the list
 * reload. Picking a tab repaints the tab strip with displayTabUI and asks the list view to load
 * that tab. The receivers let other screens force a reload, either of the current tab or by
 * jumping to the canceled tab. Both receivers are registered while the view is built and removed
 * in onDestroyView.
 */
package com.ixradex.fragment.owner.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixradex.ExiuApplication;
import com.ixradex.R;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.view.OwnerUserOrderCenterView;

public class OwnerUserOrderFragment extends BaseFragment {

	/**
	 * Tab codes are passed on to the list view as they are; they are not consecutive (there is no
	 * 3), so here they are only compared, never used as indices.
	 */
	public static final int TAB_ALL = 1;
	public static final int TAB_WAIT_PAY = 2;
	public static final int TAB_FINISHED = 4;
	public static final int TAB_CANCELED = 5;

	private TextView tab_all;
	private TextView tab_wait_pay;
	private TextView tab_finished;
	private TextView tab_canceled;

	private View tab_all_line;
	private View tab_wait_pay_line;
	private View tab_finished_line;
	private View tab_canceled_line;

	private OwnerUserOrderCenterView mListLayout;
	private BroadcastReceiver mReceiver;
	private BroadcastReceiver mRefreshReceiver;

	private int mType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_owner_user_order, container, false);
		initTop(view);
		// Set before initView, which passes mType to the list view, and before displayTabUI, which
		// needs the tab views that initView binds; running either step earlier would pass 0 or
		// touch unbound views.
		mType = TAB_ALL;
		initView(view);
		displayTabUI(mType);
		// mReceiver holds the canceled-refresh receiver registered in initView and mRefreshReceiver
		// the list-refresh one; both are unregistered when the view is destroyed.
		registerRefrshTab();
		return view;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// Runs for every created view because both receivers are registered in onCreateView, so
		// registration and removal stay paired per view.
		localBroadcastManager.unregisterReceiver(mReceiver);
		localBroadcastManager.unregisterReceiver(mRefreshReceiver);
		super.onDestroyView();
	}

	private void initTop(View view) {
		ExiuViewHeader1 mTop = (ExiuViewHeader1) view.findViewById(R.id.topbar);
		mTop.initView("我的订单", 0, onClickListener);
		mTop.setBgColor(getResources().getColor(R.color._f4712d));
	}

	private void initView(View view) {
		mListLayout = (OwnerUserOrderCenterView) view
				.findViewById(R.id.order_center_view);
		// The list view is started on the all tab here; later tab changes reach it through
		// request, not initView.
		mListLayout.initView(this,mType);

		tab_all = (TextView) view.findViewById(R.id.tab_all);
		tab_all_line = view.findViewById(R.id.tab_all_line);
		tab_all.setOnClickListener(onClickListener);

		tab_wait_pay = (TextView) view.findViewById(R.id.tab_wait_pay);
		tab_wait_pay_line = view.findViewById(R.id.tab_wait_pay_line);
		tab_wait_pay.setOnClickListener(onClickListener);

		tab_finished = (TextView) view.findViewById(R.id.tab_finished);
		tab_finished_line = view.findViewById(R.id.tab_finished_line);
		tab_finished.setOnClickListener(onClickListener);
		
		tab_canceled = (TextView) view.findViewById(R.id.tab_canceled);
		tab_canceled_line = view.findViewById(R.id.tab_canceled_line);
		tab_canceled.setOnClickListener(onClickListener);

		registerTabRefresh();

	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			int viewId = view.getId();
			if (viewId == ExiuViewHeader1.BACK_ID) {
				popStack();
			} else if (viewId == R.id.tab_all) {
				clickTab(TAB_ALL);
			} else if (viewId == R.id.tab_wait_pay) {
				clickTab(TAB_WAIT_PAY);
			} else if (viewId == R.id.tab_finished) {
				clickTab(TAB_FINISHED);
			}else if (viewId == R.id.tab_canceled) {
				clickTab(TAB_CANCELED);
			}
		}
	};

	/**
	 * 显示Tab
	 */
	private void displayTabUI(int type) {
		Context context = ExiuApplication.getContext();
		// Every tab is first reset to the dark text color with its underline hidden, then only the
		// chosen one is highlighted; an unknown code leaves all four plain.
		tab_all.setTextColor(context.getResources().getColor(R.color._2a2a2a));
		tab_wait_pay.setTextColor(context.getResources().getColor(R.color._2a2a2a));
		tab_canceled.setTextColor(context.getResources().getColor(R.color._2a2a2a));
		tab_finished.setTextColor(context.getResources().getColor(R.color._2a2a2a));
		tab_all_line.setVisibility(View.INVISIBLE);
		tab_wait_pay_line.setVisibility(View.INVISIBLE);
		tab_canceled_line.setVisibility(View.INVISIBLE);
		tab_finished_line.setVisibility(View.INVISIBLE);

		switch (type) {
		//全部
		case TAB_ALL:
			tab_all.setTextColor(context.getResources().getColor(R.color._f4712d));
			tab_all_line.setVisibility(View.VISIBLE);			
			break;

		//待付款
		case TAB_WAIT_PAY:
			tab_wait_pay.setTextColor(context.getResources().getColor(R.color._f4712d));
			tab_wait_pay_line.setVisibility(View.VISIBLE);
			break;

		//已完成
		case TAB_FINISHED:
			tab_finished.setTextColor(context.getResources().getColor(R.color._f4712d));
			tab_finished_line.setVisibility(View.VISIBLE);
			break;

		//已取消
		case TAB_CANCELED:
			tab_canceled.setTextColor(context.getResources().getColor(R.color._f4712d));
			tab_canceled_line.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * 点击TAB栏事件
	 */
	private void clickTab(int type) {
		// Tapping the tab already shown does nothing and does not reload. For example, with mType
		// 1, tapping the all tab is ignored, while tapping the awaiting-payment tab sets mType to
		// 2, repaints and loads tab 2.
		if (mType != type) {
			mType = type;
			displayTabUI(mType);
			requestTab(mType);
		}
	}
	
	/**
	 * 注册广播事件： 已取消订单列表刷新
	 */
	private void registerTabRefresh() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent != null) {
					if (intent.getAction().equals("OWNER_USER_ORDER_CENTER_CANCELED_REFRESH")) {
						// Unlike clickTab, this always switches to the canceled tab and reloads
						// it, even when that tab is already selected.
						mType = TAB_CANCELED;
						displayTabUI(mType);
						requestTab(mType);
					}
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("OWNER_USER_ORDER_CENTER_CANCELED_REFRESH");
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		localBroadcastManager.registerReceiver(mReceiver, intentFilter);
	}

	/**
	 * 刷新列表数据
	 */
	private void requestTab(int type){
		// Loads the list for the field mType; every caller sets mType first, so the argument and
		// the field agree.
		mListLayout.request(mType);
	}
	
	/**
	 * 注册广播事件： 订单列表刷新
	 */
	private void registerRefrshTab() {
		mRefreshReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent != null) {
					if (intent.getAction().equals("OWNER_USER_ORDER_LIST_REFRESH")) {
						//默认当前页刷新
						displayTabUI(mType);
						requestTab(mType);
					}
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("OWNER_USER_ORDER_LIST_REFRESH");
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		localBroadcastManager.registerReceiver(mRefreshReceiver, intentFilter);
	}
	
	
}
