/*
 * Wraps an ExiuPersonMessageView and chooses which fragment that view gets. On the Android_Store
 * build it is the one set through setFragment, on Android_AcrStore it is this fragment, and for
 * other sources setFragment is not called.
 */
package com.ixradex.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.Const;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.view.ExiuPersonMessageView;

public class ExiuPersonMessageFragment extends BaseFragment {

    private BaseFragment fragment;

    /**
     * Must be called before onCreateView for the value to reach the view; ExiuMessageFragment
     * calls it on every person-tab click.
     */
    public void setFragment(BaseFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExiuPersonMessageView exiuPersonMessageView = new ExiuPersonMessageView(getActivity());
        exiuPersonMessageView.initView(getActivity());
        if(Const.APP== TerminalSource.Android_Store){
            exiuPersonMessageView.setFragment(fragment);
        }else if(Const.APP == TerminalSource.Android_AcrStore){
            exiuPersonMessageView.setFragment(this);
        }
        return exiuPersonMessageView;
    }
}
