/*
 * Declares order operations: submitting, fetching by ID, processing, paged listing, paged store
 * trade statistics, and paged coupon-deduction records. Every method returns void and reports
 * through a typed callback. Submit and get report an OrderViewModel, while processing reports only
 * a Boolean.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.component.Page;
import com.ixradex.model.acrorder.StoreTradeStatisticViewModel;
import com.ixradex.model.order.CouponDeductionRequest;
import com.ixradex.model.order.CouponDeductionViewModel;
import com.ixradex.model.order.OrderViewModel;
import com.ixradex.model.order.ProcessOrderRequest;
import com.ixradex.model.order.QueryOrderRequest;
import com.ixradex.model.order.SubmitOrderRequest;

public interface OrderInterface {

    void orderSubmit(SubmitOrderRequest request, CallBack<OrderViewModel> callback);

    void orderGet(int id, CallBack<OrderViewModel> callback);

    /**
     * Takes a bare int store ID rather than a request model.
     */
    void orderQueryStoreTrade(Page page, int storeId, CallBack<Page<StoreTradeStatisticViewModel>> callback);

    void orderProcess(ProcessOrderRequest request, CallBack<Boolean> callback);

    void orderGetList(Page page, QueryOrderRequest request, CallBack<Page<OrderViewModel>> callback);

    void orderGetCouponDeductions(Page<?> page, CouponDeductionRequest request, CallBack<Page<CouponDeductionViewModel>> callback);
}
