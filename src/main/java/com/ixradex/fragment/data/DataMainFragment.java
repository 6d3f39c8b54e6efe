/*
 * Main data-collection screen listing nearby stores or auto-parts stores around the device
 * location, optionally filtered by a keyword. Header clicks open search, new-entry editing,
 * history or map screens, passing values with put before each launch. The tab buttons switch
 * mCurrentMode, clear the keyword and reload the list. The list loads only once mBdLocation is
 * set, either from a cached location or a one-off locate started in onViewCreated. When the
 * per-user auto-upload preference is on, a periodic location client uploads the position on each
 * callback's first fix, then after moving at least the configured distance.
 */
package com.ixradex.fragment.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ixradex.ExiuApplication;
import com.ixradex.LoginInfo;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.Page;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.account.UploadGpsRequestForDModel;
import com.ixradex.model.acrstore.AcrStoreForListItemDViewModel;
import com.ixradex.model.acrstore.QueryBaiduAcrStoresRequest;
import com.ixradex.model.store.viewmodel.QueryBaiduStoresRequest;
import com.ixradex.model.store.viewmodel.StoreForListItemDViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.LBSHelper;
import com.ixradex.util.LBSInfo;
import com.ixradex.util.LogUtil;
import com.ixradex.util.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class DataMainFragment extends BaseFragment implements IDataConst {
    /**
     * These mode values are also read by DataHistoryFragment to pick its query and title.
     */
    public static final int MODE_STORE = 0;
    public static final int MODE_AUTOPARTS = 1;

    private ExiuPullToRefresh mListView;
    private EditText mSearchEdt;
    private LinearLayout mBtnStore;
    private LinearLayout mBtnAutoParts;
    private LinearLayout mBtnMyPath;


    /**
     * Client for the periodic auto-upload; handAutoUploadLbs replaces it each time it runs with
     * the preference on.
     */
    private LocationClient mAutoUploadLbsLocationClient;

    /**
     * Stays null until a location is known; while null, the tab buttons do nothing and refreshData
     * does not load the list.
     */
    private BDLocation mBdLocation;
    /**
     * Shared by the search, map and list requests; switching tabs resets it to an empty string.
     */
    private String keyword = "";

    private DataViewItemCreator mDataViewItemCreator;

    private int mCurrentMode = MODE_STORE;

    public static List<Integer> mTempDeleteStoreIds = new ArrayList<>();
    public static List<Integer> mTempDeleteAcrStoreIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_dat_main, null);
        mListView = (ExiuPullToRefresh) view.findViewById(R.id.id_pullRefreshListView);
        mBtnStore = (LinearLayout) view.findViewById(R.id.data_main_bt_store);
        mBtnAutoParts = (LinearLayout) view.findViewById(R.id.data_main_bt_auto_parts);
        mBtnMyPath = (LinearLayout) view.findViewById(R.id.data_main_bt_path);
        mBtnStore.setOnClickListener(onClickListener);
        mBtnAutoParts.setOnClickListener(onClickListener);
        mBtnMyPath.setOnClickListener(onClickListener);

        ExiuViewHeader1 exiuViewHeader1 = (ExiuViewHeader1) view.findViewById(R.id.header_dat_main);
        // Branches on the clicked view's id. The search field opens DataSearchFragment, and the
        // other ids open the new-entry editor for the current mode, the edit history or the map.
        exiuViewHeader1.initView("请输入关键字", "", 10, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == ExiuViewHeader1.SEARCH_CONTENT_ID) {
                    IProcessDone done = new IProcessDone() {
                        @Override
                        public void done(boolean needRefresh, Object tag) {
                            // The search screen returns the keyword as the tag; it is shown in the
                            // field and reloads the list if a location is known.
                            keyword = (String) tag;
                            mSearchEdt.setText(keyword);
                            refreshData();
                        }
                    };
                    put(DataSearchFragment.IPROCESS_DONE, done);
                    put(DataSearchFragment.SEARCH_KEYWORD, keyword);
                    launch(true, FragmentEnum.DataSearchFragment);
                } else if (v.getId() == 103) {
                    if (mCurrentMode == MODE_STORE) {
                        put(DataStoreEditFragment.VIEW_MODEL, null);
                        put(DataStoreEditFragment.EDIT_MODE, 0);
                        // The editor gets done, which only notifies the adapter rather than
                        // refetching pages.
                        put(DataStoreEditFragment.IPROCESS_DONE, done);
                        launch(true, FragmentEnum.DataStoreEditFragment);
                    } else if (mCurrentMode == MODE_AUTOPARTS) {
                        put(DataAutoPartsEditFragment.VIEW_MODEL, null);
                        put(DataAutoPartsEditFragment.EDIT_MODE, 0);
                        put(DataAutoPartsEditFragment.IPROCESS_DONE, done);
                        launch(true, FragmentEnum.DataAutoPartsEditFragment);
                    }
                } else if (v.getId() == 108) {
                    // The history screen reads this value to choose between its store and
                    // auto-parts queries.
                    put(DataHistoryFragment.HISTORY_DATA_MODE, mCurrentMode);
                    launch(true, FragmentEnum.DataHistoryFragment);
                } else if (v.getId() == 101) {
                    put(DataMapFragment.MAP_WHICH_MODE, mCurrentMode);
                    // The map receives the rows already loaded, plus the keyword and callback,
                    // instead of querying again.
                    put(DataMapFragment.DATA_MAP_LIST, mListView.getItems());
                    put(DataMapFragment.SEARCH_KEYWORD, keyword);
                    put(DataMapFragment.IPROCESS_DONE, done);
                    launch(true, FragmentEnum.DataMapFragment);
                }
            }
        }, BaseActivity.getMainColor(), null);


        mSearchEdt = (EditText) exiuViewHeader1.findViewById(ExiuViewHeader1.SEARCH_CONTENT_ID);
        // With both focus flags cleared, the field takes no typed input; its text changes only
        // through setText from the search callback or tab switches.
        mSearchEdt.setFocusable(false);
        mSearchEdt.setFocusableInTouchMode(false);

        // Disables the button for the default store mode before any load.
        changeButtonState();
        mDataViewItemCreator = new DataViewItemCreator((BaseActivity) getActivity(), this, done);

        return view;
    }

    /**
     * 编辑结束后刷新ListView
     */
    IProcessDone done = new IProcessDone() {
        @Override
        public void done(boolean needRefresh, Object tag) {
            // Redraws the existing rows instead of binding the list with initView as refreshData
            // does.
            mListView.notifyAdapter();
        }
    };

    /**
     * 更改自动上传定位
     */
    IProcessDone changeAutoUploadDone = new IProcessDone() {
        @Override
        public void done(boolean openLbs, Object tag) {
            // The flag is ignored; handAutoUploadLbs reads the stored preference again and starts
            // or stops the upload client accordingly.
            handAutoUploadLbs();
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every button, including the route screen, is ignored until a location has been
            // obtained.
            if (mBdLocation != null) {
                if (v.getId() == R.id.data_main_bt_store) {
                    keyword = "";
                    mSearchEdt.setText(keyword);
                    // The mode is set before initView so the getData call it triggers picks the
                    // matching query.
                    mCurrentMode = MODE_STORE;
                    mListView.initView(pullToRefreshListener);
                    changeButtonState();

                } else if (v.getId() == R.id.data_main_bt_auto_parts) {
                    keyword = "";
                    mSearchEdt.setText(keyword);
                    mCurrentMode = MODE_AUTOPARTS;
                    mListView.initView(pullToRefreshListener);
                    changeButtonState();

                } else if (v.getId() == R.id.data_main_bt_path) {
                    // The route screen gets changeAutoUploadDone so that changing auto-upload
                    // there restarts or stops the upload client here.
                    put(DataMyPathFragment.IPROCESS_DONE,changeAutoUploadDone);
                    launch(true, FragmentEnum.DataMyPathFragment);
                }
            }
        }
    };

    ExiuPullToRefresh.IExiuPullToRefreshListener pullToRefreshListener = new ExiuPullToRefresh.IExiuPullToRefreshListener() {
        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, Object object) {
            View result = null;
            // The row type follows each item's runtime class rather than mCurrentMode; any other
            // item is drawn as an empty ImageView.
            if (object instanceof StoreForListItemDViewModel) {
                result = mDataViewItemCreator.getStoreItem(0, convertView, (StoreForListItemDViewModel) object);
            } else if (object instanceof AcrStoreForListItemDViewModel) {
                result = mDataViewItemCreator.getAcrStoreItem(0, convertView, (AcrStoreForListItemDViewModel) object);
            } else {
                result = new ImageView(getContext());
            }
            return result;
        }

        @Override
        public void getData(Page page, ExiuCallBack exiuCallBack) {
            // This locate has no callback; the requests below use whatever coordinates LBSInfo
            // holds when they run.
            LBSHelper.getInstance().startOnceLocate(null);
            if (mCurrentMode == MODE_STORE) {
                QueryBaiduStoresRequest request = new QueryBaiduStoresRequest();
                request.setLat(LBSInfo.getInstance().getLatitude());
                request.setLng(LBSInfo.getInstance().getLongitude());
                request.setKeyword(keyword);
                ExiuNetWorkFactory.getInstance().queryStoreForD(page, request, exiuCallBack);
            } else {
                QueryBaiduAcrStoresRequest request = new QueryBaiduAcrStoresRequest();
                request.setLat(LBSInfo.getInstance().getLatitude());
                request.setLng(LBSInfo.getInstance().getLongitude());
                request.setKeyword(keyword);
                ExiuNetWorkFactory.getInstance().queryAcrStoreForD(page, request, exiuCallBack);
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses a cached location when one exists, otherwise locates once and loads the list on the
        // first result.
        mBdLocation = LBSInfo.getInstance().getBdLocation();
        if (mBdLocation != null) {
            refreshData();
        } else {
            LBSHelper.getInstance().startOnceLocate(new LBSHelper.LBSCallBack() {
                @Override
                public void onStartLocate() {
                    ToastUtil.showShort(BaseActivity.getActivity(), "开始定位");
                }

                @Override
                public void onReceive(BDLocation result) {
                    mBdLocation = result;
                    refreshData();
                }
            });
        }
        // Runs whether or not a location is known yet, so auto-upload starts even before the list
        // loads.
        handAutoUploadLbs();
    }

    private void handAutoUploadLbs() {
        if (isAutoUploadLbs()) {
            ToastUtil.showShort(BaseActivity.getActivity(), "已打开自动上传定位功能，会持续记录您的采集路线，如需关闭请在我的路线中设置");
            // A new client is created on each call, after stopping the one this field held; the
            // else branch and onDestroy stop whichever client this field last held.
            LBSHelper.getInstance().stopLocate(mAutoUploadLbsLocationClient);
            mAutoUploadLbsLocationClient = new LocationClient(ExiuApplication.getContext());
            // The interval setting is in minutes and is converted to milliseconds, for example 5
            // minutes gives 5 * 1000 * 60 = 300000.
            LBSHelper.getInstance().startLocate(LoginInfo.getClientDataInfo().getGpsIntervalInMinute() * 1000 * 60, new LBSHelper.LBSCallBack() {
                // Belongs to this callback instance, so each restart begins with no reference
                // point.
                private BDLocation mLastlocation;
                @Override
                public void onStartLocate() {}
                @Override
                public void onReceive(BDLocation location) {
                    if (null != location) {
                        // The first fix of each callback becomes the reference and is uploaded;
                        // the distance below is then 0, so it is uploaded twice only when the
                        // threshold is 0 or less.
                        if (mIsFirst || mLastlocation == null) {
                            mLastlocation = location;
                            mIsFirst = false;
                            uploadLbs(location);
                        }
                        // The reference moves only when a fix is uploaded. With a threshold of
                        // 100, fixes 80 m away are skipped, while a fix 120 m away is uploaded and
                        // becomes the new reference.
                        double dis = DistanceUtil.getDistance(convertBDLocation(location), convertBDLocation(mLastlocation));
                        LogUtil.d("SS", "距离上次定位距离 = " + dis);
                        // Rechecking the preference stops uploads as soon as it is switched off,
                        // even while this client keeps locating.
                        if (dis >= LoginInfo.getClientDataInfo().getDistanceThreshold()&& isAutoUploadLbs()) {
                            mLastlocation = location;
                            uploadLbs(location);
                        }

                    }
                }
                private LatLng convertBDLocation(BDLocation location){
                    return new LatLng(location.getLatitude(), location.getLongitude());
                }

                private void uploadLbs(BDLocation gp) {
                    UploadGpsRequestForDModel model = new UploadGpsRequestForDModel();
                    model.setDataTypistId(LoginInfo.getClientDataInfo().getDataTypistId());
                    model.setLatitude(gp.getLatitude());
                    model.setLongitude(gp.getLongitude());
                    ExiuNetWorkFactory.getInstance().uploadGpsForDAccount(model, new ExiuCallBack() {
                        @Override
                        public void onSuccess(Object result) {
                            LogUtil.d("SS", "上传坐标成功");
                        }
                    });
                }
            }, mAutoUploadLbsLocationClient);
        } else {
            LBSHelper.getInstance().stopLocate(mAutoUploadLbsLocationClient);
        }
    }

    private boolean mIsFirst = true;

    private boolean isAutoUploadLbs() {
        // The preference is kept in a file named after the current username from the default
        // store, and it defaults to on when it has never been set.
        return SPHelper.getInstance(SPHelper.getInstance().getString("CURRENTUSERNAME", "")).getBoolean("sp_key_auto_upload_lbs", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("SS", "onDestroy()");
        // Stops the upload client only while the preference is on.
        if(isAutoUploadLbs()){
            LBSHelper.getInstance().stopLocate(mAutoUploadLbsLocationClient);
        }
    }

    private void refreshData() {
        // Without a known location the list is left unbound, so getData is not called.
        if (mBdLocation != null) {
            mListView.initView(pullToRefreshListener);
        }
    }


    /**
     * 切换按钮可用状态
     */
    private void changeButtonState() {
        // Disables the button of the active mode and enables the other, so tapping the current tab
        // cannot reload it.
        mBtnStore.setEnabled(mCurrentMode != MODE_STORE);
        mBtnAutoParts.setEnabled(mCurrentMode != MODE_AUTOPARTS);
    }
}
