/*
 * Lets the user pick a location by panning a map and hands the chosen coordinates back to the
 * screen that opened it. onCreate seeds the shared static lat/lng from the launching intent,
 * requests the map asynchronously and centres it there. Once the map is ready, a camera-idle
 * listener reverse-geocodes the camera centre on a background thread, shows the address line split
 * at commas in the text field and overwrites lat/lng with the geocoder's coordinates. Submit
 * returns whatever lat/lng hold at that moment with result code 405, while back finishes without
 * setting a result.
 */
package com.landerel.user;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.managers.ConfigurationManager;

import java.util.List;

public class ChangeLocationsActivity extends AppCompatActivity {

    GoogleMap address_mMap;
    SupportMapFragment address_mapFragment;
    /**
     * Static, so these values are shared by every instance and outlive the activity; they start at
     * the ConfigurationManager defaults, but onCreate always overwrites them from the intent.
     */
    public static double lat = ConfigurationManager.defaultLatitude, lng = ConfigurationManager.defaultLongitude;
    LatLng user_location = null;
    EditText add_address_et;
    RelativeLayout add_address_back_rl;
    TextView add_address_submit_tv;
    GoogleMap.OnCameraIdleListener onCameraIdleListener;
    private FirebaseAnalytics firebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.activity_change_location_address);

        // A missing extra becomes 0.0, so a caller that passes no coordinates opens the map at
        // latitude 0, longitude 0 rather than at the configured default.
        lat = intent.getDoubleExtra("lat", 0.0);
        lng = intent.getDoubleExtra("lng", 0.0);

        add_address_back_rl = findViewById(R.id.add_address_back_rl);
        add_address_et = findViewById(R.id.add_address_et);
        add_address_submit_tv = findViewById(R.id.add_address_submit_tv);

        //exception handling
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));

        //Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The field starts null on each new activity, so this block runs on every onCreate.
        if (address_mapFragment == null) {
            address_mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.add_map);
            // The listener is built before the map is requested so that it already exists when
            // onMapReady attaches it.
            configureCameraIdle();

            if (address_mapFragment != null) {
                address_mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        address_mMap = googleMap;

                        try {
                            user_location = new LatLng(lat, lng);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Centres on the incoming coordinates at zoom 13; the idle listener is
                        // attached only once address_mMap is set, because the listener reads the
                        // camera through that field.
                        address_mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(user_location, 13));
                        address_mMap.setOnCameraIdleListener(onCameraIdleListener);
                    }

                });
            }


        }
        add_address_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        add_address_submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                // Returns code 405 with the intent's coordinates if no lookup has succeeded yet,
                // otherwise with those of the latest geocoder result.
                setResult(405, intent);
                finish();
            }
        });
    }

    /**
     * A new thread is started for each idle event, but the camera target is read here on the UI
     * thread as GoogleMap calls require, and only the lookup and text building run in the
     * background.
     */
    private void configureCameraIdle() {
        onCameraIdleListener = new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                LatLng latLng = address_mMap.getCameraPosition().target;
                Geocoder geocoder = new Geocoder(ChangeLocationsActivity.this);

                // The lookup may go to the network, so it runs off the screen's thread.
                new Thread(() -> {
                try {
                    // Asks for at most one address; a null or empty list leaves the text field and
                    // lat/lng unchanged.
                    List<Address> addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        String locality = addressList.get(0).getAddressLine(0);
                        String country = addressList.get(0).getCountryName();
                        if (!locality.isEmpty() && !country.isEmpty()) {

                            // Each comma-separated part is written on its own line, leading spaces
                            // kept, so "1 Main St, Springfield" becomes "1 Main St", then "
                            // Springfield", each followed by a newline.
                            String str[] = locality.split(",");
                            StringBuilder stringBuilder = new StringBuilder();
                            for (String arr : str) {
                                if (stringBuilder.length() > 0)
                                    stringBuilder.append(arr + "\n");
                                else
                                    stringBuilder.append(arr + "\n");
                            }

                            // View changes must happen on the UI thread, so the finished text is
                            // posted back to it.
                            runOnUiThread(() -> add_address_et.setText(stringBuilder));

                            // lat/lng take the geocoded address's own coordinates, which can
                            // differ from the camera centre that was looked up.
                            lat = addressList.get(0).getLatitude();
                            lng = addressList.get(0).getLongitude();

                        }
                    }

                } catch (Exception e) {
                    // Any failure, such as a geocoder I/O error, is reported as an analytics event
                    // carrying the exception text, and the text field and lat/lng keep their
                    // previous values.
                    Bundle analyticsBundle = new Bundle();
                    analyticsBundle.putString("Error", e.toString());
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventReverseGeocodeError, analyticsBundle);
                    e.printStackTrace();
                }
                }).start();

            }
        };
    }
}
