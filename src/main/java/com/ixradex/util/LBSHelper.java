/*
 * Wraps the Baidu location client for single and repeating fixes. Both start methods first
 * register a listener. start then sets the scan span, calls onStartLocate and starts the client.
 * Each result goes through receive, which saves GPS fixes to LBSInfo and the global preferences,
 * records only the time for any other result, and then passes the location to the callback.
 */
package com.ixradex.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixradex.Const;
import com.ixradex.ExiuApplication;

/**
 * 百度定位：成功的定位存入 LBSInfo，坐标另存为 Const.PREF 的最后定位经纬度；失败时记下时间
 */
public class LBSHelper {
	private static final LBSHelper INSTANCE = new LBSHelper();

	public interface LBSCallBack {
		void onStartLocate();

		void onReceive(BDLocation location);
	}

	private LBSHelper() {
	}

	public static LBSHelper getInstance() {
		return INSTANCE;
	}

	/** 定位一次，callback（可为 null）收到定位客户端给出的结果 */
	public void startOnceLocate(final LBSCallBack callback) {
		// Each single-fix call gets its own client, so calls made at the same time do not share
		// listeners.
		final LocationClient client = new LocationClient(ExiuApplication.getContext());
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// The listener removes itself and stops the client after the first result, which
				// limits this client to one fix.
				client.unRegisterLocationListener(this);
				client.stop();
				receive(location, callback);
			}
		});
		start(client, 0, callback);
	}

	/** 每隔 intervalMs 毫秒用 client 定位一次，直到 stopLocate(client) */
	public void startLocate(long intervalMs, final LBSCallBack callback, LocationClient client) {
		// The caller owns this client and must end it with stopLocate. The listener is never
		// removed, so calling startLocate again on the same client adds a second listener.
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				receive(location, callback);
			}
		});
		// The interval is cast to int, so values above Integer.MAX_VALUE milliseconds wrap around.
		start(client, (int) intervalMs, callback);
	}

	public void stopLocate(LocationClient client) {
		if (client != null) {
			client.stop();
		}
	}

	private void start(LocationClient client, int scanSpan, LBSCallBack callback) {
		LocationClientOption option = new LocationClientOption();
		option.setScanSpan(scanSpan);
		client.setLocOption(option);
		if (callback != null) {
			callback.onStartLocate();
		}
		client.start();
	}

	private void receive(BDLocation location, LBSCallBack callback) {
		SPHelper prefs = SPHelper.getInstance();
		// Only GPS-type results count as a fix. Null, network or other types only record
		// LAST_LOCATE_TIME and keep the earlier coordinates.
		if (location != null && location.getLocType() == BDLocation.TypeGpsLocation) {
			LBSInfo.getInstance().setBdLocation(location);
			prefs.putString(Const.PREF.LAST_LOCATE_LAT, String.valueOf(location.getLatitude()));
			prefs.putString(Const.PREF.LAST_LOCATE_LNG, String.valueOf(location.getLongitude()));
		} else {
			prefs.putString(Const.PREF.LAST_LOCATE_TIME, String.valueOf(System.currentTimeMillis()));
		}
		if (callback != null) {
			// The callback gets the raw location in every case, including null or non-GPS results.
			callback.onReceive(location);
		}
	}
}
