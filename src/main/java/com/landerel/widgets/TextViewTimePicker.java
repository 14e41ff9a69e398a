/*
 * Binds a TextView, found by id in the given Activity, to a time dialog: a tap opens a 12-hour
 * TimePickerDialog set to the current time. onTimeSet accepts the choice only if it is not earlier
 * than now on today's date, then shows it as hh:mm with AM or PM. A rejected time leaves the
 * stored hours and minutes untouched and shows a toast instead.
 */
package com.landerel.widgets;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

public class TextViewTimePicker implements View.OnClickListener,
        TimePickerDialog.OnTimeSetListener {
    private TextView time_tv;
    private Context context;
    /**
     * Last accepted time in 24-hour form; both stay 0 until a time is accepted.
     */
    private int hours, minutes;
    public TextViewTimePicker(Context context, int id) {
        Activity a = (Activity) context;
        this.context = context;
        this.time_tv = (TextView) a.findViewById(id);
        this.time_tv.setOnClickListener(this);
    }

    public void updateDisplay() {
        // Hours 12 through 23 count as PM, 0 through 11 as AM.
        String timeSet = this.hours >= 12 ? "PM" : "AM";

        // 12-hour clock: midnight and noon both show as 12
        int displayHours = (this.hours != 12 && this.hours != 0) ? this.hours % 12 : 12;

        // Example: hours 15 and minutes 5 give displayHours 3 and the text "03:05 PM"; hours 0
        // shows as "12" with AM.
        this.time_tv.setText(String.format("%02d:%02d %s", displayHours, this.minutes, timeSet));
    }

    @Override
    public void onClick(View v) {
        Calendar today = Calendar.getInstance();
        // The false argument makes the dialog use a 12-hour picker, matching the AM/PM format of
        // updateDisplay.
        TimePickerDialog timeDialog = new TimePickerDialog(this.context, this,
                today.get(Calendar.HOUR_OF_DAY), today.get(Calendar.MINUTE),
                false);
        timeDialog.setTitle("Select Time");
        timeDialog.show();

    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // userCalendar keeps today's date, so the check covers today only: a time past midnight
        // such as 00:30, chosen in the evening, counts as earlier and is rejected.
        Calendar userCalendar = Calendar.getInstance();
        Calendar systemCalendar = Calendar.getInstance();
        userCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        userCalendar.set(Calendar.MINUTE, minute);
        // A time equal to or later than now is stored and displayed; anything earlier only
        // triggers the toast.
        if (userCalendar.getTimeInMillis() >= systemCalendar.getTimeInMillis()) {
            this.hours = hourOfDay;
            this.minutes = minute;

            updateDisplay();
        } else
            Toast.makeText(this.context, "Invalid Time", Toast.LENGTH_LONG)
                    .show();
    }
}
