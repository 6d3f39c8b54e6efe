/*
 * Builds a set of tappable text chips laid out in rows and keeps at most one of them as the
 * choice. setOptions rebuilds every chip from scratch. select is the one place that records the
 * choice and repaints every chip, so taps, setInputValue and cleanInput all go through it. The
 * value reads back as the chosen chip's tag plus mUnit, and setInputValue strips that unit again
 * to find the chip, so the two round-trip. A validator, when set, takes over validation entirely.
 */
package com.ixradex.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.activity.BaseActivity;
import com.ixradex.component.validator.IValiator;

import java.util.ArrayList;
import java.util.List;

/**
 * One choice among a few options shown side by side (e.g. "自动,手动"). The value is the chosen
 * option followed by the unit of the options, null when none is chosen.
 */
public class ExiuSwitchCtrl extends LinearLayout implements IExiuControl<String> {

    private final List<TextView> mChips = new ArrayList<>();
    private String mUnit = "";
    private TextView mSelected;
    private boolean mEditable = true;
    private IValiator mValiator;

    public ExiuSwitchCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** options: the choices joined by ",". */
    public void initView(String options) {
        // All options go into one row because the column count equals the option count; an empty
        // string still gives one chip, with empty text.
        String[] items = options.split(",");
        setOptions(items, "", items.length);
    }

    /** Lays the options out in rows of columns chips; each chip shows option + unit. */
    protected void setOptions(String[] options, String unit, int columns) {
        // The current value is read before the chips are dropped so it can be restored afterwards;
        // e.g. "自动" chosen, then a rebuild with unit "档": "自动" does not end in "档", so it is
        // matched unchanged and stays chosen.
        String value = getInputValue();
        removeAllViews();
        mChips.clear();
        mSelected = null;
        mUnit = unit;
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < options.length; i++) {
            // A new row starts at every multiple of columns; 5 options in 3 columns give rows of 3
            // and 2.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            final TextView chip = new TextView(getContext());
            chip.setTag(options[i]);
            chip.setText(options[i] + unit);
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(pad, pad, pad, pad);
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With editing off, taps are ignored, but setInputValue and cleanInput still
                    // change the choice.
                    if (mEditable) select(chip);
                }
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(pad, pad, pad, pad);
            row.addView(chip, lp);
            mChips.add(chip);
        }
        setInputValue(value);
    }

    private void select(TextView chip) {
        mSelected = chip;
        for (TextView c : mChips) {
            boolean on = c == chip;
            c.setBackgroundColor(on ? BaseActivity.getMainColor() : Color.rgb(0xee, 0xee, 0xee));
            c.setTextColor(on ? Color.WHITE : Color.DKGRAY);
        }
    }

    @Override
    public String getInputValue() {
        return mSelected == null ? null : mSelected.getTag() + mUnit;
    }

    @Override
    public void setInputValue(String value) {
        TextView found = null;
        if (value != null) {
            // The unit is cut off only when it is non-empty and ends the value; with unit "档",
            // "3档" becomes "3", while "3" is looked up unchanged.
            String option = !mUnit.isEmpty() && value.endsWith(mUnit)
                    ? value.substring(0, value.length() - mUnit.length()) : value;
            for (TextView c : mChips) {
                // There is no break, so with duplicate tags the last matching chip wins; a value
                // that matches nothing selects null and clears any earlier choice.
                if (option.equals(c.getTag())) found = c;
            }
        }
        select(found);
    }

    @Override
    public void cleanInput() {
        select(null);
    }

    @Override
    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    @Override
    public void setValiator(IValiator valiator) {
        mValiator = valiator;
    }

    /** Without a validator a choice is required. */
    @Override
    public String validateCtrlInput() {
        if (mValiator != null) return mValiator.validateInput();
        return mSelected == null ? "请选择" : null;
    }
}
