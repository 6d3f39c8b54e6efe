/*
 * Builds the intent that opens the main activity of whichever app variant Const.APP names, using
 * the application context as the package context.
 */
package com.ixradex.util;

import android.content.Intent;

import com.ixradex.Const;
import com.ixradex.ExiuApplication;
import com.ixradex.activity.AcrMainActivity;
import com.ixradex.activity.CarOwnerMainActivity;
import com.ixradex.activity.DataMainActivity;
import com.ixradex.activity.ExpMainActivity;
import com.ixradex.activity.MerMainActivity;
import com.ixradex.model.enums.TerminalSource;

/**
 * 获取个人中心Intent工具类
 */
public class IntentHelper {

	/**
	 * 跳转至各个检客单品个人中心方法
	 */
	public static Intent getIndividualIntent(){
		// If Const.APP matches none of the five sources, the intent is returned with no target
		// component.
		Intent intent = new Intent();
		if (TerminalSource.Android_AcrStore == Const.APP) {
			intent.setClass(ExiuApplication.getContext(), AcrMainActivity.class);
		}
		else if (TerminalSource.Android_CarOwner == Const.APP) {
				intent.setClass(ExiuApplication.getContext(), CarOwnerMainActivity.class);
		}
		else if (TerminalSource.Android_DataCollect == Const.APP) {
				intent.setClass(ExiuApplication.getContext(), DataMainActivity.class);
		}
		else if (TerminalSource.Android_Expert == Const.APP) {
				intent.setClass(ExiuApplication.getContext(), ExpMainActivity.class);
		}
		else if (TerminalSource.Android_Store == Const.APP) {
				intent.setClass(ExiuApplication.getContext(), MerMainActivity.class);
		}
		return intent;
	}

    
}
