/*
 * Chooses which API host the app talks to and exposes fixed release flags. At startup, config
 * reads the host saved in preferences (official by default), passes it to Url.setHostName through
 * setURL, and starts the crash handler for the test and official hosts. showConfigDialog lets the
 * user pick dev, test or official; the choice is only saved to preferences, so it takes effect at
 * the next config call, when the app restarts.
 */
package com.ixradex;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixradex.activity.BaseActivity;
import com.ixradex.component.DialogUtil;
import com.ixradex.net.Url;
import com.ixradex.util.BaseCrashHandler;
import com.ixradex.util.SPHelper;

public class DevConfig {
	/**
	 * Preference key under which the chosen host is saved; config reads it and the dialog listener
	 * writes it.
	 */
	private static String DEV_CONFIG_HOST="dev_config_host";
	public static final boolean DEBUG = false;// :release 模式下 DEBUG 统一为false
	public static final boolean BD_STATISTIC = true;// :release 模式下 BD_STATISTIC
													// 统一为true
	public static final boolean IsCanChangeNetwork = false;// :release
															// 模式下 统一为false
	public static final boolean IsCatchException = true;// :release 模式下
														// IsCatchException 统一为true
	public static final boolean IsWriteNetWorkLog = false;// :release
															// 模式下
															// IsWriteNetWorkLog
															// 统一为false
	public static final boolean IsUploadCrashLog = true;// :release
														// 模式下
														// IsUploadCrashLog
														// 统一为true
	public static final boolean BUGLY_POST = true;// :release 模式下 BUGLY_POST 统一为true
	/**
	 * Holds the same text as Const.PREF.GUIDE, so the two must change together to keep naming the
	 * same key.
	 */
	public static final String DUIDE = "GUIDE_v1";

	// 正式
	public static final String HOST_OFFICIAL = "https://api.autoportal.example";// :release
	/**
	 * Same value as HOST_OFFICIAL. The dev and test HTTPS hosts instead use port 444.
	 */
	public static final String HOST_OFFICIAL_HTTPS = "https://api.autoportal.example";// :release
	// 开发
    public static final String HOST_DEV = "http://alydevapi.autoportal.example";
    public static final String HOST_DEV_HTTPS = "https://alydevapi.autoportal.example:444";
	// 测试
	public static final String HOST_TEST = "http://alytestapi.autoportal.example";
	public static final String HOST_TEST_HTTPS = "https://alytestapi.autoportal.example:444";



	/**
	 * 动态构造数据用
	 */
	public static final String Test_Date = "";


	/**
	 * A stored value that is empty falls back to official. A value equal to none of the three
	 * hosts, such as one of the HTTPS variants, matches no branch, so neither the crash handler
	 * nor the Url host is set here.
	 */
	public static void config(Context context) {
		String host = SPHelper.getInstance().getString(DEV_CONFIG_HOST, HOST_OFFICIAL);
		if(TextUtils.isEmpty(host)){
			host = HOST_OFFICIAL;
		}
		// The dev host skips BaseCrashHandler.init; only test and official install it before
		// setting the URL.
		if(HOST_DEV.equals(host) ){
			setURL(HOST_DEV);
		}else if(HOST_TEST.equals(host)){
			BaseCrashHandler.getInstance().init(context);
			setURL(HOST_TEST);
		}else if(HOST_OFFICIAL.equals(host)){
			BaseCrashHandler.getInstance().init(context);
			setURL(HOST_OFFICIAL);
		}
	}
	public static void setURL(String hostName){
		Url.setHostName(hostName);
	}
	/**
	 * Inflates the picker, checks the radio button that matches the current Url host, and shows
	 * the current host. If the host matches none of the three, no button is checked.
	 */
	public static void showConfigDialog(final BaseActivity activity){
		View view = LayoutInflater.from(activity).inflate(R.layout.config_layout, null);
		RadioGroup group = view.findViewById(R.id.radio_group);
		RadioButton rb1 = view.findViewById(R.id.radio_bt_one);
		RadioButton rb2 = view.findViewById(R.id.radio_bt_two);
		RadioButton rb3 = view.findViewById(R.id.radio_bt_three);
		final TextView tv1 = view.findViewById(R.id.tv1);
		if(Url.getHostName().equals(HOST_DEV)){
			rb1.setChecked(true);
			rb2.setChecked(false);
			rb3.setChecked(false);
		}else if(Url.getHostName().equals(HOST_TEST)){
			rb1.setChecked(false);
			rb2.setChecked(true);
			rb3.setChecked(false);
		}else if(Url.getHostName().equals(HOST_OFFICIAL)){
			rb1.setChecked(false);
			rb2.setChecked(false);
			rb3.setChecked(true);
		}
		
		tv1.setText("当前服务器 : "+Url.getHostName());
		// Changing the selection only saves the chosen host. Url is left unchanged until config
		// runs again on the next launch, which is why the label switches to a restart notice.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==R.id.radio_bt_one){
					SPHelper.getInstance().putString(DEV_CONFIG_HOST, HOST_DEV);
				}
				else if(checkedId==R.id.radio_bt_two){
					SPHelper.getInstance().putString(DEV_CONFIG_HOST, HOST_TEST);
				}
				else if(checkedId==R.id.radio_bt_three){
					SPHelper.getInstance().putString(DEV_CONFIG_HOST, HOST_OFFICIAL);
				}
				tv1.setText("重新启动程序生效");
			}
		});
		DialogUtil.showCustomDialog(activity, view);
	}
}
