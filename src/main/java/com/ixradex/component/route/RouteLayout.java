/*
 * Works as a control whose value is one Route. setInputValue swaps a null route or missing
 * locations for new empty ones, then hands the two locations to the pickers, so getInputValue
 * returns the same route those pickers edit. initView shows or hides the end row before setting
 * the value. setDefaultAddress fills the start from LBSInfo, so initView or setInputValue must run
 * first.
 */
package com.ixradex.component.route;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.ixradex.component.IExiuControl;
import com.ixradex.component.validator.IValiator;
import com.ixradex.model.base.BaseRouteViewModel;
import com.ixradex.model.base.GeoLocationViewModel;
import com.ixradex.util.LBSInfo;

/**
 * A route: the start ("起点") and, in mode 2, the end ("终点"), each a city and a place on the map
 * (RouteSelectLayout). The pickers write into the route's own two locations.
 */
public class RouteLayout extends LinearLayout implements IExiuControl<BaseRouteViewModel.Route> {

    private final RouteSelectLayout mFrom, mTo;
    /**
     * Only the row is hidden; the end picker still holds the route's toAddress.
     */
    private final LinearLayout mToRow;
    /**
     * Null until initView or setInputValue; setDefaultAddress dereferences it without a check.
     */
    private BaseRouteViewModel.Route mRoute;
    private IValiator mValiator;

    public RouteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mFrom = new RouteSelectLayout(context);
        mTo = new RouteSelectLayout(context);
        addRow("起点", mFrom);
        mToRow = addRow("终点", mTo);
    }

    private LinearLayout addRow(String label, RouteSelectLayout select) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView tv = new TextView(getContext());
        tv.setText(label);
        tv.setPadding(20, 0, 20, 0);
        row.addView(tv);
        // Weight 1 lets the picker take the width the label leaves.
        row.addView(select, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row);
        return row;
    }

    /** mode 2 asks start and end; any other mode only the start. */
    public void initView(BaseRouteViewModel.Route route, int mode) {
        // In other modes the value still carries a toAddress, left empty or as given.
        mToRow.setVisibility(mode == 2 ? VISIBLE : GONE);
        setInputValue(route);
    }

    /** Makes the device's position (LBSInfo) the start. */
    public void setDefaultAddress() {
        LBSInfo lbs = LBSInfo.getInstance();
        BDLocation location = lbs.getBdLocation();
        // With no location fix yet, the start is left unchanged.
        if (location == null) return;
        GeoLocationViewModel from = mRoute.fromAddress;
        // The area code is the province and the city joined by a comma.
        from.setSltAreaCode(location.getProvince() + "," + location.getCity());
        from.setAddress(lbs.getAddrStr());
        from.setLat(lbs.getLatitude());
        from.setLng(lbs.getLongitude());
        // Passed to the picker again so it shows the values just written.
        mFrom.setInputValue(from);
    }

    @Override
    public BaseRouteViewModel.Route getInputValue() {
        return mRoute;
    }

    @Override
    public void setInputValue(BaseRouteViewModel.Route route) {
        // After this call getInputValue never returns null, and both locations exist.
        mRoute = route == null ? new BaseRouteViewModel.Route() : route;
        if (mRoute.fromAddress == null) mRoute.fromAddress = new GeoLocationViewModel();
        if (mRoute.toAddress == null) mRoute.toAddress = new GeoLocationViewModel();
        mFrom.setInputValue(mRoute.fromAddress);
        mTo.setInputValue(mRoute.toAddress);
    }

    @Override
    public void cleanInput() {
        mFrom.cleanInput();
        mTo.cleanInput();
        // Runs after the pickers are cleared and installs a fresh, empty route.
        setInputValue(null);
    }

    @Override
    public void setEditable(boolean editable) {
        mFrom.setEditable(editable);
        mTo.setEditable(editable);
    }

    @Override
    public void setValiator(IValiator valiator) {
        mValiator = valiator;
    }

    @Override
    public String validateCtrlInput() {
        // Without a validator the input always counts as valid, even when both locations are
        // empty.
        return mValiator == null ? null : mValiator.validateInput();
    }
}
