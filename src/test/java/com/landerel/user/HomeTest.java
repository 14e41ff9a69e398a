/*
 * Checks the customer home: the service tiles loaded from the backend, each drawer entry showing
 * its fragment, what a guest may reach, and the payment reminder with its badges. section names
 * the fragment in the home container, so each drawer choice is checked by class name.
 */
package com.landerel.user;

import com.landerel.R;
import com.landerel.common.SupportActivity;
import com.landerel.register.WelcomeActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends Finding {

    private String section() {
        // Reads the class of the fragment currently placed in home_fl.
        return ((UserHomeActivity) device.top()).getSupportFragmentManager().findFragmentById(R.id.home_fl).getClass().getSimpleName();
    }

    @Test
    public void theServicesComeFromTheBackendAndOneShowsItsProviders() {
        customer();
        assertEquals("[Yard Work, Cleaning, Hauling, Pet Care, Handyman, Vehicle Maintenance, House Painter, Miscellaneous]",
                texts("row_service_tv").toString());
        tapRow("row_service_tv", "Pet Care");
        assertTrue(device.untilTop(MapListActivity.class));
        assertTrue(device.until(() -> texts("row_category_user_name_tv").equals(List.of("Dana Lee")), 5000));
    }

    @Test
    public void theDrawerOpensEachSection() {
        customer();
        // Pairs of drawer entry and fragment name prefix; for example "history" must show
        // BookingHistoryTabFragment. The loop steps by two.
        String[] entries = ("profile UserProfile history BookingHistoryTab fav FavoriteList notify Notifications rating RatingReviews "
                + "review WriteReviewList msg MessagesList terms TermsConditions pp PrivacyPolicy about AboutUs faq Faq home NewHome").split(" ");
        for (int i = 0; i < entries.length; i += 2) {
            openDrawer();
            device.tap("user_side_menu_" + entries[i] + "_ll");
            assertEquals(entries[i + 1] + "Fragment", section());
        }
        // Support opens its own screen rather than a fragment. Logout needs the OK of a
        // confirmation dialog before the welcome screen returns.
        openDrawer();
        device.tap("user_side_menu_support_ll");
        assertTrue(device.untilTop(SupportActivity.class));
        back();
        openDrawer();
        device.tap("user_side_menu_logout_ll");
        device.tap("OK");
        assertTrue(device.untilTop(WelcomeActivity.class));
    }

    @Test
    public void aGuestIsSentToLogInForAccountSectionsButGetsSupport() {
        guest();
        for (String entry : new String[]{"profile", "fav"}) {
            openDrawer();
            device.tap("user_side_menu_" + entry + "_ll");
            assertEquals("Please log in to continue.", dialogText());
            device.tap("Cancel");
            // Cancel leaves the guest on the new home fragment.
            assertEquals("NewHomeFragment", section());
        }
        device.tap("user_side_menu_support_ll");
        assertTrue(device.untilTop(SupportActivity.class));
    }

    @Test
    public void aGuestOpensTheDrawerWithNoBadgeRequestAndNoAlert() {
        guest();
        openDrawer();
        // A guest's drawer sends no badge request, so no progress dialog or alert appears.
        assertNull(device.dialog());
    }

    @Test
    public void aPaymentRequestBringsTheReminderAndTheBadges() throws Exception {
        String evan = key("evan@example.com", "2");
        // Walks 1003 through Evan's four steps so that a payment can be requested.
        for (String step : "accept_booking start_booking start_job_status completed_booking".split(" ")) {
            api("serviceprovider_" + step, evan, "booking_id", "1003");
        }
        api("send_requestto_user_payment", evan, "booking_id", "1003", "amount", "90");
        customer();
        assertEquals(device.app.getString(R.string.payment_message), dialogText());
        device.tap("OK");
        // The badge on the home menu icon shows 5.
        assertEquals("5", text("home_side_menu_not_iv"));
        openDrawer();
        // The count in the drawer must match the badge on the home icon.
        assertTrue(device.until(() -> "5".equals(text("user_side_notification_count_tv")), 3000));
    }
}
