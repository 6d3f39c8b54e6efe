/*
 * Declares route operations for designated driving: add or update, paged matching against a
 * criteria model with filter and sort options, delete, disable, enable, and a paged query by
 * business request. Delete, disable and enable each take a bare int route ID.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.component.Page;
import com.ixradex.model.base.FilterSortMap;
import com.ixradex.model.drivingorder.BothBusinessRequest;
import com.ixradex.model.drivingorder.DesignatedDrivingRouteViewModel;

public interface DesignatedDrivingRouteInterface {
    int addOrUpdateDesignatedDrivingRoute(DesignatedDrivingRouteViewModel designatedDrivingRouteViewModel, CallBack callback);
    /**
     * Unlike the other methods here, the filter-sort map comes after the callback.
     */
    void designatedDrivingRouteMatch(Page page, DesignatedDrivingRouteViewModel criteria, CallBack<Page<DesignatedDrivingRouteViewModel>> callBack, FilterSortMap fsm);
    void deleteDesignatedDrivingRoute(int routeId, CallBack callback);
    void routerDisableDesignatedDrivingRoute(int routeId, CallBack callback);
    void routerEnableDesignatedDrivingRoute(int routeId, CallBack callback);
    Page<DesignatedDrivingRouteViewModel> queryDesignatedDrivingRoute(Page page, BothBusinessRequest request, CallBack callback);
}
