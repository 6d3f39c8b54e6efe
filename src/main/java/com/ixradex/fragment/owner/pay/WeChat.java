/*
 * Builds a WeChat PayReq from the JSON the server placed in the payment model and fills in the
 * fixed app id. It then sends the request through an IWXAPI created for that same id, and a
 * refused send shows a toast. getAppId returns the same id used here.
 */
package com.ixradex.fragment.owner.pay;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.model.pay.PaymentViewModel;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Pays through WeChat. The answer comes back to the app's wxapi.WXPayEntryActivity.
 */
public class WeChat {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static String getAppId() {
        return APP_ID;
    }

    public static void pay(PaymentViewModel model, Activity activity) {
        // The server returns the signed WeChat pay parameters as JSON in payHtml.
        JsonObject p = JsonParser.parseString(model.getPayHtml()).getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = APP_ID;
        // Each field is read by its lower-case JSON key. A missing key makes get return null, so
        // getAsString throws.
        req.partnerId = p.get("partnerid").getAsString();
        req.prepayId = p.get("prepayid").getAsString();
        req.nonceStr = p.get("noncestr").getAsString();
        req.timeStamp = p.get("timestamp").getAsString();
        req.packageValue = p.get("package").getAsString();
        req.sign = p.get("sign").getAsString();
        // The API object is created with the same id that is set on the request.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
        // A false return only means the request could not be sent; the payment outcome itself is
        // never reported to this method.
        if (!api.sendReq(req))
            ToastUtil.showShort(activity, "支付失败。");
    }
}
