/*
 * Confirms payment for one order: it loads the order's payment model, lets the user pick one of
 * four methods, submits the payment and starts the chosen channel, then reports the outcome
 * through the static onPayFinishListener. onCreateView reads the request stored under
 * "OrderPaymentViewModel", clears the static paymentViewModel and fetches a new one; if that
 * payment is already complete, the fragment removes itself and reports success. The confirm button
 * requires the loaded model and then routes by mType: wallet goes through the password dialog, the
 * other methods go straight to requestPay. The static mHandler turns RQF_PAY result strings into
 * toasts, a server notification on success, and a listener call.
 */
package com.ixradex.fragment.owner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ixradex.Const;
import com.ixradex.ExiuApplication;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.mer.BankPayActivity;
import com.ixradex.fragment.owner.pay.AliPay;
import com.ixradex.fragment.owner.pay.PayResult;
import com.ixradex.fragment.owner.pay.WeChat;
import com.ixradex.model.enums.EnumPaymentModeType;
import com.ixradex.model.pay.OrderPaymentViewModel;
import com.ixradex.model.pay.PaymentResult;
import com.ixradex.model.pay.PaymentViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.dialog.InputPayPwdDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 用户支付的确认界面
 */
public class OwnerPaymentFragment extends BaseFragment {
    /**
     * The only message code mHandler's switch handles; any other code skips the switch but still
     * reports false to the listener.
     */
    public final static int RQF_PAY = 0;

    private CheckBox bankPay, aliPay, weChatPay, walletPay;

    /**
     * Codes stored in mType for the selected method; wallet (1) is the default that initUI
     * restores.
     */
    private final int PAY_WALLET = 1, PAY_BANK = 2, PAY_WECHAT = 3, PAY_ALIPAY = 4;
    /**
     * Static so the static mHandler can read trade data when a result arrives. It holds the model
     * from the load, and after a submit it holds the server's reply.
     */
    public static PaymentViewModel paymentViewModel;
    private int mType = PAY_WALLET;


    // 定义一个获取支付结果的接口
    public interface OnPayFinishListener {
        void onPayFinished(Boolean isSuccess);
    }

    /**
     * Static and shared across instances, and never assigned in this class. Every call site
     * null-checks it, so leaving it unset only suppresses reporting.
     */
    public static OnPayFinishListener onPayFinishListener = null;

    public static Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Stays false unless the status is 9000, so every other status (including 8000)
            // reports failure, as does any message code other than RQF_PAY.
            boolean result = false;
            switch (msg.what) {
                case RQF_PAY:
                    // msg.obj must be the result String; PayResult reads the status and result
                    // from it.
                    PayResult payResult = new PayResult((String) msg.obj);

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息进行验证
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        result = true;
                        ToastUtil.showShort(ExiuApplication.getContext(), "支付成功");
                        // Tells the server about the success using the static model's trade
                        // number, order type, chosen method and third-party id; the reply is
                        // ignored. This depends on paymentViewModel still holding the submitted
                        // model when the message arrives.
                        PaymentResult request = new PaymentResult();
                        request.setTradeNo(paymentViewModel.getTradeNo());
                        request.setOrderType(paymentViewModel.getOrderType());
                        request.setPaymentType(paymentViewModel.getEnumPaymentModeType());
                        request.setSuccess(true);
                        request.setThirdPartyTransId(paymentViewModel.getThirdPartTradNo());
                        ExiuNetWorkFactory.getInstance().paymentApiNotify(request, new ExiuCallBack<Void>() {
                            @Override
                            public void onSuccess(Void model) {

                            }
                        });

                    } else if (TextUtils.equals(resultStatus, "8000")) {// 判断resultStatus 为非"9000"则代表可能支付失败
                        // 支付结果确认中
                        ToastUtil.showShort(ExiuApplication.getContext(), "支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        // The 4000, 6001 and 6002 statuses each show their own string resource.
                        // Any other status shows nothing but still reaches the listener with
                        // false.
                        ToastUtil.showShort(BaseActivity.getActivity(),
                                ExiuApplication.getContext().getString(R.string.payOrderFail));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showShort(BaseActivity.getActivity(),
                                ExiuApplication.getContext().getString(R.string.clientCancel));
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtil.showShort(BaseActivity.getActivity(),
                                ExiuApplication.getContext().getString(R.string.internetError));
                    }
                    break;
            }

            if (onPayFinishListener != null)
                onPayFinishListener.onPayFinished(result);
        }

    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request read here is sent unchanged to fetch this order's payment model.
        OrderPaymentViewModel request = (OrderPaymentViewModel) get("OrderPaymentViewModel");
        View mMainView = View.inflate(BaseActivity.getActivity(), R.layout.fragment_owner_payment, null);
        ExiuViewHeader1 header = (ExiuViewHeader1) mMainView.findViewById(R.id.header);
        header.initView("确认支付", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popStack();
            }
        }, BaseActivity.getMainColor());
        final TextView name = (TextView) mMainView.findViewById(R.id.name);
        final TextView amount = (TextView) mMainView.findViewById(R.id.amount);
        bankPay = (CheckBox) mMainView.findViewById(R.id.bank);
        // One listener serves all four boxes. The tapped id picks mType, and changUI then rechecks
        // so that exactly one box is checked, even when the tapped box had just toggled itself
        // off.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.bank) {
                    mType = PAY_BANK;
                } else if (v.getId() == R.id.alipay) {
                    mType = PAY_ALIPAY;
                } else if (v.getId() == R.id.wechat) {
                    mType = PAY_WECHAT;
                } else if (v.getId() == R.id.wallet) {
                    mType = PAY_WALLET;
                }
                changUI();
            }
        };
        bankPay.setOnClickListener(listener);
        aliPay = (CheckBox) mMainView.findViewById(R.id.alipay);
        aliPay.setOnClickListener(listener);
        weChatPay = (CheckBox) mMainView.findViewById(R.id.wechat);
        weChatPay.setOnClickListener(listener);
        walletPay = (CheckBox) mMainView.findViewById(R.id.wallet);
        walletPay.setOnClickListener(listener);

        // Checks the wallet box to match the default mType before any model has loaded.
        initUI();

        paymentViewModel = null; // an earlier order's payment is not paid until this order's has loaded
        ExiuNetWorkFactory.getInstance().paymentApiGetPaymentViewModelByOrderId(request,
                new ExiuCallBack<PaymentViewModel>() {

                    @Override
                    public void onSuccess(final PaymentViewModel model) {
                        // A completed payment never sets paymentViewModel. The fragment removes
                        // itself with commitAllowingStateLoss, which still commits if the callback
                        // lands after the activity saved its state, and then reports success.
                        if (model.isComplete()) {
                            // 已经支付完成了
                            BaseActivity.getActivity().getSupportFragmentManager().beginTransaction().remove(OwnerPaymentFragment.this)
                                    .commitAllowingStateLoss();
                            if (onPayFinishListener != null)
                                onPayFinishListener.onPayFinished(true);
                        } else {
                            // Only an open payment fills the name and amount and becomes the model
                            // the confirm button works on.
                            name.setText(model.getProductName());
                            amount.setText("￥ " + model.getAmount());
                            paymentViewModel = model;
                        }
                    }
                });

        mMainView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //支付
                if (paymentViewModel == null) {
                    ToastUtil.show(BaseActivity.getActivity(), "单号错误请重新支付", Toast.LENGTH_LONG);
                    return;
                }
                // WeChat availability is checked before any mode is set or anything is submitted,
                // so a missing app leaves the model untouched.
                if (mType == PAY_WECHAT) {
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(BaseActivity.getActivity(), null);
                    if (!msgApi.isWXAppInstalled()) {
                        ToastUtil.showShort(BaseActivity.getActivity(), getActivity().getString(R.string.isWeiXinInstalled));
                        return;
                    }
                }

                // Each branch stamps the chosen mode on the shared model first, because requestPay
                // submits that model and mHandler later reads the mode back from it.
                switch (mType) {
                    case PAY_WECHAT:
                        //微信
                        paymentViewModel.setEnumPaymentModeType(EnumPaymentModeType.WeiXinApp);
                        requestPay();
                        break;
                    case PAY_BANK:
                        //银联
                        paymentViewModel.setEnumPaymentModeType(EnumPaymentModeType.Bank);
                        requestPay();
                        break;
                    case PAY_WALLET:
                        //钱包
                        paymentViewModel.setEnumPaymentModeType(EnumPaymentModeType.Wallet);
                        // Wallet needs a payment password. With one set, the dialog collects it
                        // and then submits; without one, the user is sent to set one and nothing
                        // is submitted.
                        if(Const.USER.isHavePaymentPassword()){
                            showInputPwdDialog();
                        }else{
                            ToastUtil.showShort(BaseActivity.getActivity(), "请先设置支付密码");
                            OwnerPaymentFragment.this.launch(true, FragmentEnum.SetPayPwdFragemnt);
                        }


                        break;
                    case PAY_ALIPAY:
                        //支付宝
                        paymentViewModel.setEnumPaymentModeType(EnumPaymentModeType.AlipaySDK);
                        requestPay();
                        break;
                }
            }
        });
        return mMainView;
    }

    /**
     * Runs on every view creation, so each new view starts with wallet selected.
     */
    private void initUI() {
        mType = PAY_WALLET;
        walletPay.setChecked(true);
    }

    /**
     * Unchecks all four boxes, then checks the one matching mType; a value outside the four codes
     * leaves none checked.
     */
    protected void changUI() {
        bankPay.setChecked(false);
        aliPay.setChecked(false);
        weChatPay.setChecked(false);
        walletPay.setChecked(false);
        switch (mType) {
            case PAY_BANK:
                bankPay.setChecked(true);
                break;
            case PAY_ALIPAY:
                aliPay.setChecked(true);
                break;
            case PAY_WECHAT:
                weChatPay.setChecked(true);
                break;
            case PAY_WALLET:
                walletPay.setChecked(true);
                break;
        }
    }

    /**
     * Submits the shared model. On a non-null reply it replaces paymentViewModel with the reply,
     * removes this fragment, then starts the channel for mType: WeChat and Alipay receive the
     * reply, bank opens BankPayActivity with the reply's pay HTML, and wallet reports success with
     * no further step. A null reply does nothing.
     */
    private void requestPay() {
        ExiuNetWorkFactory.getInstance().paymentApiSubmitPayment(paymentViewModel,
                new ExiuCallBack<PaymentViewModel>() {
                    @Override
                    public void onSuccess(PaymentViewModel model) {
                        if (model != null) {
                            paymentViewModel = model;
                            BaseActivity.getActivity().getSupportFragmentManager().beginTransaction().remove(OwnerPaymentFragment.this).commitAllowingStateLoss();
                            switch (mType) {
                                case PAY_WECHAT:
                                    //微信
                                    WeChat.pay(model, getActivity());
                                    break;
                                case PAY_BANK:
                                    //银联
                                    Intent intent = new Intent(ExiuApplication.getContext(), BankPayActivity.class);
                                    intent.putExtra("BankPayInfo", model.getPayHtml());
                                    startActivity(intent);
                                    break;
                                case PAY_WALLET:
                                    // 钱包专用
                                    if (onPayFinishListener != null)
                                        onPayFinishListener.onPayFinished(true);
                                    break;
                                case PAY_ALIPAY:
                                    //支付宝
                                    AliPay.pay(model, getActivity());
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Returns early because the amount shown in the dialog is read from the model.
     */
    private void showInputPwdDialog() {
        if (paymentViewModel == null) {
            return;
        }
        new InputPayPwdDialog(BaseActivity.getActivity()).show("支付金额", paymentViewModel
                .getAmount().doubleValue(), new InputPayPwdDialog.onInputFinishListener() {
            @Override
            public void onInputFinish(String psw) {
                // The entered password travels on the shared model into requestPay; only the
                // wallet path opens this dialog.
                paymentViewModel.setPaymentPassword(psw);
                requestPay();
            }
        });
    }
}
