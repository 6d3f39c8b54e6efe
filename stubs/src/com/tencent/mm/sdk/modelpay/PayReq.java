// Stand-in for the old WeChat SDK's PayReq: a prepaid order handed to WeChat Pay.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign;

    @Override
    public int getType() {
        return 5; // ConstantsAPI.COMMAND_PAY_BY_WX
    }
}
