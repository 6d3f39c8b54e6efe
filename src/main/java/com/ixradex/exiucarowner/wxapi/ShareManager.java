/*
 * Shares a web-page link with its title, description and thumbnail to WeChat through the WeChat
 * SDK, sent either to a chat or to Moments. It builds the api from the application context and
 * WeChat.getAppId for each call. When WeChat is not installed, it shows a toast and sends nothing.
 */
package com.ixradex.exiucarowner.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixradex.ExiuApplication;
import com.ixradex.R;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.owner.pay.WeChat;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat.
 */
public class ShareManager {
    /**
     * @param toTimeline true: to Moments (朋友圈); false: to a chat
     */
    public static void shareWeChat(String url, String title, String description, Bitmap thumb, boolean toTimeline) {
        Context context = ExiuApplication.getContext();
        IWXAPI api = WXAPIFactory.createWXAPI(context, WeChat.getAppId());
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShort(context, context.getString(R.string.isWeiXinInstalled));
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // toTimeline picks Moments; otherwise the message goes to a chat.
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
