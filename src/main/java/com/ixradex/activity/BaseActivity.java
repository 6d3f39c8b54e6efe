/*
 * Base for the app's activities. It keeps the most recently created instance in a static field for
 * static helpers, picks the brand colour and button background from the build's terminal source,
 * and forwards activity results to one registered handler. When the fragment back stack is empty,
 * back must be pressed twice within two seconds to exit the process. Resume and pause are reported
 * to Baidu statistics.
 */
package com.ixradex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;

import com.baidu.mobstat.StatService;
import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.component.IActivityResultHandler;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.rc.PushClient;
import com.ixradex.util.SPHelper;

public abstract class BaseActivity extends FragmentActivity {

	/**
	 * Set on every onCreate and never cleared, so it points to the last activity created, which is
	 * not necessarily the visible one.
	 */
	private static BaseActivity mActivity;
	private long exitTime = 0;
	protected boolean enableDClickExist = false;
	private IActivityResultHandler activityResultHandler;
	
	public static BaseActivity getActivity(){
		return mActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mActivity = this;
		getWindow().setBackgroundDrawable(null);
	}
	
	/**
	 * 获取APP主色
	 * 
	 * @return int
	 */
	public static int getMainColor() {
		int color = R.color._242121;
		if (Const.APP == TerminalSource.Android_Store) {
			// Needs getActivity to be non-null, so this works only after some BaseActivity has run
			// onCreate.
			color = BaseActivity.getActivity().getResources().getColor(R.color._5fbe2c);
		} else if (Const.APP == TerminalSource.Android_DataCollect) {
			// 资料采集端
			color = BaseActivity.getActivity().getResources().getColor(R.color._0a76fd);
		} else if (Const.APP == TerminalSource.Android_Expert) {
			// 服务专家端
			color = BaseActivity.getActivity().getResources().getColor(R.color._008cd6);
		} else if (Const.APP == TerminalSource.Android_AcrStore) {
			// 4S店端
			color = BaseActivity.getActivity().getResources().getColor(R.color._d8232c);
		} else if (Const.APP == TerminalSource.Android_CarOwner) {
			// 车主端
			color = BaseActivity.getActivity().getResources().getColor(R.color._f4712d);
		}
		return color;
	}
	
	public static int getCommonCornerBtBgr(){
		int id = R.drawable.selector_btn_green;
		if (Const.APP == TerminalSource.Android_Store) {
			id = R.drawable.selector_btn_green;
		} else if (Const.APP == TerminalSource.Android_DataCollect) {
			// 资料采集端
			id = R.drawable.selector_btn_blue;
		} else if (Const.APP == TerminalSource.Android_Expert) {
			// 服务专家端
			id = R.drawable.selector_btn_blue;
		} else if (Const.APP == TerminalSource.Android_AcrStore) {
			// 4S店端
			id = R.drawable.selector_btn_red;
		} else if (Const.APP == TerminalSource.Android_CarOwner) {
			// 车主端
			id = R.drawable.selector_btn_orange;
		}
		return id;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// A ClassCastException while restoring saved state is printed and swallowed, so the
		// activity still starts but without that state.
		try
		{
		  super.onRestoreInstanceState(savedInstanceState);   
		}
		catch( ClassCastException e)
		{
		  e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onBackPressed() {
        if (isLastFragment()) {
            doubleExit();
        } else {
            super.onBackPressed();
        }
    }
	
	private boolean isLastFragment()
    {
        return (getSupportFragmentManager().getBackStackEntryCount()==0);
    }

	private void doubleExit() {
		// Example: since exitTime starts at 0, the first press at time t shows the toast and sets
		// exitTime to t. A second press at t+1500 ms exits, while one at t+2500 ms only shows the
		// toast again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			ToastUtil.showShort(getApplicationContext(), "再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			if (Const.APP == TerminalSource.Android_AcrStore
					|| Const.APP == TerminalSource.Android_Store
					|| Const.APP == TerminalSource.Android_CarOwner) {
				PushClient.getInstance(this).stop();
			}
			finish();
			// Ends the whole process, not just this activity, after the push client has been
			// stopped for the store, 4S-store and car-owner terminals.
			System.exit(0);
		}
	}
	
	public static String getImToken(String Token){
		// Falls back to the stored IM token, or an empty string, only when the argument is null.
		return Token != null?Token:SPHelper.getInstance().getString(Const.ImToken,"");
	}
	
	public void cleanActivityResultHandler() {
		activityResultHandler = null;
	}

	public void setActivityResultHandler(IActivityResultHandler activityResultHandler) {
		this.activityResultHandler = activityResultHandler;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only one handler is held, and setting another replaces it.
		if (null != activityResultHandler) {
			activityResultHandler.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
