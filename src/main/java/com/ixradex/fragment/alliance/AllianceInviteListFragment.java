package com.ixradex.fragment.alliance;

import com.ixradex.fragment.BaseFragment;

public class AllianceInviteListFragment extends BaseFragment {
	public static final String ALLIANCE_VIEW_MODEL = genkey(AllianceInviteListFragment.class, "alliance_view_model");
	public static final String IPROCESS_DONE = genkey(AllianceInviteListFragment.class, "iprocess_done");
}
