// Stand-in for the Alipay SDK's PayTask: a billing service that takes no payment here, so every order ends unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Answers in Alipay's result format, with status 4000 (订单支付失败). */
    public String pay(String orderInfo) {
        return "resultStatus={4000};memo={订单支付失败};result={}";
    }
}
