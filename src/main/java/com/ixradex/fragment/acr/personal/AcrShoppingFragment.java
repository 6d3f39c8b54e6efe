package com.ixradex.fragment.acr.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixradex.Const;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.view.ExiuLogisticsTemplateView;

public class AcrShoppingFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		ExiuViewHeader1 header = new ExiuViewHeader1(getActivity());
		header.initView("物流模板", 0, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popStack();
			}
		}, BaseActivity.getMainColor());
		root.addView(header);
		ExiuLogisticsTemplateView view = new ExiuLogisticsTemplateView(
				getActivity());
		String form = (String) get("form");
		int request = Const.ACRSTORE.getStoreId();
		view.initView(request, getActivity(), form);
		view.setFragment(this);
		root.addView(view);
		return root;
	}
}
