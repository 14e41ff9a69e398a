/*
 * Holds one Google Maps LatLng reference, null until setLatlng stores it; it is returned as is.
 */
package com.landerel.model;

import com.google.android.gms.maps.model.LatLng;

    public class LatLngModel {
        private LatLng latlng;

        public LatLngModel() {
        }

        public LatLng getLatlng() {
            return this.latlng;
        }

        public void setLatlng(LatLng latlng) {
            this.latlng = latlng;
        }
    }
