package com.ixradex.component;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixradex.component.validator.IValiator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A booking time "yyyy-MM-dd HH:mm": a tap asks a date, then a time. The value is null until the
 * user picks one.
 */
public class OwnerDateTimeCtrl extends TextView implements IExiuControl<String> {

    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Calendar mEarliest = Calendar.getInstance();
    private int mDays;
    private String mValue;
    private IValiator mValiator;

    public OwnerDateTimeCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setHint("请选择预约时间");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnabled()) pickDate();
            }
        });
    }

    /** earliest: the first time that may be booked ("yyyy-MM-dd HH:mm"); days: how many days on. */
    public void initView(String earliest, int days) {
        try {
            mEarliest.setTime(mFormat.parse(earliest));
        } catch (ParseException e) {
            mEarliest.setTimeInMillis(System.currentTimeMillis());
        }
        mDays = days;
    }

    private void pickDate() {
        final Calendar c = (Calendar) mEarliest.clone();
        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                c.set(year, month, day);
                pickTime(c);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // days only: the start of the earliest day (a later start on the day shown is refused); the
        // time picked then books no earlier than mEarliest
        Calendar firstDay = (Calendar) mEarliest.clone();
        firstDay.set(Calendar.HOUR_OF_DAY, 0);
        firstDay.set(Calendar.MINUTE, 0);
        firstDay.set(Calendar.SECOND, 0);
        firstDay.set(Calendar.MILLISECOND, 0);
        dialog.getDatePicker().setMinDate(firstDay.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(mEarliest.getTimeInMillis() + mDays * 24L * 3600 * 1000);
        dialog.show();
    }

    private void pickTime(final Calendar c) {
        new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                // A time before the earliest one books the earliest one.
                setInputValue(mFormat.format(c.before(mEarliest) ? mEarliest.getTime() : c.getTime()));
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    @Override
    public String getInputValue() {
        return mValue;
    }

    @Override
    public void setInputValue(String value) {
        mValue = value;
        setText(value);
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

    /** Without a validator a time is required. */
    @Override
    public String validateCtrlInput() {
        if (mValiator != null) return mValiator.validateInput();
        return mValue == null ? "请选择预约时间" : null;
    }
}
