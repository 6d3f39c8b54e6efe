/*
 * Shows the user's personal details through OwnerUserPersonalInfoView, first from the cached
 * Const.USER and then from a fresh fetch of the same user. The header's listener pops the back
 * stack on any click it receives.
 */
package com.ixradex.fragment.owner.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.account.GetUserRequest;
import com.ixradex.model.account.GetUserResponse;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.view.OwnerUserPersonalInfoView;

public class OwnerUserPersonalInfoFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_owner_user_personal_info, container, false);

		initTop(view);
		initView(view);

		return view;
	}

	private void initTop(View view) {
		ExiuViewHeader1 mTop = (ExiuViewHeader1) view.findViewById(R.id.topbar);
		mTop.initView("个人信息", 0, onClickListener, getResources().getColor(R.color._f4712d));
	}
	
	private void initView(View view) {
		final OwnerUserPersonalInfoView pageView = (OwnerUserPersonalInfoView) view.findViewById(R.id.view_user_personal_info);
		GetUserRequest request = new GetUserRequest();
		request.setUserId(Const.USER.getUserId());
		
		// Draws the cached user right away so the page is filled before the request returns; the
		// callback then swaps in the fetched user with setModel rather than a second initView.
		pageView.initView(Const.USER, R.layout.view_owner_user_personal_info);
		ExiuNetWorkFactory.getInstance().accountGet(request, new ExiuCallBack<GetUserResponse>(){
			@Override
			public void onSuccess(GetUserResponse result) {
				if(null != result) {
					// A null response leaves the cached user both on screen and in Const.USER.
					Const.USER = result.getUser();
					pageView.setModel(Const.USER);
				}
			}			
		});
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			popStack();
		}
	};

}
