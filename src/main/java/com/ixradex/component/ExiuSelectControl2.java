package com.ixradex.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.ixradex.component.IExiuSelectView.SelectItemModel;

/**
 * ExiuSelectControl framed by a border; the hint comes from the layout or else from the tree's
 * title ("请选择" + title).
 */
public class ExiuSelectControl2 extends ExiuSelectControl {

    public ExiuSelectControl2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundAndBorderEnable(Color.WHITE, true);
    }

    public void initView(SelectItemModel model) {
        String hint = getHint() != null ? getHint().toString()
                : "请选择" + (model.getHeadTitle() == null ? "" : model.getHeadTitle());
        initView(model, hint);
    }

    /** Fills the background with color (0: none) and draws a grey border when border is true. */
    public void setBackgroundAndBorderEnable(int color, boolean border) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (border) {
            drawable.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), Color.LTGRAY);
        }
        setBackground(drawable);
    }
}
