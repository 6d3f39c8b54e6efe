/*
 * A TextView that holds a date as yyyy/MM/dd text and opens a date-picking dialog when tapped.
 * Each tap parses the current text to seed a system DatePicker, or uses today when parsing gives
 * null, and shows the date in a title preview. Every picker change rewrites the title. Confirm
 * copies the title into this view's text, while cancel or a tap on other_layout only dismisses the
 * dialog. The dialog, title and datePicker fields are rebuilt on each tap, and the two listeners
 * share them.
 */
package com.ixradex.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixradex.R;
import com.ixradex.component.IExiuControl;
import com.ixradex.component.utils.DateUtil;
import com.ixradex.component.validator.IValiator;

import java.util.Calendar;
import java.util.Date;

/**
 * 系统自带的日期选择器, 只可以选择年月日
 */
@SuppressLint("SimpleDateFormat")
public class ExiuSystemDateView extends TextView implements IExiuControl<String>{

	
	/**
	 * These three fields are replaced each time the view is tapped, so the listeners always work
	 * on the most recently opened dialog.
	 */
	private Dialog dialog;
	private TextView title;
	private DatePicker datePicker;
	
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.pop_sure_iv) {				
				//设置数据
				setText(title.getText());
				
				dismiss();
			} else if (v.getId() == R.id.pop_cancel_iv) {
				dismiss();
			} else if (v.getId() == R.id.other_layout) {
				dismiss();
			}
		}
		
		private void dismiss() {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	};
	
	
	/**
	 * Reads the date from the datePicker field instead of from the callback arguments; both refer
	 * to the same picker.
	 */
	private DatePicker.OnDateChangedListener dateChanged = new DatePicker.OnDateChangedListener() {
		
		
		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			//datePicker修改时, 更新title显示时间
			Calendar calendar = Calendar.getInstance();
			// Calendar and DatePicker both count months from 0, so getMonth can be passed straight
			// through: March is 2 in both.
			calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
			title.setText(formatTime(calendar.getTime()));
		}
	};
	
	
	public ExiuSystemDateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public ExiuSystemDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public ExiuSystemDateView(Context context) {
		super(context);
		init();
	}

	
	
	private void init() {
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				// The pattern matches formatTime, so text written by confirm parses back on the
				// next tap.
				Date date = DateUtil.parseDate(getText().toString(), "yyyy/MM/dd");
				calendar.setTime(date == null ? new Date() : date);
				
				
				dialog = new Dialog(getContext(), R.style.TRANSDIALOG_Date);
				View contentView = View.inflate(getContext(), R.layout.component_date_system_view, null);
				
				title = (TextView) contentView.findViewById(R.id.title);
				title.setText(formatTime(calendar.getTime()));
				
				datePicker = (DatePicker) contentView.findViewById(R.id.time);
				
				// Passing dateChanged to init makes every later change to the picker update the
				// title.
				datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 
						calendar.get(Calendar.DAY_OF_MONTH), dateChanged);
				
				contentView.findViewById(R.id.pop_sure_iv).setOnClickListener(clickListener);
				contentView.findViewById(R.id.pop_cancel_iv).setOnClickListener(clickListener);
				contentView.findViewById(R.id.other_layout).setOnClickListener(clickListener);
				dialog.setContentView(contentView);
				dialog.show();
				
			}
		});
	}
	
	
	private String formatTime(Date date) {
		return DateUtil.formatDate(date, "yyyy/MM/dd");
	}

	
	@Override
	public String getInputValue() {
		// Returns the text as shown: a yyyy/MM/dd date, or empty after cleanInput.
		return getText().toString();
	}

	@Override
	public void setInputValue(String v) {
		// The text is set without checking it. A value that does not parse as yyyy/MM/dd makes the
		// next tap open the picker on today.
		setText(v);
	}

	@Override
	public void cleanInput() {
		this.setText("");
	}

	@Override
	public void setEditable(boolean editable) {
		
	}
	

	@Override
	public void setValiator(IValiator v) {

	}

	@Override
	public String validateCtrlInput() {
		
		return null;
	}

	
}
