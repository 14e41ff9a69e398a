/*
 * Completes a new provider's profile screen and checks what reaches the backend through info,
 * which returns the requested fields joined by spaces. The first test covers prefill from sign-up,
 * the address filling zip and city, and the hourly rate's dollar prefix. It also covers a
 * duplicate e-mail rejected before the home opens and the payout reminder afterwards. The second
 * checks that switching back to Civilian sends no duty status.
 */
package com.landerel.serviceprovider;

import com.landerel.utils.SessionManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProfileCompletionTest extends ProfileSteps {

    @Test
    public void aNewProviderCompletesTheProfileAndReachesTheHome() throws Exception {
        signUp("Hugo", "5553000077");
        // Display name and number are prefilled from signUp's arguments.
        assertEquals("Hugo 5553000077", text("new_profile_display_name_et") + " " + text("new_profile_number_et"));
        device.type("new_profile_first_name_et", "Hugo");
        place("new_profile_street_et", "Times");
        assertEquals("10036 New York", text("new_profile_zip_et") + " " + text("new_profile_service_city_et"));
        device.type("new_profile_hourly_rate_et", "40");
        // Typing digits without the $ prefix leaves only $ in the field, so the rate is then typed
        // as $40.
        assertEquals("$", text("new_profile_hourly_rate_et"));
        device.type("new_profile_hourly_rate_et", "$40");
        device.type("new_profile_des_et", "Small moves and hauling.");
        tick("Hauling");
        choose("new_profile_military_et", "Navy");
        assertTrue(shown("Veteran"));
        device.tap("Veteran");
        device.tap("profile_friend_cb");
        device.type("new_profile_email_et", "dana@example.com");
        device.tap("edit_profile_save_tv");
        assertEquals("This e-mail address is already registered.", dialogText());
        device.tap("OK");
        // Clearing the e-mail lets the save go through without one.
        device.type("new_profile_email_et", "");
        device.tap("edit_profile_save_tv");
        assertTrue(device.untilTop(ServiceProviderHomeActivity.class));
        // Expected values follow the order of the field names; the price is stored without its $.
        assertEquals("40 3 Hugo Small moves and hauling. 2 2 3 New York 10036", info(new SessionManager(device.app).getStringData("user_id"), "price", "service_categories", "first_name",
                "profile_description", "military_affiliation", "military_affiliation_status", "found_indicator_", "city",
                "service_area_zipcode"));
        assertEquals("Set up a payout method to get paid", dialogText());
    }

    @Test
    public void aNewCivilianProviderSendsNoDutyStatus() throws Exception {
        signUp("Ivy", "5553000078");
        choose("new_profile_military_et", "Navy");
        assertTrue(shown("Veteran"));
        device.tap("Veteran");
        choose("new_profile_military_et", "Civilian");
        device.tap("edit_profile_save_tv");
        assertTrue(device.untilTop(ServiceProviderHomeActivity.class));
        // The trailing space is the empty duty status after the affiliation value.
        assertEquals("6 ", info(new SessionManager(device.app).getStringData("user_id"), "military_affiliation", "military_affiliation_status"));   // Civilian, no duty status
    }
}
