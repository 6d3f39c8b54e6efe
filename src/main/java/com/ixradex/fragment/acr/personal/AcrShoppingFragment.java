/*
 * Shows the logistics template screen for the current parts store, titled by the screen header. It
 * passes the store id from Const.ACRSTORE and the "form" argument to the template view and gives
 * the view this fragment.
 */
package com.ixradex.fragment.acr.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixradex.Const;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.view.ExiuLogisticsTemplateView;

public class AcrShoppingFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout root = screen("物流模板");
		ExiuLogisticsTemplateView view = new ExiuLogisticsTemplateView(
				getActivity());
		String form = (String) get("form");
		int acrStoreId = Const.ACRSTORE.getStoreId();
		view.initView(acrStoreId, getActivity(), form);
		// The view receives this fragment as well as the activity passed to initView.
		view.setFragment(this);
		root.addView(view);
		return root;
	}
}
