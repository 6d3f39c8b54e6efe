/*
 * Shows a paged list of routes that match the pooled search route. Every page is fetched from the
 * server with the same criteria object, and each row is rendered as text built from the route's
 * places, time and message. The screen title depends on the pooled route type.
 */
package com.ixradex.fragment.owner.drive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixradex.Const;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.Page;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.drivingorder.DesignatedDrivingRouteViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.view.PagedListView;

/**
 * The routes that match the searched one (pool "OwnerRouteDriveModel"): drivers for one who looks for
 * a driver ("OwnerRouteType" Const.Owner.TYPE.DRIVE_FIND), those who look for one for a driver.
 */
public class OwnerRouteDriveMatchFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Final so the anonymous list can capture it; every page query reuses this same criteria
		// object.
		final DesignatedDrivingRouteViewModel criteria = (DesignatedDrivingRouteViewModel) get(Keys.OwnerRouteDriveModel);
		PagedListView list = new PagedListView(getActivity()) {
			{
				// Loading starts in the initializer, so the first page is requested while the list
				// is being built, before screen() wraps it.
				load();
			}

			@Override
			protected void query(Page page, ExiuCallBack callBack) {
				ExiuNetWorkFactory.getInstance().designatedDrivingRouteMatch(page, criteria, callBack, null);
			}

			@Override
			protected String bind(Object item, Button button) {
				DesignatedDrivingRouteViewModel route = (DesignatedDrivingRouteViewModel) item;
				// An anywhere-anytime route shows only its start area code; any other route shows
				// "from → to" and then the date-time on a new line. The message is appended on its
				// own line only when it is not null.
				return (route.isAnyWhereAndTime() ? route.getFrom().getSltAreaCode() + "  随时随地"
						: route.getFrom().getAddress() + " → " + route.getTo().getAddress() + "\n" + route.getDriveDateTime())
						+ (route.getMessage() == null ? "" : "\n" + route.getMessage());
			}
		};
		// Boxing the constant and calling equals on it means a missing type does not throw: null
		// simply gives the 代驾需求 title.
		return list.screen(this, Integer.valueOf(Const.Owner.TYPE.DRIVE_FIND).equals(get(Keys.OwnerRouteType)) ? "代驾司机" : "代驾需求");
	}
}
