/*
 * Replaces Android's Geocoder under Robolectric: geocoding is reported as available, and a reverse
 * lookup returns one Address built from the entry closest to the query in the "places" array of
 * the backend seed JSON resource. The array is parsed once, on the first lookup, and kept in a
 * static field that every instance shares.
 */
package com.landerel.host;

import android.location.Address;
import android.location.Geocoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The system's geocoder on this device (registered in robolectric.properties): a position is
 * named by the nearest place of the backend stand-in's place list, as the phone's geocoding
 * service would name it.
 */
@Implements(Geocoder.class)
public class PlaceGeocoder {

    /**
     * Null until the first places() call; after a successful parse it is reused by every lookup.
     */
    private static JSONArray places;

    @Implementation
    protected static boolean isPresent() {
        // Always true, so code that checks availability goes on to call getFromLocation.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        JSONArray all = places();
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.optJSONObject(i);
            // Squared distance in plain degrees, with no square root and no earth curvature, which
            // is enough to rank places; for example, a place at (1, 2) and a query at (0, 0) give
            // 1 + 4 = 5.
            double d = Math.pow(p.optDouble("lat") - latitude, 2) + Math.pow(p.optDouble("lng") - longitude, 2);
            // Strict less-than keeps the first of several equally near places.
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        // Empty when the seed lists no places or maxResults is below 1; any maxResults of 1 or
        // more still yields exactly one address.
        if (nearest == null || maxResults < 1) return Collections.emptyList();
        Address a = new Address(Locale.US);
        // Builds a single line such as "street, city, state_code zipcode, country_code" from the
        // place's fields.
        a.setAddressLine(0, nearest.optString("street") + ", " + nearest.optString("city") + ", "
                + nearest.optString("state_code") + " " + nearest.optString("zipcode") + ", " + nearest.optString("country_code"));
        a.setFeatureName(nearest.optString("name"));
        a.setThoroughfare(nearest.optString("street"));
        a.setLocality(nearest.optString("city"));
        a.setAdminArea(nearest.optString("state"));
        a.setPostalCode(nearest.optString("zipcode"));
        a.setCountryName(nearest.optString("country"));
        a.setCountryCode(nearest.optString("country_code"));
        // The address carries the queried coordinates, not the place's own lat and lng.
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        List<Address> out = new ArrayList<>();
        out.add(a);
        return out;
    }

    /**
     * Synchronized so concurrent first lookups parse the resource only once; on failure the field
     * stays null, so a later call tries again.
     */
    private static synchronized JSONArray places() {
        if (places == null) {
            try (InputStream in = PlaceGeocoder.class.getResourceAsStream("/backend/seed.json")) {
                places = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("places");
            } catch (Exception e) {
                throw new IllegalStateException("backend/seed.json is not readable", e);
            }
        }
        return places;
    }
}
