/*
 * An instance holds only a preferences file name and opens that file through the application
 * context on every call. Instances are therefore cheap, and any instances with the same name see
 * the same data. Writes use apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.ixradex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixradex.Const;
import com.ixradex.ExiuApplication;

/**
 * SharedPreferences 封装：全局存储 getInstance()，按用户名分开的存储 getInstance(userName)，
 * 当前用户（全局 CURRENTUSERNAME）的存储 getIndividualInstance()。
 */
public class SPHelper {
	private static final String GLOBAL = "exiu_global";
	private static final String USER_PREFIX = "exiu_user_";

	private final String name;

	private SPHelper(String name) {
		this.name = name;
	}

	public static SPHelper getInstance() {
		return new SPHelper(GLOBAL);
	}

	public static SPHelper getInstance(String userName) {
		// The file name is the prefix plus the user name; a null name gives exiu_user_null by
		// string concatenation.
		return new SPHelper(USER_PREFIX + userName);
	}

	/** 当前用户的存储；尚无用户登录过时为 null */
	public static SPHelper getIndividualInstance() {
		String userName = getInstance().getString(Const.CURRENTUSERNAME, "");
		// The current user name is read from the global file, and a missing or empty name means no
		// user file is chosen.
		return TextUtils.isEmpty(userName) ? null : getInstance(userName);
	}

	private SharedPreferences prefs() {
		return ExiuApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	/** value 为 null 时删除该项 */
	public void putString(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	public int getInt(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		prefs().edit().putInt(key, value).apply();
	}
}
