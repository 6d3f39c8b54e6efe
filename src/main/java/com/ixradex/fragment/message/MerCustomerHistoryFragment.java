/*
 * Builds a MerMyCustomerView in code as this fragment's view and links it to both this fragment
 * and the managing fragment.
 */
package com.ixradex.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.fragment.BaseFragment;
import com.ixradex.view.MerMyCustomerView;

/**
 * The send-customer tab of MerCustomerMangageFragment. Recreated by the framework through the
 * no-argument constructor, it takes the managing fragment from its parent.
 */
public class MerCustomerHistoryFragment extends BaseFragment {

    private MerCustomerMangageFragment fragment;
    public MerCustomerHistoryFragment() {
    }

    public MerCustomerHistoryFragment(MerCustomerMangageFragment merCustomerMangFragment) {
        this.fragment = merCustomerMangFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After recreation the field is null, so the parent is cast to the managing type. That
        // cast holds only while this fragment is a child of MerCustomerMangageFragment.
        if (fragment == null) fragment = (MerCustomerMangageFragment) getParentFragment();
        MerMyCustomerView merMyCustomerView = new MerMyCustomerView(getActivity());
        // Both references are set before initView runs.
        merMyCustomerView.setFragment(this, true, fragment);
        merMyCustomerView.initView();
        return merMyCustomerView;
    }
}
