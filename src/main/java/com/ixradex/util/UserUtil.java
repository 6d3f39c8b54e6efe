/*
 * Logs out the current account. It removes the saved password and clears the static login state in
 * Const, stops push for the store, parts-store and car-owner roles, and then opens the login
 * screen as a fresh task.
 */
package com.ixradex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixradex.Const;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.rc.PushClient;

/**
 * 账户切换
 */
public class UserUtil {
	private final Context mContext;

	private UserUtil(Context context) {
		mContext = context;
	}

	public static UserUtil getInstance(Context context) {
		return new UserUtil(context);
	}

	/**
	 * 退出当前账户并回到登录页：清除其保存的密码（不再自动登录）与登录信息，断开消息推送。
	 */
	public void switchUser() {
		SPHelper user = SPHelper.getIndividualInstance();
		if (user != null) {
			// Putting null removes the password entry from the current user's file.
			user.putString(Const.Password, null);
		}
		Const.USER = null;
		Const.STORE = null;
		Const.ACRSTORE = null;
		Const.EXPERT = null;
		if (Const.APP == TerminalSource.Android_AcrStore || Const.APP == TerminalSource.Android_Store
				|| Const.APP == TerminalSource.Android_CarOwner) {
			PushClient.getInstance(mContext).stop();
		}
		Intent intent = IntentHelper.getIndividualIntent();
		// NEW_TASK lets a context that is not an activity start the screen, and CLEAR_TASK removes
		// the existing screens so Back cannot return to the account that just logged out.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		mContext.startActivity(intent);
		if (mContext instanceof Activity) {
			((Activity) mContext).finish();
		}
	}

	/** 密码已修改：保存的旧密码失效，用新密码重新登录 */
	public void updateUserPwd() {
		switchUser();
	}
}
