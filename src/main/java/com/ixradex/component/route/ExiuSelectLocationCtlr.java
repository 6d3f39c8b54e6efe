/*
 * A clickable TextView that lets the user pick a place on a Baidu map shown in a dialog, and keeps
 * that place in a GeoLocationViewModel. A click decides where to centre the map, either at once
 * from the device location or the saved coordinates, or after an asynchronous city lookup, and
 * then showBaiDuMap opens the dialog. When the map view posts an address, the model's address,
 * area code and coordinates are updated, the text is refreshed and an optional ConfirmListener is
 * told. The click handler, the map callback and the IExiuControl getters and setters all share the
 * same model.
 */
package com.ixradex.component.route;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.IBaiduMapHttp;
import com.ixradex.component.IExiuControl;
import com.ixradex.component.baidumap.BaiduCityLocationModel;
import com.ixradex.component.baidumap.EXGeoPoint;
import com.ixradex.component.mapview.BaiDuData;
import com.ixradex.component.mapview.ExiuBaiDuMapPoolingDriveView;
import com.ixradex.component.validator.IValiator;
import com.ixradex.model.base.GeoLocationViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.CityHelper;
import com.ixradex.util.LBSInfo;

public class ExiuSelectLocationCtlr extends TextView implements IExiuControl<GeoLocationViewModel>
{
	// 验证器
	private IValiator validator;
	// 接口需要的数据
	private EXGeoPoint exGeoPoint;
	/**
	 * The click handler reads this model's area code and coordinates, so it must be set through
	 * setInputValue or cleanInput before the view is clicked. The map callback writes the picked
	 * place back into it.
	 */
	private GeoLocationViewModel model;
	//监听器
	private ConfirmListener listener;
	
	public ExiuSelectLocationCtlr(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		initView();
	}

	public ExiuSelectLocationCtlr(Context context) 
	{
		super(context);
		initView();
	}
	
	public ExiuSelectLocationCtlr(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		initView();
	}
	
	private void initView()	{
		this.setTextSize(18);

		this.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				final ExiuBaiDuMapPoolingDriveView baiDuMapView=new ExiuBaiDuMapPoolingDriveView(getContext());
				final Dialog dialog=new Dialog(getContext(), R.style.Transparent);
				final IBaiduMapHttp httpcl=ExiuNetWorkFactory.getBaiduHttpInstance();
				final String city=LBSInfo.getInstance().getCity();
				// A fresh point is made on each click, and the asynchronous callback below fills
				// this same object before the map opens.
				exGeoPoint = new EXGeoPoint();
				// When the device's current city matches the model's city, the map opens at once.
				// Otherwise the city's location is first requested from the Baidu HTTP client.
				if (city.equals(CityHelper.getCity(model.getSltAreaCode())))
				{
					String currentCity;
					// Empty text means no place has been chosen yet, since setInputValue clears
					// the text then. In that case the map centres on the device's own position,
					// and otherwise on the saved coordinates.
					if (getText().toString().isEmpty())
					{
						currentCity = city;
	                    exGeoPoint.setLat(LBSInfo.getInstance().getLatitude());
	                    exGeoPoint.setLng(LBSInfo.getInstance().getLongitude());		
					}
					else
					{					
						currentCity = CityHelper.getCity(model.getSltAreaCode());
                        exGeoPoint.setLat(model.getLat());
                        exGeoPoint.setLng(model.getLng());

					}
                    showBaiDuMap(baiDuMapView, dialog, exGeoPoint, currentCity, httpcl);
				}
				else
				{					
					final String currentCity = CityHelper.getCity(model.getSltAreaCode());
					ExiuCallBack<BaiduCityLocationModel> callBack=new ExiuCallBack<BaiduCityLocationModel>() {
						
						@Override
						public void onSuccess(final BaiduCityLocationModel result) {
							// This follows the same rule as above, with the fetched city location
							// in place of the device position. A null result leaves the map
							// unopened.
							if (getText().toString().isEmpty())
							{
								if (result == null) 
									return;
								exGeoPoint.setLat(result.getLocation().getLat());
								exGeoPoint.setLng(result.getLocation().getLng());
							}
							else
							{
								exGeoPoint.setLat(model.getLat());
								exGeoPoint.setLng(model.getLng());								
							}
	                        showBaiDuMap(baiDuMapView, dialog, exGeoPoint, currentCity, httpcl);

						}

					};
					httpcl.getLocation(currentCity, callBack);
					
				}
			}
		});		
	}

	private void showBaiDuMap(
			final ExiuBaiDuMapPoolingDriveView baiDuMapView, final Dialog dialog,
			EXGeoPoint exGeoPoint, String currentCity,
			final IBaiduMapHttp httpcl) {
		// getText()+"" turns the current text into a String, which is passed to the map view as
		// its starting address.
		baiDuMapView.initView(dialog, BaseActivity.getMainColor(),currentCity,new LatLng(exGeoPoint.getLat(), exGeoPoint.getLng()), getText()+"");
		baiDuMapView.setAddressDateListener(new ExiuBaiDuMapPoolingDriveView.ThrowPoolDriveDateListener() {
			
			@Override
			public void postAddressData(BaiDuData baiDuData) {
				dialog.dismiss();
				// The dialog closes on every post, but the model only changes when both the data
				// and the model are present.
				if (baiDuData != null && model != null)
				{
					model.setAddress(baiDuData.getAddress());
					String province = baiDuData.getProvince();
					String city = baiDuData.getCity();
					// The area code is rebuilt as "province,city", so "P" and "C" give "P,C". The
					// next click passes this form to CityHelper.getCity.
					model.setSltAreaCode(province+","+city);
					model.setLat(baiDuData.getmLatLng().latitude);
					model.setLng(baiDuData.getmLatLng().longitude);
					// setInputValue refreshes the shown address before the confirm listener runs,
					// so a listener that reads the text sees the new place.
					setInputValue(model);
					
					if (listener != null)
					{
						listener.confirm();
					}		
				}
			}
		});
		dialog.setContentView(baiDuMapView);

		dialog.show();
		// On any dismissal the map view is run through resume, pause and destroy in that order, so
		// each opened map is torn down together with its dialog.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				baiDuMapView.onResumeMap();
				baiDuMapView.onPauseMap();
				baiDuMapView.onDestoryMap();
			}
		});
	}
	
	public void setConfirmListener(ConfirmListener confirmListener)
	{
		this.listener = confirmListener;
	}
	
	public interface ConfirmListener 
	{
		public void confirm();
	}

	@Override
	public GeoLocationViewModel getInputValue() {
		return model;
	}

	@Override
	public void setInputValue(GeoLocationViewModel v) {
		model = v;
		// A null model or an empty address clears the text and shows the hint, which also makes
		// the next click use the device or city position.
		if (v != null && !TextUtils.isEmpty(v.getAddress())) {
			setText(v.getAddress());
		} else {
			setText(null);
			setHint("请选择地点");
		}
	}

	@Override
	public void cleanInput() {
		// A new empty model, rather than null, keeps the click handler's reads of the model
		// working after a clear.
		model = new GeoLocationViewModel();
		setInputValue(model);
	}

	@Override
	public void setEditable(boolean editable) {
		this.setEnabled(editable);
	}

	@Override
	public void setValiator(IValiator v) {
		validator = v;
	}

	@Override
	public String validateCtrlInput() {
		// Returns the validator's message, or null when there is no validator or it reports none.
		if (validator != null && validator.validateInput() != null) {
			return validator.validateInput();
		} else {
			return null;
		}
	}
}
