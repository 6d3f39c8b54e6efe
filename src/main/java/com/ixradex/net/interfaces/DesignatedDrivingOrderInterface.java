/*
 * Declares designated-driving order operations: fetching one order by ID, submitting a new order
 * request, and a paged order query.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.component.Page;
import com.ixradex.model.drivingorder.AddDesignatedDrivingOrderRequest;
import com.ixradex.model.drivingorder.DesignatedDrivingOrderViewModel;
import com.ixradex.model.drivingorder.QueryDesignatedDrivingOrderRequest;

public interface DesignatedDrivingOrderInterface {

    /**
     * Returns the order directly and also takes a callback typed to the same model.
     */
    DesignatedDrivingOrderViewModel getDesignatedDrivingOrder(int orderId, CallBack<DesignatedDrivingOrderViewModel> callback);

    Integer requestDesignatedDrivingOrder(AddDesignatedDrivingOrderRequest request, CallBack callback);

    /**
     * The signature has both a Page return value and an untyped callback.
     */
    Page<DesignatedDrivingOrderViewModel> queryOrdersDesignatedDriving(Page page, QueryDesignatedDrivingOrderRequest model, CallBack callback);
}
