/*
 * Covers a provider's payout account, opened from the profile's account button during first-time
 * completion and later after the home's payout reminder. bank fills the holder, routing and
 * account number and saves, so each call reuses the same holder and number and only the routing
 * varies. Steps such as signUp, place, profile, drawer, text, shows and dialogText come from
 * ProfileSteps.
 */
package com.landerel.serviceprovider;

import android.widget.EditText;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountTest extends ProfileSteps {

    /**
     * The account number's last four digits, 6789, are what the hint checked at the end of the
     * second test shows.
     */
    void bank(String routing) {
        device.type("account_holder_et", "Ivy Stone");
        device.type("account_routing_et", routing);
        device.type("account_number_et", "000123456789");
        device.tap("account_save_tv");
    }

    @Test
    public void aNewProviderSetsUpThePayoutAccountWhileCompletingTheProfile() {
        signUp("Ivy", "5553000088");
        device.type("new_profile_first_name_et", "Ivy");
        device.type("new_profile_last_name_et", "Stone");
        place("new_profile_street_et", "Union");
        device.tap("edit_profile_account_tv");
        assertTrue(device.untilTop(ProviderAccountActivity.class));
        // The account form is prefilled from the profile being completed: the names typed above,
        // the zip set through place, the country, and the phone given to signUp.
        assertEquals("Ivy Stone 10003 US 5553000088", text("account_first_name_et") + " " + text("account_last_name_et") + " "
                + text("account_zip_et") + " " + text("account_country_et") + " " + text("account_phone_et"));
        bank("021000021");
        assertTrue(device.untilTop(NewServiceProviderProfileActivity.class));
        device.tap("edit_profile_save_tv");
        assertTrue(device.untilTop(ServiceProviderHomeActivity.class));
        assertTrue(shown("No jobs here yet"));
        // Passing device.screen() as the message makes a failure report the current screen; no
        // payout reminder may remain once the account was set during completion.
        assertTrue(device.screen(), device.until(() -> device.dialog() == null, 5000));
    }

    @Test
    public void theHomesPayoutReminderLeadsToTheAccountThroughTheProfile() {
        signUp("Ivy", "5553000088");
        place("new_profile_street_et", "Union");
        // Saving without a payout account makes the home show the reminder, and the profile shows
        // it again when opened.
        device.tap("edit_profile_save_tv");
        assertTrue(device.untilTop(ServiceProviderHomeActivity.class));
        assertEquals("Set up a payout method to get paid", dialogText());
        device.tap("OK");
        profile();
        assertEquals("Set up a payout method to get paid", dialogText());
        device.tap("OK");
        device.tap("edit_profile_account_tv");
        assertTrue(device.untilTop(ProviderAccountActivity.class));
        device.tap("account_save_tv");
        // Saving an empty form stops on the first name before any bank field is checked.
        assertEquals("Please enter the first name", dialogText());
        device.tap("OK");
        device.type("account_first_name_et", "Ivy");
        device.type("account_last_name_et", "Stone");
        bank("12345");
        // A five-digit routing number fails the nine-digit rule; the same form is then saved again
        // with a nine-digit one.
        assertEquals("The routing number must have 9 digits.", dialogText());
        device.tap("OK");
        bank("021000021");
        assertTrue(device.until(() -> device.top() instanceof ServiceProviderHomeActivity && device.dialog() == null, 5000));
        drawer("service_side_menu_history_ll");
        // The pause lets the history screen finish opening before checking that no reminder dialog
        // is up.
        device.settle(500);
        assertTrue(device.screen(), device.until(() -> device.dialog() == null, 5000));
        profile();
        device.tap("edit_profile_account_tv");
        assertTrue(device.untilTop(ProviderAccountActivity.class));
        assertTrue(shows("account_holder_et", "Ivy Stone"));
        // The stored number isn't shown back; the hint carries its last four digits and says an
        // empty field keeps it.
        assertEquals("Ending in 6789 (leave empty to keep)", ((EditText) device.find("account_number_et")).getHint().toString());
    }
}
