/*
 * Declares operations on experts (technicians) and their repair cases, plus the store-membership
 * flow: listing experts a store can invite, inviting one, the expert's answer, leaving a store,
 * location upload, registration, update and a store-side add check. Repair cases have their own
 * add, get, per-expert query and delete calls. They are edited through separate calls for the
 * title and for adding, updating or deleting pictures, and each of these calls takes the whole
 * case model. Every method from expertQueryStoreExperts through expertUpdate returns void and uses
 * a typed callback. Most other methods take an untyped callback, and many of them also return a
 * value.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.component.Page;
import com.ixradex.model.base.FilterSortMap;
import com.ixradex.model.expert.CheckAddStoreExpertRequest;
import com.ixradex.model.expert.CheckAddStoreExpertResponse;
import com.ixradex.model.expert.CheckCanJoinStoreRequest;
import com.ixradex.model.expert.CheckCanJoinStoreResponse;
import com.ixradex.model.expert.ExpertRepairCaseViewModel;
import com.ixradex.model.expert.ExpertViewModel;
import com.ixradex.model.expert.PullInExpertRequest;
import com.ixradex.model.expert.QueryExpertRequest;
import com.ixradex.model.expert.QueryStoreExpertRequest;
import com.ixradex.model.expert.QuitExpertRequest;
import com.ixradex.model.expert.UploadLocRequest;

import java.util.List;

public interface ExpertInterface {
    /**
     * One method covers both adding and updating, and it returns an Integer.
     */
    Integer addOrUpdateExpert(ExpertViewModel model, CallBack callback);
    /**
     * Returns the model directly while also taking an untyped callback.
     */
    ExpertViewModel getExpert(int id, CallBack callback);
    Page<ExpertViewModel> expertQuery(Page page, FilterSortMap fsm, QueryExpertRequest request, CallBack callback);
    /**
     * Repair cases are listed per expert ID and returned as an unpaged List.
     */
    List<ExpertRepairCaseViewModel> queryRepairCases(int expertId, CallBack callback);
    ExpertRepairCaseViewModel getRepairCase(int id, CallBack callback);
    Integer addRepairCase(ExpertRepairCaseViewModel model, CallBack callback);
    void updateCaseTitle(ExpertRepairCaseViewModel model, CallBack callback);
    void addCasePics(ExpertRepairCaseViewModel model, CallBack callback);
    void updateCasePics(ExpertRepairCaseViewModel model, CallBack callback);
    void deleteCasePics(ExpertRepairCaseViewModel model, CallBack callback);
    void deleteRepairCase(int id, CallBack callback);
    /**获取可以邀请的技师列表 */
    void expertQueryStoreExperts(Page page, QueryStoreExpertRequest request, CallBack<Page<ExpertViewModel>> callBack);
    /**邀请技师 */
    void expertPullIn(PullInExpertRequest request, CallBack<Void> callBack);
    /**技师同意或拒绝加入门店 */
    void expertCheckCanJoinStore(CheckCanJoinStoreRequest request, CallBack<CheckCanJoinStoreResponse> callBack);
    /**上传位置 */
    void expertUploadLoc(UploadLocRequest request, CallBack<Void> callBack);
    /**退出门店 */
    void expertQuit(QuitExpertRequest request, CallBack<Void> callBack);
    /**注册 */
    void expertRegister(ExpertViewModel expertViewModel, CallBack<Integer> callBack);
    /**修改 */
    void expertUpdate(ExpertViewModel expertViewModel, CallBack<Void> callBack);
    /**门店添加技师 */
    CheckAddStoreExpertResponse checkAddStoreExpert(CheckAddStoreExpertRequest request, CallBack callBack);
}
