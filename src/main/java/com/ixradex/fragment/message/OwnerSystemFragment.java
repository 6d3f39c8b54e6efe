package com.ixradex.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.fragment.BaseFragment;
import com.ixradex.view.OwnerSystemView;

/**
 * 系统消息 tab of the owner; screens open over the owner's main screen given by setFragment
 */
public class OwnerSystemFragment extends BaseFragment {
	private BaseFragment mFragment;

	public void setFragment(BaseFragment fragment) {
		mFragment = fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		OwnerSystemView view = new OwnerSystemView(getActivity());
		view.setFragment(mFragment);
		view.initView();
		return view;
	}
}
