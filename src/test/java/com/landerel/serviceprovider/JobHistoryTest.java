/*
 * Checks a provider's job history list and detail screen, then the Summary tab's total under day,
 * week, month and year filters. filter drives the spinner and its dialog: it clears leftover
 * dialogs and requires the choice to open exactly one new dialog. It then confirms each named
 * picker with OK, applies through logout_no_tv and checks the total. book, complete, provider and
 * drawer come from ProviderJobs.
 */
package com.landerel.serviceprovider;

import android.app.DatePickerDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class JobHistoryTest extends ProviderJobs {

    @Test
    public void historyListsFinishedJobsWithDetails() {
        provider("carlos");
        drawer("service_side_menu_history_ll");
        assertTrue(shows("row_history_id_tv", "Booking Number :1001"));
        device.tap("row_history_id_tv");
        assertTrue(device.untilTop(JobHistoryDetailsActivity.class) && shows("details_status_tv", "Successful"));
        assertEquals("Service Total : $105", text("details_booking_payment_tv"));
        // The total payment is $10 above the service total and is formatted as a double, unlike
        // the service line.
        assertEquals("Total Payment : $115.0", text("details_booking_total_payment_tv"));
    }

    /** Picks a filter, which opens its dialog once; in it sets pickers, applies. */
    private void filter(String choice, String total, String... pickers) {
        if (choice != null) {
            while (device.dialog() != null) device.back();   // ReSelectSpinner's layouts open the last filter again
            // Counted before the spinner tap so the equality below proves the choice opened one
            // dialog, not zero or two.
            int dialogs = ShadowDialog.getShownDialogs().size();
            device.tap("history_sp");
            device.tap(choice);
            assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        }
        // With no pickers the dialog stays open; the Year case relies on this to press apply with
        // no year chosen.
        if (pickers.length == 0) return;
        // The last picker's view being on screen shows this filter's dialog is up.
        assertTrue(shown(pickers[pickers.length - 1]));
        for (String picker : pickers) {
            device.tap(picker);
            // Only the day picker gets a date, yesterday; other pickers keep their default and are
            // confirmed with OK.
            if (device.dialog() instanceof DatePickerDialog && picker.equals("day_ll")) device.set("DatePicker", day(-1));
            device.tap("OK");
        }
        device.tap("logout_no_tv");
        assertTrue(shows("total_amount_tv", total));
    }

    @Test
    public void summaryFiltersByDayWeekMonthYear() throws Exception {
        String id = book("7", 0, "Rake", "");
        complete("george", id, "60");
        provider("george");
        drawer("service_side_menu_history_ll");
        device.tap("Summary");
        assertTrue(shown("Booking Number :" + id) && shows("total_amount_tv", "# 59"));
        filter("Year", null);
        device.tap("logout_no_tv");   // no year
        assertEquals("Please select a year", ShadowToast.getTextOfLatestToast());
        assertEquals("", text("total_amount_tv"));
        // A null choice reuses the year dialog still open after the failed apply.
        filter(null, "# 59", "year_ll");
        // The job was paid today, so a filter on yesterday totals zero and lists nothing.
        filter("Day", "# 0", "day_ll");   // paid today, not yesterday
        assertTrue(shown("No jobs found."));
        filter("Week", "# 59", "enddate_ll");
        filter("Month", "# 59", "year_ll", "month_ll");
    }
}
