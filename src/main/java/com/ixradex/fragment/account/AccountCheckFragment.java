package com.ixradex.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.R;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.BaseFragment;

/**
 * A store, parts store or expert whose application is pending: says it is under review; 返回 goes
 * back to the login screen.
 */
public class AccountCheckFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_account_check, container, false);
		initHeader((ExiuViewHeader1) view.findViewById(R.id.header), "审核中");
		return view;
	}
}
