/*
 * Shows the confirmation screen for an accepted booking, filled from the launching intent's
 * extras: a start time in epoch milliseconds, a display date string, the booking ID and a
 * description. From here the user can open the provider home screen and close this one, close this
 * screen only, or hand the start time and description to a calendar app through an edit intent.
 * Back behaves like the home button.
 */
package com.landerel.serviceprovider;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.landerel.R;
import com.landerel.databinding.ActivityAcceptSuccessBinding;

public class AcceptSuccessActivity extends AppCompatActivity {

    private ActivityAcceptSuccessBinding binding;
    private String bookingID, description;
    private String dateTime;
    private long startDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_accept_success);
        initUI();
    }

    private void initUI() {
        // A missing extra yields 0, which the calendar intent would then pass on as the epoch
        // start.
        startDate = getIntent().getLongExtra("startDate", 0);
        dateTime = getIntent().getStringExtra("dateTime");
        bookingID = getIntent().getStringExtra("bookingID");
        description = getIntent().getStringExtra("description");

        binding.acceptSuccessHomeTv.setOnClickListener(view -> {
            Intent intent = new Intent(AcceptSuccessActivity.this, ServiceProviderHomeActivity.class);
            startActivity(intent);
            finish();
        });

        // Only finishes, so the user lands on whichever activity launched this one.
        binding.acceptSuccessReviewTv.setOnClickListener(view -> {
            finish();
        });

        // String concatenation turns a missing dateTime or bookingID into the literal text "null".
        binding.acceptSuccessDateTv.setText(getString(R.string.accept_des) + dateTime);
        binding.acceptSuccessNumberTv.setText("Booking number : " + bookingID);
        binding.addToCalendarTv.setOnClickListener(view -> {
            addServiceToCalendar();
        });
    }

    private void addServiceToCalendar() {
        // Begin and end are both startDate, giving a zero-length event that occurs once,
        // titled with the booking description.
        Intent calendarIntent = new Intent(Intent.ACTION_EDIT);
        // startActivity throws ActivityNotFoundException when no installed app handles this event
        // edit intent.
        calendarIntent.setType("vnd.android.cursor.item/event");
        calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate);
        calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
        calendarIntent.putExtra(CalendarContract.Events.RRULE, "FREQ=YEARLY;COUNT=1");
        calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, startDate);
        calendarIntent.putExtra(CalendarContract.Events.TITLE, description);
        startActivity(calendarIntent);
    }

    /**
     * Opens the home screen instead of returning to the previous activity, and finish removes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AcceptSuccessActivity.this, ServiceProviderHomeActivity.class);
        startActivity(intent);
        finish();
    }
}
