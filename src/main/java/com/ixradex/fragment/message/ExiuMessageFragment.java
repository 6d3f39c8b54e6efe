/*
 * Hosts a tabbed message center whose tabs swap child fragments into the lytContent container.
 * Const.APP decides which tabs appear and what they are labelled. initData reads launchType before
 * initView picks the starting tab by simulating a click. Each click goes through
 * onClickListenerImpl, which marks one tab selected and creates that tab's child fragment only
 * once, reusing it afterwards. A broadcast receiver, live between onAttach and onDetach, can force
 * a fresh person-message fragment and switch to it.
 */
package com.ixradex.fragment.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.mer.MerMainFragment;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.rc.MsgBroadCastReveiver;
import com.ixradex.rc.model.Message;
import com.ixradex.util.LogUtil;

import io.rong.imkit.fragment.ConversationListFragment;

public class ExiuMessageFragment extends BaseFragment {
    private TextView  systemView;
    private TextView  personSystemView;
    private TextView  timelyMessageView;
    private ExiuSystemMessageFragment acrSystemMessageFragment = null;
    private ExiuPersonMessageFragment acrPersonMessageFragment = null;
    private ConversationListFragment mConversationListFragment = null;
    private int launchType = 0;
    /**
     * When a message of the one type compared below arrives, the cached person fragment is
     * dropped, so the following click builds a new instance instead of reusing the old one.
     */
    private MsgBroadCastReveiver mMessageBroadCastReveiver = new MsgBroadCastReveiver() {

        @Override
        protected void onUserCheckMessage(Context context, Message message) {
            if (message != null && "配件订单配件商提醒".equals(message.getType())) {
                // This is null until initView has run, so a message that arrives before the view
                // exists is ignored.
                if (personSystemView != null) {
                    acrPersonMessageFragment = null;
                    personSystemView.performClick();
                }
            }
        }
    };
    public ExiuMessageFragment() {
        super();
    }

    /**
     * The main fragment is kept so the person-message tab can be handed it; the no-argument
     * constructor leaves it null.
     */
    public ExiuMessageFragment(MerMainFragment merMainFragment) {
        this.fragment = merMainFragment;
    }

    private MerMainFragment fragment;
    public void setLaunchType(int launchType){
        this.launchType = launchType;
    }

    /**
     * Sets no arguments. On builds other than Android_AcrStore, launchType keeps its field value,
     * which is 0 unless setLaunchType changed it.
     */
    public static ExiuMessageFragment newInstance(MerMainFragment merMainFragment) {
        return new ExiuMessageFragment(merMainFragment);
    }

    /**
     * Puts launchType in the arguments Bundle, which initData reads back on builds other than
     * Android_AcrStore and which the framework keeps when it recreates the fragment.
     */
    public static ExiuMessageFragment newInstance(int launchType) {
        Bundle args = new Bundle();
        ExiuMessageFragment fragment = new ExiuMessageFragment();
        args.putInt("launchType",launchType);
        fragment.setArguments(args);
        return fragment;
    }

    private View.OnClickListener onClickListenerImpl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.vTimelyMessage) {
                systemView.setSelected(true);
                personSystemView.setSelected(false);
                timelyMessageView.setSelected(false);
                if (acrSystemMessageFragment == null) {
                    acrSystemMessageFragment = new ExiuSystemMessageFragment();
                }
                // commitAllowingStateLoss lets the swap go ahead even after state was saved, as
                // can happen when a broadcast triggers a click; the change is then not kept in
                // saved state.
                getChildFragmentManager().beginTransaction().replace(R.id.lytContent, acrSystemMessageFragment).commitAllowingStateLoss();
            }
            if (v.getId() == R.id.vSystemMessage) {
                personSystemView.setSelected(true);
                systemView.setSelected(false);
                timelyMessageView.setSelected(false);
                if (acrPersonMessageFragment == null) {
                    acrPersonMessageFragment = new ExiuPersonMessageFragment();
                }
                // This is passed on every click, so the person fragment holds the current main
                // fragment, which is null when this fragment came from the no-argument
                // constructor.
                acrPersonMessageFragment.setFragment(fragment);
                getChildFragmentManager().beginTransaction().replace(R.id.lytContent, acrPersonMessageFragment).commitAllowingStateLoss();
            }
            else if (v.getId() == R.id.vImMessage) {
                timelyMessageView.setSelected(true);
                systemView.setSelected(false);
                personSystemView.setSelected(false);
                if (mConversationListFragment == null) {
                    mConversationListFragment = new ConversationListFragment();
                }
                getChildFragmentManager().beginTransaction().replace(R.id.lytContent, mConversationListFragment).commitAllowingStateLoss();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exiu_activity_message, container, false);
        initData();
        initView(view);
        return view;

    }

    /**
     * The header gets this as its listener, and any click routed here pops the stack.
     */
    View.OnClickListener listeners = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popStack();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with the unregister call in onDetach, so the receiver only reacts while the
        // fragment is attached.
        mMessageBroadCastReveiver.registerTo(getActivity());
    }


    @Override
    public void onDetach() {
        mMessageBroadCastReveiver.unRegiser(getActivity());
        super.onDetach();
    }

    private void initData() {
        if(Const.APP == TerminalSource.Android_AcrStore){
            // On the Android_AcrStore build, launchType comes from the value stored under
            // "launchType" through get, not from the arguments.
            launchType = (Integer) get("launchType");
        }else{
            Bundle args = getArguments();
            if(args!=null){
                // Falls back to the current field value when the key is absent.
                launchType = args.getInt("launchType",launchType);
            }
        }
    }

    private void initView(View rootView) {
        ExiuViewHeader1 exiuViewHeader1 = (ExiuViewHeader1) rootView.findViewById(R.id.header);
        systemView = (TextView)rootView.findViewById(R.id.vTimelyMessage);
        personSystemView = (TextView)rootView.findViewById(R.id.vSystemMessage);
        timelyMessageView = (TextView)rootView.findViewById(R.id.vImMessage);
        View lineView = rootView.findViewById(R.id.viewline);
        systemView.setOnClickListener(onClickListenerImpl);
        personSystemView.setOnClickListener(onClickListenerImpl);
        timelyMessageView.setOnClickListener(onClickListenerImpl);
        // Only Android_AcrStore and Android_Store set up tabs; for any other Const.APP no tab is
        // clicked and the labels keep their layout text.
        if(Const.APP == TerminalSource.Android_AcrStore){
            systemView.setText("系统消息");
            personSystemView.setText("个人消息");
            exiuViewHeader1.initView("消息中心", 0, listeners, BaseActivity.getMainColor());
            systemView.setBackgroundResource(R.drawable.autoparts_rb_tb_selector);
            personSystemView.setBackgroundResource(R.drawable.autoparts_rb_tb_selector);
            lineView.setBackgroundResource(R.drawable.autopart_line_red);
            // This build has two tabs: 0 opens the system tab and any other value opens the person
            // tab.
            if(launchType == 0){
                systemView.performClick();
            }else{
                personSystemView.performClick();
            }
        }else if(Const.APP == TerminalSource.Android_Store){
            timelyMessageView.setVisibility(View.VISIBLE);
            systemView.setText("系统公告");
            personSystemView.setText("下单通知");
            exiuViewHeader1.initView("消息中心", 0, listeners, BaseActivity.getMainColor());

            // The back arrow is hidden on this build, though the header still gets the popStack
            // listener.
            exiuViewHeader1.findViewById(ExiuViewHeader1.BACK_ID).setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The fresh LayoutParams leave a 100-pixel bottom margin under the content area;
            // setMargins takes pixels, not dp.
            layoutParams.setMargins(0,0,0,100);
            rootView.findViewById(R.id.lytContent).setLayoutParams(layoutParams);
            timelyMessageView.setBackgroundResource(R.drawable.rb_tb_selector);
            systemView.setBackgroundResource(R.drawable.rb_tb_selector);
            personSystemView.setBackgroundResource(R.drawable.rb_tb_selector);
            lineView.setBackgroundResource(R.drawable.exiu_grey_line);
            // For example, launchType 2 clicks personSystemView and shows
            // ExiuPersonMessageFragment. A value outside 0 to 2 clicks nothing, leaving every tab
            // unselected and the content empty.
            if(launchType == 0){
                timelyMessageView.performClick();
            }else if(launchType == 1){
                systemView.performClick();
            }else if(launchType == 2){
                personSystemView.performClick();
            }
        }
        LogUtil.w("ff","launchType------------"+launchType);
    }
}
