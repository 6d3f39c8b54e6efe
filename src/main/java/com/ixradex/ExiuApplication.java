/*
 * Shared application base that runs process-wide setup once in onCreate. It stores the instance
 * and application context for static access, starts the Baidu map SDK, lets DevConfig pick the API
 * host, requests one location fix, and starts crash reporting keyed by package name. getContext
 * and getInstance return null until onCreate has run.
 */
package com.ixradex;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.ixradex.util.AppUtil;
import com.ixradex.util.LBSHelper;
import com.tencent.bugly.crashreport.CrashReport;

import org.litepal.LitePalApplication;

/** 
 * @Description:应用级别的数据
 */
public class ExiuApplication extends LitePalApplication {
	private static ExiuApplication instance;
	private static Context mContext;
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mContext = this.getApplicationContext();
		SDKInitializer.initialize(this);
		// Runs before any network use in this method, so the API host is set first.
		DevConfig.config(mContext);
		LBSHelper.getInstance().startOnceLocate(null);
		initBugly();
	}
	public static Context getContext() {
		return mContext;
	}


	public static ExiuApplication getInstance() {
		return instance;
	}
	
	/**
	 * Picks the crash-report id whose Package entry equals the running package. Any other package
	 * name matches no branch, and crash reporting is not started.
	 */
	private void initBugly() {
		String pckName = AppUtil.getPkgName(mContext);
		if(pckName.equals(Const.Package.OWNER)){
			CrashReport.initCrashReport(mContext, Const.Bugly.OWNER, false);
		}
		else if(pckName.equals(Const.Package.MER)){
			CrashReport.initCrashReport(mContext, Const.Bugly.MER, false);
		}
		else if(pckName.equals(Const.Package.ACR)){
			CrashReport.initCrashReport(mContext, Const.Bugly.ACR, false);
		}
		else if(pckName.equals(Const.Package.EXPERT)){
			CrashReport.initCrashReport(mContext, Const.Bugly.EXPERT, false);
		}
		else if(pckName.equals(Const.Package.DATA)){
			CrashReport.initCrashReport(mContext, Const.Bugly.DATA, false);
		}
	}


}
