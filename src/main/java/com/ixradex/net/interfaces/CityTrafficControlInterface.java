/*
 * Declares two traffic-control lookups, one taking a query request and one taking a get request.
 * Both report a CityTrafficControlViewModel through a callback typed to that model.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.model.citytrafficcontrol.CityTrafficControlViewModel;
import com.ixradex.model.citytrafficcontrol.GetTrafficControlRequest;
import com.ixradex.model.citytrafficcontrol.QueryCityTrafficControlRequest;

public interface CityTrafficControlInterface {
    void cityTrafficControlQuery(QueryCityTrafficControlRequest request, CallBack<CityTrafficControlViewModel> callback);

    void cityTrafficControlGet(GetTrafficControlRequest request, CallBack<CityTrafficControlViewModel> callback);
}
