/*
 * Every step takes the same SettleOrderRequest and an untyped callback: confirm, cancel, and a
 * rental settlement request and confirmation.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.model.order.SettleOrderRequest;

public interface SettleOrderInterface {

    void settleOrderConfirm(SettleOrderRequest request, CallBack callback);
    void settleOrderCancel(SettleOrderRequest request, CallBack callback);
    /** C 端发起租车结算 */
    void settleOrderSettleRequest(SettleOrderRequest request, CallBack callback);
    /** B 端确认租车结算 */
    void settleOrderSettleConfirm(SettleOrderRequest request, CallBack callback);
}
