/*
 * Declares store operations: creating, updating, registering, fetching and deleting stores,
 * claiming stores, and checking a store account. It also covers complaints and appeals, several
 * paged store queries, and consignee-address management. Stores can be created or changed through
 * several methods (createOrUpdateStore, storeUpdate, storeRegistStore, addOrClaimStore), and each
 * has its own return style. Every method that returns a value takes an untyped callback. The void
 * methods use typed callbacks, except deleteStore.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.component.Page;
import com.ixradex.model.base.FilterSortMap;
import com.ixradex.model.store.AppealResponse;
import com.ixradex.model.store.ComplainResponse;
import com.ixradex.model.store.StoreConsigneeAddressViewModel;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.model.store.viewmodel.AddOrClaimStoreResponse;
import com.ixradex.model.store.viewmodel.CheckAccountRequest;
import com.ixradex.model.store.viewmodel.CheckAccountResponse;
import com.ixradex.model.store.viewmodel.QueryBaiduStoresRequest;
import com.ixradex.model.store.viewmodel.QueryRescueStoresRequest;
import com.ixradex.model.store.viewmodel.QueryStoreForCRequest;
import com.ixradex.model.store.viewmodel.QueryStoreForClaimRequest;
import com.ixradex.model.store.viewmodel.StoreForListItemDViewModel;

import java.util.List;

public interface StoreInterface {

    Integer createOrUpdateStore(StoreViewModel model, CallBack callback);
    void storeUpdate(StoreViewModel model,CallBack<Integer> callback);
    void storeGet(int storeId,  CallBack<StoreViewModel> callback);
    /**
     * Here the filter-sort map comes before the callback, unlike the query methods in the other
     * interfaces.
     */
    void storeQuery(Page page, QueryStoreForCRequest model, FilterSortMap filterSortMap, CallBack<Page<StoreViewModel>> callBack);

    Page<StoreViewModel> queryForClaimStore(Page page, QueryStoreForClaimRequest request, CallBack callback);
    void storeRequestDeleteStore(int storeId,CallBack<Void> callback);

    AddOrClaimStoreResponse addOrClaimStore(StoreViewModel storeViewModel, CallBack callBack);

    void storeComplain(StoreViewModel store, CallBack<ComplainResponse> callback);
    void storeAppeal(StoreViewModel store, CallBack<AppealResponse> callback);

    void deleteStore(int id, CallBack callback);
    void storeRegistStore(StoreViewModel store, CallBack<Integer> callback);

    void storeCheckStoreAccount(CheckAccountRequest request, CallBack<CheckAccountResponse> callback);
    void storeQueryRescueStores(Page page, QueryRescueStoresRequest request, CallBack<Page<StoreViewModel>> callback);

    Page<StoreForListItemDViewModel> queryStoreForD(Page page, QueryBaiduStoresRequest request, CallBack callback);

    /**
     * Takes an owner ID rather than a request model.
     */
    Page<StoreForListItemDViewModel> queryDTEditedStores(Page page, int ownerId, CallBack callback);

    List<StoreConsigneeAddressViewModel> getStoreStoreConsigneeAddress(int storeId, CallBack callback);

    /**
     * Consignee addresses are deleted by String ID, though they are fetched by int store ID.
     */
    void storeDeleteStoreConsigneeAddress(String id, CallBack<Void> callback);

    Integer updateStoreConsigneeAddress(StoreConsigneeAddressViewModel store, CallBack callback);
}
