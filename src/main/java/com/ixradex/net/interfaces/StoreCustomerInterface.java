/*
 * Declares store-side customer management: invitation records, inviting or adding a customer,
 * paged member queries and their records, deleting a member, and two upgrade calls. All methods
 * return void and report through typed callbacks. The member and record queries share
 * QueryStoreCustomerRequest.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.component.Page;
import com.ixradex.model.base.FilterSortMap;
import com.ixradex.model.custom.InviteOrAddRequest;
import com.ixradex.model.custom.InviteOrAddResponse;
import com.ixradex.model.custom.InviteRecordViewModel;
import com.ixradex.model.custom.QueryInviteRecordRequest;
import com.ixradex.model.store.StoreCustomerRequest;
import com.ixradex.model.storecustomer.DeleteStoreCustomerRequest;
import com.ixradex.model.storecustomer.QueryStoreCustomerRequest;
import com.ixradex.model.storecustomer.StoreCustomerRecordViewModel;
import com.ixradex.model.storecustomer.StoreCustomerViewModel;

public interface StoreCustomerInterface {
    /** 查询邀请记录 */
    void queryInviteRecord(Page page, QueryInviteRecordRequest request, CallBack<Page<InviteRecordViewModel>> callback, FilterSortMap fsm);
    /**
     * One request type serves both inviting and adding.
     */
    void inviteOrAddCustomer(InviteOrAddRequest request, CallBack<InviteOrAddResponse> callback);
// 商家端可以根据条件查询自己可以管理的会员
    void storeCustomerQuery(Page page, QueryStoreCustomerRequest model, CallBack<Page<StoreCustomerViewModel>> callBack, FilterSortMap fsm);
    /**
     * Unlike storeCustomerQuery, the record query takes no filter-sort map.
     */
    void storeCustomerQueryRecord(Page page, QueryStoreCustomerRequest model, CallBack<Page<StoreCustomerRecordViewModel>> callBack);

    void storeCustomerDelete(DeleteStoreCustomerRequest model, CallBack<Void> callBack);
    /**
     * Both upgrade calls take a StoreCustomerRequest and report nothing.
     */
    void upgradeToHonoured(StoreCustomerRequest model, CallBack<Void> callBack);

    void makeUpgradeDecision(StoreCustomerRequest model, CallBack<Void> callBack);
}
