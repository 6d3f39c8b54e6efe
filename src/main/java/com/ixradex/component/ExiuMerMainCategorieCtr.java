package com.ixradex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixradex.component.validator.IValiator;
import com.ixradex.fragment.BaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows the main business of a parts store. A chosen business ("全车件,奥迪;全车件,宝马;汽保工具")
 * is shown one kind a line: "全车件：奥迪、宝马" and "汽保工具".
 */
public class ExiuMerMainCategorieCtr extends TextView implements IExiuControl<String> {

    private String mValue;
    private IValiator mValiator;

    public ExiuMerMainCategorieCtr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(BaseFragment fragment, String sltMainBusiness) {
        setInputValue(sltMainBusiness);
    }

    @Override
    public String getInputValue() {
        return mValue;
    }

    @Override
    public void setInputValue(String value) {
        // A bound property without a value keeps what initView showed.
        if (value == null || value.isEmpty()) return;
        mValue = value;
        Map<String, StringBuilder> kinds = new LinkedHashMap<>();
        for (String path : value.split(";")) {
            int comma = path.indexOf(',');
            String kind = comma < 0 ? path : path.substring(0, comma);
            StringBuilder detail = kinds.get(kind);
            if (detail == null) kinds.put(kind, detail = new StringBuilder());
            if (comma >= 0) {
                if (detail.length() > 0) detail.append("、");
                detail.append(path.substring(path.lastIndexOf(',') + 1));
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, StringBuilder> kind : kinds.entrySet()) {
            if (text.length() > 0) text.append("\n");
            text.append(kind.getKey());
            if (kind.getValue().length() > 0) text.append("：").append(kind.getValue());
        }
        setText(text);
    }

    @Override
    public void cleanInput() {
        mValue = null;
        setText("");
    }

    @Override
    public void setEditable(boolean editable) {
        // Shown only; nothing to edit.
    }

    @Override
    public void setValiator(IValiator valiator) {
        mValiator = valiator;
    }

    @Override
    public String validateCtrlInput() {
        return mValiator == null ? null : mValiator.validateInput();
    }
}
