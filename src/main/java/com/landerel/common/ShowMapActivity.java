/*
 * Shows a map with a single marker at the coordinates passed as the string extras "lat" and "lng",
 * with a back row that closes the screen. The map loads asynchronously, and the extras are parsed
 * only once it is ready.
 */
package com.landerel.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.landerel.R;
import com.landerel.utils.AppMethods;

public class ShowMapActivity extends AppCompatActivity {

    private static final String TAG = "ShowMapActivity";
    RelativeLayout map_back_rl;
    GoogleMap mMap;
    SupportMapFragment mapFragment;
    LatLng user_location;
    String lat, lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_map);
        intiUI();
    }

    private void intiUI() {
        Intent i = getIntent();
        lat = i.getStringExtra("lat");
        lng = i.getStringExtra("lng");
        Log.e(TAG, "intiUI: " + lat);
        Log.e(TAG, "intiUI: " + lng);

        map_back_rl = findViewById(R.id.map_back_rl);
        map_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity and returns to the previous screen in the back stack.
                finish();
            }
        });


        if (mapFragment == null) {
            // Try to obtain the map from the SupportMapFragment.
            mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.show_map);
            // If the layout holds no fragment with that id, no callback is registered and no
            // marker is added.
            if (mapFragment != null) {
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        mMap = googleMap;
                        // A missing extra or non-numeric text throws here, inside the map
                        // callback, rather than when the screen opens.
                        user_location = new LatLng(Double.parseDouble(lat),
                                Double.parseDouble(lng));
                        AppMethods.addMarker(mMap, user_location);

                    }
                });
            }

        }
    }
}
