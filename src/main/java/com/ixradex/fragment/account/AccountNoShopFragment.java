package com.ixradex.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixradex.fragment.BaseFragment;

/**
 * A store or parts account without a shop: its way to claim or add one.
 */
public class AccountNoShopFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Button button = new Button(getActivity());
		button.setText("您还没有店铺，去领取或添加店铺");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launch(true, FragmentEnum.AccountClaimFragment);
			}
		});
		return button;
	}
}
