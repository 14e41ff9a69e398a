/* Stand-in for Google Maps' BitmapDescriptor: names a marker icon (a default hue or a resource id); nothing is drawn. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final String description;

    BitmapDescriptor(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
