/*
 * Shared steps for the customer tests. Before each test it fetches API keys for Alice and Evan.
 * Its short helpers drive the screen through the device. It can move booking 1003 through Evan's
 * provider steps or book 1004 for Alice through the backend. booking and fields read a booking
 * back as one space-joined string, so a single assertEquals checks several columns.
 */
package com.landerel.user;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Before;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertTrue;

/** Steps of the customer-job tests. */
abstract class Customer extends Finding {

    /**
     * Each array extends the one before by reusing its entries. COMPLETED runs the en-route steps
     * before the job steps, and PAYMENT_DUE adds the payment request last.
     */
    static final String[] EN_ROUTE = {"serviceprovider_accept_booking", "serviceprovider_start_booking"};
    static final String[] COMPLETED = {EN_ROUTE[0], EN_ROUTE[1], "serviceprovider_start_job_status", "serviceprovider_completed_booking"};
    static final String[] PAYMENT_DUE = {EN_ROUTE[0], EN_ROUTE[1], COMPLETED[2], COMPLETED[3], "send_requestto_user_payment"};
    /**
     * API keys, fetched again before every test by keys().
     */
    String alice, evan;

    @Before
    public void keys() throws Exception {
        alice = key("alice@example.com", "1");
        evan = key("evan@example.com", "2");
    }

    void drawer(String entry) {
        openDrawer();
        device.tap("user_side_menu_" + entry + "_ll");
    }

    void top(Class<? extends Activity> screen) {
        assertTrue(screen.getSimpleName(), device.untilTop(screen));
    }

    void see(String idOrText) {
        // Waits up to 8 seconds for a view found by this id or visible text.
        assertTrue(idOrText, device.until(() -> device.find(idOrText) != null, 8000));
    }

    void see(String id, String text) {
        // On failure the message shows the text last read, so it tells what the field held
        // instead.
        assertTrue(id + ": " + text(id), device.until(() -> text.equals(text(id)), 5000));
    }

    void tap(String... idsOrTexts) {
        for (String t : idsOrTexts) device.tap(t);
    }

    void fill(String... fields) {
        // Arguments come in pairs of field id and text, so the count must be even.
        for (int i = 0; i < fields.length; i += 2) device.type(fields[i], fields[i + 1]);
    }

    /** Evan takes 1003 through these steps (a payment asked: $90). */
    void evan(String... steps) throws Exception {
        // Every step is posted for 1003 with amount 90 and must answer status "success"; the
        // step's name is the failure message.
        for (String step : steps) assertTrue(step, "success".equals(api(step, evan, "booking_id", "1003", "amount", "90").optString("status")));
    }

    String booking(String id, String... fields) throws Exception {
        return fields(api("user_booking_details", alice, "booking_id", id).getJSONObject("details"), fields);
    }

    /** Fields (an array by its length), joined by spaces. */
    static String fields(JSONObject o, String... fields) throws Exception {
        String out = "";
        // A String value is added as it is; any other value is read as a JSON array and added as
        // its length, so a one-photo media field gives "1". No space is put before the first
        // value. An empty value still gets its space, which is why a joined string can end in a
        // space.
        for (String f : fields) out += (out.isEmpty() ? "" : " ") + (o.get(f) instanceof String ? o.getString(f) : o.getJSONArray(f).length());
        return out;
    }

    /** Alice's phone books a provider for tomorrow 10:00 (1004). */
    void book(String provider, String description, String repeat) throws Exception {
        // Alice books tomorrow at 10:00 for one hour; repeat is sent as recurring_status.
        api("user_book_serviceprovider", alice, "service_provider_id", provider, "booking_date", day(1, "yyyy-MM-dd"), "start_time", "10:00",
                "estimate_hours", "1", "description", description, "recurring_status", repeat, "state", "NY", "zipcode", "10118");
    }

    /** In the history, opens this booking's row, or taps these. */
    void row(String bookingNo, String... taps) {
        see("Booking no: " + bookingNo);
        // With no taps the row itself is opened. Otherwise the given views are tapped once the row
        // is seen, for example a cancel link.
        if (taps.length == 0) tapRow("row_history_id_tv", "Booking no: " + bookingNo);
        tap(taps);
    }

    /** The gallery hands back its picture. */
    void pickPicture() {
        tap("Select from Gallery");
    }

    static String day(int days, String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // Moves today's date by the given number of days (-30 for thirty days back) and formats it
        // with the pattern in the default locale.
        return new SimpleDateFormat(pattern).format(day.getTime());
    }
}
