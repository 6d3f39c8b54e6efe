/*
 * Builds the invitation form by hand: a header, three text fields and an invite button in a
 * vertical layout. The button copies the fields and the store's id into an InviteOrAddRequest and
 * sends it. If the reply has a message it is shown as a toast, and an SMS text in the reply opens
 * the SMS app prefilled for the same number.
 */
package com.ixradex.fragment.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixradex.Const;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.custom.InviteOrAddRequest;
import com.ixradex.model.custom.InviteOrAddResponse;
import com.ixradex.net.ExiuNetWorkFactory;

/**
 * 邀请贵宾: invites a car owner by phone number (with the car's brand and number); the header opens the
 * invitation records.
 */
public class MerInvitationFragement extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		ExiuViewHeader1 header = new ExiuViewHeader1(getActivity());
		// Click id 100 opens the invitation records, the back id pops this screen, and any other
		// id does nothing.
		header.initView("邀请贵宾", "邀请记录", 1, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == 100) {
					launch(true, FragmentEnum.MerInvitationRecordFragment);
				} else if (v.getId() == ExiuViewHeader1.BACK_ID) {
					popStack();
				}
			}
		}, BaseActivity.getMainColor());
		root.addView(header);
		final EditText phone = new EditText(getActivity());
		phone.setHint("请输入车主手机号");
		// TYPE_CLASS_PHONE only chooses the keyboard; the number is sent exactly as typed.
		phone.setInputType(InputType.TYPE_CLASS_PHONE);
		root.addView(phone);
		final EditText carCode = new EditText(getActivity());
		carCode.setHint("车辆品牌");
		root.addView(carCode);
		final EditText carNumber = new EditText(getActivity());
		carNumber.setHint("车牌号");
		root.addView(carNumber);
		Button invite = new Button(getActivity());
		invite.setText("邀请");
		invite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request is final so the callback can read it; the SMS then goes to the
				// number that was actually sent, even if the field changes before the reply
				// arrives.
				final InviteOrAddRequest request = new InviteOrAddRequest();
				request.setPhone(phone.getText().toString());
				request.setSltCarCode(carCode.getText().toString());
				request.setCarNumber(carNumber.getText().toString());
				// The invitation is tied to Const.STORE's id, the same store that MerMainFragment
				// loads as its own.
				request.setStoreId(Const.STORE.getStoreId());
				ExiuNetWorkFactory.getInstance().inviteOrAddCustomer(request, new ExiuCallBack<InviteOrAddResponse>() {
					@Override
					public void onSuccess(InviteOrAddResponse result) {
						// A null reply or a null message shows nothing.
						if (result != null && result.getMessage() != null) {
							ToastUtil.showShort(getActivity(), result.getMessage());
						}
						// an owner not yet registered is invited by SMS, as the invitation records do
						if (result != null && result.getInviteSms() != null && !result.getInviteSms().isEmpty()) {
							// ACTION_SENDTO with an smsto: URI opens an SMS composer addressed to
							// that number, and sms_body prefills the text; the user still has to
							// send it.
							Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + request.getPhone()));
							sms.putExtra("sms_body", result.getInviteSms());
							// EXCLUDE_FROM_RECENTS keeps the composer's task out of the
							// recent-apps list.
							sms.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
							BaseActivity.getActivity().startActivity(sms);
						}
					}
				});
			}
		});
		root.addView(invite);
		return root;
	}
}
