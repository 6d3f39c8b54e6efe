/*
 * Form for a designated-driving route request, with a route picker, a date-time picker, an
 * "always" checkbox and a publish checkbox, all backed by a DesignatedDrivingRouteViewModel.
 * initView stores the model, type and listener and passes the model and layout to the base edit
 * view, and doAfterViewReady wires the widgets. The search button saves input to the model and
 * validates it. It may publish the route over the network, and every path that passes validation
 * opens the match fragment with the model and type.
 */
package com.ixradex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.ixradex.R;
import com.ixradex.component.ErrorInfo;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuEditView;
import com.ixradex.component.OwnerDateTimeCtrl;
import com.ixradex.component.route.RouteLayout;
import com.ixradex.component.utils.ToastUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.model.base.BaseRouteViewModel;
import com.ixradex.model.drivingorder.DesignatedDrivingRouteViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.TimeUtils;

import java.util.Date;

public class OwnerRouteDriveView extends ExiuEditView {

    private RouteLayout routeLayout;
    private CheckBox isPublish;
    private DesignatedDrivingRouteViewModel model;
    /**
     * Only the value 2 shows the provide_all_time row; any other value hides it.
     */
    private int type;
    private BaseFragment fragment; 
    private OwnerRouteViewListener listener;
    
	public OwnerRouteDriveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	/**
	 * Pairs the keys route, driveDateTime and message with their view ids in the inherited
	 * m_ViewMap; both constructors call it, so the map is filled whichever one is used.
	 */
	private void init(){
		m_ViewMap.put("route", R.id.route);
		m_ViewMap.put("driveDateTime",R.id.timepicker);
		m_ViewMap.put("message",R.id.message);
	}
	
	public OwnerRouteDriveView(Context context){
		super(context);
		init();
	}
	public void initView(DesignatedDrivingRouteViewModel model,BaseFragment fragment, int type,OwnerRouteViewListener listener){
		this.fragment = fragment;
		this.model = model;
		this.type = type;
		this.listener = listener;
		// model, type and listener are assigned before this call, and doAfterViewReady reads them.
		super.initView(model,R.layout.owner_route_item);
	}
	@Override
	protected void doAfterViewReady() {
		super.doAfterViewReady();
		routeLayout = (RouteLayout)findViewById(R.id.route);
		routeLayout.initView(model.getRoute(),2);
		final OwnerDateTimeCtrl timePicker = (OwnerDateTimeCtrl)findViewById(R.id.timepicker);
		timePicker.initView(TimeUtils.formatDateDrive(new Date()), 2);
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.provide_all_time);
		if (type != 2) {
			linearLayout.setVisibility(GONE);
		}
		Button search = (Button)findViewById(R.id.search);
		isPublish = (CheckBox)findViewById(R.id.isPublish);
		final CheckBox box = (CheckBox) findViewById(R.id.always);
		// A model already flagged as any place and time starts with the box checked and both
		// pickers locked; the listener below keeps the flag and the lock in step on later toggles.
		if (model.isAnyWhereAndTime()) {
			box.setChecked(true);
			routeLayout.setEditable(false);
			timePicker.setEditable(false);
		}
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					model.setAnyWhereAndTime(true);
					routeLayout.setEditable(false);
					timePicker.setEditable(false);
				} else {
					model.setAnyWhereAndTime(false);
					routeLayout.setEditable(true);
					timePicker.setEditable(true);
				}
			}
		});
		search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The checks below read the model, so the current input is saved into it first.
				saveToModel();
				// An unflagged request needs a time, a start address and an end address; a flagged
				// one only needs an area code on the start point.
				if (!model.isAnyWhereAndTime()) {
					if(model.getDriveDateTime() == null){
						ToastUtil.showShort(getContext(), "请选择预约时间！");
						return;
					}
					if(model.getFrom().getAddress() == null){
						ToastUtil.showShort(getContext(), "请选择起点！");
						return;
					}
					if(model.getTo().getAddress() == null){
						ToastUtil.showShort(getContext(), "请选择终点！");
						return;
					}
				} else {
					String cityCode = model.getFrom().getSltAreaCode();
					if (TextUtils.isEmpty(cityCode)) {
						ToastUtil.showShort(getContext(), "请选择城市！");
						return;
					}
				}
				// A checked box blanks both addresses to empty strings, so the model carries no
				// fixed route for an any-place request.
				if (box.isChecked()) {
					BaseRouteViewModel.Route route = model.getRoute();
					route.fromAddress.setAddress("");
					route.toAddress.setAddress("");
					model.setRoute(route);
					model.setAnyWhereAndTime(true);
				} else{
				   model.setAnyWhereAndTime(false);
				}
				// Messages of 200 characters or more are rejected; 199 passes.
				if(model.getMessage() != null && model.getMessage().length() >= 200){
	    	      ToastUtil.showShort(getContext(), "留言不能过长！");
	    	      return;
	    	    }
				
				if(isPublish.isChecked()){
					ExiuNetWorkFactory.getInstance().addOrUpdateDesignatedDrivingRoute(model, new ExiuCallBack() {
						@Override
						public void onSuccess(Object result) {
							listener.onPublishSuccessFinished();
							fragment.put("OwnerRouteDriveModel", model);
							fragment.put("OwnerRouteType", type);
							fragment.launch(true, BaseFragment.FragmentEnum.OwnerRouteDriveMatchFragment);
						}
						// A failed publish still opens the match fragment, but only success calls
						// onPublishSuccessFinished.
						@Override
						public void onFailure(ErrorInfo errorInfo) {
							super.onFailure(errorInfo);
							fragment.put("OwnerRouteDriveModel", model);
							fragment.put("OwnerRouteType", type);
							fragment.launch(true, BaseFragment.FragmentEnum.OwnerRouteDriveMatchFragment);
						}
						
					});

				}else{
					fragment.put("OwnerRouteDriveModel", model);
					fragment.put("OwnerRouteType", type);
					fragment.launch(true, BaseFragment.FragmentEnum.OwnerRouteDriveMatchFragment);
				}
			}
		});
	}
	/**
	 * routeLayout is set only in doAfterViewReady, so calling this earlier fails on a null field.
	 */
	public void setDefault(){
		routeLayout.setDefaultAddress();
	}
	public interface OwnerRouteViewListener{
		void onPublishSuccessFinished();
	}
}
