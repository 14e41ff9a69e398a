/*
 * Stand-in for the legacy Places API's picker screen: finishes at once with the device's last
 * known location as the picked place (extras "lat", "lng", "address", "name"), or RESULT_CANCELED
 * when no location is known.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

public class LocalPlacePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Location location = lastKnownLocation();
        if (location == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(PlacePicker.EXTRA_LAT, location.getLatitude());
            data.putExtra(PlacePicker.EXTRA_LNG, location.getLongitude());
            data.putExtra(PlacePicker.EXTRA_ADDRESS, "");
            data.putExtra(PlacePicker.EXTRA_NAME, "");
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // No location permission: no place to give.
        }
        return best;
    }
}
