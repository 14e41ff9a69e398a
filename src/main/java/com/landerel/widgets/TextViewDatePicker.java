/*
 * Binds a TextView, found by id in the given Activity, to a date dialog: a tap opens a
 * DatePickerDialog starting at today with earlier days blocked, and the chosen date returns
 * through onDateSet, which stores it and writes it into the view as month-day-year. The context
 * must be an Activity, or the constructor's cast throws.
 */
package com.landerel.widgets;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

public class TextViewDatePicker implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private int _birthYear;
    private int _month;
    private int _day;
    private TextView _editText;
    private Context _context;

    public TextViewDatePicker(Context context, int id) {
        Activity a = (Activity) context;
        this._editText = (TextView) a.findViewById(id);
        this._editText.setOnClickListener(this);
        _context = context;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        _birthYear = year;
        // The picker's month is zero-based (January is 0) and is stored that way; updateDisplay
        // adds one.
        _month = month;
        _day = day;
        updateDisplay();
    }

    @Override
    public void onClick(View v) {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        DatePickerDialog.OnDateSetListener mDateSetListener = this;
        DatePickerDialog dialog = new DatePickerDialog(_context,
                mDateSetListener, cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        // The minimum is one second before now, so today stays selectable while every earlier day
        // is disabled.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();



    }
    /**
     * Scratch strings reused by updateDisplay for the zero-padded month and day.
     */
    private String month,date;

    private void updateDisplay() {
        // month is zero-based, day of month is not
        if(_month+1 < 10)
            month = "0"+(_month+1);
        else
            month = ""+(_month+1);

        if(_day < 10)
            date = "0"+_day;
        else
            date = ""+_day;
        // E.g. stored month 2 and day 7 give "03-07-", then the year and a trailing space.
        this._editText.setText(month + "-" + date + "-" + _birthYear + " ");
    }
}
