/*
 * Shows an order list under a tab header and keeps the two in step as the user switches order
 * states. A click on a header tab or circle, or a local broadcast from elsewhere in the app,
 * changes the selected type. That change reloads the list with requestList, which then refreshes
 * the header counts through requestCount, and updates the header highlight. The selected type
 * lives in the static mType, so every instance shares it. mLastType remembers which tab to return
 * to when leaving the finished view. The store and acr-store apps differ only in which bottom bar
 * and list padding the list view shows.
 */
package com.ixradex.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.OrderCenterHeader;
import com.ixradex.component.OrderCenterListView;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrorder.AcrOrderViewModel;
import com.ixradex.model.acrorder.LivingAndCompleteCountViewModel;
import com.ixradex.model.acrorder.QueryAcrOrderRequest;
import com.ixradex.model.acrorder.QueryLivingAndCompleteCountRequest;
import com.ixradex.model.custom.LongClickItem;
import com.ixradex.model.enums.EnumAcrOrderStatus;
import com.ixradex.model.enums.EnumAcrOrderTotalStatus;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.LogUtil;
import com.ixradex.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderCenterView extends LinearLayout {

    /**
     * These codes are the type values that the header passes to onClickTab and onClickCircle, and
     * that convertAcrOrderStatus switches on; the status codes 4, 6, 7 and 8 there have no
     * constant.
     */
    public static final int TYPE_WAIT_PAY = 1;
    public static final int TYPE_WAIT_SEND = 2;
    public static final int TYPE_ALLREADY_SEND = 3;
    public static final int TYPE_REFUNDING = 5;
    public static final int TYPE_DOING = 11;
    public static final int TYPE_FINISH = 12;
    /**
     * Static, so it outlives any single view, and initView hands it to the header; a new view
     * opens on the last selected type unless setFirstType resets it first.
     */
    public static int mType = TYPE_WAIT_PAY;

    private OrderCenterHeader mCenterHeader;
    private OrderCenterListView mOrderListView;

    private List<LongClickItem> mList = new ArrayList<LongClickItem>();
    /**
     * Each register method sets this field to its receiver and adds it to mReceivers, which are
     * unregistered when initView runs again and when the view is detached.
     */
    private BroadcastReceiver mReceiver;
    private List<BroadcastReceiver> mReceivers = new ArrayList<BroadcastReceiver>();
    /**
     * Holds 0 until the finished view is first entered, by the finish circle or a finish
     * broadcast.
     */
    private int mLastType;

    public OrderCenterView(Context context) {
        super(context);
    }

    public OrderCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before initView to take effect on the header, because initView reads mType when it
     * builds the header.
     */
    public void setFirstType(){
        mType = TYPE_WAIT_PAY;
    }

    /**
     * Each call adds another inflated layout and registers all seven receivers in place of the
     * earlier ones.
     */
    public void initView(BaseFragment baseFragment, List<AcrOrderViewModel> data){

        // Wraps each order in a LongClickItem with isDelete false, keeping the same order; null or
        // empty data yields an empty list.
        mList = changeLongClickItem(data == null || data.isEmpty() ? new ArrayList<AcrOrderViewModel>() : data);

        // Inflated with no parent, so the layout params set below are the ones that apply when it
        // is added.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_order_center,null);

        mCenterHeader = (OrderCenterHeader)view.findViewById(R.id.order_center_header);
        mCenterHeader.initView(mType);
        mCenterHeader.setOnClickTabListener(onClickTabListener);

        mOrderListView = (OrderCenterListView)view.findViewById(R.id.order_center_lv);
        mOrderListView.initView(baseFragment,mList);

        // Full width and wrapped height; the store app also gets a 50 dp bottom margin alongside
        // its batch-pay bar.
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Const.APP == TerminalSource.Android_AcrStore){

        }else if (Const.APP == TerminalSource.Android_Store){
            mOrderListView.showMerBatchPayLayout();
            params.bottomMargin = ScreenUtil.dp2px(getContext(),50);
        }

        addView(view,params);

        // Without this step, a second initView would leave the earlier receivers registered as
        // well, and each broadcast would trigger several reloads.
        unregisterReceivers();
        registerCloseOrderToRefresh();
        registerRefresh();
        registerFinishReviewToRefresh();
        registerReceiveGoodsToFinish();
        registerRefreshRefunding();
        registerAllreadySendReceive();
        registerWaitSendReceive();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The receivers hold this view, so leaving them registered would let later broadcasts
        // reload a list that is no longer on screen.
        unregisterReceivers();
    }

    /**
     * Clears the list after unregistering, so a second call, say from initView and then detach,
     * unregisters nothing twice.
     */
    private void unregisterReceivers() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        for (BroadcastReceiver receiver : mReceivers) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        mReceivers.clear();
    }

    /**
     * For example, three orders give three items whose object fields are those orders, in the same
     * order.
     */
    private List<LongClickItem> changeLongClickItem(List<AcrOrderViewModel> list){

        if (list == null || list.isEmpty()){
            list = new ArrayList<AcrOrderViewModel>();
        }
        List<LongClickItem> newList = new ArrayList<LongClickItem>();

        for (int i = 0; i < list.size(); i++) {
            LongClickItem longClickItem = new LongClickItem();
            longClickItem.object = list.get(i);
            longClickItem.isDelete = false;
            newList.add(longClickItem);
        }

        return newList;
    }

    /**
     * The store id comes from the acr store or the store according to Const.APP; only success is
     * handled, so a failed call leaves the header counts as they were.
     */
    private void requestCount(){
        QueryLivingAndCompleteCountRequest request = new QueryLivingAndCompleteCountRequest();
        if (Const.APP == TerminalSource.Android_AcrStore){
            request.setAcrStoreId(Const.ACRSTORE.getStoreId());
        }else if (Const.APP == TerminalSource.Android_Store){
            request.setStoreId(Const.STORE.getStoreId());
        }
        ExiuNetWorkFactory.getInstance().queryAcrOrderCenterCount(request, new ExiuCallBack() {
            @Override
            public void onSuccess(Object result) {
                LivingAndCompleteCountViewModel count = (LivingAndCompleteCountViewModel)result;
                initCount(count);

            }
        });
    }

    /**
     * Asks for page 1 with a size of 100. When mType is TYPE_FINISH, the status argument is
     * ignored and the total status Complete is sent. Otherwise the argument becomes a detail
     * status: for example, requestList(2) sends Buyer_Complete_Pay.
     */
    private void requestList(int status) {

        LogUtil.e(this, "--- status = " + status + ", mType = " + mType);

        Page page = new Page<AcrOrderViewModel>(1, 100);
        QueryAcrOrderRequest queryOrderRequest = new QueryAcrOrderRequest();

        if (Const.APP == TerminalSource.Android_AcrStore){
            queryOrderRequest.setAcrStoreId(Const.ACRSTORE.getStoreId());
        }else if (Const.APP == TerminalSource.Android_Store){
            queryOrderRequest.setStoreId(Const.STORE.getStoreId());
        }

        if (mType == TYPE_FINISH){
            queryOrderRequest.setStatus(EnumAcrOrderTotalStatus.Complete);
        }else{
            queryOrderRequest.setDetailStatus(convertAcrOrderStatus(status));
        }

        ExiuNetWorkFactory.getInstance().queryAcrOrder(page, queryOrderRequest, new ExiuCallBack() {
            @Override
            public void onSuccess(Object result) {
                // A null result changes nothing; otherwise the list is replaced first, and only
                // then are the counts fetched again.
                if (result != null) {

                    Page<AcrOrderViewModel> pagelist = (Page<AcrOrderViewModel>) result;

                    mOrderListView.refreshData(changeLongClickItem(pagelist.getDataList()));

                    requestCount();
                }
            }
        });
    }

    /**
     * Jumps to the wait-pay tab, where 1 equals TYPE_WAIT_PAY, with the store app's batch-pay bar.
     * It does not change mLastType.
     */
    private void registerRefresh() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction().equals("ACR_ORDER_DETAIL_REFRESH")) {
                    mType = TYPE_WAIT_PAY;
                    requestList(TYPE_WAIT_PAY);
                    if (Const.APP == TerminalSource.Android_Store){
                        mOrderListView.showMerBatchPayLayout();
                    }
                    mCenterHeader.showClickStyle(mType);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("ACR_ORDER_DETAIL_REFRESH");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.registerReceiver(mReceiver, intentFilter);
        mReceivers.add(mReceiver);
    }

    /**
     * Moves to the refunding tab; unlike a tab click, it leaves the store bottom bar and mLastType
     * untouched.
     */
    private void registerRefreshRefunding(){
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction().equals("ACR_ORDER_CENTER_REFUNDING_REFRESH")) {
                    mType = TYPE_REFUNDING;
                    requestList(mType);
                    mCenterHeader.showClickStyle(mType);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("ACR_ORDER_CENTER_REFUNDING_REFRESH");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.registerReceiver(mReceiver, intentFilter);
        mReceivers.add(mReceiver);
    }

    /**
     * Header counts arrive here from requestCount once the list request has succeeded.
     */
    public void initCount(LivingAndCompleteCountViewModel count){
        mCenterHeader.initCount(count);
    }

    /**
     * Maps the codes 1 to 8 to detail status strings; any other value, such as 0 or TYPE_DOING
     * (11), returns null.
     */
    private String convertAcrOrderStatus(int status) {
        String orderStatus = null;
        switch (status) {
            case TYPE_WAIT_PAY:
                orderStatus = EnumAcrOrderStatus.Waiting_Buyer_ToPay;
                break;
            case TYPE_WAIT_SEND:
                orderStatus = EnumAcrOrderStatus.Buyer_Complete_Pay;
                break;
            case TYPE_ALLREADY_SEND:
                orderStatus = EnumAcrOrderStatus.Seller_Delivered;
                break;
            case 4:
                orderStatus = EnumAcrOrderStatus.Buyer_Refund_Apply;
                break;
            case TYPE_REFUNDING:
                orderStatus = EnumAcrOrderStatus.Seller_Refund_Confirm;
                break;
            case 6:
                orderStatus = EnumAcrOrderStatus.Refunded;
                break;
            case 7:
                orderStatus = EnumAcrOrderStatus.Closed;
                break;
            case 8:
                orderStatus = EnumAcrOrderStatus.Complete;
                break;
        }
        return orderStatus;
    }


    /**
     * Clicking the tab that is already selected returns early, so there is no reload and no
     * restyle. In the store app, wait-pay shows the batch-pay bar, while the other three tabs show
     * the empty bottom layout with zero list padding.
     */
    private OrderCenterHeader.onClickTabListener onClickTabListener = new OrderCenterHeader.onClickTabListener() {
        @Override
        public void onClickTab(int type) {
            switch (type){
                case TYPE_WAIT_PAY:

                    LogUtil.e(this,"-- 待付款-- " + mType);
                    if (mType != TYPE_WAIT_PAY){
                        mType = TYPE_WAIT_PAY;
                        requestList(mType);
                        if (Const.APP == TerminalSource.Android_Store){
                            mOrderListView.showMerBatchPayLayout();
                        }
                    }else{
                        return;
                    }
                    break;
                case TYPE_WAIT_SEND:

                    LogUtil.e(this,"-- 待发货-- " + mType);
                    if (mType != TYPE_WAIT_SEND){
                        mType = TYPE_WAIT_SEND;
                        requestList(mType);
                        if (Const.APP == TerminalSource.Android_Store){
                            LogUtil.e(this,"-- 待发货-- mer null");
                            mOrderListView.showMerNullLayout();
                            mOrderListView.setListPadding0();
                        }
                    }else{
                        return;
                    }
                    break;
                case TYPE_ALLREADY_SEND:

                    LogUtil.e(this,"-- 已发货-- " + mType);
                    if (mType != TYPE_ALLREADY_SEND){
                        mType = TYPE_ALLREADY_SEND;
                        requestList(mType);
                        if (Const.APP == TerminalSource.Android_Store){
                            mOrderListView.showMerNullLayout();
                            mOrderListView.setListPadding0();
                        }
                    }else{
                        return;
                    }
                    break;
                case TYPE_REFUNDING:
                    LogUtil.e(this,"-- 退款中-- " + mType);
                    if (mType != TYPE_REFUNDING){
                        mType = TYPE_REFUNDING;
                        requestList(mType);
                        if (Const.APP == TerminalSource.Android_Store){
                            mOrderListView.showMerNullLayout();
                            mOrderListView.setListPadding0();
                        }
                    }else{
                        return;
                    }
                    break;
            }

            // Reached only after a tab actually changed, since every unchanged case returns above.
            mCenterHeader.showClickStyle(mType);
        }

        @Override
        public void onClickCircle(int type){
            LogUtil.e(this, "--- onClickCircle >> type = " + type);
            LogUtil.e(this, "--- onClickCircle >> mType = " + mType);

            switch (type){
                case TYPE_DOING:
                    //当前为 已完成 时点击 进行中 图标,恢复之前状态
                    if (mType == TYPE_FINISH){
                        // For example, on wait-send (2) a finish tap stores 2 in mLastType and
                        // sets mType to 12; a doing tap then restores 2 and reloads
                        // Buyer_Complete_Pay orders.
                        mType = mLastType;
                        requestList(mType);
                        mCenterHeader.changeDoingStyle();
                        LogUtil.e(this, "-- 进行中-- mType =" + mType + " , mLastType = " + mLastType);
                        if (Const.APP == TerminalSource.Android_Store){
                            if (mLastType == TYPE_WAIT_PAY){
                                mOrderListView.showMerBatchPayLayout();
                                // The 45 padding goes with the batch-pay bar shown for wait-pay;
                                // the other tabs use 0 padding with the empty layout.
                                mOrderListView.setListPadding45();
                            }else{
                                mOrderListView.showMerNullLayout();
                                mOrderListView.setListPadding0();
                            }
                        }else if (Const.APP == TerminalSource.Android_AcrStore){
                            mOrderListView.hideAcrBottom();
                        }
                    }else{
                        return;
                    }
                    break;
                case TYPE_FINISH:
                    //点击 已完成 图标,记住之前状态
                    if (mType != TYPE_FINISH){
                        mLastType = mType;
                        LogUtil.e(this,"-- 已完成 LastType = " + mLastType);
                        mType = TYPE_FINISH;
                        // The value 8 is not used for the query, because mType is already
                        // TYPE_FINISH and requestList then sends the total status Complete.
                        requestList(8);
                        if (Const.APP == TerminalSource.Android_Store){
                            mOrderListView.showMerChooseAllLayout();
                            mOrderListView.merChooseNone();
                        }
                    }else{
                        return;
                    }
                    break;
            }

            mCenterHeader.showClickStyle(mType);
        }
    };

    /**
     * Reloads without changing mType or the header. If the finished view is showing, the query
     * still asks for completed orders, because requestList checks mType before the argument.
     */
    private void registerCloseOrderToRefresh() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction().equals("MER_ORDER_CENTER_CLOSE_REFRESH")) {
                    requestList(TYPE_WAIT_PAY);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("MER_ORDER_CENTER_CLOSE_REFRESH");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.registerReceiver(mReceiver, intentFilter);
        mReceivers.add(mReceiver);
    }

    /**
     * Enters the finished view, saving the current tab for the doing circle unless the finished
     * view is already showing.
     */
    private void registerFinishReviewToRefresh() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction().equals("MER_ORDER_CENTER_FINISH_REFRESH")) {
                    if (mType != TYPE_FINISH) mLastType = mType;
                    mType = TYPE_FINISH;
                    requestList(8);
                    if (Const.APP == TerminalSource.Android_Store){
                        mOrderListView.showMerChooseAllLayout();
                    }
                    mCenterHeader.showClickStyle(mType);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("MER_ORDER_CENTER_FINISH_REFRESH");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.registerReceiver(mReceiver, intentFilter);
        mReceivers.add(mReceiver);
    }

    /**
     * Always sets mLastType to the already-sent tab, whatever was showing, so a later doing tap
     * returns there.
     */
    private void registerReceiveGoodsToFinish() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction().equals("MER_ORDER_DETAIL_CENTER_FINISH_REFRESH")) {
                    mLastType = TYPE_ALLREADY_SEND;
                    mType = TYPE_FINISH;
                    requestList(8);
                    if (Const.APP == TerminalSource.Android_Store){
                        mOrderListView.showMerChooseAllLayout();
                    }
                    mCenterHeader.showClickStyle(mType);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("MER_ORDER_DETAIL_CENTER_FINISH_REFRESH");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.registerReceiver(mReceiver, intentFilter);
        mReceivers.add(mReceiver);
    }

    /**
     * Records the current type as mLastType before switching, the same way registerWaitSendReceive
     * does for the wait-send tab.
     */
    private void registerAllreadySendReceive() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction().equals("ACR_ORDER_CENTER_ALLREADY_SEND_REFRESH")) {
                    mLastType = mType;
                    mType = TYPE_ALLREADY_SEND;
                    requestList(TYPE_ALLREADY_SEND);
                    if (Const.APP == TerminalSource.Android_Store){
                        mOrderListView.showMerNullLayout();
                        mOrderListView.setListPadding0();
                    }
                    mCenterHeader.showClickStyle(mType);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("ACR_ORDER_CENTER_ALLREADY_SEND_REFRESH");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.registerReceiver(mReceiver, intentFilter);
        mReceivers.add(mReceiver);
    }

    /**
     * Same shape as registerAllreadySendReceive, but for the wait-send tab and its own broadcast
     * action.
     */
    private void registerWaitSendReceive() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction().equals("MER_ORDER_CENTER_WAIT_SEND_REFRESH")) {
                    mLastType = mType;
                    mType = TYPE_WAIT_SEND;
                    requestList(TYPE_WAIT_SEND);
                    if (Const.APP == TerminalSource.Android_Store){
                        mOrderListView.showMerNullLayout();
                        mOrderListView.setListPadding0();
                    }
                    mCenterHeader.showClickStyle(mType);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("MER_ORDER_CENTER_WAIT_SEND_REFRESH");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.registerReceiver(mReceiver, intentFilter);
        mReceivers.add(mReceiver);
    }
}
