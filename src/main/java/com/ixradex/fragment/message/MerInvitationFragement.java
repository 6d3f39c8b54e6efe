package com.ixradex.fragment.message;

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
 * 邀请贵宾: invites a car owner by phone number; the header opens the invitation records.
 */
public class MerInvitationFragement extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		ExiuViewHeader1 header = new ExiuViewHeader1(getActivity());
		header.initView("邀请贵宾", "邀请记录", 1, v -> {
			if (v.getId() == 100) {
				launch(true, FragmentEnum.MerInvitationRecordFragment);
			} else if (v.getId() == ExiuViewHeader1.BACK_ID) {
				popStack();
			}
		}, BaseActivity.getMainColor());
		root.addView(header);
		final EditText phone = new EditText(getActivity());
		phone.setHint("请输入车主手机号");
		phone.setInputType(InputType.TYPE_CLASS_PHONE);
		root.addView(phone);
		Button invite = new Button(getActivity());
		invite.setText("邀请");
		invite.setOnClickListener(v -> {
			InviteOrAddRequest request = new InviteOrAddRequest();
			request.setPhone(phone.getText().toString());
			request.setStoreId(Const.STORE.getStoreId());
			ExiuNetWorkFactory.getInstance().inviteOrAddCustomer(request, new ExiuCallBack<InviteOrAddResponse>() {
				@Override
				public void onSuccess(InviteOrAddResponse result) {
					if (result != null && result.getMessage() != null) {
						ToastUtil.showShort(getActivity(), result.getMessage());
					}
				}
			});
		});
		root.addView(invite);
		return root;
	}
}
