package com.ixradex.rc;

import android.content.Context;

/**
 * The client of the push and IM service. That service is not part of this build, so there is no
 * connection to hold and stop() has nothing to close.
 */
public class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void stop() {
    }
}
