package com.ixradex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixradex.R;
import com.ixradex.component.ExiuEditView;
import com.ixradex.model.account.UserCarViewModel;

/**
 * 车辆信息 of the current user, shown once it arrives.
 */
public class OwnerUserCarInfoView extends ExiuEditView {

	public OwnerUserCarInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_ViewMap.put("carNumber", R.id.car_info_number);
		m_ViewMap.put("carCodeName", R.id.car_info_brand);
		m_ViewMap.put("carColor", R.id.car_info_color);
		m_ViewMap.put("seatCount", R.id.car_info_seat);
		m_ViewMap.put("drivingMileage", R.id.car_info_mileage);
	}

	/** opened from the violation query; the view only shows the car, so there is no flow to return to */
	public void setFromIllegal(boolean fromIllegal) {
	}

	/** the flow the view was opened from (Const.Source); unused for the same reason */
	public void setSource(String source) {
	}

	public void setUserCarViewModel(UserCarViewModel car) {
		m_ViewModel = car;
		restoreFromModel();
	}
}
