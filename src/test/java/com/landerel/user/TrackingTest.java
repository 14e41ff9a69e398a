/*
 * Checks the live-tracking map for a booking whose provider is on the way. The customer opens it
 * from the history drawer. The test publishes Evan's position to the local backend's channel and
 * reads the map back as text: the camera target, followed by each marker's title and latitude. It
 * waits first for the booking marker and then for Evan's marker and the camera to move to the
 * published point.
 */
package com.landerel.user;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

import java.net.URLEncoder;

import static org.junit.Assert.*;

public class TrackingTest extends Customer {

    /** The camera's target; each marker's title and latitude. */
    private String onMap() {
        // A one-element array lets the getMapAsync callback store the map. It is read after
        // device.settle(50), so the callback must have run by then, or map[0] is null and the read
        // throws.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((TrackProviderActivity) device.top()).getSupportFragmentManager()
                .findFragmentById(com.landerel.R.id.track_map)).getMapAsync(m -> map[0] = m);
        device.settle(50);
        // LatLng's text form gives a result such as "lat/lng: (40.73,-73.99);" followed by
        // "Service provider 40.73;" for each marker.
        String out = map[0].getCameraPosition().target + ";";
        for (Marker m : map[0].getMarkers()) out += m.getTitle() + " " + m.getPosition().latitude + ";";
        return out;
    }

    /** Evan's phone publishes where he is, as his location service does. */
    private boolean evanIsAt(double lat, double lng) {
        try {
            // The JSON carries driver_id "5" and is URL-encoded into the path of the CHAN005
            // publish request on the backend's port.
            String json = URLEncoder.encode("{\"lat\":" + lat + ",\"lng\":" + lng + ",\"driver_id\":\"5\"}", "UTF-8");
            download("http://127.0.0.1:" + device.backend.port() + "/publish/pub/sub/0/CHAN005/0/" + json);
            return true;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theProviderOnTheWayMovesOnTheMap() throws Exception {
        evan(EN_ROUTE);
        customer();
        drawer("history");
        row("1003", "row_current_order_track_tv");
        top(TrackProviderActivity.class);
        String booked = "Booking address " + booking("1003", "latitude") + ";";
        assertTrue(device.until(() -> onMap().endsWith(";" + booked), 5000));
        // evanIsAt returns true or throws, so every poll publishes the position again and then
        // expects the camera on it, the booking marker, and then Evan's marker at latitude 40.73.
        assertTrue(device.until(() -> evanIsAt(40.73, -73.99) && onMap().equals("lat/lng: (40.73,-73.99);" + booked + "Service provider 40.73;"), 15000));
    }
}
