/*
 * Hosts a MerMyCustomerView, set up with this fragment, a false flag and the managing
 * MerCustomerMangageFragment, and returns it as the whole view.
 */
package com.ixradex.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.fragment.BaseFragment;
import com.ixradex.view.MerMyCustomerView;

public class MerMyCustomerFragement extends BaseFragment
{
	private MerCustomerMangageFragment fragment;
	public MerMyCustomerFragement()
	{
	}
	public MerMyCustomerFragement(MerCustomerMangageFragment merCustomerMangFragment)
	{
      this.fragment = merCustomerMangFragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// When the fragment was built through the no-argument constructor, the manager is taken
		// from the parent fragment, which must then be a MerCustomerMangageFragment.
		if (fragment == null) fragment = (MerCustomerMangageFragment) getParentFragment();
		MerMyCustomerView merMyCustomerView = new MerMyCustomerView(getActivity());
		merMyCustomerView.setFragment(this, false,fragment);
		merMyCustomerView.initView();
		return merMyCustomerView ;
	}
}
