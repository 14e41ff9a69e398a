/*
 * Shows a map for editing a saved address and returns the chosen coordinates plus the address text
 * to the caller. Coordinates arrive through the launching intent into the shared static lat/lng;
 * the map is centred there, and a camera-idle listener reverse-geocodes the coordinates it was
 * built with on a background thread, fills the text field, updates lat/lng and stores the address
 * parts in SessionManager. The edit icon opens EditLocationActivity; a place it returns replaces
 * lat/lng, rebuilds the listener for the new point, recentres the map and records the coordinates
 * in SessionManager. Submit returns result code 401.
 */
package com.landerel.user;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.common.EditLocationActivity;
import com.landerel.managers.ConfigurationManager;
import com.landerel.utils.SessionManager;
import com.landerel.utils.AppIntegers;

import java.io.IOException;
import java.util.List;

public class EditAddressActivity extends AppCompatActivity {
    private static final String TAG = "EditAddressActivity";
    GoogleMap address_mMap;
    SupportMapFragment address_mapFragment;
    /**
     * Static, so shared by every instance; the ConfigurationManager defaults are replaced in
     * onCreate by the intent extras.
     */
    public static double lat = ConfigurationManager.defaultLatitude, lng = ConfigurationManager.defaultLongitude;
    LatLng user_location = null;
    EditText edit_address_et;
    RelativeLayout edit_address_back_rl;
    TextView edit_address_submit_tv;
    ImageView editaddress_edit_iv;
    SessionManager sm;
    GoogleMap.OnCameraIdleListener onCameraIdleListener;
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        Log.e(TAG, "onCreate:editadress activty ");
        sm=new SessionManager(this);
        Intent intent = getIntent();

        // A missing extra becomes 0.0, so the map then opens at latitude 0, longitude 0 rather
        // than at the configured default.
        lat = intent.getDoubleExtra("lat", 0.0);
        lng = intent.getDoubleExtra("lng", 0.0);


        Log.e(TAG, "onCreate: "+lat+"      "+lng );
        editaddress_edit_iv = findViewById(R.id.editaddress_edit_iv);
        edit_address_et = findViewById(R.id.edit_address_et);
        edit_address_back_rl = findViewById(R.id.edit_address_back_rl);
        edit_address_submit_tv = findViewById(R.id.edit_address_submit_tv);

        //exception handling
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));

        //Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(EditAddressActivity.this);

        // The field is null on every new activity, so this setup runs on each onCreate.
        if (address_mapFragment == null) {
            address_mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.edit_map);
            // The listener captures the coordinates as they are now; later changes to lat/lng do
            // not reach it until configureCameraIdle is called again.
            configureCameraIdle(lat,lng);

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
                        // Zoom 13 on the incoming point; the listener is attached only after
                        // address_mMap is assigned, since it reads the camera through that field.
                        address_mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(user_location, 13));
                        address_mMap.setOnCameraIdleListener(onCameraIdleListener);
                    }

                });
            }

        }

        edit_address_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit_address_submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                // The address sent back is whatever the text field holds, so anything the user
                // typed is returned as typed, not geocoded again.
                intent.putExtra("address",edit_address_et.getText().toString());
                // Returns code 401 with the intent's coordinates if no lookup has succeeded yet,
                // otherwise with those of the latest geocoder result or place pick.
                setResult(401, intent);
                finish();
            }
        });

        editaddress_edit_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeDetail();
            }
        });
    }



    /**
     * Builds the idle listener around fixed coordinates; each camera-idle event starts a new
     * thread that geocodes those coordinates and fills the view and session from the answer.
     */
    private void configureCameraIdle(double lati, double longi) {
        onCameraIdleListener = new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                LatLng latLng = address_mMap.getCameraPosition().target;
                Geocoder geocoder = new Geocoder(EditAddressActivity.this);

                // The lookup may go to the network, so it runs off the screen's thread.
                new Thread(() -> {
                // Only IOException is caught below; any other exception on this thread goes to the
                // default uncaught-exception handler installed in onCreate.
                try {
                    // Looks up the coordinates given to configureCameraIdle, so every idle event
                    // of one listener resolves the same point until a place pick builds a new
                    // listener.
                    List<Address> addressList = geocoder.getFromLocation(lati, longi, 1);
                    if (addressList != null && addressList.size() > 0) {
                        String locality = addressList.get(0).getAddressLine(0);
                        String country = addressList.get(0).getCountryName();
                        // A null or empty address line or country skips the update, leaving the
                        // field, lat/lng and session values as they were.
                        if (locality != null && country != null && !locality.isEmpty() && !country.isEmpty()) {

                            // Each comma-separated part goes on its own line with a trailing
                            // newline, so "1 Main St, Springfield" yields "1 Main St" and "
                            // Springfield" as two lines.
                            String str[] = locality.split(",");
                            StringBuilder stringBuilder = new StringBuilder();
                            for (String arr : str) {
                                if (stringBuilder.length() > 0)
                                    stringBuilder.append(arr + "\n");
                                else
                                    stringBuilder.append(arr + "\n");
                            }

                            // View changes must run on the UI thread, so the text is posted back
                            // to it.
                            runOnUiThread(() -> edit_address_et.setText(stringBuilder));

                            // lat/lng become the geocoded address's coordinates, which is what
                            // submit later returns.
                            lat = addressList.get(0).getLatitude();
                            lng = addressList.get(0).getLongitude();
                            // getLocality, getPostalCode and getAdminArea can return null for an
                            // address, and such a null is passed on to SessionManager as is.
                            sm.setStringData("edit_address",addressList.get(0).getAddressLine(0));
                            sm.setStringData("edit_city",addressList.get(0).getLocality());
                            sm.setStringData("edit_zipcode",addressList.get(0).getPostalCode());
                            sm.setStringData("edit_state", addressList.get(0).getAdminArea());
                        }
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                    // I/O failures of the lookup are reported as an analytics event carrying the
                    // exception text.
                    Bundle analyticsBundle = new Bundle();
                    analyticsBundle.putString("Error", e.toString());
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventReverseGeocodeError, analyticsBundle);
                }
                }).start();

            }
        };
    }

    /**
     * Opens EditLocationActivity; its answer arrives in the launcher callback below, not here.
     */
    public void placeDetail() {
        Intent intent = new Intent(this, EditLocationActivity.class);
        someActivityResultLauncher.launch(intent);

    }

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed, before it is started, as the AndroidX result API requires.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Any other result code, including a cancel, is ignored and leaves lat/lng
                    // untouched.
                    if (result.getResultCode() == AppIntegers.locationEditResult) {
                        // There are no request codes
                        Intent data = result.getData();
                        try {
                            // Reads the place from the returned data; if anything in this block
                            // throws, the catch below only prints it and the session keys at the
                            // end are not written.
                            Place place = PlacePicker.getPlace(EditAddressActivity.this, data);
                            lat = place.getLatLng().latitude;
                            lng = (place.getLatLng().longitude);
                            new LatLng(lat,lng);
                            address_mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.edit_map);
                            // A new listener is needed because the old one still holds the earlier
                            // coordinates.
                            configureCameraIdle(lat,lng);

                            if (address_mapFragment != null) {
                                // Requesting the map again runs the same centring as onCreate, now
                                // at the picked place, and swaps in the new listener.
                                address_mapFragment.getMapAsync(new OnMapReadyCallback() {
                                    @Override
                                    public void onMapReady(GoogleMap googleMap) {
                                        address_mMap = googleMap;

                                        try {
                                            user_location = new LatLng(lat, lng);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        address_mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(user_location, 13));
                                        address_mMap.setOnCameraIdleListener(onCameraIdleListener);
                                    }

                                });
                            }
                            // Flags that an edited location exists and stores its coordinates as
                            // decimal strings, so a latitude of 12.5 is saved as "12.5".
                            sm.setStringData("edit_address_data","1");
                            sm.setStringData("edit_latitude", String.valueOf(lat));
                            sm.setStringData("edit_longitude", String.valueOf(lng));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
}
