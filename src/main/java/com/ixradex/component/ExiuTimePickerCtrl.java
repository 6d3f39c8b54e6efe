/*
 * A form control that reads and writes a start–end time range as two text fields joined by "#".
 * Tapping either field opens a 24-hour TimePickerDialog. The dialog starts from the hour and
 * minute fields for that end of the range, and its callback writes the picked time back into both
 * the fields and the text. setInputValue fills the same fields from a string, so later dialogs
 * open at the loaded time. The default range is 08:00 to 18:00.
 */
package com.ixradex.component;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import com.ixradex.component.utils.DateUtil;
import com.ixradex.component.validator.IValiator;

import java.util.Date;

public class ExiuTimePickerCtrl extends RelativeLayout implements IExiuControl<String>, View.OnClickListener {
	

	/**
	 * These seed each dialog's start position. They change only through setInputValue or a dialog
	 * callback, never by typing.
	 */
	private int mStartHour, mStartMinute,mEndHour,mEndMinute;
	private EditText start, end;
	private IValiator validator;
	
	public ExiuTimePickerCtrl(Context context) {
		super(context);
		initView();
	}

	public ExiuTimePickerCtrl(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		View view = View.inflate(getContext(),
				R.layout.component_exiutimepicker_layout, null);
		this.addView(view);
		
		start = (EditText) view.findViewById(R.id.starttime);
		end = (EditText) view.findViewById(R.id.endtime);
		mStartHour = 8;
		mStartMinute = 0;

		mEndHour = 18;
		mEndMinute = 0;
		start.setOnClickListener(this);
		end.setOnClickListener(this);
	}

	@Override
	public void setInputValue(String value) {
		// Expects "HH:mm:ss#HH:mm:ss", for example "08:30:00#18:00:00". Both parts must be present
		// and parse, because strings[1] and both dates are used unconditionally.
		String[] strings = value.split("#");
		Date dateStart = DateUtil.parseDate(strings[0], "HH:mm:ss");
		mStartHour = DateUtil.getHour(dateStart, true);
		mStartMinute = DateUtil.getMinute(dateStart);
		
		Date dateEnd = DateUtil.parseDate(strings[1], "HH:mm:ss");
		mEndHour = DateUtil.getHour(dateEnd, true);
		mEndMinute = DateUtil.getMinute(dateEnd);
		
		// Cutting at the last ":" drops the seconds, so "08:30:00" is shown as "08:30".
		start.setText(strings[0].substring(0, strings[0].lastIndexOf(":")));
		end.setText(strings[1].substring(0, strings[1].lastIndexOf(":")));
	}

	@Override
	public String getInputValue() {
		// Returns the shown text, for example "08:30#18:00", without seconds.
		return start.getText().toString().trim() + "#" + end.getText().toString().trim();
	}

	@Override
	public void cleanInput() {
	}

	@Override
	public void setEditable(boolean editable) {
		end.setEnabled(editable);
		start.setEnabled(editable);
	}

	@Override
	public void onClick(View view) {
		// Each branch opens its dialog at the current stored time for that end. The listener
		// updates both the stored fields and the text, so the next tap reopens at the picked time.
		if (view.getId() == R.id.starttime) {

			new TimePickerDialog(this.getContext(),
					new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(
								TimePicker timePicker,
								int hourOfDay, int minute) {
							mStartHour = hourOfDay;
							mStartMinute = minute;

							start.setText(time2string(hourOfDay, minute));
						}
					}, mStartHour, mStartMinute, true).show();
		} else if (view.getId() == R.id.endtime) {

			new TimePickerDialog(this.getContext(),
					new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(
								TimePicker timePicker,
								int hourOfDay, int minute) {
							mEndHour = hourOfDay;
							mEndMinute = minute;

							end.setText(time2string(hourOfDay, minute));
						}
					}, mEndHour, mEndMinute, true).show();
		}

	}
    /**
     * Zero-pads both parts, so (9, 5) becomes "09:05" and (18, 0) becomes "18:00".
     */
    protected CharSequence time2string(int hourOfDay, int minute) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%02d", hourOfDay)).append(":")
        		.append(String.format("%02d", minute));
        return sb.toString();
    }
	@Override
	public void setValiator(IValiator valiator) {
		validator = valiator;
	}

	@Override
	public String validateCtrlInput() {
		// Without a validator, the input always counts as valid (null).
		return validator != null ? validator.validateInput() : null;
	}

}
