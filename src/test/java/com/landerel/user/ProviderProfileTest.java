/*
 * Checks a service provider's profile screen, which is reached by tapping a provider's name in the
 * results list of a home shortcut. Bookings and ratings are first created through backend calls,
 * and the test then checks the rate, the services, the newest-first reviews, the portfolio gallery
 * and the list of all reviews. Favourites are toggled through the screen and then confirmed on the
 * backend. Chat and book open their own screens, while a guest gets a log-in prompt for each
 * action.
 */
package com.landerel.user;

import com.landerel.common.ChatActivity;
import com.landerel.common.GalleryActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProviderProfileTest extends Finding {

    private void carlos() {
        open("home_yard_work_ll", "Carlos Rivera");
    }

    /**
     * Taps the named row in the results, then waits, with a limit of 5000, until the profile's
     * name field shows that same name, so later reads come from the opened profile and not from
     * the list.
     */
    private void open(String shortcut, String name) {
        results(shortcut, name);
        tapRow("row_category_user_name_tv", name);
        assertTrue(device.until(() -> name.equals(text("provider_name_tv")), 5000));
    }

    /**
     * Reads the backend's favourite list as Alice (user 1) and returns the raw "providers" value,
     * which the tests match as text, so an empty list compares as "[]".
     */
    private String favourites() throws Exception {
        return api("user_favorite_serviceproviders", key("alice@example.com", "1"), "user_id", "1").getString("providers");
    }

    @Test
    public void theProfileShowsDetailsServicesWorkAndReviews() throws Exception {
        String alice = key("alice@example.com", "1"), carlos = key("carlos@example.com", "2");
        // Two rounds of the loop give two completed bookings with Carlos (provider 3), each rated
        // 4 by Alice with the description "Job 1" and then "Job 2".
        for (int i = 1; i <= 2; i++) {
            String booking = api("user_book_serviceprovider", alice, "service_provider_id", "3", "immediate_status", "1",
                    "estimate_hours", "1").getString("booking_id");
            // Runs the four steps in the order they are written, each as "serviceprovider_" plus
            // the step and under Carlos's key, taking the booking to completion before Alice rates
            // it.
            for (String step : "accept_booking start_booking start_job_status completed_booking".split(" ")) {
                api("serviceprovider_" + step, carlos, "booking_id", booking);
            }
            api("user_giveratingto_serviceprovider", alice, "user_id", "1", "service_provider_id", "3", "booking_id", booking,
                    "rating", "4", "description", "Job " + i);
        }
        customer();
        carlos();
        assertEquals("$35", text("service_provider_details_rate_tv"));
        assertEquals("Negotiable", text("provider_det_neg_status_tv"));
        assertEquals(List.of("Yard Work", "Hauling"), texts("row_service_provider_tv"));
        // The review rated last ("Job 2") comes first.
        assertEquals(List.of("Job 2", "Job 1"), texts("row_ratereview_des_tv"));
        assertEquals(2, rows("service_provider_details_portfolio_rv"));
        device.tap("row_portfolio_iv");
        assertTrue(device.untilTop(GalleryActivity.class));
        back();
        device.tap("service_provider_details_view_all_tv");
        assertTrue(device.untilTop(ViewAllRateReviewActivity.class));
        // Expects three rows, even though only two reviews are added in this test.
        assertTrue(device.until(() -> rows("view_rr_rv") == 3, 5000));
    }

    @Test
    public void aSingleReviewShowsItsDate() throws Exception {
        String at = api("get_service_providerinfo", null, "service_provider_id", "4").getJSONObject("details")
                .getJSONArray("reviews").getJSONObject(0).getString("created_at");
        customer();
        open("home_pet_ll", "Dana Lee");
        assertEquals(List.of("Very thorough, a little late."), texts("row_ratereview_des_tv"));
        // Parses the leading yyyy-MM-dd part of created_at and reformats it as "MMM dd, yyyy", so
        // a day below ten keeps its leading zero.
        assertEquals(List.of(new SimpleDateFormat("MMM dd, yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(at))),
                texts("row_ratereview_time_tv"));
    }

    @Test
    public void aCustomerMarksAFavouriteChatsAndBooks() throws Exception {
        customer();
        carlos();
        // The first tap adds Carlos and the second removes him, and the backend list is checked
        // after each tap.
        device.tap("favorites_rl");
        assertEquals("Carlos Rivera was added to your favorites.", dialogText());
        assertTrue(favourites().contains("Carlos Rivera"));
        device.tap("OK");
        device.tap("favorites_rl");
        assertEquals("Carlos Rivera was removed from your favorites.", dialogText());
        assertEquals("[]", favourites());
        device.tap("OK");
        device.tap("service_provider_details_chat_rl");
        assertTrue(device.untilTop(ChatActivity.class));
        back();
        device.tap("service_provider_details_book_tv");
        assertTrue(device.untilTop(BookingServiceProviderActivity.class));
    }

    @Test
    public void aGuestIsSentToLogInToBookChatOrKeep() {
        guest();
        carlos();
        // Cancel closes each prompt, so the next action is tapped on the profile again.
        for (String action : new String[]{"service_provider_details_book_tv", "service_provider_details_chat_rl", "favorites_rl"}) {
            device.tap(action);
            assertEquals("Please log in to continue.", dialogText());
            device.tap("Cancel");
        }
    }
}
