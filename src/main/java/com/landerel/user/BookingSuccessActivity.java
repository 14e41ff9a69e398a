/*
 * Shows a booking confirmation using the "startDate", "description" and "bookingNo" extras of the
 * launching intent. It offers two actions: going to UserHomeActivity, or opening the calendar
 * event editor for the booking. Both the home link and the back button start the home screen and
 * finish this activity, so it does not stay on the back stack.
 */
package com.landerel.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.databinding.ActivityBookingSuccessBinding;

public class BookingSuccessActivity extends AppCompatActivity {
    private ActivityBookingSuccessBinding binding;
    private long startDate;
    private String description = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_booking_success);
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));
        initUI();
    }

    private void initUI() {
        // A missing extra gives 0, and that value is passed on unchanged as the event's beginTime.
        startDate = getIntent().getLongExtra("startDate", 0);
        description = getIntent().getStringExtra("description");
        // String concatenation turns a missing bookingNo extra into the text "null" after the
        // label.
        binding.bookSuccessNumberTv.setText("Booking number : " + getIntent().getStringExtra("bookingNo"));

        binding.bookSuccessHomeTv.setOnClickListener(view -> {
            startActivity(new Intent(BookingSuccessActivity.this, UserHomeActivity.class));
            finish();
        });

        binding.addToCalendarTv.setOnClickListener(v -> {
            addServiceToCalendar();
        });
    }

    private void addServiceToCalendar() {
        // Opens the calendar event editor prefilled with these values. The rrule makes the event
        // occur once.
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("beginTime", startDate);
        intent.putExtra("allDay", false);
        intent.putExtra("rrule", "FREQ=YEARLY;COUNT=1");
        intent.putExtra("endTime", " ");
        intent.putExtra("title", description);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the home screen instead of the previous one, and this activity is finished.
        startActivity(new Intent(BookingSuccessActivity.this, UserHomeActivity.class));
        finish();
    }
}
