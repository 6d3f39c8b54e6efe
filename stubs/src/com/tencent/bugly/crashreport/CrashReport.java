// Stand-in for Tencent Bugly's CrashReport: reports nothing (the real SDK ends the process on uncaught exceptions and posts to outside servers).
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
