/*
 * Lists the server calls that the proxy from ExiuNetWorkFactory turns into HTTP POSTs, both
 * directly and through the inherited interfaces. Each method's name is its endpoint path. Its
 * arguments other than the CallBack form the posted JSON array in parameter order, and the
 * CallBack's type argument decides how the answer's data is parsed. Every method declared here
 * returns void and answers only through its callback, on the main thread.
 */
package com.ixradex.net;

import com.ixradex.component.CallBack;
import com.ixradex.component.Page;
import com.ixradex.database.DBResult;
import com.ixradex.database.DataTime;
import com.ixradex.model.account.ChangePasswordRequest;
import com.ixradex.model.account.CheckQualificationRequest;
import com.ixradex.model.account.DLoginResponse;
import com.ixradex.model.account.GetUserRequest;
import com.ixradex.model.account.GetUserResponse;
import com.ixradex.model.account.LoginRequest;
import com.ixradex.model.account.LoginResponse;
import com.ixradex.model.account.UpdateUserRequest;
import com.ixradex.model.account.UploadGpsRequestForDModel;
import com.ixradex.model.account.UserCarViewModel;
import com.ixradex.model.acrlogisticstemplate.AcrLogisticsTemplateViewModel;
import com.ixradex.model.acrmarket.QueryMarketRequest;
import com.ixradex.model.acrorder.AcrOrderViewModel;
import com.ixradex.model.acrorder.LivingAndCompleteCountViewModel;
import com.ixradex.model.acrorder.QueryAcrOrderRequest;
import com.ixradex.model.acrorder.QueryLivingAndCompleteCountRequest;
import com.ixradex.model.acrproduct.AcrProductViewModel;
import com.ixradex.model.acrproduct.QueryProductRequest;
import com.ixradex.model.acrstore.AcrStoreForListItemDViewModel;
import com.ixradex.model.acrstore.AcrStoreViewModel;
import com.ixradex.model.acrstore.QueryAcrStoreForClaimRequest;
import com.ixradex.model.acrstore.QueryBaiduAcrStoresRequest;
import com.ixradex.model.alliance.AllianceMemberViewModel;
import com.ixradex.model.alliance.AllianceViewModel;
import com.ixradex.model.alliance.ApplyRequest;
import com.ixradex.model.alliance.QueryMemberRequest;
import com.ixradex.model.announcement.AnnouncementViewModel;
import com.ixradex.model.announcement.QueryAnnouncementRequest;
import com.ixradex.model.base.CheckResult;
import com.ixradex.model.base.FilterSortMap;
import com.ixradex.model.clientresource.MarketViewModel;
import com.ixradex.model.enums.EnumMsgRoleType;
import com.ixradex.model.store.viewmodel.CheckAccountRequest;
import com.ixradex.model.store.viewmodel.CheckAccountResponse;
import com.ixradex.model.systemmsg.SystemMsgViewModel;
import com.ixradex.model.systems.GetLastedSoftRequest;
import com.ixradex.model.systems.SoftUpgradeViewModel;
import com.ixradex.model.userpromotion.FansViewModel;
import com.ixradex.model.userpromotion.QueryFansRequest;
import com.ixradex.model.userpromotion.QueryFansStatisticsRequest;
import com.ixradex.model.userpromotion.QueryIncomeRequest;
import com.ixradex.model.userpromotion.UserFansStatisticsViewModel;
import com.ixradex.model.userpromotion.UserPromotionIncomeViewModel;
import com.ixradex.net.interfaces.*;

import java.io.File;
import java.util.List;

/**
 * Every server call. Each result is parsed to the callback's type argument and delivered on the
 * main thread (see ExiuNetWorkFactory).
 */
public interface IExiuNetWork extends CityTrafficControlInterface, ComplainInterface, CouponInterface,
        CreditInterface, DesignatedDrivingOrderInterface, DesignatedDrivingRouteInterface, ExpertInterface,
        FavoriteInterface, FeedbackInterface, IMInterface, MoveCarInterface, OrderInterface,
        PaymentApiInterface, PictureInterface, ProductInterface, RentalCarInterface, ReviewInterface,
        SettleOrderInterface, ShareInterface, StoreCustomerInterface, StoreInterface {

    // account
    void login(LoginRequest request, CallBack<LoginResponse> callback);

    /**
     * Both login overloads post to "/api/login"; this one appends showProgress to the array,
     * giving [request, true] or [request, false].
     */
    void login(LoginRequest request, CallBack<LoginResponse> callback, boolean showProgress);

    void dLogin(LoginRequest request, CallBack<DLoginResponse> callback);

    void accountGet(GetUserRequest request, CallBack<GetUserResponse> callback);

    /** Callers expect different result types and read none of them. */
    void accountUpdate(UpdateUserRequest request, CallBack<?> callback);

    /**
     * With CallBack<Void>, the callback learns only that no error came back; a null data member
     * reaches onSuccess as null.
     */
    void changePassword(ChangePasswordRequest request, CallBack<Void> callback);

    void checkQualification(CheckQualificationRequest request, CallBack<CheckResult> callback);

    /**
     * A primitive int travels as a JSON number, so userId 7 posts [7].
     */
    void getUserCar(int userId, CallBack<UserCarViewModel> callback);

    // system messages and announcements
    void querySystemMsg(Page page, EnumMsgRoleType roleType, CallBack<Page<SystemMsgViewModel>> callback);

    void systemMsgQueryUnreadCount(EnumMsgRoleType roleType, CallBack<Integer> callback);

    /**
     * The Integer array nests inside the posted array: ids 1 and 2 post [[1,2]].
     */
    void systemMsgSetMsgReaded(Integer[] msgIds, CallBack<Boolean> callback);

    /**
     * The path keeps the name's case, so this posts to "/api/SystemMsgDeleteMsg"; renaming the
     * method in lower case would change the endpoint.
     */
    void SystemMsgDeleteMsg(int msgId, CallBack<Boolean> callback);

    void queryAnnouncement(Page page, QueryAnnouncementRequest request, CallBack<Page<AnnouncementViewModel>> callback);

    // app
    void getCacheDataChanges(DataTime dataTime, CallBack<DBResult> callback);

    void getLastedSoft(GetLastedSoftRequest request, CallBack<SoftUpgradeViewModel> callback);

    /**
     * Uses the same endpoint as the two-argument getLastedSoft, with showProgress appended to the
     * body as a boolean.
     */
    void getLastedSoft(GetLastedSoftRequest request, CallBack<SoftUpgradeViewModel> callback, boolean showProgress);

    /**
     * The File argument passes through the File adapter in GSON, so the whole log is read into
     * memory and posted as one base64 string. An unreadable file ends in the generic failure with
     * code -1.
     */
    void uploadLog(File logFile, CallBack<Void> callback);

    // user promotion
    void userPromotionQueryFans(Page page, FilterSortMap fsm, QueryFansRequest request, CallBack<Page<FansViewModel>> callback);

    void userPromotionQueryFansStatistics(QueryFansStatisticsRequest request, CallBack<UserFansStatisticsViewModel> callback);

    /**
     * Here fsm comes after the request, while userPromotionQueryFans takes it before. The body
     * follows each method's own order, so swapping parameters changes the posted array.
     */
    void userPromotionQueryIncome(Page page, QueryIncomeRequest request, FilterSortMap fsm, CallBack<Page<UserPromotionIncomeViewModel>> callback);

    // auto-parts orders, products, markets
    void acrOrderGet(String orderId, CallBack<AcrOrderViewModel> callback);

    void queryAcrOrder(Page page, QueryAcrOrderRequest request, CallBack<Page<AcrOrderViewModel>> callback);

    void queryAcrOrderCenterCount(QueryLivingAndCompleteCountRequest request, CallBack<LivingAndCompleteCountViewModel> callback);

    /**
     * The callback is left out wherever it sits, so this posts [page, request, fsm].
     */
    void queryAcrProduct(Page page, QueryProductRequest request, CallBack<Page<AcrProductViewModel>> callback, FilterSortMap fsm);

    /**
     * A parameterized type argument makes the data parse straight into a List of MarketViewModel.
     */
    void acrMarketQuery(QueryMarketRequest request, CallBack<List<MarketViewModel>> callback);

    /**
     * Posts [page, acrStoreId], with the id as a plain number.
     */
    void acrLogisticsTemplateQuery(Page page, int acrStoreId, CallBack<Page<AcrLogisticsTemplateViewModel>> callback);

    // auto-parts stores
    void acrStoreCheckStoreAccount(CheckAccountRequest request, CallBack<CheckAccountResponse> callback);

    void deleteAcrStore(int acrStoreId, CallBack<Boolean> callback);

    /**
     * This call, addOrClaimAcrStore and acrStoreUpdate send the same model type to three different
     * paths, and each answers with an Integer.
     */
    void createOrUpdateAcrStore(AcrStoreViewModel model, CallBack<Integer> callback);

    void addOrClaimAcrStore(AcrStoreViewModel model, CallBack<Integer> callback);

    void acrStoreUpdate(AcrStoreViewModel model, CallBack<Integer> callback);

    void getAcrStore(int acrStoreId, CallBack<AcrStoreViewModel> callback);

    void queryForClaimAcrStore(Page page, QueryAcrStoreForClaimRequest request, CallBack<Page<AcrStoreViewModel>> callback);

    // data collection
    void queryAcrStoreForD(Page page, QueryBaiduAcrStoresRequest request, CallBack<Page<AcrStoreForListItemDViewModel>> callback);

    /**
     * Returns the same row type as queryAcrStoreForD, but posts the typist id as a plain number
     * after the page.
     */
    void queryDTEditedAcrStores(Page page, int dataTypistId, CallBack<Page<AcrStoreForListItemDViewModel>> callback);

    void uploadGpsForDAccount(UploadGpsRequestForDModel model, CallBack<Void> callback);

    // alliance
    void allianceAdd(AllianceViewModel model, CallBack<AllianceViewModel> callback);

    void allianceUpdate(AllianceViewModel model, CallBack<Void> callback);

    void allianceApply(ApplyRequest request, CallBack<Integer> callback);

    void allianceQueryMember(Page page, QueryMemberRequest request, CallBack<Page<AllianceMemberViewModel>> callback);

    /** the alliances near the store that it has not joined */
    void allianceQueryOther(Page page, QueryMemberRequest request, CallBack<Page<AllianceViewModel>> callback);

    /** the alliances the store created or belongs to */
    void allianceQueryMine(Page page, QueryMemberRequest request, CallBack<Page<AllianceViewModel>> callback);

    /** the stores near the alliance's creator that are not its members */
    void allianceQueryInvitable(Page page, QueryMemberRequest request, CallBack<Page<AllianceMemberViewModel>> callback);

    /**
     * Shares ApplyRequest and the Integer answer with allianceApply, but posts to its own path.
     */
    void allianceInvite(ApplyRequest request, CallBack<Integer> callback);
}
