/*
 * Shared steps for the provider tests, built on AppTest's device and backend helpers. They cover
 * logging a provider in, polling the UI for text or views with a 5 s limit and opening the drawer.
 * Further helpers book, run, pay for and read jobs by calling the backend as Ben or as the
 * provider.
 */
package com.landerel.serviceprovider;

import com.landerel.host.AppTest;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertTrue;

/** The provider-job tests' shared steps. */
abstract class ProviderJobs extends AppTest {

    void provider(String name) {
        login(name + "@example.com", "secret123", true);
        assertTrue(device.untilTop(ServiceProviderHomeActivity.class));
    }

    /**
     * Returns false on timeout instead of failing, so callers wrap it in assertTrue.
     */
    boolean shows(String id, String text) {
        return device.until(() -> text.equals(text(id)), 5000);
    }

    /**
     * The argument is passed to device.find as given, so it can be a view id or the visible text
     * of a view.
     */
    boolean shown(String idOrText) {
        return device.until(() -> device.find(idOrText) != null, 5000);
    }

    /**
     * A null row only opens the drawer. The logout row being visible is taken as the sign that the
     * drawer is open.
     */
    void drawer(String row) {
        device.tap("home_sidemenu_rl");
        assertTrue(shown("service_side_menu_logout_ll"));
        if (row != null) device.tap(row);
    }

    /**
     * A date this many days from now in the local time zone, formatted yyyy-MM-dd. For example,
     * day(1) is tomorrow.
     */
    static String day(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** Ben books provider (carlos 3, dana 4, evan 5, george 7) for 2 h at 10:00. */
    String book(String providerId, int days, String description, String offer) throws Exception {
        // Returns the booking_id that the backend assigns; the booking is a two-hour slot starting
        // at 10:00.
        return call("ben", "user_book_serviceprovider", "service_provider_id", providerId, "booking_date", day(days),
                "start_time", "10:00", "estimate_hours", "2", "description", description, "negotiable_price", offer).getString("booking_id");
    }

    /** The provider completes; with an amount, asks it and Ben pays (tip $5). */
    void complete(String provider, String id, String amount) throws Exception {
        // The four backend steps run in this order. Each must answer status "success"; optString
        // gives "" for a missing status, so the assertion fails instead of throwing.
        for (String step : new String[]{"accept_booking", "start_booking", "start_job_status", "completed_booking"})
            assertTrue(call(provider, "serviceprovider_" + step, "booking_id", id).optString("status").equals("success"));
        // With no amount, the job ends at completed and no payment is made.
        if (amount == null) return;
        // The provider asks for the amount for 2 hours, then Ben pays it with a $5 tip. An amount
        // of 70 thus yields a $75 payment.
        call(provider, "send_requestto_user_payment", "booking_id", id, "hours_to_fix", "2", "amount", amount);
        call("ben", "user_booking_payment", "booking_id", id, "token", "tok", "tip_amount", "5");
    }

    /**
     * Returns the "details" object of the provider's view of the booking.
     */
    JSONObject booking(String provider, String id) throws Exception {
        return call(provider, "serviceprovider_booking_details", "booking_id", id).getJSONObject("details");
    }
}
