/*
 * Lists the stores or auto-parts stores that the logged-in data typist has edited, choosing
 * between them by the mode stored under HISTORY_DATA_MODE before launch. onCreateView sets the
 * header title for that mode and binds the pull-to-refresh list to pullToRefreshListener. The
 * listener fetches pages from the matching network query and draws rows through
 * DataViewItemCreator. When a row edit reports needRefresh, the list is bound again so it reloads.
 */
package com.ixradex.fragment.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.LoginInfo;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrstore.AcrStoreForListItemDViewModel;
import com.ixradex.model.store.viewmodel.StoreForListItemDViewModel;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * 采编历史
 */
public class DataHistoryFragment extends BaseFragment implements IDataConst {
    /**
     * 查看编辑历史的模式，商家,配件商
     */
    public static final String HISTORY_DATA_MODE = genkey(DataHistoryFragment.class, "history_data_mode");

    private ExiuPullToRefresh mListView;

    private DataViewItemCreator mDataViewItemCreator;
    private int mCurrentMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_dat_history, null);
        ExiuViewHeader1 exiuViewHeader1 = (ExiuViewHeader1) view.findViewById(R.id.data_history_header);
        mListView = (ExiuPullToRefresh) view.findViewById(R.id.data_history_listview);
        // done and pullToRefreshListener are field initializers, so they already exist when the
        // view is built here.
        mDataViewItemCreator = new DataViewItemCreator((BaseActivity) getActivity(), this, done);
        // The launching screen must store an int under HISTORY_DATA_MODE; the cast unboxes it, so
        // a missing value throws here.
        mCurrentMode = (int) get(HISTORY_DATA_MODE);

        // Any mode other than the two known ones leaves the header title empty.
        String header_title = "";
        if (mCurrentMode == DataMainFragment.MODE_STORE) {
            header_title = "商家编辑历史";
        } else if (mCurrentMode == DataMainFragment.MODE_AUTOPARTS) {
            header_title = "配件商编辑历史";
        }

        exiuViewHeader1.initView(header_title, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popStack();
            }
        }, BaseActivity.getMainColor());

        mListView.initView(pullToRefreshListener);
        return view;
    }

    IProcessDone done = new IProcessDone() {
        @Override
        public void done(boolean needRefresh, Object tag) {
            // Binding the list with initView again is what triggers a fresh load; a false flag
            // leaves the rows as they are.
            if (needRefresh) {
                mListView.initView(pullToRefreshListener);
            }
        }
    };

    ExiuPullToRefresh.IExiuPullToRefreshListener pullToRefreshListener = new ExiuPullToRefresh.IExiuPullToRefreshListener() {
        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, Object object) {
            View result = null;
            // Every mode other than MODE_STORE takes the auto-parts branch, so each row's cast
            // relies on getData having used the query for the same mode.
            if (mCurrentMode == DataMainFragment.MODE_STORE) {
                // DataMainFragment passes 0 as the first argument for the same rows, while this
                // screen passes 1.
                result = mDataViewItemCreator.getStoreItem(1, convertView, (StoreForListItemDViewModel) object);
            } else {
                result = mDataViewItemCreator.getAcrStoreItem(1, convertView, (AcrStoreForListItemDViewModel) object);
            }
            return result;
        }

        @Override
        public void getData(Page page, ExiuCallBack exiuCallBack) {
            if (mCurrentMode == DataMainFragment.MODE_STORE) {
                // Both queries are filtered by the typist id from the logged-in client data; page
                // and callback come from the list component.
                ExiuNetWorkFactory.getInstance().queryDTEditedStores(page, LoginInfo.getClientDataInfo().getDataTypistId(), exiuCallBack);
            } else {
                ExiuNetWorkFactory.getInstance().queryDTEditedAcrStores(page, LoginInfo.getClientDataInfo().getDataTypistId(), exiuCallBack);
            }
        }
    };
}
