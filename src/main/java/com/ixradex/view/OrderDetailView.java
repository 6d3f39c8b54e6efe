/*
 * Fills an order detail screen from one AcrOrderViewModel. initView first hands the model and
 * layout to the ExiuEditView base, then maps model property names to view ids in m_ViewMap. It
 * also sets the two auto-reminder texts and the product list directly, and calls restoreFromModel
 * once the map is complete.
 */
package com.ixradex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuEditView;
import com.ixradex.component.OrderDetailListViewCtrl;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.acrorder.AcrOrderViewModel;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.util.LogUtil;

import org.joda.time.DateTime;

public class OrderDetailView extends ExiuEditView {
    private  BaseFragment mBaseFragment;
    public OrderDetailView(Context context) {
        super(context);
    }

    public OrderDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The fragment is stored and also passed to the product list; the model must not be null,
     * because its getters are called right away.
     */
    public void initView(BaseFragment baseFragment,AcrOrderViewModel acrOrderViewModel, int layoutRes) {
        super.initView(acrOrderViewModel, layoutRes);
        mBaseFragment = baseFragment;

        LogUtil.e(this, "端 = " + Const.APP + " , status = " + acrOrderViewModel.getDetailStatus());

        LogUtil.e(this, "---- 订单id = " + acrOrderViewModel.getAcrOrderNo());
        LogUtil.e(this, "---- 退款时间 = " + acrOrderViewModel.getApplyRefundDate());
        LogUtil.e(this, "---- 订单金额 = " + acrOrderViewModel.getAmount());
        LogUtil.e(this, "---- 订单创建时间 = " + acrOrderViewModel.getCreateDate());
        LogUtil.e(this, "---- 订单付款时间 = " + acrOrderViewModel.getPayDate());
        LogUtil.e(this, "---- 发货时间 = " + acrOrderViewModel.getDeliveryDate());
        LogUtil.e(this, "---- 完成时间 = " + acrOrderViewModel.getFinishDate());
        LogUtil.e(this, "---- 收货人地址 = " + acrOrderViewModel.getAddress());
        LogUtil.e(this, "---- 退款金额 = " + acrOrderViewModel.getAcrOrderRefundAmount());

        // 订单ID
        m_ViewMap.put("acrOrderNo", R.id.order_id);

        m_ViewMap.put("createDate", R.id.order_create_date);
        m_ViewMap.put("payDate", R.id.order_pay_date);
        m_ViewMap.put("deliveryDate", R.id.order_deliveried_date);
        m_ViewMap.put("finishDate", R.id.order_finish_date);
        m_ViewMap.put("detailStatus", R.id.order_status);

        m_ViewMap.put("sellerRemark", R.id.order_seller_remark);

        // 自动提醒关闭交易、自动提醒确认收货
        TextView mRemindCloseTv = (TextView)findViewById(R.id.order_remind_close_receive_tv);
        TextView mRemindBuyTv = (TextView)findViewById(R.id.order_remind_buy_receive_tv);
        // Joda treats a null createDate as the current time. Both reminder texts are the create
        // time plus 1 day and plus 7 days, formatted to the hour.
        DateTime dateTime = new DateTime(acrOrderViewModel.getCreateDate());
        String closeTime = dateTime.plusDays(1).toString("yyyy-MM-dd HH") ;
        String receiveTime = dateTime.plusDays(7).toString("yyyy-MM-dd HH") ;
        mRemindCloseTv.setText(BaseActivity.getActivity().getString(R.string.auto_remind_close,closeTime));
        mRemindBuyTv.setText(BaseActivity.getActivity().getString(R.string.auto_remind_receive,receiveTime));

        // 退款金额提醒
        m_ViewMap.put("acrOrderRefundAmount", R.id.order_remind_refund);

        // 订单产品列表
        OrderDetailListViewCtrl listView = (OrderDetailListViewCtrl) findViewById(R.id.order_product_list);
        // The product list receives the whole model, not a mapped field.
        listView.initView(baseFragment, acrOrderViewModel);

        // 订单地址信息
        m_ViewMap.put("contact", R.id.order_address_name);
        m_ViewMap.put("phone", R.id.order_address_phone);
        m_ViewMap.put("address", R.id.order_address_address);

        // 买家备注
        if (Const.APP == TerminalSource.Android_AcrStore){
            m_ViewMap.put("buyerRemark", R.id.order_buy_remark);
        }else if (Const.APP == TerminalSource.Android_Store){
            m_ViewMap.put("buyerRemark", R.id.mer_order_buy_remark);
        }
        // 退款信息
        m_ViewMap.put("applyRefundDate", R.id.order_refund_time);
        // The refund amount is shown in two places, so this second view is mapped under a separate
        // key.
        m_ViewMap.put("acrOrderRefundAmount2", R.id.order_refund_price);

        // Runs last, after all the m_ViewMap entries above have been added.
        restoreFromModel();
    }

}
