/*
 * Builds the profile-check screen. It reads the pooled "type" and passes it, together with this
 * fragment, to an ExiuCheckDPRView, which it returns as the whole content.
 */
package com.ixradex.fragment.owner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.fragment.BaseFragment;
import com.ixradex.view.ExiuCheckDPRView;

/**
 * 个人资料 to complete for the qualification in pool "type" (1-6, see CheckDPRUtils)
 */
public class OwnerCheckDPRFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Integer type = (Integer) get("type");
		ExiuCheckDPRView view = new ExiuCheckDPRView(getActivity());
		// A missing "type" becomes 0 here rather than being unboxed, which would throw a
		// NullPointerException.
		view.setType(this, type == null ? 0 : type);
		return view;
	}
}
