package com.ixradex.fragment.owner.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.ixradex.fragment.owner.OwnerPaymentFragment;
import com.ixradex.model.pay.PaymentViewModel;

/**
 * Pays through Alipay. The result string goes to OwnerPaymentFragment.mHandler as RQF_PAY.
 */
public class AliPay {
    public static void pay(PaymentViewModel model, final Activity activity) {
        // The server returns the signed Alipay order string in payHtml.
        final String orderInfo = model.getPayHtml();
        // PayTask waits for the user, so it must not run on the main thread.
        new Thread() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo);
                OwnerPaymentFragment.mHandler.sendMessage(
                        OwnerPaymentFragment.mHandler.obtainMessage(OwnerPaymentFragment.RQF_PAY, result));
            }
        }.start();
    }
}
