/*
 * Builds the login view prefilled with the stored user name and that user's stored password. It
 * also listens for the local broadcast ACCOUNT_RE_LOGIN to log in again with the same stored
 * account. The receiver is registered in onCreateView and unregistered in onDestroyView, so a
 * re-login broadcast takes effect only while this view exists. sendBroadcastReLogin is the static
 * trigger other screens call.
 */
package com.ixradex.fragment.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.Const;
import com.ixradex.ExiuApplication;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.account.LoginRequest;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.SPHelper;
import com.ixradex.view.AccountLoginView;

/**
 * 登录界面, filled with the stored account
 */
public class AccountLoginFragment extends BaseFragment {

	/**
	 * makes the login screen log in again with the stored account, e.g. once a shop is claimed
	 */
	public static void sendBroadcastReLogin() {
		LocalBroadcastManager.getInstance(ExiuApplication.getContext())
				.sendBroadcast(new Intent(Const.Action.ACCOUNT_RE_LOGIN));
	}

	private AccountLoginView mView;

	private BroadcastReceiver mReLogin = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The account is read again at receive time, so it reflects credentials saved after
			// this view was built.
			mView.accountLogin(ExiuNetWorkFactory.getInstance(), storedAccount());
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = new AccountLoginView(BaseActivity.getActivity(), this);
		mView.initView(storedAccount(), R.layout.view_account_login);
		LocalBroadcastManager.getInstance(ExiuApplication.getContext())
				.registerReceiver(mReLogin, new IntentFilter(Const.Action.ACCOUNT_RE_LOGIN));
		return mView;
	}

	@Override
	public void onDestroyView() {
		// Unregistered before the view goes, because the receiver calls into mView.
		LocalBroadcastManager.getInstance(ExiuApplication.getContext()).unregisterReceiver(mReLogin);
		super.onDestroyView();
	}

	private static LoginRequest storedAccount() {
		// An empty string when no user is stored. The password is then read from the SPHelper
		// instance for that user name.
		String userName = SPHelper.getInstance().getString("CURRENTUSERNAME", "");
		LoginRequest request = new LoginRequest();
		request.setUserName(userName);
		request.setPassword(SPHelper.getInstance(userName).getString("Password", ""));
		return request;
	}
}
