/*
 * Declares payment steps: submitting a payment, looking up the payment model for an order, and
 * reporting a payment result, which reports nothing through CallBack<Void>.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.model.pay.OrderPaymentViewModel;
import com.ixradex.model.pay.PaymentResult;
import com.ixradex.model.pay.PaymentViewModel;

public interface PaymentApiInterface {
    void paymentApiSubmitPayment(PaymentViewModel paymentViewModel, CallBack<PaymentViewModel> callback);
    void paymentApiGetPaymentViewModelByOrderId(OrderPaymentViewModel opvm, CallBack<PaymentViewModel> callback);
    void paymentApiNotify(PaymentResult result, CallBack<Void> callback);
}
