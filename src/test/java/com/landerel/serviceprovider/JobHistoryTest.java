package com.landerel.serviceprovider;

import android.app.DatePickerDialog;
import android.app.Dialog;

import com.landerel.R;

import org.junit.Test;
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
        assertEquals("Total Payment : $115.0", text("details_booking_total_payment_tv"));
    }

    /** Picks a filter; in its dialog (at times opened twice) sets pickers, applies. */
    private void filter(String choice, String total, int... pickers) {
        if (choice != null) {
            device.tap("history_sp");
            device.tap(choice);
        }
        assertTrue(device.until(() -> device.dialog().findViewById(pickers[pickers.length - 1]) != null, 5000));
        Dialog filter = device.dialog();
        for (int picker : pickers) {
            filter.findViewById(picker).performClick();
            if (device.dialog() instanceof DatePickerDialog && picker == R.id.day_ll) device.set("DatePicker", day(-1));
            device.tap("OK");
        }
        filter.findViewById(R.id.logout_no_tv).performClick();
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
        device.tap("history_sp");
        device.tap("Year");
        device.tap("logout_no_tv");   // no year
        assertEquals("Please select a year", ShadowToast.getTextOfLatestToast());
        assertEquals("", text("total_amount_tv"));
        filter(null, "# 59", R.id.year_ll);
        filter("Day", "# 0", R.id.day_ll);   // paid today, not yesterday
        assertTrue(shown("No jobs found."));
        filter("Week", "# 59", R.id.enddate_ll);
        filter("Month", "# 59", R.id.year_ll, R.id.month_ll);
    }
}
