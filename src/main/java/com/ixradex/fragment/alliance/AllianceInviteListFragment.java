/*
 * Builds the invite screen as a titled root from screen(...) holding one AllianceInviteListView.
 * That view receives the alliance model and the optional done callback straight from the pool and
 * does all the listing and inviting.
 */
package com.ixradex.fragment.alliance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.alliance.AllianceViewModel;
import com.ixradex.view.AllianceInviteListView;

/**
 * 邀请盟友: the stores the alliance (ALLIANCE_VIEW_MODEL) may invite; IPROCESS_DONE, if any, hears
 * each invited store.
 */
public class AllianceInviteListFragment extends BaseFragment {
	public static final String ALLIANCE_VIEW_MODEL = genkey(AllianceInviteListFragment.class, "alliance_view_model");
	public static final String IPROCESS_DONE = genkey(AllianceInviteListFragment.class, "iprocess_done");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = screen("邀请盟友");
		AllianceInviteListView list = new AllianceInviteListView(getActivity());
		// The casts fix what the launcher must store: an AllianceViewModel under
		// ALLIANCE_VIEW_MODEL, and an IProcessDone or nothing under IPROCESS_DONE.
		list.initView((AllianceViewModel) get(ALLIANCE_VIEW_MODEL), (IProcessDone) get(IPROCESS_DONE));
		root.addView(list);
		return root;
	}
}
