package com.ixradex.fragment.alliance;

/**
 * 我的联盟: the alliances the store created or belongs to.
 */
public class AllianceMyJoinedFragment extends AllianceOtherFragment {

	@Override
	protected boolean mine() {
		return true;
	}
}
