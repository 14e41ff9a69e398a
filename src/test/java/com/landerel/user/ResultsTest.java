/*
 * Checks the results screen that a home shortcut opens for a signed-in customer. Its map must show
 * the provider markers and a search circle centred on the device position. Tapping a marker's info
 * text opens that provider's profile. Picking a suggested place moves the search there, and a
 * provider found there can be listed but not opened.
 */
package com.landerel.user;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

import java.util.List;

import static com.landerel.host.Device.LATITUDE;
import static com.landerel.host.Device.LONGITUDE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ResultsTest extends Finding {

    @Test
    public void providersShowOnTheMapAndInTheListAndOpen() {
        customer();
        results("home_cleaning_ll", "Fiona Patel", "Dana Lee");
        GoogleMap map = map();
        // Three markers are expected, one more than the two provider names listed.
        assertTrue(device.until(() -> map.getMarkers().size() == 3, 3000));
        centredOn(new LatLng(LATITUDE, LONGITUDE));
        // 25 miles at 1609 metres per mile gives a radius of 40225 metres, allowed to be off by 1.
        assertEquals(25 * 1609, map.getCircles().get(0).getRadius(), 1);
        // Finds Dana's marker by its exact latitude; get() throws if no marker matches.
        Marker dana = map.getMarkers().stream().filter(m -> m.getPosition().latitude == 40.762).findFirst().get();
        // Passes the marker's place in getMarkers plus one, as a string.
        device.marker(String.valueOf(map.getMarkers().indexOf(dana) + 1));
        device.tap("Tap to view profile");
        assertTrue(device.until(() -> "Dana Lee".equals(text("provider_name_tv")), 5000));
    }

    @Test
    public void aSuggestedPlaceMovesTheSearchAndFarProvidersCannotBeOpened() {
        customer();
        results("home_yard_work_ll", "Carlos Rivera");
        device.type("map_search_data_tv", "Rittenhouse");
        assertTrue(device.until(() -> device.find("Rittenhouse Square, Philadelphia, PA 19103, USA") != null, 5000));
        device.tap("Rittenhouse Square, Philadelphia, PA 19103, USA");
        assertTrue(device.until(() -> texts("row_category_user_name_tv").equals(List.of("George Kim")), 5000));
        // After the place is picked, the map centres on its coordinates rather than on the device
        // position.
        centredOn(new LatLng(39.9496, -75.1718));
        tapRow("row_category_user_name_tv", "George Kim");
        // George is listed near the chosen place, but tapping him shows the range dialog instead
        // of opening his profile.
        assertEquals("You can book a service provider with in your profile range.", dialogText());
    }
}
