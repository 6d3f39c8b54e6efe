/*
 * Shows the signed-in user's car details. onCreate reads the optional "FromIllegal" and "source"
 * arguments. onCreateView builds a top bar that only handles back, hands both values to the
 * OwnerUserCarInfoView before calling its initView, then requests the user's car and passes the
 * result to that view.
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
import com.ixradex.model.account.UserCarViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.view.OwnerUserCarInfoView;

public class OwnerUserCarInfoFragment extends BaseFragment {
	private OwnerUserCarInfoView pageView;
	private boolean isFromIllegal;
	private String source;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing argument leaves isFromIllegal false and source null. A present "FromIllegal"
		// must be a Boolean, or the cast throws.
		Object tempObj = get("FromIllegal");
		if (tempObj != null) {
			isFromIllegal = (Boolean) tempObj;
		}
		tempObj = get("source");
		if(tempObj != null){
			source = (String) tempObj;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_owner_user_car_info, container, false);
		initTop(view);
		initView(view);
		return view;
	}
	private void initTop(View view) {
		ExiuViewHeader1 mTop = (ExiuViewHeader1) view.findViewById(R.id.topbar);
		mTop.initView("车辆信息", 0, onClickListener, getResources().getColor(R.color._f4712d));
	}
	private void initView(View view) {
		pageView = (OwnerUserCarInfoView) view.findViewById(R.id.view_user_car_info);
		pageView.setFromIllegal(isFromIllegal);
		pageView.setSource(source);
		pageView.initView(null, R.layout.view_owner_user_car_info);
		// Called last, so the view has already run initView when the car model arrives.
		requestGetCar();
	}
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == ExiuViewHeader1.BACK_ID) {
				popStack();
			}
		}
	};
	private void requestGetCar(){
		ExiuNetWorkFactory.getInstance().getUserCar(Const.USER.getUserId(), new ExiuCallBack() {
			@Override
			public void onSuccess(Object result) {
				// Only success is handled; the untyped callback result is cast to
				// UserCarViewModel.
				pageView.setUserCarViewModel((UserCarViewModel)result);
			}
		});
	}
}
