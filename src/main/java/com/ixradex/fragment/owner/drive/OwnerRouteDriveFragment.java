package com.ixradex.fragment.owner.drive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixradex.Const;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.drivingorder.DesignatedDrivingRouteViewModel;
import com.ixradex.view.OwnerRouteDriveView;

/**
 * 代驾路线: type 1 looks for a driver, 2 offers driving (Keys.OwnerRouteType, 1 when absent); the
 * route carries its type, as it is published and matched.
 */
public class OwnerRouteDriveFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Integer type = (Integer) get(Keys.OwnerRouteType);
		DesignatedDrivingRouteViewModel route = new DesignatedDrivingRouteViewModel();
		route.setType(type == null ? Const.Owner.TYPE.DRIVE_FIND : type);
		LinearLayout root = screen(route.getType() == Const.Owner.TYPE.DRIVE_FIND ? "找代驾" : "我要代驾");
		OwnerRouteDriveView view = new OwnerRouteDriveView(getActivity());
		view.initView(route, this, route.getType(), new OwnerRouteDriveView.OwnerRouteViewListener() {
			@Override
			public void onPublishSuccessFinished() {
				ToastUtil.showShort(getActivity(), "发布成功");
			}
		});
		view.setDefault(); // the start is where the owner is
		root.addView(view);
		return root;
	}
}
