/*
 * Customer-management screen with two tabs, mycustomer and sendCustomer, that swap child fragments
 * into lytContent. Each tab click marks its tab selected and creates that tab's fragment once,
 * with this fragment as its manager, reusing it afterwards. The header listener pops the stack on
 * back and launches MerInvitationFragement for the view with id 100.
 */
package com.ixradex.fragment.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.BaseFragment;

public class MerCustomerMangageFragment  extends BaseFragment {
    private View  vMyCustomerView;
    private View  vsendCustomerView;
    private MerMyCustomerFragement merMyCustomerFragement = null;
    private MerCustomerHistoryFragment merCustomerHistoryFragment = null;
    /**
     * Nothing reassigns this, so it stays 0 and initView always opens the mycustomer tab first.
     */
    private int launchType = 0;
    public static MerCustomerMangageFragment  newInstance(){
        return new MerCustomerMangageFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exiu_mer_customer_manage, container, false);
        initView(view);
        return view;

    }

    /**
     * onAttach and onDetach only call through to BaseFragment.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

    private View.OnClickListener onClickListenerImpl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.mycustomer) {
                vMyCustomerView.setSelected(true);
                vsendCustomerView.setSelected(false);
                if(merMyCustomerFragement == null){
                    // Created once and reused, so switching back to this tab shows the same child
                    // instance rather than a new one.
                    merMyCustomerFragement = new MerMyCustomerFragement(MerCustomerMangageFragment.this);
                }
                // commitAllowingStateLoss lets the swap go ahead even if state was already saved;
                // the change is then not recorded in saved state.
                getChildFragmentManager().beginTransaction().replace(R.id.lytContent,merMyCustomerFragement).commitAllowingStateLoss();
            }
            if (v.getId() == R.id.sendCustomer) {
                vsendCustomerView.setSelected(true);
                vMyCustomerView.setSelected(false);
                if(merCustomerHistoryFragment == null){
                    // The child gets this fragment directly; when recreated without it,
                    // MerCustomerHistoryFragment falls back to getParentFragment.
                    merCustomerHistoryFragment = new MerCustomerHistoryFragment(MerCustomerMangageFragment.this);
                }
                getChildFragmentManager().beginTransaction().replace(R.id.lytContent,merCustomerHistoryFragment).commitAllowingStateLoss();
            }
        }
    };

    View.OnClickListener listeners = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == ExiuViewHeader1.BACK_ID) {
                popStack();
            }
            // 邀请贵宾
            else if (v.getId() == 100) {
                launch(true, MerInvitationFragement.class);
            }
        }
    };

    private void initView(View rootView) {
        ExiuViewHeader1 exiuViewHeader1 = (ExiuViewHeader1) rootView.findViewById(R.id.header);
        exiuViewHeader1.initView("客户管理", "邀请贵宾", 1, listeners, BaseActivity.getMainColor());
        vMyCustomerView = rootView.findViewById(R.id.mycustomer);
        vsendCustomerView = rootView.findViewById(R.id.sendCustomer);
        View lineView = rootView.findViewById(R.id.viewline);
        vMyCustomerView.setOnClickListener(onClickListenerImpl);
        vsendCustomerView.setOnClickListener(onClickListenerImpl);
        vMyCustomerView.setBackgroundResource(R.drawable.rb_tb_selector);
        vsendCustomerView.setBackgroundResource(R.drawable.rb_tb_selector);
        lineView.setBackgroundResource(R.drawable.exiu_grey_line);
        if(launchType == 0){
            vMyCustomerView.performClick();
        }else{
            vsendCustomerView.performClick();
        }
    }
}
