// Stand-in for Baidu Location SDK's LocationClient: the device's location is the one a test or a run sets with setDeviceLocation; with none set it reports no fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation deviceLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    // Delivers one fix on the main thread, then again every scan span while started.
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation fix = deviceLocation != null ? deviceLocation : new BDLocation();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
                listener.onReceiveLocation(fix);
            if (started && option.getScanSpan() >= 1000)
                handler.postDelayed(this, option.getScanSpan());
        }
    };

    /** Sets where the device is (null: no fix). */
    public static void setDeviceLocation(BDLocation location) {
        deviceLocation = location;
    }

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started)
            return;
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
