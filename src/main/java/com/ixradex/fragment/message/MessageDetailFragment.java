/*
 * Shows one order's details: it reads the order id stored under "orderId", returns an empty
 * MessageDetailView at once, and fills that view only when the order lookup answers.
 */
package com.ixradex.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.CallBack;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrorder.AcrOrderViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.view.MessageDetailView;

public class MessageDetailFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
	    final String orderId = (String)get("orderId");
	    final MessageDetailView messageDetailView = new MessageDetailView(getActivity());
		messageDetailView.setFragment(this);
		CallBack<AcrOrderViewModel> exiuCallBack = new ExiuCallBack<AcrOrderViewModel>(){
			@Override
			public void onSuccess(AcrOrderViewModel result) {
				
				// A null result means the order no longer exists, so a toast says so and the view
				// stays unfilled.
				if(result !=null){
					messageDetailView.initView(result,R.layout.exiu_message_detail);
					} else {
						ToastUtil.showShort(BaseActivity.getActivity(), "该商品已不存在");
					}
				
			}
		};
		ExiuNetWorkFactory.getInstance ().acrOrderGet(orderId , exiuCallBack);
		// Returned before the request completes; the callback fills it later with the
		// exiu_message_detail layout.
		return messageDetailView;
	}
}
