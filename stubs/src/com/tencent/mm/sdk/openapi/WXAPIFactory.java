// Stand-in for the old WeChat SDK's WXAPIFactory: WeChat is not installed, so nothing is sent and nothing is paid, unless a test calls setPayAnswer.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    // Extras of the intent by which WeChat brings an answer back to <package>.wxapi.WXPayEntryActivity.
    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    private static Integer payAnswer;
    private static BaseReq lastRequest;

    /**
     * Test hook. null (the default): WeChat is not installed. Otherwise WeChat is installed, takes
     * every request, and answers every payment with this BaseResp.ErrCode. Forgets the last request.
     */
    public static void setPayAnswer(Integer errCode) {
        payAnswer = errCode;
        lastRequest = null;
    }

    /** Test hook: the last request WeChat took (a share or a payment) since setPayAnswer, else null. */
    public static BaseReq lastRequest() {
        return lastRequest;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return payAnswer != null;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (payAnswer == null)
                    return false;
                lastRequest = req;
                if (req.getType() == 5) {
                    String pkg = context.getPackageName();
                    context.startActivity(new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(EXTRA_TYPE, 5).putExtra(EXTRA_ERR_CODE, payAnswer.intValue()));
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != 5)
                    return false;
                BaseResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
