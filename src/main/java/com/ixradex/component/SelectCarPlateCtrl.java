/*
 * Combines a tappable province label with a one-line field for the rest of the plate. The label
 * opens a list dialog of abbreviations, and the field takes up to 7 capital characters. The plate
 * is read back as label plus typed text. setInputValue splits an incoming plate by matching its
 * first character against the province list.
 */
package com.ixradex.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.component.validator.IValiator;

/**
 * A car plate: the province abbreviation is picked from a list, the rest typed in capitals
 * (e.g. "粤B12345").
 */
public class SelectCarPlateCtrl extends LinearLayout implements IExiuControl<String> {

    /**
     * The first entry is the default province shown, and the order here is the order of the pick
     * list.
     */
    private static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖",
            "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川",
            "宁", "琼"};

    private TextView mProvince;
    private EditText mNumber;
    private IValiator mValiator;

    public SelectCarPlateCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
        build();
    }

    private void build() {
        setGravity(Gravity.CENTER_VERTICAL);
        mProvince = new TextView(getContext());
        mProvince.setText(PROVINCES[0]);
        mProvince.setTextSize(16);
        mProvince.setPadding(20, 10, 20, 10);
        mProvince.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A label disabled by setEditable opens no dialog.
                if (!v.isEnabled()) return;
                new AlertDialog.Builder(getContext()).setItems(PROVINCES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mProvince.setText(PROVINCES[which]);
                    }
                }).show();
            }
        });
        addView(mProvince);
        mNumber = new EditText(getContext());
        mNumber.setSingleLine();
        mNumber.setHint("请输入车牌号");
        // AllCaps turns typed letters into capitals. LengthFilter limits the number to 7
        // characters, not counting the province. TextView applies both filters to setText as well.
        mNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(7)});
        addView(mNumber, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void initView(String carNumber) {
        setInputValue(carNumber);
    }

    /** The whole plate, or null when no number is typed. */
    @Override
    public String getInputValue() {
        String number = mNumber.getText().toString().trim();
        // A province alone is not a plate, so an empty number gives null even though a province is
        // always shown. Province 粤 with "B12345" typed gives "粤B12345".
        return number.isEmpty() ? null : mProvince.getText() + number;
    }

    @Override
    public void setInputValue(String value) {
        // Null or empty clears only the number, and the label keeps its last province.
        if (value == null || value.isEmpty()) {
            mNumber.setText("");
            return;
        }
        // If the first character is a known province, it goes to the label and is cut off.
        // Otherwise the whole value, such as "B12345", goes into the field and the label stays as
        // it was.
        String first = value.substring(0, 1);
        for (String p : PROVINCES) {
            if (p.equals(first)) {
                mProvince.setText(p);
                value = value.substring(1);
                break;
            }
        }
        mNumber.setText(value);
    }

    @Override
    public void cleanInput() {
        // Clears only the number, which makes getInputValue return null. The province stays.
        mNumber.setText("");
    }

    @Override
    public void setEditable(boolean editable) {
        mProvince.setEnabled(editable);
        mNumber.setEnabled(editable);
    }

    @Override
    public void setValiator(IValiator valiator) {
        mValiator = valiator;
    }

    /** Without a validator the plate is required. */
    @Override
    public String validateCtrlInput() {
        if (mValiator != null) return mValiator.validateInput();
        // With no validator, an empty number fails with the prompt text.
        return getInputValue() == null ? "请输入车牌号" : null;
    }
}
