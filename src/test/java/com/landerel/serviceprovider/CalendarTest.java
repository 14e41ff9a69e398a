/*
 * Launches the calendar screen directly with an availableDates extra holding a JSON array, taps a
 * range radio button or none, presses done and reads the comma-separated dates extra from the
 * result. pick grants location first and checks the result code before splitting. The weekday
 * checks parse each date with a fixed yyyy-MM-dd pattern in Locale.US, so the device locale can't
 * change the parsing.
 */
package com.landerel.serviceprovider;

import android.app.Activity;
import android.content.Intent;

import com.landerel.host.AppTest;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Available days, opened as ServiceProfileActivity opens it (nothing starts that screen): Monday
 * to Friday, or every day, of the days after today go back under result 403.
 */
public class CalendarTest extends AppTest {

    /**
     * Returns the chosen days as yyyy-MM-dd strings; an empty dates extra would split into one
     * empty string, which parse then fails on.
     */
    private String[] pick(String choice) {
        device.grantLocation();
        Activity calendar = device.launch(new Intent(device.app, CalendarActivity.class).putExtra("availableDates", "[]"));
        device.tap(choice);
        device.tap("calendar_done_rl");
        assertEquals(403, shadowOf(calendar).getResultCode());
        return shadowOf(calendar).getResultIntent().getStringExtra("dates").split(",");
    }

    @Test
    public void mondayToFridayLeavesOutTheWeekend() {
        Calendar day = Calendar.getInstance();
        for (String date : pick("calendar_mon_fri_rb")) {
            day.setTime(parse(date));
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            assertFalse(date, weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY);
            // Each date must be strictly after now; since parse gives midnight, a date equal to
            // today would fail this check.
            assertTrue(date, day.after(Calendar.getInstance()));
        }
    }

    @Test
    public void everyDayTakesTheWeekendToo() {
        boolean weekend = false;
        Calendar day = Calendar.getInstance();
        String[] dates = pick("calendar_seven_rb");
        for (String date : dates) {
            day.setTime(parse(date));
            weekend |= day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
        }
        // Passes if any date is a Saturday or if fewer than six dates came back; the message
        // carries the count.
        assertTrue(dates.length + " days", weekend || dates.length < 6);
    }

    @Test
    public void doneKeepsTheDaysTheScreenOpenedWith() {
        // Pressing done without picking a range returns the opened day as a plain string, not the
        // JSON array it arrived in.
        Activity calendar = device.launch(new Intent(device.app, CalendarActivity.class).putExtra("availableDates", "[\"2030-03-04\"]"));
        device.tap("calendar_done_rl");
        assertEquals("2030-03-04", shadowOf(calendar).getResultIntent().getStringExtra("dates"));
    }

    private static java.util.Date parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        } catch (java.text.ParseException e) {
            // A malformed date fails the test with the date as its message instead of a checked
            // exception.
            throw new AssertionError(date);
        }
    }
}
