/*
 * Shows the change-password form and checks the input locally before it sends a change request.
 * The stored user name and saved password are read once, when the view is built. A tap on confirm
 * runs the checks in a fixed order and stops at the first one that fails with a toast. Only input
 * that passes every check reaches ExiuNetWorkFactory.changePassword.
 */
package com.ixradex.fragment.acr.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.CallBack;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.account.ChangePasswordRequest;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.SPHelper;
import com.ixradex.util.UserUtil;

public class ModifyPasswordFragment extends BaseFragment {

	/**
	 * The header's back control pops this fragment off the stack, and other ids are ignored.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.id_backView) {
				popStack();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = View.inflate(BaseActivity.getActivity(),
				R.layout.personal_modify_layout, null);

		Button confirm = (Button) view.findViewById(R.id.confirm);

		ExiuViewHeader1 header1 = (ExiuViewHeader1) view
				.findViewById(R.id.productheader);
		header1.initView("修改密码", 0, clickListener,
				BaseActivity.getMainColor());

		confirm.setBackgroundResource(BaseActivity.getCommonCornerBtBgr());

		final EditText oldpwd = (EditText) view.findViewById(R.id.oldpwd);
		final EditText newpwd = (EditText) view.findViewById(R.id.newpwd);
		final EditText confirmpwd = (EditText) view
				.findViewById(R.id.confirmpwd);

		// The user name comes from the shared preferences and then selects the per-user
		// preferences that hold the saved password, so the lookup order matters.
		final String username = SPHelper.getInstance().getString(
				"CURRENTUSERNAME", "");
		final String password = SPHelper.getInstance(username).getString(
				"Password", "");

		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String oldPWD = oldpwd.getText().toString().trim();
				String newPWD = newpwd.getText().toString().trim();
				// The confirmation field is read only after the old and new fields are found to be
				// non-empty.
				String confirmPWD = null;

				if (TextUtils.isEmpty(oldPWD) || TextUtils.isEmpty(newPWD)) {
					ToastUtil.showShort(BaseActivity.getActivity(), "密码不能为空！");
				} else {
					confirmPWD = confirmpwd.getText().toString().trim();
					// The old password is compared with the locally saved copy, so a wrong entry
					// is rejected before any network call.
					if (oldPWD.equals(password)) {
						if (!oldPWD.equals(newPWD)) {
							// This rejects a new password that matches the end of the user name,
							// for example user name "li2024" with new password "2024".
							if (username.endsWith(newPWD)) {
								ToastUtil.showShort(BaseActivity.getActivity(),
										"新密码不安全，请重新设置");
							} else {
								if (newPWD.equals(confirmPWD)) {
									// On success the user sees a toast and UserUtil.updateUserPwd
									// runs. The callback overrides only onSuccess.
									CallBack exiuCallBack = new ExiuCallBack() {
										@Override
										public void onSuccess(Object result) {
											ToastUtil.showShort(BaseActivity
													.getActivity(), "修改成功");

											UserUtil
													.getInstance(
															BaseActivity
																	.getActivity())
													.updateUserPwd();
										}
									};

									// The request carries the untrimmed user name and the trimmed
									// old and new passwords.
									ChangePasswordRequest changePassword = new ChangePasswordRequest();
									changePassword.setPasswordOld(oldPWD);
									changePassword.setPasswordNew(newPWD);
									changePassword.setUserName(username);
									ExiuNetWorkFactory.getInstance()
											.changePassword(changePassword,
													exiuCallBack);
								} else {
									ToastUtil.showShort(BaseActivity
											.getActivity(), "两次输入密码不一致！");
								}
							}
						} else {
							ToastUtil.showShort(BaseActivity.getActivity(),
									"新密码与旧密码一致！");
						}
					} else {
						ToastUtil.showShort(BaseActivity.getActivity(),
								"旧密码不正确！");
					}
				}
			}
		});
		return view;
	}
}
