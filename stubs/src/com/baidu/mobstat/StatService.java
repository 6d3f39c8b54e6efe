// Stand-in for Baidu Mobstat's StatService: statistics record nothing here.
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

public class StatService {
    /**
     * The channel is dropped here; Mobstat tags its reports with it.
     */
    public static void setAppChannel(Context context, String channel, boolean saveChannelWithCode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }
}
