/* Stand-in for the legacy Places API's Place: a picked point with its address and name. */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public class Place {

    private final LatLng latLng;
    private final CharSequence address;
    private final CharSequence name;

    public Place(LatLng latLng, CharSequence address, CharSequence name) {
        this.latLng = latLng;
        this.address = address;
        this.name = name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public CharSequence getAddress() {
        return address;
    }

    public CharSequence getName() {
        return name;
    }
}
