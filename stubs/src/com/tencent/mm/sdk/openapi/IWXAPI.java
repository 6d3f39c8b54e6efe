// Stand-in for the old WeChat SDK's IWXAPI: the app's line to the WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    /** False when the request could not be handed to WeChat. */
    boolean sendReq(BaseReq req);

    /** Passes WeChat's answer carried by the intent to the handler; false when it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
