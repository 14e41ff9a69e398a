/*
 * Drives a provider's profile screen, opened from the home drawer, as a user would: typing,
 * ticking, picking list entries, taking address suggestions and changing the password or phone on
 * a separate screen. Each test then saves, waits for the home screen and checks the result on the
 * backend, either through info(), which reads the provider record, or through a fresh login. The
 * provider's own position, the OTP step for a new phone number and the military affiliation and
 * duty-status pickers are checked as well. The pickers enable the duty field only for a
 * non-civilian affiliation.
 */
package com.landerel.serviceprovider;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.landerel.register.OtpActivity;
import com.landerel.user.EditProfileDataActivity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProfileEditTest extends ProfileSteps {

    @Test
    public void aProviderEditsTheProfileFromTheDrawer() throws Exception {
        provider("dana");
        profile();
        // Provider 4's stored profile shows the rate with a dollar sign, "$28", and the street
        // "250 W 50th Street", joined here by a space.
        assertEquals("$28 250 W 50th Street", text("new_profile_hourly_rate_et") + " " + text("new_profile_service_street_et"));
        device.type("new_profile_des_et", "Deep cleans and dog walks.");
        device.type("new_profile_hourly_rate_et", "$31.5");
        // Appending to the Editable directly puts each digit through the field's own input
        // handling. "$31.5" plus "0" and "9" ends as "$31.50", so a third decimal is not kept.
        EditText rate = (EditText) device.find("new_profile_hourly_rate_et");
        rate.getText().append("0").append("9");
        assertEquals("$31.50", text("new_profile_hourly_rate_et"));
        // Turns the negotiable switch on; the backend later reports negotiable as "1".
        device.tap("new_profile_negotiable_sc");
        // tick() taps the siblings of the label in its row, not the label itself. After saving,
        // the backend lists the categories as "1,2".
        tick("Yard Work");
        tick("Pet Care");
        device.tap("profile_friend_cb");
        device.tap("profile_google_cb");
        // After tapping both boxes, the first one is left unchecked.
        assertFalse(((CompoundButton) device.find("profile_friend_cb")).isChecked());
        // Taking the first suggestion for "Central" fills the zip field. The saved record later
        // carries zip 10024 and latitude 40.7829 from that place.
        place("new_profile_service_street_et", "Central");
        assertTrue(shows("new_profile_service_zip_et", "10024"));
        // The password field is not edited in place: tapping it opens EditProfileDataActivity,
        // which takes a new value and its confirmation.
        device.tap("new_profile_password_et");
        assertTrue(device.untilTop(EditProfileDataActivity.class));
        device.type("change_data_new_et", "newpass1!");
        device.type("change_data_confirm_et", "newpass1!");
        device.tap("change_data_submit_tv");
        // After submit, the profile screen shows the new value in its password field.
        assertTrue(shows("new_profile_password_et", "newpass1!"));
        device.tap("profile_share_tv");
        // The outgoing intent is a chooser whose wrapped intent carries the share text. That text
        // is downloaded as a URL, and the page must contain the provider's name.
        Intent share = device.toOtherApp.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(new String(download(share.getStringExtra(Intent.EXTRA_TEXT))).contains("Dana Lee"));
        device.settle(300);
        device.tap("edit_profile_save_tv");
        assertTrue(shown("main_service_name_tv"));
        // info() returns the fields in order: price 31.5 (the "$31.50" typed), negotiable 1, the
        // description, categories 1,2, zip 10024 and latitude 40.7829. "found_indicator_" ends in
        // "_", so it stands for whichever key starts with it, and that key holds 4 here.
        assertEquals("31.5 1 Deep cleans and dog walks. 1,2 10024 40.7829 4", info("4", "price", "negotiable", "profile_description",
                "service_categories", "service_area_zipcode", "service_area_latitude", "found_indicator_"));
        // Logging in with the new password succeeds only if the password change was saved with the
        // profile.
        assertEquals("success", api("login", null, "email", "dana@example.com", "password", "newpass1!", "user_type", "2").getString("status"));
    }

    @Test
    public void savingTheProfileKeepsTheProvidersOwnPosition() throws Exception {
        provider("dana");
        profile();
        device.tap("edit_profile_save_tv");
        assertTrue(shown("main_service_name_tv"));
        // Login's user_details hold the account's position. It stays 40.762, -73.986 after a save
        // with no edits.
        JSONObject dana = api("login", null, "email", "dana@example.com", "password", "secret123", "user_type", "2").getJSONObject("user_details");
        assertEquals("40.762 -73.986", dana.getString("latitude") + " " + dana.getString("longitude"));
    }

    @Test
    public void aNewPhoneNumberIsConfirmedByItsCodeBeforeTheHome() throws Exception {
        provider("evan");
        profile();
        device.tap("new_profile_number_et");
        assertTrue(device.untilTop(EditProfileDataActivity.class));
        device.type("change_data_new_et", "5554440000");
        device.type("change_data_confirm_et", "5554440000");
        device.tap("change_data_submit_tv");
        assertTrue(shows("new_profile_number_et", "5554440000"));
        device.tap("edit_profile_save_tv");
        assertTrue(device.untilTop(OtpActivity.class));
        // The code is read from the extra "otp" of the intent that started OtpActivity, then typed
        // into the code field.
        device.type("otp_code_pv", device.top().getIntent().getStringExtra("otp"));
        device.tap("otp_submit_tv");
        assertTrue(device.untilTop(ServiceProviderHomeActivity.class));
        // Logging in with the new number in the email field works, and phone_verify is "1" once
        // the code is confirmed.
        assertEquals("1", api("login", null, "email", "5554440000", "password", "secret123", "user_type", "2").getString("phone_verify"));
    }

    @Test
    public void militaryAffiliationAndDutyStatusArePickedFromTheirLists() throws Exception {
        provider("dana");
        profile();
        // With a Civilian affiliation, the duty field shows "NA" and is disabled.
        assertEquals("Civilian NA", text("new_profile_military_et") + " " + text("new_profile_duty_et"));
        assertFalse(device.find("new_profile_duty_et").isEnabled());
        choose("new_profile_military_et", "Army");
        // Choosing a service branch enables the duty field; going back to Civilian disables it
        // again.
        assertTrue(device.find("new_profile_duty_et").isEnabled());
        choose("new_profile_duty_et", "Veteran");
        choose("new_profile_military_et", "Civilian");
        assertFalse(device.find("new_profile_duty_et").isEnabled());
        choose("new_profile_military_et", "Navy");
        choose("new_profile_duty_et", "Reserve");
        device.tap("edit_profile_save_tv");
        assertTrue(shown("main_service_name_tv"));
        // The backend spells the affiliation key "millitary_affiliation_name"; the test must use
        // that spelling to read it.
        assertEquals("Navy Reserve", info("4", "millitary_affiliation_name", "military_affiliation_status_name"));
    }

    @Test
    public void aProviderWhoTurnsCivilianKeepsNoDutyStatus() throws Exception {
        provider("carlos");
        profile();
        // Provider 3 starts as Army Veteran.
        assertEquals("Army Veteran", text("new_profile_military_et") + " " + text("new_profile_duty_et"));
        choose("new_profile_military_et", "Civilian");
        device.tap("edit_profile_save_tv");
        assertTrue(shown("main_service_name_tv"));
        // Saving as Civilian stores an empty duty status, not the old "Veteran".
        assertEquals("", info("3", "military_affiliation_status_name"));
        // Reopening the profile reloads it from the backend and shows the stored Civilian state as
        // "Civilian NA".
        profile();
        assertEquals("Civilian NA", text("new_profile_military_et") + " " + text("new_profile_duty_et"));
        assertFalse(device.find("new_profile_duty_et").isEnabled());
    }

    @Test
    public void civilianAndBackSavesTheDutyStatusShown() throws Exception {
        provider("carlos");
        profile();
        choose("new_profile_military_et", "Civilian");
        choose("new_profile_military_et", "Army");
        // Switching to Civilian and back to Army brings back the "Veteran" still held in the duty
        // field, and that value is what gets saved.
        assertEquals("Veteran", text("new_profile_duty_et"));
        device.tap("edit_profile_save_tv");
        assertTrue(shown("main_service_name_tv"));
        assertEquals("Army Veteran", info("3", "millitary_affiliation_name", "military_affiliation_status_name"));
    }
}
