/*
 * An EditText that holds a java.sql.Timestamp as text. setInputValue writes it with the pattern
 * "yyyy-MM-dd HH:mm:ss". getInputValue parses it back with Timestamp.valueOf, so a value written
 * by setInputValue reads back down to whole seconds.
 */
package com.ixradex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixradex.component.validator.IValiator;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class ExiuTimestampCtrl extends EditText implements IExiuControl<Timestamp> {
	private IValiator validator;

	public ExiuTimestampCtrl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ExiuTimestampCtrl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExiuTimestampCtrl(Context context) {
		super(context);
	}

	/**
	 * Timestamp.valueOf needs "yyyy-mm-dd hh:mm:ss[.f...]". An empty field, as cleanInput leaves
	 * it, reads as null; any other text throws IllegalArgumentException.
	 */
	@Override
	public Timestamp getInputValue() {
		String strValue = this.getText().toString();
		return strValue.isEmpty() ? null : Timestamp.valueOf(strValue);
	}

	@Override
	public void setInputValue(Timestamp value) {
		// The pattern matches the form that Timestamp.valueOf reads. For example, 2:05:09 pm on
		// the first day of a month is written as "...-01 14:05:09". The fraction of a second is
		// not written.
		setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value));
	}

	@Override
	public void cleanInput() {
		this.setText("");
	}

	@Override
	public void setEditable(boolean editable) {
		this.setEnabled(editable);
	}

	@Override
	public void setValiator(IValiator valiator) {
		this.validator = valiator;
	}

	@Override
	public String validateCtrlInput() {
		// Returns null, meaning no error, when no validator has been set.
		return validator != null ? validator.validateInput() : null;
	}
}
