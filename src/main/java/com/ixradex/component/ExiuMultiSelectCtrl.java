package com.ixradex.component;

import android.content.Context;
import android.util.AttributeSet;

import com.ixradex.component.IExiuSelectView.SelectItemModel;

/**
 * Picks several items of a tree (a tap adds or removes choices in the select view) and shows the
 * chosen ones side by side. The value is the choices joined by ";".
 */
public class ExiuMultiSelectCtrl extends ExiuSelectControl {

    public ExiuMultiSelectCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(SelectItemModel model) {
        model.setMulti(true);
        if (model.getConvertForShow() == null) {
            model.setConvertForShow(new SelectItemModel.IConvertForShow() {
                @Override
                public String convert(String result, java.util.List<String> detail) {
                    return result.replace(";", "  ");
                }
            });
        }
        initView(model, "请选择" + (model.getHeadTitle() == null ? "" : model.getHeadTitle()));
    }
}
