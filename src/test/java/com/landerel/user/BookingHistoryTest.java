/*
 * Checks the history tabs, the Summary totals under each date filter, and cancelling a repeating
 * booking. rowsAre compares the booking numbers on screen with an expected list and with the
 * adapter's count. thisMonth and the Year check choose the expected total by whether booking 1001,
 * paid 30 days ago, falls in the current month or year. filter closes any open dialog and asserts
 * that the choice opened exactly one new dialog.
 */
package com.landerel.user;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.*;

public class BookingHistoryTest extends Customer {

    /** The list holds these, first those shown. */
    private boolean rowsAre(String... bookings) {
        // Only rows laid out on screen are read, so they are compared with the front of the
        // expected list while the adapter count must equal its full length. For example, with
        // three bookings expected and two rows showing, the two ids must match the first two.
        List<String> ids = texts("row_history_id_tv");
        // Strips the label, so "Booking no: 1003" becomes "1003".
        ids.replaceAll(s -> s.replace("Booking no: ", ""));
        return rows("current_previous_rv") == bookings.length && ids.equals(List.of(bookings).subList(0, ids.size()));
    }

    /** 1001 (paid 30 days ago) counts if that was this month. */
    private String thisMonth() {
        // Compares the month of 30 days ago with today's. If they match, both payments count ($100
        // + $115 = $215); otherwise only today's $100 counts.
        return day(-30, "MM").equals(day(0, "MM")) ? "$ 215" : "$ 100";
    }

    /** Picks a filter, which opens its dialog once, and taps these in it. */
    private void filter(String choice, String title, String... taps) {
        while (device.dialog() != null) device.back(); // ReSelectSpinner's layouts open the last filter again
        // Counts the dialogs shown so far, so the assertion below proves that the spinner choice
        // opened exactly one more.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap("history_sp", choice);
        see(title);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        tap(taps);
    }

    @Test
    public void theListsAndTheSummaryByMonthWeekDayAndYear() throws Exception {
        evan(PAYMENT_DUE); // paid today: $90 + $10
        api("user_booking_payment", alice, "booking_id", "1003", "token", "tok", "tip_amount", "10");
        // Booking provider 4 creates 1004, the only booking expected under the current tab.
        book("4", "Dust the shelves.", "0");
        customer();
        drawer("history");
        assertTrue(device.until(() -> rowsAre("1004"), 5000));
        tap("Previous History");
        assertTrue(device.until(() -> rowsAre("1003", "1001"), 5000));
        assertEquals("Total Payment : $100.0", texts("row_history_total_amount_tv").get(0));
        tap("Summary");
        see("total_amount_tv", thisMonth());
        // Either list is accepted, since 1001 may or may not fall in this month.
        assertTrue(rowsAre("1003") || rowsAre("1003", "1001"));
        device.settle(500);
        filter("Week", "Filter by week", "enddate_ll", "OK", "Apply");
        assertTrue(device.until(() -> "$ 100".equals(text("total_amount_tv")) && rowsAre("1003"), 5000));
        filter("Day", "Filter by day", "day_ll");
        // Sets the picker to 30 days ago, so the Day filter shows only 1001, at $115.
        device.set("DatePicker", day(-30, "yyyy-MM-dd"));
        tap("OK", "Apply");
        assertTrue(device.until(() -> "$ 115".equals(text("total_amount_tv")) && rowsAre("1001"), 5000));
        filter("Month", "Filter by month", "year_ll", "OK", "month_ll", "OK", "Apply");
        see("total_amount_tv", thisMonth());
        filter("Year", "Filter by year", "year_ll", "OK", "Apply");
        see("total_amount_tv", day(-30, "yyyy").equals(day(0, "yyyy")) ? "$ 215" : "$ 100");
    }

    @Test
    public void aBookingAndItsRepeatsAreCancelled() throws Exception {
        book("3", "Rake leaves.", "1");
        customer();
        drawer("history");
        assertTrue(device.until(() -> rowsAre("1004", "1003"), 5000));
        // Taps the repeat-cancel link on 1004's row; the OK that follows confirms it.
        row("1004", "row_current_order_cancel_rec_tv");
        tap("OK");
        assertEquals("Your repeat booking has been cancelled.", dialogText());
        tap("OK");
        assertTrue(device.until(() -> rowsAre("1003"), 3000));
        // 1004 leaves the current list but is kept with status 13, and its recurring status goes
        // from the 1 it was booked with to 0.
        assertEquals("13 0", booking("1004", "status", "recurring_booking_status"));
        row("1003", "row_current_order_cancel_tv");
        assertEquals("Do you want to cancel this booking?", text("msg"));
        tap("OK");
        assertEquals("Your booking has been cancelled.", dialogText());
        tap("OK");
        // With both bookings cancelled, rowsAre() with no arguments requires an adapter count of
        // zero.
        assertTrue(device.until(() -> rowsAre(), 3000));
        assertEquals("5", booking("1003", "status"));
    }
}
