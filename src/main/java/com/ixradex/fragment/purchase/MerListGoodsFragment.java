package com.ixradex.fragment.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.view.MerGoodsListView;

/**
 * 全部商品 of the parts store in pool "acrStoreId"
 */
public class MerListGoodsFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		ExiuViewHeader1 header = new ExiuViewHeader1(getActivity());
		header.initView("全部商品", 0, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popStack();
			}
		}, BaseActivity.getMainColor());
		root.addView(header);
		MerGoodsListView list = new MerGoodsListView(getActivity());
		list.initView(this, (Integer) get("acrStoreId"));
		root.addView(list);
		return root;
	}
}
