/*
 * Builds an ExiuSystemMessageView in code and returns it as the fragment's view, initialising it
 * before handing it this fragment.
 */
package com.ixradex.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.fragment.BaseFragment;
import com.ixradex.view.ExiuSystemMessageView;

public class ExiuSystemMessageFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated, so inflater and container go unused.
        ExiuSystemMessageView exiuSystemMessageView = new ExiuSystemMessageView(getActivity());
        exiuSystemMessageView.initView();
        exiuSystemMessageView.setFragment(this);
        return exiuSystemMessageView;

    }
}
