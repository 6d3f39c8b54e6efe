/*
 * Message screen for car owners with three tabs (instant messages, system messages and the morning
 * paper), each shown as a child fragment in the lytContent container. The starting tab comes from
 * launchType, set by a constructor, the setter or the "launchType" argument. It is opened by
 * simulating a click on its tab, so the same click handler does both the selection and the
 * fragment swap. An unread system-message count decides whether the icon badge shows; it is
 * fetched on creation and again on every local "MESSAGE_COUNT" broadcast while the view lives.
 */
package com.ixradex.fragment.message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.owner.OwnerMainFragment;
import com.ixradex.model.enums.EnumMsgRoleType;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.LogUtil;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 即時消息、系統消息和晨报
 */
public class OwnerMessageFragment extends BaseFragment {
	/**
	 * Values for launchType; the morning paper tab uses the literal 2 and has no constant.
	 */
	public static final int CONVERSATION =0;
	public static final int SYSTEM =1;
	// 即时消息
	private TextView vTimelyMessage;
	// 系统消息
	private TextView vSystemMessage;
	private TextView morningpaperView;
	// 即时消息fragment 使用融云
	private ConversationListFragment mConversationListFragment = null;
	// 系统消息fragment
	private OwnerSystemFragment ownerSystemFragment = null;
	// 晨报fragment
	private OwnerMoringPaperFragment moringPaperFragment = null;
	// 发起请求类型
	private int launchType = CONVERSATION;// 0即时消息 1系统消息 2晨报
	private ImageView iconImageView;
	/**
	 * Passed on to the system-message child on each switch to that tab; it stays null when another
	 * constructor is used.
	 */
	private BaseFragment mainFragment;

	public OwnerMessageFragment() {
	}

	public OwnerMessageFragment(int type) {
		this.launchType = type;
	}

	public OwnerMessageFragment(BaseFragment ownerMainFragment) {
		this.mainFragment = ownerMainFragment;
	}

	public static OwnerMessageFragment newInstance(OwnerMainFragment ownerMainFragment) {
		return new OwnerMessageFragment(ownerMainFragment);
	}

	public int getLaunchType() {
		return launchType;
	}

	public void setLaunchType(int launchType) {
		this.launchType = launchType;
	}

	public static OwnerMessageFragment newInstance(int type) {
		return new OwnerMessageFragment(type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.exiu_owner_message, container,
				false);
		// Arguments are read before initView, so a "launchType" in the bundle overrides the
		// constructor value before the starting tab is clicked; a missing key keeps the current
		// value.
		initData();
		// Until the view is destroyed, every local "MESSAGE_COUNT" broadcast fetches the unread
		// count again.
		registBroadcasetReceiver();
		initView(view);
		// Called after initView because the callback touches iconImageView, which initView looks
		// up.
		getMessageCount();
		return view;
	}
	@Override
	public void onDestroyView() {
		// Unregistered with the same application-context manager used for registration, pairing
		// each onCreateView registration with one removal here.
		LocalBroadcastManager.getInstance(
				BaseActivity.getActivity().getApplicationContext())
				.unregisterReceiver(broadcastReceiver);
		super.onDestroyView();
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public void onDetach() {
		super.onDetach();
	}

	private void initData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			launchType = bundle.getInt("launchType", launchType);
		}
	}

	private void initView(View rootView) {

		ExiuViewHeader1 exiuViewHeader1 = (ExiuViewHeader1) rootView
				.findViewById(R.id.header);
		exiuViewHeader1.initView("消息", 3,
				listeners, getResources().getColor(R.color._f4712d));

		vTimelyMessage = (TextView) rootView.findViewById(R.id.vTimelyMessage);
		vTimelyMessage.setText("即时消息");
		iconImageView = ((ImageView) rootView.findViewById(R.id.icon));
		vSystemMessage = (TextView) rootView.findViewById(R.id.vSystemMessage);
		View lineView = rootView.findViewById(R.id.viewline);
		vSystemMessage.setText("系统消息");
		morningpaperView = (TextView) rootView.findViewById(R.id.morningpaper);
		vTimelyMessage.setOnClickListener(onClickListenerImpl);
		vSystemMessage.setOnClickListener(onClickListenerImpl);
		morningpaperView.setOnClickListener(onClickListenerImpl);
		vSystemMessage
				.setBackgroundResource(R.drawable.ownercar_rb_tb_selector);
		vTimelyMessage
				.setBackgroundResource(R.drawable.ownercar_rb_tb_selector);
		morningpaperView
				.setBackgroundResource(R.drawable.ownercar_rb_tb_selector);
		lineView.setBackgroundColor(getResources().getColor(R.color.orange));
		// performClick runs onClickListenerImpl, which both marks the tab selected and commits the
		// matching child fragment; any other launchType value leaves no tab open.
		if (launchType == CONVERSATION) {
			vTimelyMessage.performClick();
		} else if (launchType == SYSTEM) {
			vSystemMessage.performClick();
		}else if (launchType == 2) {
			morningpaperView.performClick();
		}

	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		LogUtil.e(this, "-- launchType = "+launchType);
		// Clicks never change launchType, so becoming visible again reopens the launch tab rather
		// than the last tab the user picked. The getView check skips this before the tab views
		// exist.
		if(isVisibleToUser && getView() != null){
			if (launchType == CONVERSATION) {
				vTimelyMessage.performClick();
			} else if (launchType == SYSTEM) {
				vSystemMessage.performClick();
			}else if (launchType == 2) {
				morningpaperView.performClick();
			}
		}
	}

	View.OnClickListener listeners = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			popStack();
		}
	};

	/**
	 * Each branch marks exactly one tab selected and replaces the content container with that
	 * tab's fragment, which is created once and reused afterwards. commitAllowingStateLoss lets
	 * the swap run even after the state was saved.
	 */
	private View.OnClickListener onClickListenerImpl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.vTimelyMessage) {
				vTimelyMessage.setSelected(true);
				vSystemMessage.setSelected(false);
				morningpaperView.setSelected(false);
				if (null == mConversationListFragment) {
					mConversationListFragment = new ConversationListFragment();
				}
				getChildFragmentManager()
						.beginTransaction()
						.replace(R.id.lytContent, mConversationListFragment)
						.commitAllowingStateLoss();
			} else if (v.getId() == R.id.vSystemMessage) {
				vSystemMessage.setSelected(true);
				vTimelyMessage.setSelected(false);
				morningpaperView.setSelected(false);
				if (null == ownerSystemFragment) {
					ownerSystemFragment = new OwnerSystemFragment();
				}
				// Set on every switch, not only on creation, so the child always holds this
				// fragment's current main fragment.
				ownerSystemFragment.setFragment(mainFragment);
				getChildFragmentManager()
						.beginTransaction()
						.replace(R.id.lytContent, ownerSystemFragment).
						commitAllowingStateLoss();
			} else if (v.getId() == R.id.morningpaper) {
				vSystemMessage.setSelected(false);
				vTimelyMessage.setSelected(false);
				morningpaperView.setSelected(true);
				// The morning paper child gets this fragment so it can launch its detail screen
				// through it.
				if (null == moringPaperFragment)
					moringPaperFragment = new OwnerMoringPaperFragment(
							OwnerMessageFragment.this);
				getChildFragmentManager().beginTransaction()
						.replace(R.id.lytContent, moringPaperFragment)
						.commitAllowingStateLoss();
			}
		}
	};
	
	private void getMessageCount() {
		ExiuCallBack<Integer> callBack = new ExiuCallBack<Integer>() {

			@Override
			public void onSuccess(Integer result) {
				// Any positive count shows the badge; zero or a negative count hides it.
				if (result > 0) {
					iconImageView.setVisibility(View.VISIBLE);
				} else {
					iconImageView.setVisibility(View.GONE);
				}

			}
		};
		ExiuNetWorkFactory.getInstance().systemMsgQueryUnreadCount(EnumMsgRoleType.Carowner, callBack);
	}

	public void registBroadcasetReceiver() {
		LocalBroadcastManager.getInstance(
				BaseActivity.getActivity().getApplicationContext())
				.registerReceiver(broadcastReceiver,
						new IntentFilter("MESSAGE_COUNT"));
	}

	/**
	 * Re-queries the count for each "MESSAGE_COUNT" broadcast; the intent's content is not read.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			getMessageCount();
		}
	};

}
