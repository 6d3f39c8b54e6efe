/*
 * Shows the user's income on a screen whose header also has an income detail action. The value
 * comes from the shared Const.USER: the cached copy is drawn as soon as the view is built.
 * requestUserIncome then fetches the same user again, replaces Const.USER with the response's user
 * and redraws the number. That fetch also runs each time the fragment is shown again after being
 * hidden, so the figure refreshes without the view being rebuilt.
 */
package com.ixradex.fragment.owner.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixradex.Const;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.account.GetUserRequest;
import com.ixradex.model.account.GetUserResponse;
import com.ixradex.net.ExiuNetWorkFactory;

public class OwnerUserMyIncomeFragment extends BaseFragment {
	private TextView myIncomeTv;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_owner_user_my_income, container, false);

		initTop(view);
		initView(view);
		requestUserIncome();
		return view;
	}

	private void initTop(View view) {
		ExiuViewHeader1 mTop = (ExiuViewHeader1) view.findViewById(R.id.topbar);
		mTop.initView("我的收益", "收益明细", 1, onClickListener, null);
		mTop.setBgColor(BaseActivity.getMainColor());
		
	}
	
	private void initView(View view) {
		myIncomeTv=(TextView) view.findViewById(R.id.my_income_tv);
		// Shows the cached income at once so the screen is not blank while the request is in
		// flight; adding the empty string turns the value into text.
		myIncomeTv.setText(Const.USER.getIncome()+"");
	}
	
	private void requestUserIncome(){
		GetUserRequest request = new GetUserRequest();
		request.setUserId(Const.USER.getUserId());
		ExiuNetWorkFactory.getInstance().accountGet(request,new ExiuCallBack<GetUserResponse>() {

			@Override
			public void onSuccess(GetUserResponse result) {
				
				if(result!=null){
					// Replaces the whole global user, not just the income, so every other reader
					// of Const.USER sees this fetched copy.
					Const.USER = result.getUser();
					myIncomeTv.setText(Const.USER.getIncome()+"");

				}
	
			}
		});
	}
	
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {

			int viewId = view.getId();
			
			if (viewId == ExiuViewHeader1.BACK_ID) {
				
				popStack();
			}
			else if(viewId == 100)
				//收益明细按钮
				launch(true, FragmentEnum.OwnerUserMyIncomeDetailFragment);
			
		}
	};

	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// getView() is null before onCreateView has run, when myIncomeTv is not yet bound, so no
		// request is made in that case.
		if (!hidden && getView() != null) {
			
			requestUserIncome();
		}
	}
	
}
