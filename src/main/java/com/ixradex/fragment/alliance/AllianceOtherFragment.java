package com.ixradex.fragment.alliance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.view.AllianceOtherListView;

/**
 * 更多联盟: the alliances the store has not joined.
 */
public class AllianceOtherFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		ExiuViewHeader1 header = new ExiuViewHeader1(getActivity());
		header.initView("更多联盟", 0, v -> popStack(), BaseActivity.getMainColor());
		root.addView(header);
		AllianceOtherListView list = new AllianceOtherListView(getActivity());
		list.initView(this);
		root.addView(list);
		return root;
	}
}
