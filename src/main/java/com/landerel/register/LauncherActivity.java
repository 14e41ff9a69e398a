/*
 * Entry screen that holds startup until GPS and location permission are in place, then routes by
 * the saved session. showGpsAlert checks the GPS provider, locationfetch asks for permission or
 * starts the PlayLocation service, and startApp waits two seconds before choosing a destination.
 * onRestart and a granted permission result both re-enter this chain, so coming back from settings
 * or the permission prompt runs the checks again.
 */
package com.landerel.register;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.services.PlayLocation;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;

public class LauncherActivity extends AppCompatActivity implements AsyncHttpResponse.AsyncHttpResponseListener {

    private static final String TAG = "LauncherActivity";
    SessionManager sm;
    LocationManager locationManager;
    int close_data = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));
        sm = new SessionManager(this);
        showGpsAlert();
        AppMethods.hashKey(this);
    }

    public void showGpsAlert() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AppMethods.alertMessageNoGps(this);
        } else {
            locationfetch();
        }
    }

    public void locationfetch() {
        // A true result leads to a permission request, and the answer arrives in
        // onRequestPermissionsResult under request code 1.
        if (AppMethods.checkinglocationPermissions(this)) {
            AppMethods.permissionLocation(this);
        } else {
            // Checked first so the start is skipped when the service is already running.
            if (!AppMethods.isLocationServiceRunning(this)) {
                startLocationService();
            }
            startApp();
        }
    }


    public void startLocationService() {
        try {
            Intent play_service = new Intent(this, PlayLocation.class);
            startService(play_service);
        } catch (Exception ed) {
            ed.printStackTrace();
        }
    }

    public void startApp() {
        // The no-argument Handler posts to the looper of the calling thread, here the main thread,
        // after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "run: "+sm.isUserLoggedIn());
                if (sm.isUserLoggedIn()) {
                    if (close_data != 0) {
                        // Stored values are compared as strings. "1" goes to the user home. Any
                        // other type with admin_status "0" goes to login as type 2 and this screen
                        // closes. Otherwise the service home opens.
                        if (sm.getStringData("user_type").equals("1")) {
                            AppMethods.redirectToHomeActivity(LauncherActivity.this);
                        } else {
                            if(sm.getStringData("admin_status").equals("0")) {
                                AppMethods.redirectToLoginActivity(LauncherActivity.this,2);
                                finish();
                            }else {
                                AppMethods.redirectToServiceHomeActivity(LauncherActivity.this);
                            }
                        }
                    }
                } else {
                    redirectToWelcomeActivity();
                }
            }
        }, 2000);
    }

    public void redirectToWelcomeActivity() {
        Intent splash = new Intent(this, WelcomeActivity.class);
        startActivity(splash);
        finish();
    }


    public void updateLocation(double latitude, double longitude) {
        if (AppMethods.isConnectingToInternet(this)) {
            // Posts only when connected; with no connection the coordinates are dropped without
            // any alert.
            AsyncHttpResponse asc = new AsyncHttpResponse(this, false);
            RequestParams rp = new RequestParams();
            rp.put("latitude", latitude);
            rp.put("longitude", longitude);
            rp.put("user_id", sm.getStringData("user_id"));
            asc.postAsyncHttp(RestApis.update_user_location, rp, sm.getStringData("api_key"));
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        switch (requestCode) {
            case 1: {
                // Only request code 1 is handled. A denial or an empty result array does nothing,
                // so the checks run again only on the next restart.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationfetch();
                }
                break;
            }

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Checking again here lets a user who left to turn on GPS continue once they come back.
        showGpsAlert();
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String heading) throws JSONException {
        if (heading.equals(RestApis.update_user_location)) {
        }
    }
}
