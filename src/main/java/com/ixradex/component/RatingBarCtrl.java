/*
 * Shows a row of star images lit by a score. initView builds the stars, and setInputValue lights
 * the first ones up to the score. The score is kept apart from the views, so it survives a rebuild
 * with a different star count.
 */
package com.ixradex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixradex.component.validator.IValiator;

/**
 * A read-only row of stars; the value (a score) lights that many of them.
 */
public class RatingBarCtrl extends LinearLayout implements IExiuControl<Integer> {

    private Integer mValue;
    private IValiator mValiator;

    public RatingBarCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows starCount stars. */
    public void initView(int starCount) {
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            addView(new ImageView(getContext()));
        }
        // Applies the kept score to the new stars, which otherwise would have no image.
        setInputValue(mValue);
    }

    @Override
    public Integer getInputValue() {
        return mValue;
    }

    @Override
    public void setInputValue(Integer value) {
        mValue = value;
        // Null or a negative score lights no stars, and a score above the star count lights all of
        // them; for example 7 on 5 stars lights all five.
        int lit = value == null ? 0 : value;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < lit ? android.R.drawable.star_on : android.R.drawable.star_off);
        }
    }

    @Override
    public void cleanInput() {
        setInputValue(null);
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
        // With no validator any value passes, null included.
        return mValiator == null ? null : mValiator.validateInput();
    }
}
