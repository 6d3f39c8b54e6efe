package com.ixradex.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.component.validator.IValiator;

/**
 * A whole number with "-" and "+" buttons around it (e.g. a year).
 */
public class ExiuNumSpinCtrl extends LinearLayout implements IExiuControl<Integer> {

    private EditText mNumber;
    private TextView mMinus, mPlus;
    private boolean mInputable;
    private IValiator mValiator;

    public ExiuNumSpinCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
        build();
    }

    private void build() {
        setGravity(Gravity.CENTER_VERTICAL);
        mMinus = button("-", -1);
        addView(mMinus);
        mNumber = new EditText(getContext());
        mNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        mNumber.setGravity(Gravity.CENTER);
        addView(mNumber, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mPlus = button("+", 1);
        addView(mPlus);
    }

    private TextView button(String text, final int step) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setTextSize(20);
        b.setPadding(30, 10, 30, 10);
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isEnabled()) return;
                Integer value = getInputValue();
                setInputValue(value == null ? 0 : value + step);
            }
        });
        return b;
    }

    /** value: the number shown first; inputable: whether it may also be typed. */
    public void initView(Integer value, boolean inputable) {
        mInputable = inputable;
        mNumber.setFocusable(inputable);
        mNumber.setFocusableInTouchMode(inputable);
        setInputValue(value);
    }

    @Override
    public Integer getInputValue() {
        String text = mNumber.getText().toString().trim();
        return text.isEmpty() ? null : Integer.valueOf(text);
    }

    @Override
    public void setInputValue(Integer value) {
        mNumber.setText(value == null ? "" : String.valueOf(value));
    }

    @Override
    public void cleanInput() {
        setInputValue(null);
    }

    @Override
    public void setEditable(boolean editable) {
        mMinus.setEnabled(editable);
        mPlus.setEnabled(editable);
        mNumber.setFocusable(editable && mInputable);
        mNumber.setFocusableInTouchMode(editable && mInputable);
    }

    @Override
    public void setValiator(IValiator valiator) {
        mValiator = valiator;
    }

    /** Without a validator a number is required. */
    @Override
    public String validateCtrlInput() {
        if (mValiator != null) return mValiator.validateInput();
        return getInputValue() == null ? "请输入数字" : null;
    }
}
