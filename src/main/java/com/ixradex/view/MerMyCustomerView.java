/*
 * Pages the current store's customers, or their records when the history flag is set. That one
 * flag chooses both the server call in query and the row content in bind. Customer rows show a
 * button that sends a VIP invitation for that customer and toasts on success. Record rows show
 * phone and description, with the button left hidden.
 */
package com.ixradex.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ixradex.Const;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.Page;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.message.MerCustomerMangageFragment;
import com.ixradex.model.store.StoreCustomerRequest;
import com.ixradex.model.storecustomer.QueryStoreCustomerRequest;
import com.ixradex.model.storecustomer.StoreCustomerRecordViewModel;
import com.ixradex.model.storecustomer.StoreCustomerViewModel;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * The store's customers, each of whom can be invited to become a VIP, or (history) their records.
 */
public class MerMyCustomerView extends PagedListView {
	/**
	 * Must be set through setFragment before initView, since load queries at once and bind reads
	 * it for every row.
	 */
	private boolean mIsHistory;

	public MerMyCustomerView(Context context) {
		super(context);
	}

	public void setFragment(BaseFragment fragment, boolean isHistory, MerCustomerMangageFragment manager) {
		mIsHistory = isHistory;
	}

	public void initView() {
		load();
	}

	@Override
	protected void query(Page page, ExiuCallBack callBack) {
		QueryStoreCustomerRequest request = new QueryStoreCustomerRequest();
		// The store always comes from Const.STORE, never from an argument.
		request.setStoreId(Const.STORE.getStoreId());
		if (mIsHistory) {
			ExiuNetWorkFactory.getInstance().storeCustomerQueryRecord(page, request, callBack);
		} else {
			ExiuNetWorkFactory.getInstance().storeCustomerQuery(page, request, callBack, null);
		}
	}

	@Override
	protected String bind(Object item, Button button) {
		// Record rows return before touching the button, which PagedListView hides before each
		// bind.
		if (mIsHistory) {
			StoreCustomerRecordViewModel record = (StoreCustomerRecordViewModel) item;
			return record.getPhone() + "  " + record.getDesc();
		}
		final StoreCustomerViewModel customer = (StoreCustomerViewModel) item;
		button.setVisibility(VISIBLE);
		button.setText("邀请升级贵宾");
		// A fresh listener is set on every bind, so a recycled row's button invites the customer
		// that row now shows.
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StoreCustomerRequest request = new StoreCustomerRequest();
				request.setStoreId(Const.STORE.getStoreId());
				// Each invitation names this store and the row's customer.
				request.setUserId(customer.getUserId());
				ExiuNetWorkFactory.getInstance().upgradeToHonoured(request, new ExiuCallBack<Void>() {
					@Override
					public void onSuccess(Void result) {
						ToastUtil.showShort(getContext(), "已发送贵宾邀请");
					}
				});
			}
		});
		return customer.getNickName() + "  " + customer.getPhone();
	}
}
