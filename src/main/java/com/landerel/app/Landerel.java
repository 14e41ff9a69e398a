/*
 * Runs an app-version check whenever an activity resumes. onCreate registers the Application for
 * activity lifecycle callbacks and gives the configuration manager the application context.
 * onActivityResumed then calls versionCheck for every activity except the launcher. versionCheck
 * requests the version endpoint when online and shows a no-internet alert otherwise. The JSON
 * reply decides whether a forced update prompt, an optional prompt or nothing is shown.
 */
package com.landerel.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.landerel.R;
import com.landerel.managers.ConfigurationManager;
import com.landerel.rest.RestApis;
import com.landerel.rest.RestBase;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class Landerel extends Application implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "Landerel";


    @Override
    public void onCreate() {
        super.onCreate();
        // Registering itself makes onActivityResumed fire for every activity in the process, so
        // each return to any screen repeats the version request.
        registerActivityLifecycleCallbacks(this);
        MultiDex.install(this);
        ConfigurationManager.getSharedManager().setApplicationContext(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // getLocalClassName is relative to the app package, so this matches only the
        // LauncherActivity in the register subpackage; moving or renaming that class changes the
        // match.
        if(!activity.getLocalClassName().equals("register.LauncherActivity"))
            versionCheck(activity);
        try{
            Log.e(TAG, "onActivityResumed: " );
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
    public void versionCheck(Activity activity) {
        if (AppMethods.isConnectingToInternet(activity)) {
            getAsyncHttp(activity, RestApis.version_check);
        } else {
            AppMethods.alertForNoInternet(activity);
        }
    }

    public void getAsyncHttp(Activity activity,String url) {

        RestBase.get(url, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                SessionManager sessionManager = new SessionManager(activity);
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.optString("status").equals("success")) {
                        // optInt yields 0 when the key is missing or not numeric, and 0 is never
                        // above a positive installed code, so no prompt appears. Example: server
                        // 12 with installed 11 prompts; 11 against 11 does not.
                        int version = object.optInt("android_app_current_version");
                        Log.e(TAG, "onSuccess: " + version);
                        if (version > AppMethods.getVersionCode(activity)) {
                            // Compared as a string, so a numeric 1 in the reply also matches
                            // because optString renders it as "1".
                            if (object.optString("android_force_status").equals("1")) {

                                AppMethods.alertVersionMessage(activity, getString(R.string.please_update_app));
                            } else {
                                // A stored versionStatus of 1 suppresses only this optional
                                // prompt; the forced prompt above ignores it.
                                if (sessionManager.getIntData("versionStatus") != 1)
                                    AppMethods.alertWithMsg1(activity,getString(R.string.please_update_app));

                            }
                        }

                    }

                } catch (Exception e) {
                    // Any failure while parsing or alerting is only printed, so the user sees no
                    // prompt.
                    e.printStackTrace();
                }

            }
        });
    }
}
