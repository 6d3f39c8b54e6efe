/*
 * Shows the customer trading screen as this fragment's whole view, tied to the store id held in
 * Const.ACRSTORE.
 */
package com.ixradex.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.Const;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.view.CustomerTradingView;

public class AcrCustomerTradingFragment extends BaseFragment{



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustomerTradingView customerTradingView = new CustomerTradingView(getActivity());
        // The view is built in code, so no layout is inflated and container goes unused.
        customerTradingView.initView(Const.ACRSTORE.getStoreId());
        return customerTradingView;
    }
}
