/*
 * Starts Baidu statistics with the name of the current app role enum as the channel.
 */
package com.ixradex.util;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.ixradex.Const;

/**
 * 统计
 */
public class StatisticUtil {

	/** 以当前角色为渠道开启统计 */
	public static void init(Context context) {
		StatService.setAppChannel(context, Const.APP.name(), true);
	}
}
