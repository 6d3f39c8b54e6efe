/*
 * Wraps a range seek bar with a start label and an end label, and keeps the last selected lower
 * and upper ends in two fields that only the bar's change listener writes. The getters read those
 * fields and return Double values; an upper end of 1000 means no upper limit, so the end label
 * shows 不限 and the getters report null. setInputValue moves only the lower thumb, and both
 * validation hooks are empty.
 */
package com.ixradex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixradex.R;
import com.ixradex.component.IExiuControl;
import com.ixradex.component.RangeSeekBar;
import com.ixradex.component.validator.IValiator;

public class ExiuSortSeekBar extends FrameLayout implements IExiuControl<Double> {
	private RangeSeekBar<Integer> bar;
	private TextView end;
	private TextView start;
	private int startPrice;
	/**
	 * Starts at the no-limit value 1000, so getMax and getInputValue return null until the first
	 * change event arrives.
	 */
	private int endPrice = 1000;

	public ExiuSortSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public ExiuSortSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ExiuSortSeekBar(Context context) {
		super(context);
		initView();
	}

	public void initView() {
		inflate(getContext(), R.layout.component_exiusortview_seekbar_layout,
				this);
		// The inflated layout must provide all three ids; findViewById returns null otherwise, and
		// setting the listener would then throw.
		bar = (RangeSeekBar<Integer>) findViewById(R.id.comboseekbar);
		end = (TextView) findViewById(R.id.endprice);
		start = (TextView) findViewById(R.id.startprice);
		bar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {

			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar,
					Integer minValue, Integer maxValue) {
				// The listener is the only place these fields are assigned; setInputValue and
				// cleanInput move the bar and labels but do not write them.
				endPrice = maxValue;
				startPrice = minValue;
				start.setText(minValue + "-");
				// The Integer is unboxed, so this compares values: a maximum of 800 shows "800",
				// and a maximum of 1000 shows 不限.
				if (maxValue == 1000) {
					end.setText("不限");
				} else {
					end.setText(maxValue + "");
				}
			}
		});
	}
	
	public Double getMin(){
		return (double) startPrice;
	}
	
	public Double getMax(){
		// Returns null both at the 1000 sentinel, which is also the value before the first change
		// event, and at 0.
		if(endPrice == 1000||endPrice == 0)
			return null;
		return (double)endPrice;
	}

	@Override
	public Double getInputValue() {
		// Returns null only when both ends are at their defaults. Otherwise it returns the upper
		// end: a range of 200–600 gives 600.0, and 200–1000 gives 1000.0.
		return startPrice==0&&endPrice==1000?null:(double)endPrice;
	}

	@Override
	public void setInputValue(Double v) {
		if (v!=null){
			// A fractional value is truncated, so 150.7 selects 150 and the label reads "150-". A
			// null value changes nothing.
			bar.setSelectedMinValue(v.intValue());
			start.setText(v.intValue()+"-");
		}
	}

	@Override
	public void cleanInput() {
		bar.setSelectedMinValue(0);
		bar.setSelectedMaxValue(1000);
		start.setText("0-");
		end.setText("不限");
	}

	@Override
	public void setEditable(boolean editable) {
		setEnabled(editable);
	}

	@Override
	public void setValiator(IValiator v) {

	}

	@Override
	public String validateCtrlInput() {

		return null;
	}

}
