/*
 * Declares rental-car operations in two groups. One group handles published cars: publish, update,
 * switch, delete, paged query, and paged matching with filter and sort options. The other handles
 * orders: submit, get and paged query. A cost list and adding car conditions complete the set.
 * Every method takes an untyped callback. The cost list, query, match and get methods also return
 * their Page or model directly, while the rest return void.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.component.Page;
import com.ixradex.model.base.FilterSortMap;
import com.ixradex.model.rentalcar.AddCarConditionRequest;
import com.ixradex.model.rentalcar.GetRentalCarOrderRequest;
import com.ixradex.model.rentalcar.MatchPublishRequest;
import com.ixradex.model.rentalcar.QueryPublishRequest;
import com.ixradex.model.rentalcar.QueryRentalCarOrderRequest;
import com.ixradex.model.rentalcar.RentalCarCostRequest;
import com.ixradex.model.rentalcar.RentalCarCostViewModel;
import com.ixradex.model.rentalcar.RentalCarOrderViewModel;
import com.ixradex.model.rentalcar.RentalCarPublishViewModel;
import com.ixradex.model.rentalcar.SubmitRentalCarOrderRequest;

public interface RentalCarInterface {
    /**
     * The cost list returns a Page yet takes no Page argument, only the request.
     */
    Page<RentalCarCostViewModel> rentalCarGetCostList(RentalCarCostRequest request, CallBack callback);

    void rentalCarAddCarCondition(AddCarConditionRequest request, CallBack callback);

    void rentalCarPublish(RentalCarPublishViewModel request, CallBack callback);

    void rentalCarSubmitOrder(SubmitRentalCarOrderRequest request, CallBack callback);

    Page<RentalCarOrderViewModel> queryOrder(Page page, QueryRentalCarOrderRequest request, CallBack callback);

    Page<RentalCarPublishViewModel> queryPublish(Page page, QueryPublishRequest request, CallBack callback);

    RentalCarOrderViewModel getOrder(GetRentalCarOrderRequest request, CallBack callback);

    Page<RentalCarPublishViewModel> rentalCarMatchPublish(Page page, FilterSortMap filterSortMap, MatchPublishRequest request, final CallBack callback);

    void rentalCarSwitchPublish(RentalCarPublishViewModel publishViewModel, final CallBack callback);

    void rentalCarUpdatePublish(RentalCarPublishViewModel publishViewModel, final CallBack callback);

    /**
     * Deletes a publish by a boxed Integer ID.
     */
    void rentalCarDeletePublish(Integer id, final CallBack callback);
}
