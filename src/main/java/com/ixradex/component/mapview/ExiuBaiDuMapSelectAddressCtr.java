/*
 * Works as a form control whose value is one BaiDuData place. initView stores the map colour, the
 * city and a fallback centre, then shows the given address. When the control is enabled, a tap
 * opens a full-screen dialog holding the pooling-drive map, centred on the current value's
 * position, or on the fallback centre when there is no value. A pick from the map closes the
 * dialog, becomes the value and is reported as true. Closing the dialog any other way is reported
 * as false.
 */
package com.ixradex.component.mapview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.ixradex.component.IExiuControl;
import com.ixradex.component.validator.IValiator;

/**
 * A store's place: shows its address; a tap opens the map picker (ExiuBaiDuMapPoolingDriveView)
 * around it, and the place picked becomes the value. The listener hears true for a pick and false
 * when the picker is left.
 */
public class ExiuBaiDuMapSelectAddressCtr extends TextView implements IExiuControl<BaiDuData> {

    /**
     * Called once each time the map is opened and then closed: true after a pick, false when the
     * dialog closes without one.
     */
    public interface ICtrlSelectDone {
        void selectDone(boolean confirm);
    }

    /**
     * Null until initView or a pick, and again after cleanInput; while null, validateCtrlInput
     * without a validator returns the hint text.
     */
    private BaiDuData mValue;
    private int mColor;
    private String mCity;
    /**
     * Used as the map centre only while there is no value.
     */
    private LatLng mCenter;
    private ICtrlSelectDone mCtrlSelectDone;
    private IValiator mValiator;

    public ExiuBaiDuMapSelectAddressCtr(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setHint("请在地图标注位置");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // After setEditable(false) the view is disabled, so taps do nothing.
                if (isEnabled()) openMap();
            }
        });
    }

    public void initView(LatLng latLng, int color, String city, String address) {
        mColor = color;
        mCity = city;
        mCenter = latLng;
        // Makes the given address the value at once, so it shows before any pick.
        setInputValue(new BaiDuData(address, null, city, latLng));
    }

    public void setCtrlSelectDone(ICtrlSelectDone ctrlSelectDone) {
        mCtrlSelectDone = ctrlSelectDone;
    }

    private void openMap() {
        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Light_NoTitleBar);
        // A one-element array so both anonymous listeners can share and change the flag.
        final boolean[] picked = {false};
        ExiuBaiDuMapPoolingDriveView map = new ExiuBaiDuMapPoolingDriveView(getContext());
        map.initView(dialog, mColor, mCity, mValue != null ? mValue.getmLatLng() : mCenter, null);
        map.setAddressDateListener(new ExiuBaiDuMapPoolingDriveView.ThrowPoolDriveDateListener() {
            @Override
            public void postAddressData(BaiDuData baiDuData) {
                // Set before dismiss(), because the dismiss listener runs for every close and
                // reads this flag; that way a pick is not also reported as false.
                picked[0] = true;
                dialog.dismiss();
                setInputValue(baiDuData);
                if (mCtrlSelectDone != null) mCtrlSelectDone.selectDone(true);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Reached on back, on an outside tap or after a pick; only the no-pick case
                // reports false.
                if (!picked[0] && mCtrlSelectDone != null) mCtrlSelectDone.selectDone(false);
            }
        });
        dialog.setContentView(map);
        dialog.show();
    }

    @Override
    public BaiDuData getInputValue() {
        return mValue;
    }

    /** null keeps the place shown. */
    @Override
    public void setInputValue(BaiDuData value) {
        if (value == null) return;
        mValue = value;
        setText(value.getAddress());
    }

    @Override
    public void cleanInput() {
        // Unlike setInputValue(null), which keeps the place, this empties both the value and the
        // text.
        mValue = null;
        setText("");
    }

    @Override
    public void setEditable(boolean editable) {
        setEnabled(editable);
    }

    @Override
    public void setValiator(IValiator valiator) {
        mValiator = valiator;
    }

    @Override
    public String validateCtrlInput() {
        if (mValiator != null) return mValiator.validateInput();
        // The fallback message is the same text as the hint.
        return mValue == null ? "请在地图标注位置" : null;
    }
}
