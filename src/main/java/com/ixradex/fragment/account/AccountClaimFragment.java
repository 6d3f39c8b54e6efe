/*
 * Lets the user browse nearby stores to claim, either as a paged pull-to-refresh list or as
 * markers on a Baidu map. Const.APP decides, in every request, view and click handler, whether
 * plain stores (StoreViewModel) or AcrStore records are used. Once a location is known,
 * refreshData builds the query and wires the list to fetch pages through IExiuNetWork, and each
 * page the list receives is cached. Switching to the map builds it once from that cache; after
 * that, new list pages and the map's own paging both update its markers, and the lifecycle
 * callbacks are forwarded to it. The row and popup buttons fetch a store's full record and open
 * the matching edit fragment, and the add button opens the same editor with a new model.
 */
package com.ixradex.fragment.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.Page;
import com.ixradex.component.baidumap.SearchInView;
import com.ixradex.component.mapview.ExiuBaiduSearchPostionView;
import com.ixradex.component.mapview.GetPageStoreDataListener;
import com.ixradex.component.mapview.IMapdataMode;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.data.DataAutoPartsEditFragment;
import com.ixradex.fragment.data.DataStoreEditFragment;
import com.ixradex.model.acrstore.AcrStoreViewModel;
import com.ixradex.model.acrstore.QueryAcrStoreForClaimRequest;
import com.ixradex.model.base.GisPoint;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.model.store.viewmodel.QueryStoreForClaimRequest;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.net.IExiuNetWork;
import com.ixradex.util.LBSHelper;
import com.ixradex.util.LBSInfo;

public class AccountClaimFragment extends BaseFragment {

    /**
     * Set in onCreateView; every store query, fetch and claim in this fragment goes through this
     * instance.
     */
    private IExiuNetWork mExiuNetWork;
    /**
     * Latest location handed to refreshData. A search and the map's paging reuse it, and it can
     * still be null before the one-shot locate reports back.
     */
    private BDLocation mBdLocation;
    /**
     * Copied into every request that initRequest builds. It starts empty and changes only when a
     * non-blank search is submitted.
     */
    private String mKeyword = "";
    private ExiuPullToRefresh mListView;
    private ExiuBaiduSearchPostionView mMapView;
    /**
     * Only the request matching Const.APP is ever built. initRequest replaces it on each
     * refreshData and on each map page, and it stays null until the first refreshData.
     */
    private QueryStoreForClaimRequest storeReq;
    private QueryAcrStoreForClaimRequest acrStoreReq;
    /**
     * Latest page with a non-null data list delivered to the list. refreshStoreMap or
     * refreshAcrStoreMap uses it as the map's first set of markers.
     */
    private Page<StoreViewModel> mStoreList;
    private Page<AcrStoreViewModel> mAcrStoreList;
    /**
     * True until the map is first built, then false for good, since only the two map builders
     * assign it. It guards against a second build, decides whether list pages also go to the map,
     * and gates the map lifecycle calls.
     */
    private boolean finishRefresh = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exiu_act_obtainshoplist, null);
        mExiuNetWork = ExiuNetWorkFactory.getInstance();
        initContentView(view);
        initHeaderView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A location LBSInfo already holds loads the list at once. Otherwise a single locate runs,
        // and its result drives the first refreshData.
        mBdLocation = LBSInfo.getInstance().getBdLocation();
        if (mBdLocation != null) {
            refreshData(mBdLocation);
        } else {
            LBSHelper.getInstance().startOnceLocate(new LBSHelper.LBSCallBack() {

                @Override
                public void onStartLocate() {
                    // Shows a toast when locating starts. The list stays empty until onReceive
                    // calls refreshData.
                    ToastUtil.showShort(BaseActivity.getActivity(), "开始定位");
                }

                @Override
                public void onReceive(BDLocation result) {
                    refreshData(result);
                }
            });
        }
    }

    private void initHeaderView(View view) {
        final ExiuViewHeader1 headerList = (ExiuViewHeader1) view
                .findViewById(R.id.head_shoplist);
        final ExiuViewHeader1 headerMap = (ExiuViewHeader1) view
                .findViewById(R.id.head_maplist);
        // List-mode header: its back button pops this fragment, and the view with id 100 switches
        // to the map.
        headerList.initView("店铺列表", "地图", 1, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ExiuViewHeader1.BACK_ID == v.getId()) {
                    popStack();
                } else if (100 == v.getId()) {
                    switchListAndMap(headerList, headerMap, true);
                }
            }
        }, BaseActivity.getMainColor());
        // Map-mode header with a search box: id 107 submits the typed keyword, and id 100 goes
        // back to the list.
        headerMap.initView("请输入你要查询的店名", "列表", 9, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ExiuViewHeader1.BACK_ID == v.getId()) {
                    popStack();
                } else if (107 == v.getId()) {
                    EditText searchContent = (EditText) headerMap
                            .findViewById(ExiuViewHeader1.SEARCH_CONTENT_ID);
                    String keyword = searchContent.getText().toString().trim();
                    // An empty or blank search only shows a toast and keeps the previous keyword
                    // and results.
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtil.showShort(BaseActivity.getActivity(),
                                "搜索内容不能为空!");
                    } else {
                        mKeyword = keyword;
                        // Re-running refreshData rebuilds the request with the new keyword and
                        // re-initialises the list with it.
                        refreshData(mBdLocation);
                    }
                } else if (100 == v.getId()) {
                    switchListAndMap(headerList, headerMap, false);
                }
            }
        }, BaseActivity.getMainColor());

    }

    private void initContentView(View view) {
        mListView = (ExiuPullToRefresh) view.findViewById(R.id.cus_shoplist);
        mMapView = (ExiuBaiduSearchPostionView) view.findViewById(R.id.cus_maplist);
        mMapView.setGetPageStoreDataListener(new GetPageStoreDataListener() {

            @Override
            public void pageGetData(SearchInView searchInView,
                    int mCurrentPageNo) {

                // A fresh page of 10 for the page number the map asks for. The results go only to
                // the map's markers, never into the list cache.
                Page page = new Page();
                page.setPageNo(mCurrentPageNo);
                page.setPageSize(10);
                // The request is rebuilt before each map page, so it always carries the current
                // keyword and city code.
                initRequest(mBdLocation);
                if (Const.APP == TerminalSource.Android_Store) {
                    ExiuCallBack callBack = new ExiuCallBack() {

                        @Override
                        public void onSuccess(Object result) {
                            // The network call hands back an untyped result. A null page, or a
                            // page with a null data list, is treated as the end of the data and
                            // shows a toast.
                            Page<StoreViewModel> pagelist = (Page) result;
                            if (pagelist != null && pagelist.getDataList() != null) {
                                mMapView.refreshMapMarker(pagelist);
                            } else {
                                ToastUtil.showShort(BaseActivity.getActivity(), "没有更多数据了");
                            }
                        }
                    };
                    mExiuNetWork.queryForClaimStore(page, storeReq, callBack);
                } else {
                    ExiuCallBack callBack = new ExiuCallBack() {

                        @Override
                        public void onSuccess(Object result) {
                            Page<AcrStoreViewModel> pagelist = (Page) result;
                            if (pagelist != null && pagelist.getDataList() != null) {
                                mMapView.refreshMapMarker(pagelist);
                            } else {
                                ToastUtil.showShort(BaseActivity.getActivity(), "没有更多数据了");
                            }
                        }
                    };
                    mExiuNetWork.queryForClaimAcrStore(page, acrStoreReq, callBack);
                }
            }
        });
        // The add button opens the editor for a brand-new store of the kind Const.APP selects. The
        // contact mobile is prefilled with the user's name, and EDIT_MODE is 2, where the claim
        // paths use 3.
        ImageView addShopBt = (ImageView) view.findViewById(R.id.img_addImage);
        addShopBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Const.APP == TerminalSource.Android_Store) {
                    StoreViewModel model = new StoreViewModel();
                    model.setContactMobile1(Const.USER.getUserName());
                    put(DataStoreEditFragment.VIEW_MODEL, model);
                    put(DataStoreEditFragment.EDIT_MODE, 2);
                    put(DataStoreEditFragment.IPROCESS_DONE, null);
                    launch(true, FragmentEnum.DataStoreEditFragment);
                } else {
                    AcrStoreViewModel model = new AcrStoreViewModel();
                    model.setContactMobile1(Const.USER.getUserName());
                    put(DataAutoPartsEditFragment.VIEW_MODEL, model);
                    put(DataAutoPartsEditFragment.EDIT_MODE, 2);
                    put(DataAutoPartsEditFragment.IPROCESS_DONE, null);
                    launch(true, FragmentEnum.DataAutoPartsEditFragment);
                }
            }
        });
    }

    /**
     * Despite its name, isList == true shows the map header and map view and hides the list; false
     * does the reverse. The list header passes true and the map header passes false.
     */
    private void switchListAndMap(ExiuViewHeader1 headList,
            ExiuViewHeader1 headMap, boolean isList) {

        headMap.setVisibility(isList ? View.VISIBLE : View.GONE);
        headList.setVisibility(isList ? View.GONE : View.VISIBLE);
        mMapView.setVisibility(isList ? View.VISIBLE : View.GONE);
        mListView.setVisibility(isList ? View.GONE : View.VISIBLE);

        // Only a switch to the map builds it. Going back to the list just hides the map, and later
        // switches to the map are ignored by the finishRefresh guard.
        if (isList) {
            if (Const.APP == TerminalSource.Android_Store) {
                refreshStoreMap();
            } else {
                refreshAcrStoreMap();
            }
        }
    }

    /**
     * Builds the request that matches Const.APP. The keyword comes from mKeyword, the area code
     * from LBSInfo's city code and the user location from GisPoint.ToGisPoint().
     */
    private void initRequest(BDLocation bdLocation) {
        if (Const.APP == TerminalSource.Android_Store) {
            storeReq = new QueryStoreForClaimRequest();
            storeReq.setKeyword(mKeyword);
            storeReq.setAreaCode(LBSInfo.getInstance().getExiuCityCode());
            storeReq.setUserLocation(GisPoint.ToGisPoint());
        } else {
            acrStoreReq = new QueryAcrStoreForClaimRequest();
            acrStoreReq.setKeyword(mKeyword);
            acrStoreReq.setAreaCode(LBSInfo.getInstance().getExiuCityCode());
            acrStoreReq.setUserLocation(GisPoint.ToGisPoint());
        }
    }

    /**
     * Stores the location, rebuilds the request and re-initialises the list's data and item-view
     * callbacks. It can run several times: first at start-up or after locating, then again on each
     * search.
     */
    public void refreshData(BDLocation bdLocation) {

        mBdLocation = bdLocation;

        initRequest(bdLocation);

        mListView.initView(new ExiuPullToRefresh.IExiuPullToRefreshListener() {

            @Override
            public void getData(Page page, ExiuCallBack exiuCallBack) {
                if (Const.APP == TerminalSource.Android_Store) {
                    // The request field is read when the list asks for a page, not when this
                    // listener is created, so requests rebuilt later by initRequest are used as
                    // well.
                    mExiuNetWork.queryForClaimStore(page, storeReq, exiuCallBack);
                } else {
                    mExiuNetWork.queryForClaimAcrStore(page, acrStoreReq, exiuCallBack);
                }
            }

            @Override
            public View getItemView(int position, View convertView,
                    ViewGroup parent, Object object) {

                // Rows are built by whichever of the two item builders matches Const.APP.
                return Const.APP == TerminalSource.Android_Store
                        ? getStoreShopItem(convertView, object)
                        : getAcrStoreShopItem(convertView, object);
            }
        });

        // Every page the list delivers is cached for the map. Once the map exists (finishRefresh
        // false) the page is also pushed to its markers, so a refresh or search updates both
        // views.
        mListView.setGetPageListener(new ExiuPullToRefresh.IGetPageListener() {

            @Override
            public void getPage(Page page) {
                if (Const.APP == TerminalSource.Android_Store) {
                    if (page != null && page.getDataList() != null) {
                        mStoreList = page;
                        // Before the map is built, the page is only cached, and the map picks it
                        // up when it is created.
                        if (!finishRefresh) {
                            mMapView.refreshMapMarker(mStoreList);
                        }
                    } else {
                        ToastUtil.showShort(BaseActivity.getActivity(), "没有更多数据了");
                    }
                } else {
                    if (page != null && page.getDataList() != null) {
                        mAcrStoreList = page;
                        if (!finishRefresh) {
                            mMapView.refreshMapMarker(mAcrStoreList);
                        }
                    } else {
                        ToastUtil.showShort(BaseActivity.getActivity(), "没有更多数据了");
                    }
                }
            }
        });

    }

    /**
     * Uses the ViewHolder pattern, so recycled rows skip the inflate and findViewById calls. A
     * store counts as claimed when its owner id is non-null and not -1. For example, owner id 42
     * gives the yellow claimed label, while null or -1 gives the green claim label.
     */
    private View getStoreShopItem(View convertView, Object object) {
        final StoreViewModel storeViewModel = (StoreViewModel) object;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(BaseActivity.getActivity()).inflate(
                    R.layout.exiu_act_shoplistitem, null);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.tvname);
            holder.receiveButton = (Button) convertView.findViewById(R.id.btreceive);
            // The holder rides on the row's tag so that a recycled convertView finds its child
            // views again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTextView.setText(storeViewModel.getName());
        // Both branches set the text and the background, so a recycled row never keeps the look of
        // the previous store.
        if (storeViewModel.getStoreOwnerId() != null && storeViewModel.getStoreOwnerId() != -1) {
            holder.receiveButton.setText("已被领取");
            holder.receiveButton.setBackgroundResource(R.drawable.selector_btn_yellow);
        } else {
            holder.receiveButton.setText("立即领取");
            holder.receiveButton.setBackgroundResource(R.drawable.selector_btn_green);
        }

        // A new listener is set on every bind, so the button acts on the store now in the row. In
        // this list the button stays enabled and fetches the store whether it is claimed or not.
        holder.receiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fetches the full store by id, then opens DataStoreEditFragment with EDIT_MODE 3.
                // Nothing here handles a failed fetch.
                mExiuNetWork.storeGet(storeViewModel.getStoreId(),
                        new ExiuCallBack<StoreViewModel>() {

                            @Override
                            public void onSuccess(StoreViewModel result) {
                                put(DataStoreEditFragment.VIEW_MODEL, result);
                                put(DataStoreEditFragment.EDIT_MODE, 3);
                                put(DataStoreEditFragment.IPROCESS_DONE, null);
                                launch(true, FragmentEnum.DataStoreEditFragment);
                            }
                        });
            }
        });
        return convertView;
    }

    /**
     * Same row layout and holder as getStoreShopItem. Here a claimed AcrStore (owner id non-null
     * and not -1) disables the button instead of changing its text.
     */
    private View getAcrStoreShopItem(View convertView, Object object) {
        final AcrStoreViewModel acrStoreViewModel = (AcrStoreViewModel) object;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(BaseActivity.getActivity()).inflate(
                    R.layout.exiu_act_shoplistitem, null);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.tvname);
            holder.receiveButton = (Button) convertView.findViewById(R.id.btreceive);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTextView.setText(acrStoreViewModel.getName());
        if (acrStoreViewModel.getStoreOwnerId() != null && acrStoreViewModel.getStoreOwnerId() != -1) {
            holder.receiveButton.setBackgroundResource(R.drawable.act_receive_y);
            // Enabled is set in both branches, because a recycled row disabled for a claimed store
            // would otherwise stay disabled.
            holder.receiveButton.setEnabled(false);
        } else {
            holder.receiveButton.setBackgroundResource(R.drawable.selector_act_shoplist_btn);
            holder.receiveButton.setEnabled(true);
        }

        holder.receiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fetches the AcrStore by its own id and opens DataAutoPartsEditFragment with
                // EDIT_MODE 3, the same way the store branch opens its editor.
                mExiuNetWork.getAcrStore(acrStoreViewModel.getAcrStoreId(),
                        new ExiuCallBack<AcrStoreViewModel>() {

                            @Override
                            public void onSuccess(AcrStoreViewModel result) {
                                put(DataAutoPartsEditFragment.VIEW_MODEL, result);
                                put(DataAutoPartsEditFragment.EDIT_MODE, 3);
                                put(DataAutoPartsEditFragment.IPROCESS_DONE, null);
                                launch(true, FragmentEnum.DataAutoPartsEditFragment);
                            }
                        });
            }
        });
        return convertView;
    }

    /**
     * Builds the map once, guarded by finishRefresh. Before the list's first page has arrived it
     * starts without markers, and that page adds them.
     */
    private void refreshStoreMap() {
        if (finishRefresh) {
            // One popup view is inflated per map build and handed to the map. Each tapped marker
            // refills the same TextViews and button.
            View mapItemView = LayoutInflater.from(BaseActivity.getActivity()).inflate(
                    R.layout.exiu_act_maplist, null);
            final TextView text_account_storename = (TextView) mapItemView
                    .findViewById(R.id.text_account_storename);
            final TextView text_account_name = (TextView) mapItemView
                    .findViewById(R.id.text_account_name);
            final TextView text_account_phone = (TextView) mapItemView
                    .findViewById(R.id.text_account_phone);
            final Button btn_obtainshop = (Button) mapItemView.findViewById(R.id.btn_obtainshop);

            // Cleared before initView, so the map lifecycle calls and list-page marker updates
            // start from this point.
            finishRefresh = false;
            // With no cached page yet the map starts with null data, and the next list page adds
            // the markers.
            mMapView.initView(mStoreList == null ? null : mStoreList.getDataList(),
                    new ExiuBaiduSearchPostionView.ShowPopModelResultListener() {

                        @Override
                        public void showPopModelResult(final IMapdataMode mode) {
                            // The map hands back the tapped marker's model as IMapdataMode. It is
                            // cast to the type this map was built with.
                            final StoreViewModel model = (StoreViewModel) mode;
                            text_account_storename.setText(model.getName());
                            text_account_name.setText(model.getContact());
                            text_account_phone.setText(model.Telphone());
                            if (model.getStoreOwnerId() != null
                                    && model.getStoreOwnerId() != -1) {
                                btn_obtainshop.setText("已被领取");
                                btn_obtainshop.setBackgroundResource(R.drawable.selector_btn_yellow);
                            } else {
                                btn_obtainshop.setText("立即领取");
                                btn_obtainshop.setBackgroundResource(R.drawable.selector_btn_green);
                            }
                            // The listener is replaced each time a popup is shown, so the button
                            // always acts on the marker tapped last.
                            btn_obtainshop.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Unlike the list row, the popup's claim button does nothing
                                    // for a store that is already claimed.
                                    if (model.getStoreOwnerId() == null
                                            || model.getStoreOwnerId() == -1) {
                                        mExiuNetWork.storeGet(model.getStoreId(),
                                                new ExiuCallBack<StoreViewModel>() {

                                                    @Override
                                                    public void onSuccess(StoreViewModel result) {
                                                        put(DataStoreEditFragment.VIEW_MODEL, result);
                                                        put(DataStoreEditFragment.EDIT_MODE, 3);
                                                        put(DataStoreEditFragment.IPROCESS_DONE, null);
                                                        launch(true,
                                                                FragmentEnum.DataStoreEditFragment);
                                                    }
                                                });
                                    }
                                }
                            });
                        }
                    }, mapItemView);
        }
    }

    /**
     * Builds the map for AcrStores under the same once-only finishRefresh guard. It seeds the map
     * from mAcrStoreList, and claim clicks open DataAutoPartsEditFragment.
     */
    private void refreshAcrStoreMap() {
        if (finishRefresh) {
            View mapItemView = LayoutInflater.from(BaseActivity.getActivity()).inflate(
                    R.layout.exiu_act_maplist, null);
            final TextView text_account_storename = (TextView) mapItemView
                    .findViewById(R.id.text_account_storename);
            final TextView text_account_name = (TextView) mapItemView
                    .findViewById(R.id.text_account_name);
            final TextView text_account_phone = (TextView) mapItemView
                    .findViewById(R.id.text_account_phone);
            final Button btn_obtainshop = (Button) mapItemView.findViewById(R.id.btn_obtainshop);

            finishRefresh = false;
            // Null data when no AcrStore page has been cached yet, as in the store branch.
            mMapView.initView(mAcrStoreList == null ? null : mAcrStoreList.getDataList(),
                    new ExiuBaiduSearchPostionView.ShowPopModelResultListener() {

                        @Override
                        public void showPopModelResult(final IMapdataMode mode) {
                            final AcrStoreViewModel model = (AcrStoreViewModel) mode;
                            text_account_storename.setText(model.getName());
                            text_account_name.setText(model.getContact());
                            text_account_phone.setText(model.Telphone());
                            // As in the list, a claimed store disables the button.
                            if (model.getStoreOwnerId() != null
                                    && model.getStoreOwnerId() != -1) {
                                btn_obtainshop.setBackgroundResource(R.drawable.act_receive_y);
                                btn_obtainshop.setEnabled(false);
                            } else {
                                btn_obtainshop.setBackgroundResource(R.drawable.selector_act_maplist_btn);
                                btn_obtainshop.setEnabled(true);
                            }
                            btn_obtainshop.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // There is no owner check in the handler here; a claimed
                                    // AcrStore is blocked only because its button was disabled
                                    // above.
                                    mExiuNetWork.getAcrStore(model.getAcrStoreId(),
                                            new ExiuCallBack<AcrStoreViewModel>() {

                                                @Override
                                                public void onSuccess(AcrStoreViewModel result) {
                                                    put(DataAutoPartsEditFragment.VIEW_MODEL, result);
                                                    put(DataAutoPartsEditFragment.EDIT_MODE, 3);
                                                    put(DataAutoPartsEditFragment.IPROCESS_DONE, null);
                                                    launch(true,
                                                            FragmentEnum.DataAutoPartsEditFragment);
                                                }
                                            });
                                }
                            });
                        }
                    }, mapItemView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map's lifecycle hooks are called only after the map has been built (finishRefresh
        // false). A map the user never opened is not touched.
        if (mMapView != null) {
            if (!finishRefresh) {
                mMapView.onDestoryMap();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            if (!finishRefresh) {
                mMapView.onResumeMap();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            if (!finishRefresh) {
                mMapView.onPauseMap();
            }
        }
    }

    /**
     * Per-row cache of the name label and claim button. It is created for each newly inflated row
     * and stored in that row's tag.
     */
    private class ViewHolder {

        private TextView nameTextView;
        private Button receiveButton;
    }

}
