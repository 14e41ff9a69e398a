/*
 * Shows where a provider is in relation to the booking address. initUI reads the provider id and
 * the booking coordinates, requests the map asynchronously and subscribes to the provider's
 * channel straight away, so a position can arrive before or after the map is ready. Each position
 * is stored in providerLocation on the main thread. showMarkers redraws the map each time the map
 * or a new position becomes available and does nothing while there is no map. onDestroy leaves the
 * channel.
 */
package com.landerel.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.pubnub.PubNubManager;
import com.landerel.utils.AppStrings;
import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;

import org.json.JSONObject;

/**
 * Follows a provider who is on the way: a marker at the booking address and one for the provider,
 * moved to each position the provider publishes on PubNub channel "CHAN00" + provider id.
 */
public class TrackProviderActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "TrackProviderActivity";
    RelativeLayout track_back_rl;
    SupportMapFragment mapFragment;
    GoogleMap mMap;
    /** Null when the booking's coordinates are missing or not numbers. */
    LatLng bookingLocation;
    /** Null until the first position arrives. */
    LatLng providerLocation;
    String serviceProviderID = "";
    String channel;
    Pubnub pubnub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_provider);
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));
        initUI();
    }

    private void initUI() {
        Intent intent = getIntent();
        // Without the extra the id stays "", and the channel is the bare prefix.
        if (intent.getStringExtra("serviceProviderID") != null)
            serviceProviderID = intent.getStringExtra("serviceProviderID");
        // A missing extra also makes parseDouble throw, so any failure leaves bookingLocation null
        // and only the provider marker is drawn.
        try {
            bookingLocation = new LatLng(Double.parseDouble(intent.getStringExtra("latitude")),
                    Double.parseDouble(intent.getStringExtra("longitude")));
        } catch (Exception e) {
            Log.e(TAG, "initUI: no booking location " + intent.getStringExtra("latitude") + "," + intent.getStringExtra("longitude"));
        }

        track_back_rl = findViewById(R.id.track_back_rl);
        track_back_rl.setOnClickListener(this);

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.track_map);
        if (mapFragment != null) {
            // Positions that arrived before this point are already in providerLocation, and
            // showMarkers draws them here.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    showMarkers();
                    // The camera is centred on the booking address only while no provider position
                    // is known.
                    if (bookingLocation != null && providerLocation == null) {
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bookingLocation, 14));
                    }
                }
            });
        }

        // The subscription does not wait for the map; positions received early are kept until the
        // map is ready.
        subscribeProviderLocation();
    }

    /**
     * The provider's services publish {lat, lng, UUID, driver_id}; the callback runs on the
     * client's thread, so the marker moves on the main thread.
     */
    public void subscribeProviderLocation() {
        channel = AppStrings.DefaultToken.CHAN00 + serviceProviderID;
        pubnub = PubNubManager.startPubnub();
        PubNubManager.subscribe(pubnub, channel, new Callback() {
            @Override
            public void successCallback(String channel, Object message) {
                try {
                    JSONObject location = new JSONObject(message.toString());
                    // A message without numeric lat and lng throws, is logged and leaves the
                    // marker where it was.
                    final LatLng latLng = new LatLng(location.getDouble("lat"), location.getDouble("lng"));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The field is written here rather than on the client's thread, so
                            // this code and onMapReady both run on the main thread and never touch
                            // it at the same time.
                            providerLocation = latLng;
                            showMarkers();
                            if (mMap != null) {
                                // The camera follows each new position at zoom 14; before the map
                                // exists, only the stored position is kept.
                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "successCallback: unreadable location " + message);
                }
            }

            @Override
            public void errorCallback(String channel, PubnubError error) {
                Log.e(TAG, "errorCallback: " + channel + " " + error);
            }
        });
    }

    /**
     * The map's markers cannot be moved, so both are drawn again.
     */
    private void showMarkers() {
        // Without a map, or while the screen is closing, there is nothing to draw.
        if (mMap == null || isFinishing()) return;
        mMap.clear();
        if (bookingLocation != null) {
            mMap.addMarker(new MarkerOptions().position(bookingLocation).title("Booking address"));
        }
        if (providerLocation != null) {
            mMap.addMarker(new MarkerOptions().position(providerLocation).title("Service provider"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.track_back_rl:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The client is shared with the location services, so only this channel is left.
        if (pubnub != null) {
            pubnub.unsubscribe(channel);
        }
        super.onDestroy();
    }
}
