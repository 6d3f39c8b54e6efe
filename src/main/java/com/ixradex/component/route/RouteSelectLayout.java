/*
 * A place-picking form control: tapping the city text opens a region picker, and tapping the
 * location text opens a map dialog whose chosen point updates both texts. Both handlers write into
 * the GeoLocationViewModel bound through setInputValue, so a model must be bound before either
 * text is tapped. The map path starts from the device position when the shown city equals the
 * located city. Otherwise it first geocodes the shown city over HTTP and opens the map from the
 * callback. In both cases, once a location text is shown, the model's stored point is used
 * instead.
 */
package com.ixradex.component.route;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.ExiuSelectViewBase;
import com.ixradex.component.IBaiduMapHttp;
import com.ixradex.component.IExiuControl;
import com.ixradex.component.IExiuSelectView;
import com.ixradex.component.baidumap.BaiduCityLocationModel;
import com.ixradex.component.baidumap.EXGeoPoint;
import com.ixradex.component.mapview.BaiDuData;
import com.ixradex.component.mapview.ExiuBaiDuMapPoolingDriveView;
import com.ixradex.component.validator.IValiator;
import com.ixradex.database.table.Area;
import com.ixradex.model.base.GeoLocationViewModel;
import com.ixradex.net.ExiuNetWorkFactory;
import com.ixradex.util.CityHelper;
import com.ixradex.util.LBSInfo;

public class RouteSelectLayout extends LinearLayout implements IExiuControl<GeoLocationViewModel> {
    /**
     * Start point for the map; a new instance is made on each tap of the location text and filled
     * before showBaiDuMap reads it.
     */
    private EXGeoPoint exGeoPoint;
    private TextView mCityText;
    private TextView mLocationEdt;

    /**
     * Null until setInputValue runs; after that, the pickers write the area code, address and
     * coordinates into this object.
     */
    private GeoLocationViewModel model;

    public RouteSelectLayout(Context context) {
        super(context);
        initView();
    }

    public RouteSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        // Inflated without a parent and added to this layout at the end of the method, with full
        // width and wrapped height.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.route_select_layout, null);
        mCityText = (TextView)view.findViewById(R.id.from_city);

        mCityText.setOnClickListener(new OnClickListener() {

            public void onClick(View arg0) {
                // After the picker closes, the selected values are read back from this same
                // object.
                final IExiuSelectView.SelectItemModel selectItemModel = Area.getSelectModel2();
                ExiuSelectViewBase.buildSelectView(getContext(), selectItemModel, new IExiuSelectView.ISelectDone() {
                    public void selectDone(boolean isConfirm) {
                        // A cancelled choice keeps the city, the area code and the address.
                        if (!isConfirm) return;
                        IExiuSelectView.SelectItemModel.IConvertForShow convert = selectItemModel.getConvertForShow();
                        if(convert != null) {
                            // When a converter exists, the city text shows its rendering of the
                            // selection, while the model still gets the raw selected values.
                            mCityText.setText(convert.convert(selectItemModel.getSelectedValues(), null));
                        } else {
                            mCityText.setText(selectItemModel.getSelectedValues());
                        }

                        model.setSltAreaCode(selectItemModel.getSelectedValues());

                        // The old address no longer fits the new area, so it and the location text
                        // are cleared; the stored coordinates stay in the model.
                        model.setAddress(null);
                        mLocationEdt.setText(null);
                    }
                });
            }
        });

        mLocationEdt = (TextView)view.findViewById(R.id.from_location);
        mLocationEdt.setHint("请选择地点");
        mLocationEdt.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {
                final ExiuBaiDuMapPoolingDriveView baiDuMapView = new ExiuBaiDuMapPoolingDriveView(getContext());
                final Dialog dialog = new Dialog(getContext(), R.style.Transparent);
                final IBaiduMapHttp httpcl = ExiuNetWorkFactory.getBaiduHttpInstance();
                final String LbCity = LBSInfo.getInstance().getCity();
                exGeoPoint = new EXGeoPoint();
                // The coordinates are already known locally only when the located city and the
                // shown city match, so no lookup is made; with an empty location text, the map
                // opens at the device's latitude and longitude.
                if (LbCity.equals(mCityText.getText().toString())){
                    // Once a location is shown, the model's point is used, so the map reopens
                    // where the user last picked.
                    if(mLocationEdt.getText().toString().isEmpty()){
                        exGeoPoint.setLat(LBSInfo.getInstance().getLatitude());
                        exGeoPoint.setLng(LBSInfo.getInstance().getLongitude());
                    }else{
                        exGeoPoint.setLat(model.getLat());
                        exGeoPoint.setLng(model.getLng());
                    }
                    showBaiDuMap(baiDuMapView, dialog, exGeoPoint, httpcl);
                }else{
                    // The shown city name must be geocoded first, so the map opens only inside
                    // this callback; a null result with an empty location text opens nothing.
                    ExiuCallBack<BaiduCityLocationModel> callBack = new ExiuCallBack<BaiduCityLocationModel>() {
                        @Override
                        public void onSuccess(BaiduCityLocationModel result) {
                            if (mLocationEdt.getText().toString().isEmpty()){
                                if (result==null) return;
                                exGeoPoint.setLat(result.getLocation().getLat());
                                exGeoPoint.setLng(result.getLocation().getLng());
                            }else{
                                exGeoPoint.setLat(model.getLat());
                                exGeoPoint.setLng(model.getLng());
                            }
                            showBaiDuMap(baiDuMapView, dialog, exGeoPoint, httpcl);
                        }
                    };
                    httpcl.getLocation(mCityText.getText().toString(), callBack);
                }
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, params);
    }
    
    /**
     * Sets up the map view with the theme color, the shown city, the start point and the current
     * address text, registers the result listener, and shows the view inside the dialog.
     */
    private void showBaiDuMap(final ExiuBaiDuMapPoolingDriveView baiDuMapView, final Dialog dialog,
    		final EXGeoPoint exGeoPoint, final IBaiduMapHttp httpcl){
        baiDuMapView.initView(dialog, BaseActivity.getMainColor(), mCityText.getText().toString(),
                new LatLng(exGeoPoint.getLat(), exGeoPoint.getLng()), mLocationEdt.getText().toString());
        baiDuMapView.setAddressDateListener(new ExiuBaiDuMapPoolingDriveView.ThrowPoolDriveDateListener() {
            @Override
            public void postAddressData(BaiDuData baiDuData) {
                // The dialog closes on every result, and a null result or an unbound model leaves
                // the texts and the model unchanged.
                dialog.dismiss();
                if (baiDuData != null && model!=null){
                    model.setAddress(baiDuData.getAddress());
                    String province = baiDuData.getProvince();
                    String city = baiDuData.getCity();
                    // The area code is stored as "province,city", for example province P and city
                    // C give "P,C", while the city text shows only C.
                    model.setSltAreaCode(province + "," + city);
                    mCityText.setText(city);
                    model.setLat(baiDuData.getmLatLng().latitude);
                    model.setLng(baiDuData.getmLatLng().longitude);
                    // An empty address keeps the previous location text, even though the
                    // coordinates have already been replaced.
                    if (!TextUtils.isEmpty(model.getAddress()))
                        mLocationEdt.setText(model.getAddress());
                }
            }


        });
        dialog.setContentView(baiDuMapView);
        dialog.show();
        // Each dismissal, whether from a pick or not, runs the map view's pause, resume and
        // destroy calls in that order; the next tap builds a new map view.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                baiDuMapView.onPauseMap();
                baiDuMapView.onResumeMap();
                baiDuMapView.onDestoryMap();
            }
        });
    }

    public TextView getCityTextView(){
        return mCityText;
    }

    public TextView getLocationEdt() {
        return mLocationEdt;
    }

    /**
     * Only the location text is toggled, so the city picker stays usable; setEditable does the
     * same.
     */
    public void setSwapStatus(boolean status) {
        mLocationEdt.setEnabled(status);
    }

    public GeoLocationViewModel getInputValue() {
        return model;
    }

    /**
     * v must not be null because its area code is read at once; with an empty area code, both
     * texts keep what they showed before.
     */
    public void setInputValue(GeoLocationViewModel v) {
        this.model = v;
        String adcode = model.getSltAreaCode();
        if(!TextUtils.isEmpty(adcode)){
            mCityText.setText(CityHelper.getCity(adcode));
            // The location resets to the hint only when both coordinates are null; a model with
            // just one coordinate shows its address.
            if(model.getLat()==null && model.getLng()==null) {
                mLocationEdt.setText(null);
                mLocationEdt.setHint("请选择地点");
            } else {
                mLocationEdt.setText(model.getAddress());
            }
        }
    }

    @Override
    public void cleanInput() {
        // A fresh empty model; setInputValue leaves the texts of an empty area code, so they are
        // cleared here and the hints show.
        setInputValue(new GeoLocationViewModel());
        mCityText.setText(null);
        mLocationEdt.setText(null);
    }

    @Override
    public void setEditable(boolean editable) {
        mLocationEdt.setEnabled(editable);
    }

    @Override
    public void setValiator(IValiator v) {

    }

    /**
     * A null result means no error message, so this control never blocks validation.
     */
    @Override
    public String validateCtrlInput() {
        return null;
    }
}
