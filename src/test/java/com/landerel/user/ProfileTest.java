/*
 * Checks the customer profile: changing the phone number, name and photo; saving the city of the
 * current location; picking a home location by search and using it for results and booking; and a
 * new customer finishing the profile. pickCentralPark drives the address search from the home
 * screen and returns there, so the location tests continue from Central Park.
 */
package com.landerel.user;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;
import com.landerel.register.OtpActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class ProfileTest extends Customer {

    @Test
    public void aNewPhoneNameAndPhotoAreSavedAndTheNumberConfirmed() throws Exception {
        customer();
        drawer("profile");
        see("user_profile_number_tv", "5551000001");
        tap("user_profile_number_edit_rl");
        fill("change_data_new_et", "5551000099", "change_data_confirm_et", "5551000098");
        tap("change_data_submit_tv");
        // A confirmation that differs from the new number is refused.
        assertEquals("The phone numbers do not match", dialogText());
        tap("OK");
        fill("change_data_confirm_et", "5551000099");
        tap("change_data_submit_tv");
        see("user_profile_number_tv", "5551000099");
        tap("user_profile_cam_rl");
        fill("edit_name_et", "Alice Moss");
        tap("edit_profile_cam_rl");
        // Grants the permission the photo button asks for before the gallery opens.
        device.answerPermissions(true);
        pickPicture();
        tap("edit_ok_tv");
        assertEquals("Alice Moss", text("user_profile_name_tv"));
        tap("user_profile_submit_tv");
        // A changed number sends the customer to confirm it by OTP, and the backend then shows
        // phone_verify 0.
        top(OtpActivity.class);
        JSONObject me = api("get_user_profile/1", alice).getJSONObject("details");
        assertEquals("Alice Moss 5551000099 0", fields(me, "user_name", "phone_number", "phone_verify"));
        // The stored name of the uploaded photo contains "upload_".
        assertTrue(me.getString("profile_pic").contains("upload_"));
    }

    @Test
    public void theProfileSavesTheCityOfTheCurrentLocation() throws Exception {
        customer();
        drawer("profile");
        see("user_profile_number_tv", "5551000001");
        // Keeps the profile screen's activity, so the wait below passes as soon as any other
        // screen is on top.
        Activity home = device.top();
        tap("user_profile_loc_tv", "user_profile_submit_tv");
        assertTrue(device.until(() -> device.top() != home, 5000));
        // Address and city, joined by a space.
        assertEquals("Wall Street, New York, NY 10005, US New York",
                fields(api("get_user_profile/1", alice).getJSONObject("details"), "address", "city"));
    }

    /** Home's Location: the pencil's search picks another address, kept for the next time. */
    @Test
    public void theHomeLocationIsPickedBySearchAndKept() throws Exception {
        customer();
        pickCentralPark();
        tap("home_location_rl");
        top(EditAddressActivity.class);
        // The address screen opens with Central Park's latitude, kept from the earlier search, to
        // within 1e-6.
        assertEquals(40.7829, device.top().getIntent().getDoubleExtra("lat", 0), 1e-6);
    }

    /** The home's services, its tiles and its list, search around the place picked by Location. */
    @Test
    public void theHomeServicesSearchAroundThePickedLocation() throws Exception {
        customer();
        pickCentralPark();
        results("home_cleaning_ll", "Dana Lee", "Fiona Patel");
        // The results map must centre on Central Park's coordinates.
        centredOn(new LatLng(40.7829, -73.9654));
        back();
        // The list reached through the service row also searches around the picked place.
        tapRow("row_service_tv", "Cleaning");
        assertTrue(device.untilTop(MapListActivity.class));
        assertTrue(device.until(() -> texts("row_category_user_name_tv").equals(List.of("Dana Lee", "Fiona Patel")), 5000));
        tapRow("row_category_user_name_tv", "Dana Lee");
        tap("service_provider_details_book_tv");
        // The booking form fills zip, city and state from the picked address.
        see("book_service_zip_et", "10024");
        assertEquals("New York New York", text("book_service_city_et") + " " + text("book_service_state_et"));
    }

    /** Home's Location: the pencil's search picks Central Park, and the home comes back. */
    private void pickCentralPark() {
        tap("home_location_rl");
        // Waits until the address screen has filled in an address before editing it.
        assertTrue(device.until(() -> !text("edit_address_et").isEmpty(), 5000));
        tap("editaddress_edit_iv");
        fill("edit_location_search_act", "Central");
        see("Central Park, New York, NY 10024, USA");
        tap("Central Park, New York, NY 10024, USA");
        device.settle(1000);
        tap("edit_location_submit_tv");
        // The field must show the picked place before the address is submitted.
        assertTrue(device.until(() -> text("edit_address_et").startsWith("Central Park"), 5000));
        tap("edit_address_submit_tv");
        top(UserHomeActivity.class);
    }

    @Test
    public void aNewCustomerCompletesTheProfileAndGoesHome() throws Exception {
        // Signs Hana up with user_type 1 and a mobile number; the reply holds her key and OTP.
        JSONObject hana = api("signup", null, "user_type", "1", "user_name", "Hana", "mobile_number", "5553000009", "password", "abc12!x")
                .getJSONObject("user_details");
        String key = hana.getString("api_key");
        // Verifies the OTP returned by signup, so the login below reaches the profile screen.
        api("verifyotp", key, "otp", hana.getString("otp"));
        login("5553000009", "abc12!x", false);
        top(ProfileActivity.class);
        assertEquals("Hana 5553000009", text("user_profile_name_tv") + " " + text("user_profile_number_tv"));
        // Sets the distance bar to 20, which is saved as radius 20.
        device.set("user_profile_distance_sb", "20");
        tap("user_profile_submit_tv");
        top(UserHomeActivity.class);
        // After submitting, the profile reads profile_status 1 with radius 20.
        assertEquals("1 20", fields(api("get_user_profile", key).getJSONObject("details"), "profile_status", "radius"));
    }
}
