/*
 * Receives the WeChat SDK's callback after a payment. Each intent that reaches this activity, on
 * creation and on re-delivery, is passed to the IWXAPI, which calls back onResp. For a pay
 * response it shows the outcome and, on success, reports the trade to the server using the order
 * data in OwnerPaymentFragment's static view model. It then passes the success flag to that
 * fragment's static listener. On success the activity closes when the user dismisses the dialog;
 * otherwise it closes at once.
 */
package com.ixradex.accessory.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ixradex.R;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.owner.OwnerPaymentFragment;
import com.ixradex.fragment.owner.pay.WeChat;
import com.ixradex.model.pay.PaymentResult;
import com.ixradex.net.ExiuNetWorkFactory;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	/**
	 * Created in onCreate with the WeChat app id; onNewIntent relies on it already being set.
	 */
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
    	api = WXAPIFactory.createWXAPI(this, WeChat.getAppId());
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the response just delivered,
		// since this activity may be reused rather than recreated.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	/**
	 * 微信终端返回给第三方应用程序的结果
	 * @param resp  The result from weixin
	 */
	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付返回
		if(resp.getType() == 5){
			// Stays false for every error code other than ERR_OK. It decides both whether the
			// activity finishes straight away and the flag passed to the listener.
			Boolean isPaySuccess = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_tip);
			
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				isPaySuccess = true;
				builder.setMessage("支付成功！");
				builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();
					}
				});
				builder.show();
				// The order details come from OwnerPaymentFragment's static view model, so that
				// fragment must have filled it before WeChat was opened; the server's reply is
				// ignored.
				PaymentResult request = new PaymentResult();
				request.setTradeNo(OwnerPaymentFragment.paymentViewModel.getTradeNo());
				request.setOrderType(OwnerPaymentFragment.paymentViewModel.getOrderType());
				request.setPaymentType(OwnerPaymentFragment.paymentViewModel.getEnumPaymentModeType());
				request.setSuccess(true);
				request.setThirdPartyTransId(OwnerPaymentFragment.paymentViewModel.getThirdPartTradNo());
				ExiuNetWorkFactory.getInstance().paymentApiNotify(request, new ExiuCallBack<Void>() {
					@Override
					public void onSuccess(Void result) {

					}
				});
			}else if(resp.errCode == BaseResp.ErrCode.ERR_COMM){
				ToastUtil.showShort(getApplicationContext(), "支付失败。");
			}else if(resp.errCode == BaseResp.ErrCode.ERR_OK){
				ToastUtil.showShort(getApplicationContext(),"已成功分享到微信朋友圈！");
			}else if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
				ToastUtil.showShort(getApplicationContext(), "用户取消！");
			}else if(resp.errCode == BaseResp.ErrCode.ERR_OK){
				ToastUtil.showShort(getApplicationContext(), "用户取消！");
			}
			
			
			if (!isPaySuccess) {
				finish();
			}
			if(OwnerPaymentFragment.onPayFinishListener != null){
				OwnerPaymentFragment.onPayFinishListener.onPayFinished(isPaySuccess);
			}
		}
	}
	
}
