/*
 * Checks the search screen opened from home. A service can be picked from typed text and paired
 * with a typed address, or a provider can be picked by name and paired with the current location.
 * Either choice leads to results centred on the chosen point. A guest can search by name too, and
 * leaving the service or provider blank brings up a prompt.
 */
package com.landerel.user;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import static com.landerel.host.Device.LATITUDE;
import static com.landerel.host.Device.LONGITUDE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends Finding {

    private void search() {
        customer();
        searchScreen();
    }

    private void searchScreen() {
        device.tap("home_search_tv");
        assertTrue(device.untilTop(SearchServiceProvideActivity.class));
        // Waits for more than one service row, so the list has loaded before anything is typed or
        // tapped.
        assertTrue(device.until(() -> texts("row_service_name_tv").size() > 1, 5000));
    }

    /**
     * Types a place and waits until a location suggestion row appears, which the callers then tap.
     */
    private void place(String typed) {
        device.type("search_location_et", typed);
        assertTrue(device.until(() -> device.find("row_service_location_tv") != null, 5000));
    }

    @Test
    public void aServiceAtATypedAddress() {
        search();
        device.type("search_service_et", "pet");
        device.tap("Pet Care");
        place("Times Sq");
        // The suggestion row is the shortcut tapped to open the results, which must list only Dana
        // Lee.
        results("row_service_location_tv", "Dana Lee");
        centredOn(new LatLng(40.758, -73.9855));
    }

    @Test
    public void aProviderByNameAtTheCurrentLocation() {
        search();
        device.tap("search_providers_tv");
        device.type("search_service_et", "eva");
        assertTrue(device.until(() -> device.find("Evan Brooks") != null, 5000));
        device.tap("Evan Brooks");
        // Clears the typed location, and the current-location option tapped next centres the
        // results on the device's LATITUDE and LONGITUDE.
        device.type("search_location_et", "");
        results("search_current_location_ll", "Evan Brooks");
        centredOn(new LatLng(LATITUDE, LONGITUDE));
    }

    @Test
    public void aGuestFindsAProviderByName() {
        guest();
        searchScreen();
        device.tap("search_providers_tv");
        device.type("search_service_et", "eva");
        assertTrue(device.until(() -> device.find("Evan Brooks") != null, 5000));
    }

    @Test
    public void anEmptySearchAsksForAServiceOrAProvider() {
        // With no service chosen, tapping a location gives the service prompt; in provider mode
        // with no name, the current-location option gives the provider prompt.
        search();
        place("Hoboken");
        device.tap("row_service_location_tv");
        assertEquals("please select service.", dialogText());
        device.tap("OK");
        device.type("search_service_et", "");
        device.tap("search_providers_tv");
        device.type("search_location_et", "");
        device.tap("search_current_location_ll");
        assertEquals("please select provider.", dialogText());
    }
}
