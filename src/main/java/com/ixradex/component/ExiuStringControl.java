package com.ixradex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixradex.component.validator.IValiator;

/**
 * A text field bound to a model property (null shows as empty); the value read back is the
 * trimmed text.
 */
public class ExiuStringControl extends EditText implements IExiuControl<String> {

    private IValiator mValiator;

    public ExiuStringControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getInputValue() {
        return getText().toString().trim();
    }

    @Override
    public void setInputValue(String value) {
        setText(value == null ? "" : value);
    }

    @Override
    public void cleanInput() {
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

    /** Without a validator the field is required: empty text gives its hint as message. */
    @Override
    public String validateCtrlInput() {
        if (mValiator != null) return mValiator.validateInput();
        if (getText().toString().trim().isEmpty()) {
            return getHint() == null ? "请填写完整信息" : getHint().toString();
        }
        return null;
    }
}
