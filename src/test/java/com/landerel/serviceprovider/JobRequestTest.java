/*
 * Walks a provider through a booking's request screen: the map route, chat, accepting, adding the
 * job to the device calendar, and the status steps from Booked through En Route and Start to
 * Payment Requested. It also covers the estimate of an accepted booking without an offer and
 * declining with a reason. Steps check both the screen and the backend record fetched with
 * booking, whose status is compared as a string. step taps one status button, confirms its dialog
 * and waits for the new label.
 */
package com.landerel.serviceprovider;

import android.provider.CalendarContract;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.landerel.common.ChatActivity;
import com.landerel.utils.AppMethods;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class JobRequestTest extends ProviderJobs {

    private void step(String button, String status) {
        device.tap(button);
        // Each status change shows a confirmation starting with "The "; the rest of the text isn't
        // checked.
        assertTrue(dialogText().startsWith("The "));
        device.tap("OK");
        assertTrue(shows("job_request_expect_status_tv", status));
    }

    @Test
    public void acceptEnRouteStartComplete() throws Exception {
        provider("evan");
        device.tap("row_service_provider_review_tv");
        assertTrue(shows("job_request_expect_status_tv", "New Job Request"));
        // A one-element array lets the lambda passed to getMapAsync hand the map out, since the
        // callback may run later.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((JobRequestDetailsActivity) device.top()).getSupportFragmentManager().getFragments().get(0)).getMapAsync(m -> map[0] = m);
        // Waits up to 5000 ms for both the map and its first route line.
        assertTrue(device.until(() -> map[0] != null && !map[0].getPolylines().isEmpty(), 5000));
        List<LatLng> route = map[0].getPolylines().get(0).getPoints();   // device to customer
        // LatLng's toString gives the "lat/lng: (..)" form, so the first and last points are
        // compared as one string.
        assertEquals("lat/lng: (40.7128,-74.006) lat/lng: (40.7484,-73.9857)", route.get(0) + " " + route.get(route.size() - 1));
        device.tap("job_req_chat_rl");
        assertTrue(device.untilTop(ChatActivity.class));
        device.back();

        device.tap("job_req_accept_tv");
        assertTrue(device.untilTop(AcceptSuccessActivity.class));
        assertEquals("Booking number : 1003", text("accept_success_number_tv"));
        device.tap("add_to_calendar_tv");
        // The calendar intent sent to another app must begin at the booking's stored date in
        // milliseconds; 0 is the default if the extra is missing.
        assertEquals(AppMethods.dateToMillis(booking("evan", "1003").getString("booking_date")),
                device.toOtherApp.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        device.tap("accept_success_review_tv");
        assertTrue(shows("job_request_expect_status_tv", "Booked"));
        step("job_req_start_tv", "En Route");
        step("job_req_job_start_tv", "Start");
        step("job_req_completed_tv", "Payment Requested");
        // After the completed step the backend record holds status "4".
        assertEquals("4", booking("evan", "1003").getString("status"));
        assertTrue(shown("job_send_req_tv"));
    }

    @Test
    public void aBookingWithoutAnOfferShowsItsEstimate() throws Exception {
        // The booking is accepted directly through the backend call, so the provider finds it
        // already under ACTIVE.
        call("dana", "serviceprovider_accept_booking", "booking_id", book("4", 1, "Clean", ""));
        provider("dana");
        device.tap("ACTIVE");
        assertTrue(shown("Clean"));
        device.tap("row_service_provider_review_tv");
        assertTrue(shows("job_request_expect_status_tv", "Booked"));
        assertEquals("$56", text("job_req_estimated_amount_tv"));   // 2 h x $28
    }

    @Test
    public void declineNeedsAReasonPriceOrNotAvailable() throws Exception {
        String other = book("5", 1, "Wardrobe", "");
        provider("evan");
        // Each row holds the reason's view-id part, the backend status expected after declining,
        // and the booking number; the assertion below requires the new booking to be the top row
        // first, then 1003.
        for (String[] reason : new String[][]{{"price", "10", other}, {"not", "6", "1003"}}) {
            assertTrue(shows("row_service_provider_review_tv", "Review"));
            device.tap("row_service_provider_review_tv");
            assertTrue(shows("booking_number_tv", "Booking Number " + reason[2]));
            device.tap("job_req_decline_tv");
            device.tap("dialog_reason_on_tv");
            // Confirming before a reason is chosen shows an error and leaves the booking
            // undeclined.
            assertEquals("please select reason.", dialogText());
            device.tap("OK");
            device.tap("dialog_reason_" + reason[0] + "_ll");
            device.tap("dialog_reason_on_tv");
            assertEquals("You have declined the booking.", dialogText());
            device.tap("OK");
            assertTrue(device.untilTop(JobHistoryDetailsActivity.class));
            assertTrue(shows("details_status_tv", "Rejected") && !text("details_reason_tv").isEmpty());
            // A price decline stores status 10 and a not-available decline stores 6.
            assertEquals(reason[1], booking("evan", reason[2]).getString("status"));
            // Back returns to the list, where the remaining booking is now the top row.
            device.back();
        }
    }
}
