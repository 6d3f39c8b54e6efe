package com.ixradex.view;

import android.content.Context;

import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrorder.AcrOrderViewModel;

/**
 * One parts order, shown as OrderDetailView shows it, for the fragment given first.
 */
public class MessageDetailView extends OrderDetailView {
	private BaseFragment mFragment;

	public MessageDetailView(Context context) {
		super(context);
	}

	public void setFragment(BaseFragment fragment) {
		mFragment = fragment;
	}

	public void initView(AcrOrderViewModel order, int layoutRes) {
		initView(mFragment, order, layoutRes);
	}
}
