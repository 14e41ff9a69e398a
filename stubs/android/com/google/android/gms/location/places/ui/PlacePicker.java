/*
 * Stand-in for the legacy Places API's PlacePicker. The picker's result Intent carries the place
 * as extras "lat" and "lng" (double, or a decimal String), "address" and "name"; a host or test
 * delivering an activity result with those extras gives a Place. build() opens
 * LocalPlacePickerActivity, which answers with the device's last known location.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {

    public static final String EXTRA_LAT = "lat";
    public static final String EXTRA_LNG = "lng";
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_NAME = "name";

    public static class IntentBuilder {

        public IntentBuilder() {
        }

        public Intent build(Activity activity) {
            return new Intent(activity, LocalPlacePickerActivity.class);
        }
    }

    public static Place getPlace(Context context, Intent intent) {
        return getPlace(intent, context);
    }

    /** Returns null when the Intent carries no coordinates. */
    public static Place getPlace(Intent intent, Context context) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey(EXTRA_LAT) || !extras.containsKey(EXTRA_LNG)) {
            return null;
        }
        LatLng latLng = new LatLng(toDouble(extras.get(EXTRA_LAT)), toDouble(extras.get(EXTRA_LNG)));
        return new Place(latLng, extras.getString(EXTRA_ADDRESS, ""), extras.getString(EXTRA_NAME, ""));
    }

    private static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return Double.parseDouble(String.valueOf(value));
    }
}
