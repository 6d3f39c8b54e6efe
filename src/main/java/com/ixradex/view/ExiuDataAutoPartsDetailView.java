/*
 * Edit form for an auto-parts store record. It binds model properties to views by key and binds
 * buttons to the do* methods by name. doAfterViewReady sets up the header, map picker,
 * business-category pickers, market picker and picture controls, then loads the model into the
 * views and adjusts them for the app and edit mode. Confirming a map point saves it to the model
 * and queries nearby markets; that result fills the market picker and sets acrMarketId. Committing
 * is blocked while pictures upload; it validates, saves and then submits through a request chosen
 * by mEditMode.
 */
package com.ixradex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.ixradex.Const;
import com.ixradex.LoginInfo;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.DialogUtil;
import com.ixradex.component.ErrorInfo;
import com.ixradex.component.ExiuBitmap;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuLetterListView;
import com.ixradex.component.ExiuListSelectView;
import com.ixradex.component.ExiuMultiSelectView;
import com.ixradex.component.ExiuPictureListControl;
import com.ixradex.component.ExiuSelectControl;
import com.ixradex.component.ExiuSelectControl2;
import com.ixradex.component.ExiuStringControl;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.IExiuSelectView;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixradex.component.mapview.ExiuBaiDuMapSelectAddressCtr;
import com.ixradex.component.photo.ExiuPhotoHandler;
import com.ixradex.component.utils.StringUtils;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.database.DBHelper;
import com.ixradex.database.table.AcrMarket;
import com.ixradex.database.table.AcrProductCategory;
import com.ixradex.database.table.AcrStoreType;
import com.ixradex.database.table.CarCode;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.account.AccountLoginFragment;
import com.ixradex.fragment.data.IDataConst;
import com.ixradex.model.acrmarket.QueryMarketRequest;
import com.ixradex.model.acrstore.AcrStoreViewModel;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.clientresource.MarketViewModel;
import com.ixradex.model.enums.EnumUploadPicType;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.model.store.viewmodel.CheckAccountRequest;
import com.ixradex.model.store.viewmodel.CheckAccountResponse;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.ImageViewHelper;
import com.ixradex.util.LBSInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the lint hint that integer-keyed maps, such as the button-id map filled in the
 * constructor, should use SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class ExiuDataAutoPartsDetailView extends PictureProcessView implements IDataConst {

    /**
     * Set in doAfterViewReady by casting m_ViewModel, so it is null until then; every later step
     * reads it.
     */
    private AcrStoreViewModel mModel;
    private BaseActivity mActivity;
    private BaseFragment mFragment;
    /**
     * Per the case comments: 0 add, 1 edit, 2 add-and-claim, 3 claim, 4 in-app store detail edit.
     * validateInput, submitForm and changeUI branch on it.
     */
    private int mEditMode;

    /**
     * Called only after a successful submit, and only if it is not null.
     */
    private BaseFragment.IProcessDone mDone;
    /**
     * Stays null until a market query returns a non-empty list. selectDone matches the chosen name
     * against it.
     */
    private List<MarketViewModel> mMarketViewModels;

    public ExiuDataAutoPartsDetailView(Context context, BaseFragment fragment, int editMode, BaseFragment.IProcessDone done) {
        super(context);
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        mActivity = (BaseActivity) context;
        mFragment = fragment;
        mEditMode = editMode;

        mDone = done;
        // Each key is a model property name paired with the view that shows it. restoreFromModel,
        // saveToModel and doValidate find views through these keys, so a key must match the
        // property name.
        m_ViewMap.put("userName", R.id.id_userName);
        m_ViewMap.put("password", R.id.id_password);
        m_ViewMap.put("name", R.id.id_storeName);
        m_ViewMap.put("baiDuDataCtrl", R.id.selectmack);
        m_ViewMap.put("contact", R.id.id_contact);
        m_ViewMap.put("contactTel", R.id.id_tel_list_region);
        m_ViewMap.put("contactMobile", R.id.id_mobile_list_region);
        m_ViewMap.put("openTime", R.id.id_clock);
        m_ViewMap.put("acrMarketName", R.id.etpartsindustry);
        m_ViewMap.put("mainCategoryDesc", R.id.id_mainFeatures);
        m_ViewMap.put("sltMainBusiness", R.id.mainBusinessView);
        m_ViewMap.put("sltSecondBusiness", R.id.otherBusinessView);

        // The three picture controls use the ForCtrl keys; doneAfterDownload restores exactly
        // these three keys.
        m_ViewMap.put("businessLicencesForCtrl", R.id.id_business_linears);
        m_ViewMap.put("ownerIdentityForCtrl", R.id.id_personal_linears);
        m_ViewMap.put("storePicsForCtrl", R.id.id_storePics_linears);

        // Button ids are mapped to method names in this class, and registerBtnListener wires them
        // up. Renaming doCheck, doCommit or doDelete means changing these strings too.
        m_BtnlistnerMap.put(R.id.checkValid, "doCheck");
        m_BtnlistnerMap.put(R.id.id_save, "doCommit");
        m_BtnlistnerMap.put(R.id.id_delete, "doDelete");
    }

    @Override
    public void doAfterViewReady() {
        // This must run first, because every later step in this method reads mModel.
        mModel = (AcrStoreViewModel) m_ViewModel;
        ExiuViewHeader1 mViewHeader = (ExiuViewHeader1) findViewById(R.id.header_auto);
        mViewHeader.initView("商家信息", 0, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header listener reacts only to the back button, which pops the fragment.
                if (v.getId() == ExiuViewHeader1.BACK_ID) {
                    mFragment.popStack();
                }
            }
        }, BaseActivity.getMainColor());

        ExiuBaiDuMapSelectAddressCtr bdCtrl = (ExiuBaiDuMapSelectAddressCtr) findViewById(R.id.selectmack);
        //定位初始位置
        //标注位置选定后，调用quertAcrMarket()
        LatLng latLng = null;
        // Both coordinates must be non-null. A stored (0, 0) is also treated as unset: a new
        // record with latitude 0 and longitude 0 is centred on the device location from LBSInfo
        // instead.
        if (mModel.getLatitude() != null && mModel.getLongitude() != null) {
            latLng = new LatLng(mModel.getLatitude(), mModel.getLongitude());
        }
        if (latLng == null || (latLng.latitude == 0 && latLng.longitude == 0)) {
            latLng = new LatLng(LBSInfo.getInstance().getLatitude(), LBSInfo.getInstance().getLongitude());
        }
        // An empty stored address falls back to the located address in the same way.
        String address = mModel.getAddress();
        if (TextUtils.isEmpty(address)) address = LBSInfo.getInstance().getAddrStr();
        bdCtrl.initView(latLng, BaseActivity.getMainColor(), LBSInfo.getInstance().getCity(), address);
        bdCtrl.setCtrlSelectDone(new ExiuBaiDuMapSelectAddressCtr.ICtrlSelectDone() {
            @Override
            public void selectDone(boolean confirm) {
                if (confirm) { //确定后按标注位置查询汽配产业带
                    // saveToModel runs first so that the newly picked coordinates are in the model
                    // before the query reads them.
                    saveToModel();
                    quertAcrMarket(mModel.getLatitude(), mModel.getLongitude());
                }
            }
        });

        ExiuSelectControl2 mainBussCtrl = ((ExiuSelectControl2) findViewById(R.id.mainBusinessView));
        ExiuSelectControl2 subBussCtrl = ((ExiuSelectControl2) findViewById(R.id.otherBusinessView));
        // Each control gets its own tree from a separate getBussData call, so the two selections
        // share no node objects.
        mainBussCtrl.initView(getBussData());
        subBussCtrl.initView(getBussData());

        final ExiuSelectControl ctrl = (ExiuSelectControl) findViewById(R.id.etpartsindustry);
        ctrl.setCtrlSelectDone(new ExiuSelectControl.ICtrlSelectDone() {
            @Override
            public void selectStart() {
                // selectStart only shows a hint; it does not stop the picker from opening.
                if (mMarketViewModels == null) {
                    ToastUtil.showShort(getContext(), "请在地图标注位置");
                } else if (mMarketViewModels.isEmpty()) {
                    ToastUtil.showShort(getContext(), "没有找到该地区汽配产业带");
                }
            }

            @Override
            public void selectDone(boolean confirm) {
                if (confirm && mMarketViewModels != null) {
                    // The match is by display name. If several markets share that name, the last
                    // one wins; if none matches, acrMarketId keeps its earlier value.
                    for (MarketViewModel model : mMarketViewModels) {
                        if (model.getName().equals(ctrl.getInputValue())) {
                            mModel.setAcrMarketId(model.getAcrMarketId());
                        }
                    }
                }
            }
        });

        // The first query uses the stored coordinates, so an existing record gets its market
        // choices without touching the map. It is skipped when either coordinate is null.
        quertAcrMarket(mModel.getLatitude(), mModel.getLongitude());

        // The picture controls are initialised before restoreFromModel fills them.
        // getBitmapFromServer then starts the download, and doneAfterDownload restores the picture
        // keys once it finishes.
        initPictureListCtrl();
        registerBtnListener();
        restoreFromModel();
        getBitmapFromServer();
        changeUI();
    }

    //初始化显示图片
    @Override
    protected void doneAfterDownload(boolean success) {
        // On failure, the picture controls keep what the earlier restoreFromModel put there.
        if (success) {
            List<String> list = new ArrayList<String>();
            list.add("businessLicencesForCtrl");
            list.add("ownerIdentityForCtrl");
            list.add("storePicsForCtrl");
            restoreFromModel(list);
        }
    }

    /**
     * Pending-upload counter shared by all three picture controls through one UploadListener.
     */
    private int uploadingPics = 0;
    public void doCommit() {
        // Commit is refused while an upload is pending. UploadListener counts each upload when it
        // starts and again when it succeeds or fails.
        if(uploadingPics > 0){
            ToastUtil.showShort(getContext(),"正在上传图片，请稍等！");
            return;
        }else if(validateInput()){
            saveToModel();
            submitForm();
        }
    }

    public void doCheck() {
        // Copies the current view values into the model, so the user name typed on screen is the
        // one that gets checked.
        super.saveToModel();
        CheckAccountRequest request = new CheckAccountRequest();
        request.setStoreId(mModel.getAcrStoreId());
        request.setUserName(mModel.getUserName());
        ExiuNetWorkFactory.getInstance().acrStoreCheckStoreAccount(request, new ExiuCallBack<CheckAccountResponse>() {
            @Override
            public void onSuccess(CheckAccountResponse result) {
                String msg;
                // True means the name is free. False shows the server message, or a generic
                // failure text when that message is empty.
                if (result.getResult()) {
                    msg = "该号码可以使用";
                } else {
                    if (StringUtils.isEmpty(result.getMessage())) msg = "验证失败";
                    else msg = result.getMessage();
                }
                ToastUtil.showShort(getContext(), msg);
            }
        });
    }

    public void doDelete() {
        // The delete request is sent only from the confirm button of the dialog.
        DialogUtil.showDialog(mActivity, "确认删除吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                ExiuNetWorkFactory.getInstance().deleteAcrStore(mModel.getAcrStoreId(), new ExiuCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        // The callback is raw-typed, so the result is cast to Boolean here; false
                        // shows a failure toast and stays on the page.
                        boolean bol = (Boolean) result;
                        if (bol) {
                            ToastUtil.showShort(mActivity, "删除成功");
                            mFragment.popStack();
                        } else {
                            ToastUtil.showShort(mActivity, "删除失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a two-level tree: a single-select root list with one child per store type read from
     * the database. Types 1 and 5 open a letter-indexed vehicle-code list, type 3 opens a
     * multi-select product-category tree, types 2 and 4 are plain leaves with fixed labels, and
     * any other id uses the database name.
     */
    private IExiuSelectView.SelectItemModel getBussData(){
        IExiuSelectView.SelectItemModel rootModel = new IExiuSelectView.SelectItemModel();
        final List<AcrStoreType> actStoreTypeList = DBHelper.queryAcrStoreTypes();
        List<IExiuSelectView.SelectItemModel> childListModel = new ArrayList<>();
        for(AcrStoreType acrStoreType:actStoreTypeList){
            IExiuSelectView.SelectItemModel tempModel = new IExiuSelectView.SelectItemModel();
            switch (acrStoreType.getStoreTypeId()){
                case 1:
                    // The vehicle-code subtree replaces the fresh tempModel created above, so only
                    // its node label and view class are set here.
                    tempModel = CarCode.setSelectmodel(DBHelper.queryCarCodes(),2);
                    tempModel.setiExiuSelectViewClass(ExiuLetterListView.class);
                    tempModel.setNode("全车件");//子节点
                    break;
                case 2:
                    tempModel.setNode("汽保工具");
                    break;
                case 3:
                    tempModel = AcrProductCategory.getProductCategoryModel();
                    tempModel.setiExiuSelectViewClass(ExiuMultiSelectView.class);
                    tempModel.setNode("易损件");
                    tempModel.setHeadTitle("易损件分类");
                    tempModel.setMulti(true);
                    break;
                case 4:
                    tempModel.setNode("装饰用品");
                    break;
                case 5:
                    tempModel = CarCode.setSelectmodel(DBHelper.queryCarCodes(),2);
                    tempModel.setiExiuSelectViewClass(ExiuLetterListView.class);
                    tempModel.setNode("拆车件");//子节点
                    break;
                default:
                    tempModel.setNode(acrStoreType.getName());//子节点
                    break;
            }

            // Each child points back to the root, and the root lists each child, so the tree can
            // be walked both ways.
            tempModel.setParentModel(rootModel);
            childListModel.add(tempModel);
        }
        rootModel.setiExiuSelectViewClass(ExiuListSelectView.class);
        rootModel.setMulti(false);
        // convertForShow turns the selected path string into the text shown in the control.
        rootModel.setConvertForShow(convertForShow);
        rootModel.setChildList(childListModel);//第一级节点，子节点层级
        rootModel.setHeaderColor(BaseActivity.getMainColor());
        rootModel.setHeadTitle("配件商分类");
        return rootModel;
    }

    /***
     * 查询汽配行业
     */
    private IExiuSelectView.SelectItemModel getIndustryAreaData(){
        IExiuSelectView.SelectItemModel selectItemModel = new IExiuSelectView.SelectItemModel();
        if(mModel.getAreaCode()!=null){
            List<AcrMarket> list = DBHelper.queryAcrMarketsByAreaCode(mModel.getAreaCode());
            List<IExiuSelectView.SelectItemModel> listitemModels = new ArrayList<>();
            for(int i=0;i<list.size();i++){
                IExiuSelectView.SelectItemModel itemModel = new IExiuSelectView.SelectItemModel();
                itemModel.setNode(list.get(i).getName());
                listitemModels.add(itemModel);
            }
            selectItemModel.setiExiuSelectViewClass(ExiuListSelectView.class);
            selectItemModel.setChildList(listitemModels);
            selectItemModel.setMulti(false);
            selectItemModel.setHeadTitle("");
            return selectItemModel;
        }
        return selectItemModel;
    }

    private void initPictureListCtrl() {
        // One photo handler and one upload listener are shared by all three controls, so uploads
        // from any of them go through the same counter.
        ExiuPictureListControl mBusinessCtrl = (ExiuPictureListControl) findViewById(R.id.id_business_linears);
        ExiuPictureListControl mPersonalCtrl = (ExiuPictureListControl) findViewById(R.id.id_personal_linears);
        ExiuPictureListControl mStorePicsCtrl = (ExiuPictureListControl) findViewById(R.id.id_storePics_linears);
        ExiuPhotoHandler handler = new ExiuPhotoHandler();
        UploadListener uploadListener = new UploadListener();
        mBusinessCtrl.initView(handler, 1);//营业执照
        // Licence and identity pictures share the AutoParts_StoreAuthen upload type; store photos
        // use AutoParts_Store.
        mBusinessCtrl.setPictureType(EnumUploadPicType.AutoParts_StoreAuthen);
        mBusinessCtrl.setUploadPicListener(uploadListener);
        mPersonalCtrl.initView(handler, 1);//身份证
        mPersonalCtrl.setPictureType(EnumUploadPicType.AutoParts_StoreAuthen);
        mPersonalCtrl.setUploadPicListener(uploadListener);
        mStorePicsCtrl.initView(handler, 5);//店内照片
        mStorePicsCtrl.setPictureType(EnumUploadPicType.AutoParts_Store);
        mStorePicsCtrl.setUploadPicListener(uploadListener);
    }

    private void getBitmapFromServer() {
        // All three picture lists are merged into one download; each getter must return a non-null
        // list, since addAll throws on null.
        List<PicStorage> list = new ArrayList<>();
        list.addAll(mModel.getBusinessLicencesPicPath());
        list.addAll(mModel.getOwnerIdentityPicPath());
        list.addAll(mModel.getStorePics());
        // Pictures are requested at a 100 by 100 target size.
        ImageSize imageSize = ImageViewHelper.customImageSize(100f, 100f);
        downloadPictures(list, imageSize, mActivity);
    }

    private boolean validateInput() {
        //根据模式来进行校验
        List<String> valList = new ArrayList<String>();
        // Claim modes 2 and 3 skip the user-name check; every other mode requires it.
        if (mEditMode != 2 && mEditMode != 3) {
            valList.add("userName");
        }
        valList.add("sltMainBusiness");
        valList.add("name");
        valList.add("contact");
        valList.add("storePicsForCtrl");
        // A non-empty result is a message to show, and the form stays open; an empty result means
        // all listed keys passed.
        String result = doValidate(valList);
        if (!StringUtils.isEmpty(result)) {
            ToastUtil.showShort(getContext(), result);
            return false;
        }
        return true;
    }

    private void submitForm() {
        // Each mode sends a different request. A mode outside 0 to 4 sends nothing and gives no
        // feedback.
        switch (mEditMode) {
            case 0: //添加
            case 1: //编辑
                // The typist id of the logged-in data collector is stamped on before sending.
                mModel.setDataTypistId(LoginInfo.getClientDataInfo().getDataTypistId());
                ExiuNetWorkFactory.getInstance().createOrUpdateAcrStore(mModel, new ExiuCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        mFragment.popStack();
                        doCallback(true);
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        doCallback(false);
                    }
                });
                break;
            case 2: //添加认领
            case 3: //认领
                // The owner is the current user. On success the stack pops back to
                // AccountLoginFragment and a re-login broadcast follows.
                mModel.setStoreOwnerId(Const.USER.getUserId());
                ExiuNetWorkFactory.getInstance().addOrClaimAcrStore(mModel, new ExiuCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        mFragment.popStack(AccountLoginFragment.class.getName());
                        AccountLoginFragment.sendBroadcastReLogin();
                        doCallback(true);
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        doCallback(false);
                    }
                });
                break;
            case 4: //app端编辑本“店内详情”数据
                // Mode 4 uses its own update call with an Integer result, which the success
                // handler ignores.
                ExiuNetWorkFactory.getInstance().acrStoreUpdate(mModel, new ExiuCallBack<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        mFragment.popStack();
                        doCallback(true);
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        doCallback(false);
                    }
                });
                break;
        }
    }

    /**
     * doCallback(false) does nothing: no toast is shown and mDone is not called.
     */
    private void doCallback(boolean success) {
        if (success) {
            ToastUtil.showShort(mActivity, "提交成功");
            if (mDone != null) {
                mDone.done(true, null);
            }
        }
    }

    private void quertAcrMarket(Double latitude, Double longitude) {//请求
        // If either coordinate is null, no request is sent and the picker keeps its current items.
        if (latitude != null && longitude != null) {
            QueryMarketRequest request = new QueryMarketRequest();
            request.setLatitude(latitude);
            request.setLongitude(longitude);
            ExiuNetWorkFactory.getInstance().acrMarketQuery(request, new ExiuCallBack<List<MarketViewModel>>() {
                @Override
                public void onSuccess(List<MarketViewModel> result) {
                    // An empty or null result leaves mMarketViewModels and the picker as they
                    // were.
                    if(result==null || result.isEmpty()) return;
                    mMarketViewModels = result;
                    IExiuSelectView.SelectItemModel selectItemModel = new IExiuSelectView.SelectItemModel();
                    List<IExiuSelectView.SelectItemModel> childList = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        IExiuSelectView.SelectItemModel itemModel = new IExiuSelectView.SelectItemModel();
                        itemModel.setNode(result.get(i).getName());
                        childList.add(itemModel);
                    }

                    selectItemModel.setiExiuSelectViewClass(ExiuListSelectView.class);
                    selectItemModel.setChildList(childList);
                    selectItemModel.setMulti(false);
                    selectItemModel.setHeadTitle("汽配产业带");
                    selectItemModel.setHeaderColor(BaseActivity.getMainColor());

                    ((ExiuSelectControl) findViewById(R.id.etpartsindustry)).initView(selectItemModel, "请选择汽配产业带");
                    // After the picker gets its new items, acrMarketName is restored so the stored
                    // market name is shown again.
                    List<String> properties = new ArrayList<>();

                    properties.add("acrMarketName");
                    restoreFromModel(properties);
                }
            });
        }
    }

    /***
     * 数据分类"二级分类"样式
     */
    private IExiuSelectView.SelectItemModel.IConvertForShow convertForShow = new IExiuSelectView.SelectItemModel.IConvertForShow() {

        @Override
        public String convert(String result, List<String> detail) {
            // Example: "A,B;A,C" splits on ';' into "A,B" and "A,C". The prefix is the first part
            // up to its comma, "A". Then the last comma-separated piece of each part is added,
            // giving "A - B,C", and detail becomes [B, C].
            StringBuffer sb = new StringBuffer();
            // detail is cleared first, so the caller gets only this call's leaf names; a result
            // without a comma leaves it empty and is returned unchanged.
            detail.clear();
            if (result.contains(",")) {
                String[] all = result.split(";");
                sb.append(all[0].substring(0, all[0].indexOf(",")));
                sb.append(" - ");
                for (int i = 0; i < all.length; i++) {
                    String[] childs = all[i].split(",");
                    String temp = childs[childs.length - 1];
                    if (!StringUtils.isEmpty(temp)) {
                        detail.add(temp);
                        sb.append(temp);
                        if (i != all.length - 1) {
                            sb.append(",");
                        }
                    }
                }
            } else {
                sb.append(result);
            }
            return sb.toString();
        }
    };

    /*********************************编辑模式**********************************/
    private void changeUI() {
        // On the data-collection app the delete button is hidden. On the store app the account and
        // password block is hidden as well as delete. Other apps keep both unless the mode hides
        // them below.
        if(Const.APP == TerminalSource.Android_DataCollect){//数据采集平台
            findViewById(R.id.id_delete).setVisibility(View.GONE);
        }else if(Const.APP == TerminalSource.Android_AcrStore){
            findViewById(R.id.cus_acrstore_actpwd).setVisibility(View.GONE);
            findViewById(R.id.id_delete).setVisibility(View.GONE);
        }
        switch (mEditMode) {
            case 0: //记录添加
                findViewById(R.id.id_delete).setVisibility(View.GONE);
                break;
            case 1://记录编辑
                // In edit mode, a record that already has a user name gets a locked user-name
                // field, and the password row and check button are hidden.
                if (!TextUtils.isEmpty(mModel.getUserName())) {
                    ((ExiuStringControl) findViewById(R.id.id_userName)).setEditable(false);
                    findViewById(R.id.layout_password).setVisibility(View.GONE);
                    findViewById(R.id.checkValid).setVisibility(View.GONE);
                }
                break;
        }
    }

    /*************************************图片上传处理*******************************************/
    private class UploadListener implements ExiuPictureListControl.UploadPicListener{
        @Override
        public void doUpload(ExiuBitmap exiuBitmap, String pictureType) {
            // The control must pass a PicStorage, or this cast throws ClassCastException; the
            // picture type is stamped on it before the upload.
            PicStorage ps = (PicStorage) exiuBitmap;
            ps.setType(pictureType);
            // The counter goes up before the upload starts, so doCommit sees it at once. Each
            // upload lowers it once, on success or on failure.
            uploadingPics++;
            ImageViewHelper.uploadPicStorage(ps, new ExiuCallBack<PicStorage>() {
                @Override
                public void onSuccess(PicStorage result) {
                    ToastUtil.showShort(getContext(),"上传成功");
                    uploadingPics--;
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    super.onFailure(errorInfo);
                    ToastUtil.showShort(getContext(),"上传失败");
                    uploadingPics--;
                }
            });

        }

    }

}
