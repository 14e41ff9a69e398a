package com.landerel.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

/**
 * Keeps the device's current position in playlat/playlog while it runs. It starts from the last
 * known network and GPS fixes, then follows the updates of both providers on the main looper.
 * The values stay 0 until a first fix is known. isRunning is true between onCreate and onDestroy.
 */
public class PlayLocation extends Service implements LocationListener {

    private static final String TAG = "PlayLocation";
    private static final long MIN_UPDATE_TIME_MS = 5000;

    public static double playlat, playlog;
    public static boolean isRunning;

    private LocationManager locationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Network first, so that a GPS fix, when there is one, is the value kept.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            try {
                Location lastKnown = locationManager.getLastKnownLocation(provider);
                if (lastKnown != null) {
                    onLocationChanged(lastKnown);
                }
                locationManager.requestLocationUpdates(provider, MIN_UPDATE_TIME_MS, 0, this, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                Log.e(TAG, "No location from " + provider + ": " + e);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        playlat = location.getLatitude();
        playlog = location.getLongitude();
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(this);
        isRunning = false;
        super.onDestroy();
    }
}
