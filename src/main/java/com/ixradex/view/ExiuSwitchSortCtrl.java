/*
 * A two-option toggle with a left label and a right label. Each click flips the selection to the
 * other side, restyles both labels, and then tells an optional OnSelectListener which side is now
 * chosen. The state field records the side: 0 for left and 1 for right. getInputValue reports true
 * for left. Validation is passed to an IValiator if one has been set, and returns null otherwise.
 */
package com.ixradex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixradex.R;
import com.ixradex.component.IExiuControl;
import com.ixradex.component.validator.IValiator;

public class ExiuSwitchSortCtrl extends LinearLayout implements IExiuControl<Boolean> {
	private View view;

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	public interface OnSelectListener {
		void onSelectedLeft();

		void onSelectedRight();
	}

	private TextView tv_left;
	private TextView tv_right;
	/**
	 * Holds the left label's text; it is read only while initView sets up the labels.
	 */
	private String selected = null;
	/**
	 * 0 means left and 1 means right. Only setInputValue changes it, so until the first call it is
	 * 0 while the labels keep their layout styling.
	 */
	private int state = 0;
	private OnSelectListener onSelectListener;
	private IValiator validator;

	public ExiuSwitchSortCtrl(Context context) {

		super(context);
		// These default labels are the control's left and right options until initView is called
		// with other labels.
		initView("本地,外地");
	}

	public ExiuSwitchSortCtrl(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView("本地,外地");
	}

	public OnSelectListener getOnSelectListener() {
		return onSelectListener;
	}

	/**
	 * labels needs at least two comma-separated parts, or values[1] throws; extra parts are
	 * ignored. The left option starts selected. removeAllViews stops a repeated call from stacking
	 * layouts.
	 */
	public void initView(String labels) {
		this.removeAllViews();
		final String[] values = labels.split(",");
		selected = values[0];
		LayoutInflater m_Inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = m_Inflater.inflate(R.layout.component_exiuswitchsortview_layout,
				this);
		tv_left = (TextView) view.findViewById(R.id.tv_left);
		tv_right = (TextView) view.findViewById(R.id.tv_right);
		tv_left.setText(selected);
		tv_right.setText(values[1]);
		// inflate with a non-null root returns the root, so view is this control itself. A click
		// anywhere on it toggles the selection; the two labels do not act separately.
		view.setOnClickListener(new onclickLinteners());

	}

	public int getState() {
		return state;
	}

	private class onclickLinteners implements OnClickListener {

		@Override
		public void onClick(View v) {
			// From left, the click selects right, so state is already 1 when onSelectedRight runs,
			// and getState inside the callback reports the new side. From right, it works the
			// other way round.
			if (state == 0) {
				setInputValue(false);
				if (onSelectListener != null)
					onSelectListener.onSelectedRight();
			} else {
				setInputValue(true);
				if (onSelectListener != null)
					onSelectListener.onSelectedLeft();
			}
		}

	}

	@Override
	public Boolean getInputValue() {
		// true means the left option is selected.
		return state == 0 ? true : false;
	}

	@Override
	public void setInputValue(Boolean v) {
		// v must not be null, because the comparison unboxes it. false selects right: the left
		// label gets a white background and grey 13sp text, and the right label a green background
		// and white 16sp text. true reverses these styles.
		if (v != true) {
			tv_left.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_left.setTextSize(13);
			tv_left.setTextColor(Color.rgb(153, 153, 153));
			tv_right.setBackgroundColor(Color.rgb(59, 162, 45));
			tv_right.setTextSize(16);
			tv_right.setTextColor(Color.WHITE);
			state = 1;
		} else {
			tv_left.setBackgroundColor(Color.rgb(59, 162, 45));
			tv_right.setTextSize(13);
			tv_right.setTextColor(Color.rgb(153, 153, 153));
			tv_right.setBackgroundColor(Color.rgb(255, 255, 255));
			tv_left.setTextSize(16);
			tv_left.setTextColor(Color.WHITE);
			state = 0;
		}
	}

	@Override
	public void cleanInput() {
		// Selects the left option without notifying onSelectListener.
		this.setInputValue(true);
	}

	@Override
	public void setEditable(boolean editable) {
		// Because view is this control, this is the same as calling setEnabled on the control.
		this.view.setEnabled(editable);
	}

	@Override
	public void setValiator(IValiator v) {
		validator = v;
	}

	@Override
	public String validateCtrlInput() {
		return validator != null ? validator.validateInput() : null;
	}
}
