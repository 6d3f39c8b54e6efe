/*
 * Declares coupon operations: listing coupon definitions, fetching one by ID, issuing, drawing,
 * sending to a list of targets, and paged queries for store, user and coupon-center coupons. Every
 * method returns void and reports its result through a typed callback. The paged queries take a
 * Page and report a Page of the matching view model.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.component.Page;
import com.ixradex.model.coupon.CouponDefineViewModel;
import com.ixradex.model.coupon.CouponListRequest;
import com.ixradex.model.coupon.DrawCouponRequest;
import com.ixradex.model.coupon.IssueCouponRequest;
import com.ixradex.model.coupon.ListToRequestModel;
import com.ixradex.model.coupon.StoreCouponListRequest;
import com.ixradex.model.coupon.StoreCouponViewModel;
import com.ixradex.model.coupon.UserCouponRequestViewModel;
import com.ixradex.model.coupon.UserCouponViewModel;
import com.ixradex.model.order.OrderViewModel;
import com.ixradex.model.store.StoreBasicViewModel;

import java.util.List;

public interface CouponInterface {

    void couponGetCoupons(String lat, CallBack<List<CouponDefineViewModel>> callback);
    void couponGetCoupon(int id, CallBack<CouponDefineViewModel> callback);
    void couponIssue(IssueCouponRequest request, CallBack<StoreCouponViewModel> callback);
    /**
     * Drawing a coupon reports an OrderViewModel rather than a coupon model.
     */
    void couponDraw(DrawCouponRequest request, CallBack<OrderViewModel> callback);
    /**
     * Takes an array of requests in one call and reports no value through CallBack<Void>.
     */
    void couponListTo(ListToRequestModel[] request, CallBack<Void> callback);
    void couponGetStoreCoupons(Page page, StoreCouponListRequest request, CallBack<Page<StoreCouponViewModel>> callback);
    void couponGetUserCoupons(Page page, UserCouponRequestViewModel request, CallBack<Page<UserCouponViewModel>> callback);
    /**
     * The coupon-center query reports pages of StoreBasicViewModel, not coupon models.
     */
    void couponGetCenterCoupons(Page<?> page, CouponListRequest request, CallBack<Page<StoreBasicViewModel>> callback);
}
