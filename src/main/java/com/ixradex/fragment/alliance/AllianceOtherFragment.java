/*
 * Builds an alliance list screen whose content and title both depend on mine(), which is false
 * here and true in the AllianceMyJoinedFragment subclass. The list view is told which set to load
 * and then wraps itself in the titled screen.
 */
package com.ixradex.fragment.alliance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.fragment.BaseFragment;
import com.ixradex.view.AllianceOtherListView;

/**
 * 更多联盟: the alliances the store has not joined.
 */
public class AllianceOtherFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AllianceOtherListView list = new AllianceOtherListView(getActivity());
		list.initView(this, mine());
		return list.screen(this, mine() ? "我的联盟" : "更多联盟");
	}

	/** the store's own alliances instead */
	protected boolean mine() {
		// This one hook is the only thing a subclass overrides to switch both the list and the
		// title.
		return false;
	}
}
