/*
 * Signs a user in, either by e-mail and password or with the result of a social sign-in flow,
 * posts the details to the login endpoints and picks the next screen from the server's reply.
 * Submit runs validation, which calls loginApi; the two social buttons start a separate flow whose
 * result comes back through onActivityResult into socialLogin. Both requests answer through
 * onAsyncHttpResponseGet, which dispatches by URL to loginResponse or socialLoginResponse. On
 * success these copy user_details into the SessionManager, start a background country lookup and
 * route on userType, which comes from the launching intent, plus the reply's status fields. Each
 * step also writes to LogManager and Firebase Analytics.
 */
package com.landerel.register;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendalia.ioginfrastructure.Managers.Persistence.IoGPersistenceManager;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.managers.ConfigurationManager;
import com.landerel.managers.Logging.LogEntry;
import com.landerel.managers.Logging.LogManager;
import com.landerel.managers.Logging.LogManager.LogType;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.services.PlayLocation;
import com.landerel.user.ProfileActivity;
import com.landerel.utils.AppIntegers;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the five tappable views and as the listener handed to every
 * AsyncHttpResponse it creates, so both kinds of callback arrive on this instance.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener,
        AsyncHttpResponse.AsyncHttpResponseListener {


    Toolbar login_toolbar;
    EditText login_email_phone_et, login_password_et;
    TextView login_forgot_password_tv, login_submit_tv, login_signup_tv;
    Intent intent;
    /**
     * Read from the launching intent and sent with every login request. It is also forwarded to
     * the profile, OTP, sign-up and forgot-password screens. A value of 1 takes the
     * ProfileActivity and home branches; any other value takes the service profile and service
     * home branches.
     */
    int userType = 0;
    ImageView login_google_iv, login_facebook_iv;
    /**
     * Shared by both response handlers, which write the user fields, and by getCountry, which
     * reads the stored latitude and longitude and writes the country.
     */
    SessionManager sm;
    private static final String TAG = "LoginActivity";
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Holds 0 while the password is masked and 1 while it is shown. Only the touch listener set up
     * in intiUI flips it.
     */
    int passwordStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Replaces the process-wide default handler, not just the one for this activity's thread,
        // so it also covers the thread started by getCountry.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));

        LogManager.getSharedManager(this).writeLog(new LogEntry(this,
                LogType.LogTypeInfo, "LoginActivity created"));

        // Has to run after setContentView, because every findViewById in intiUI needs the inflated
        // layout.
        intiUI();
    }

    private void intiUI() {
        sm = new SessionManager(this);
        intent = getIntent();
        // Falls back to 0 when the launching intent has no userType extra; 0 then routes like any
        // value other than 1.
        userType = intent.getIntExtra("userType", 0);

        login_toolbar = findViewById(R.id.login_toolbar);
        login_email_phone_et = findViewById(R.id.login_email_phone_et);
        login_password_et = findViewById(R.id.login_password_et);
        login_forgot_password_tv = findViewById(R.id.login_forgot_password_tv);
        login_submit_tv = findViewById(R.id.login_submit_tv);
        login_signup_tv = findViewById(R.id.login_signup_tv);
        login_google_iv = findViewById(R.id.login_google_iv);
        login_facebook_iv = findViewById(R.id.login_facebook_iv);

        // Has to follow the findViewById calls, since setuptoolbar uses login_toolbar without a
        // null check.
        setuptoolbar();
        login_forgot_password_tv.setOnClickListener(this);
        login_submit_tv.setOnClickListener(this);
        login_signup_tv.setOnClickListener(this);
        login_google_iv.setOnClickListener(this);
        login_facebook_iv.setOnClickListener(this);

        // Starts the toggle in the masked state, so the first tap on the icon reveals the
        // password.
        passwordStatus = 0;
        // Tapping the right-hand drawable toggles password visibility
        login_password_et.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // X is measured from the view's left edge, and width minus total right padding is
                // where the right-hand drawable begins. For example, with a width of 600 and total
                // right padding of 80, only taps at x of 520 or more toggle.
                if (event.getX() >= (login_password_et.getWidth() -
                        login_password_et.getTotalPaddingRight())) {
                    // Going from masked to visible shows the open-eye icon and removes masking;
                    // the else branch reverses both. Each direction logs the same analytics event
                    // with a Visible flag.
                    if (passwordStatus == 0) {
                        passwordStatus = 1;
                        login_password_et.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.password, 0,
                                R.drawable.ic_eyegreen, 0);
                        login_password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                        Bundle params = new Bundle();
                        params.putBoolean("Visible", true);
                        firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventTogglePasswordVisibility, params);
                    } else {
                        passwordStatus = 0;
                        login_password_et.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.password, 0,
                                R.drawable.ic_eye_green_off, 0);
                        login_password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());

                        Bundle params = new Bundle();
                        params.putBoolean("Visible", false);
                        firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventTogglePasswordVisibility, params);
                    }
                    // Returning true consumes this ACTION_UP, so the EditText does not also
                    // process that release as an ordinary tap.
                    return true;
                }
            }
            // Every other event, and any tap left of the icon, falls through to the EditText so
            // focus and typing still work.
            return false;
        });
    }

    public void setuptoolbar()
    {
        login_toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        login_toolbar.setTitle(R.string.login);
        login_toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.mipmap.back));
        login_toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closes the login screen and returns to whatever activity launched it.
                finish();
            }
        });
    }

    /**
     * Checks the e-mail field first and then the password, so only the first missing field is
     * reported per tap. Both checks trim, so a field holding only spaces counts as empty.
     */
    public void validation()
    {
        if(login_email_phone_et.getText().toString().trim().isEmpty())
        {
            Bundle params = new Bundle();
            params.putString("Parameters", "Missing Identifier");
            params.putString("Source", "Manual");
            firebaseAnalytics.logEvent("login", params);

            AppMethods.alertWithOk(this, getString(R.string.enter_email));

            LogManager.getSharedManager(this).writeLog(new LogEntry(this,
                    LogType.LogTypeError, "User attempted to log in with no e-mail address"));
        }
        else if(login_password_et.getText().toString().trim().isEmpty())
        {
            Bundle params = new Bundle();
            params.putString("Parameters", "Missing Password");
            params.putString("Source", "Manual");
            firebaseAnalytics.logEvent("login", params);

            AppMethods.alertWithOk(this, getString(R.string.enter_password));

            LogManager.getSharedManager(this).writeLog(new LogEntry(this,
                    LogType.LogTypeError, "User attempted to log in with no password"));
        }
        else
        {
            // Reached only when both trimmed fields are non-empty; loginApi itself sends the
            // untrimmed text.
            loginApi();
        }
    }

    public void loginApi()
    {
        // With no connection, no request is built; the else branch only reports the failure.
        if(AppMethods.isConnectingToInternet(this))
        {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this,true);
            RequestParams params = new RequestParams();
            params.put("email", login_email_phone_et.getText().toString());
            params.put("password", login_password_et.getText().toString());
            params.put("platform", 2);
            params.put("user_type", userType);
            params.put("app_version", AppMethods.getVersionCode(this));
            params.put("OS", Build.VERSION.RELEASE + " " + Build.MODEL);

            // Defaults to an empty string, so device_id is always sent even when no push token has
            // been stored.
            String pushToken = "";
            IoGPersistenceManager pm = IoGPersistenceManager.getSharedManager();
            if(pm.checkForValue("persistenceItemPushToken", IoGPersistenceManager.PersistenceSource.SharedPreferences)) {
                // readValue returns a map whose result sits under the persistenceReadResultValue
                // key; the cast assumes a String was stored there.
                pushToken = (String) pm.readValue("persistenceItemPushToken", IoGPersistenceManager.PersistenceSource.SharedPreferences)
                        .get("persistenceReadResultValue");
            }

            params.put("device_id", pushToken);

            LogManager.getSharedManager(this).writeLog(new LogEntry(this,
                    LogType.LogTypeUserAction, "User attempting to log in with e-mail: " + login_email_phone_et.getText().toString() +
                    " in environment: " + ConfigurationManager.getSharedManager().getCurrentEnvironmentName()));

            // The reply comes back through onAsyncHttpResponseGet with RestApis.login as the
            // service URL, which routes it to loginResponse.
            asyncHttpResponse.postApiAsyncHttp(RestApis.login,params);

        }
        else
        {
            // Offline path: records the failure in analytics, shows the no-internet alert and
            // writes an error log entry.
            Bundle params = new Bundle();
            params.putString("Result", "Failure");
            params.putString("Source", "Manual");
            params.putString("Error", "No Connectivity");
            firebaseAnalytics.logEvent("login", params);

            AppMethods.alertForNoInternet(LoginActivity.this);

            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeError,
                    "Can't attempt login because of no internet connectivity."));
        }
    }

    /**
     * Runs on a new thread because Geocoder.getFromLocation can block on a lookup. No one waits on
     * the thread, so callers go on to redirect straight away and the country keys may be written
     * after the next screen has started. It reads the latitude and longitude just saved by the
     * response handlers and stores country and countryCode.
     */
    public void getCountry()
    {
        new Thread(() -> {
        Geocoder geocoder;
        List<Address> addresses = null;
        geocoder = new Geocoder(this);

        try {
            // parseDouble throws on a blank or non-numeric stored value, for example an empty
            // string saved when the response lacked latitude. That exception lands in the catch
            // below, and nothing is stored.
            LatLng coordinate = new LatLng(Double.parseDouble(sm.getStringData("latitude")), Double.parseDouble(sm.getStringData("longitude")));
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeNetworkCommunication, "Retrieving country for latitude: " + coordinate.latitude + " and longitude: " + coordinate.longitude));
            // The maxResults argument of 1 limits the lookup to at most one address.
            addresses = geocoder.getFromLocation(coordinate.latitude, coordinate.longitude, 1);

            if(addresses != null && addresses.size() > 0) {
                // A null address line or country name makes the isEmpty check throw, which also
                // ends in the catch block.
                String address = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getCountryName();

                LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeInfo, "Retrieved " + addresses.size() + " results. Using address " + addresses.get(0)));

                // Both the first address line and the country name must be non-empty before
                // anything is saved; otherwise the method ends quietly and the country keys keep
                // their earlier values.
                if(!address.isEmpty() && !city.isEmpty()) {
                    String[] splits = address.split(",");
                    StringBuilder sb = new StringBuilder();
                    for (String split : splits) {
                        sb.append(split);
                        sb.append("\n");
                    }
                    Log.e(TAG, "getCountry: " + addresses.get(0).getCountryCode());
                    // The country name and the ISO country code both come from the first address
                    // returned.
                    sm.setStringData("country", addresses.get(0).getCountryName());
                    sm.setStringData("countryCode", addresses.get(0).getCountryCode());
                    if(addresses.size() > 1) {
                        for(int addressIndex = 1; addressIndex < addresses.size(); addressIndex++) {
                            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeInfo, "Also received address: " + addresses.get(addressIndex)));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, whether parsing, geocoder I/O or a null field, is logged and reported
            // under the reverse-geocode analytics event; the earlier country values stay as they
            // were.
            e.printStackTrace();

            Bundle params = new Bundle();
            params.putString("Error", e.toString());
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventReverseGeocodeError, params);

            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeError, "Error attempting to retrieve country: " + e.toString()));
        }
        }).start();
    }

    /**
     * Handles the e-mail/password login reply. Any exception in the whole method, including from
     * session writes or redirects, is caught at the bottom and shown as a generic alert.
     */
    public void loginResponse(String response)
    {
        try {
            // A body that is not JSON throws JSONException here and goes straight to the catch
            // block.
            JSONObject mainObject = new JSONObject(response);
            Log.e(TAG, "loginResponse: received");
            // optString returns an empty string for a missing key, so a reply without status takes
            // the failure branch.
            if (mainObject.optString("status").equals("success")) {
                // user_details is read as a string and parsed again as an object. If it is missing
                // or an array, the constructor throws and control goes to the catch block.
                JSONObject jsonObject = new JSONObject(mainObject.optString("user_details"));
                // Every field is copied with optString, so a key missing from user_details is
                // stored as an empty string and not left unchanged.
                sm.setStringData("user_id", jsonObject.optString("user_id"));
                sm.setStringData("user_name", jsonObject.optString("user_name"));
                sm.setStringData("address", jsonObject.optString("address"));
                sm.setStringData("city", jsonObject.optString("city"));
                sm.setStringData("state", jsonObject.optString("state"));
                sm.setStringData("zipcode", jsonObject.optString("zipcode"));
                sm.setStringData("phone_number", jsonObject.optString("phone_number"));
                sm.setStringData("email", jsonObject.optString("email"));
                sm.setStringData("profile_pic", jsonObject.optString("profile_pic"));
                sm.setStringData("image", jsonObject.optString("image"));
                sm.setStringData("password", jsonObject.optString("password"));
                sm.setStringData("api_key", jsonObject.optString("api_key"));
                sm.setStringData("device_id", jsonObject.optString("device_id"));
                sm.setStringData("facebook_id", jsonObject.optString("facebook_id"));
                sm.setStringData("gplus_id", jsonObject.optString("gplus_id"));
                sm.setStringData("platform", jsonObject.optString("platform"));
                sm.setStringData("radius", jsonObject.optString("radius"));
                sm.setStringData("latitude", jsonObject.optString("latitude"));
                sm.setStringData("longitude", jsonObject.optString("longitude"));
                sm.setStringData("notifications", jsonObject.optString("notifications"));
                sm.setStringData("email_verify", jsonObject.optString("email_verify"));
                sm.setStringData("phone_verify", jsonObject.optString("phone_verify"));
                sm.setStringData("user_type", jsonObject.optString("user_type"));
                sm.setStringData("price", jsonObject.optString("price"));
                sm.setStringData("admin_status", jsonObject.optString("admin_status"));

                // Must come after the latitude and longitude writes above, because the background
                // lookup reads those keys.
                getCountry();

                AppMethods.requestDeviceID(this);

                Bundle params = new Bundle();
                params.putString("Result", "Success");
                params.putString("Source", "Manual");
                // In this handler the analytics UserType is the reply's input_type, not the local
                // userType.
                params.putString("UserType", mainObject.optString("input_type"));
                firebaseAnalytics.logEvent("login", params);

                // input_type selects one of three paths. For "1", an unverified e-mail only shows
                // the server message, with no session. For "2", an unverified phone goes to the
                // OTP screen. Any other value, missing included, creates the session and goes
                // straight home. For example, input_type "1", email_verify "1", userType 1 and
                // profile_status "0" opens ProfileActivity and then marks the session.
                if (mainObject.optString("input_type").equals("1")) {
                    // Reads email_verify from the top level of the reply, not the copy stored from
                    // user_details.
                    if (mainObject.optString("email_verify").equals("0")) {
                        AppMethods.alertWithOk(this, mainObject.optString("message"));
                    } else {
                        if (userType == 1) {
                            // A profile_status of "0" sends the user to finish their profile
                            // rather than to the home screen.
                            if (mainObject.optString("profile_status").equals("0")) {
                                redirectToProfileActivity();
                            } else {
                                sm.setBooleanData("booking_payment", true);
                                AppMethods.redirectToHomeActivity(this);
                            }
                        } else {

                            if (mainObject.optString("profile_status").equals("0")) {
                                AppMethods.redirectToServiceProfileActivity(this, 2);
                            } else {
                                AppMethods.redirectToServiceHomeActivity(this);
                            }
                        }
                        // Runs after whichever redirect was chosen for a verified input_type "1",
                        // including the profile-completion one.
                        sm.setIntData("guestUser", 0);
                        sm.createUserLoginSession();
                    }
                } else if (mainObject.optString("input_type").equals("2")) {
                    Log.e(TAG, "socialLoginResponse:input_type");
                    if (mainObject.optString("phone_verify").equals("0")) {
                        // The OTP value comes from user_details, while phone_verify comes from the
                        // top level of the reply. No session is created on this path.
                        AppMethods.redirectToOtpActivity(this, userType, jsonObject.optString("otp"));
                    } else {
                        if (userType == 1) {
                            if (mainObject.optString("profile_status").equals("0")) {
                                redirectToProfileActivity();
                            } else {
                                AppMethods.redirectToHomeActivity(this);
                                sm.setBooleanData("booking_payment", true);
                                sm.setIntData("guestUser", 0);
                                sm.createUserLoginSession();
                            }                        }
                        else
                        {
                            if (mainObject.optString("profile_status").equals("0")) {
                                AppMethods.redirectToServiceProfileActivity(this, 2);
                            } else {
                                AppMethods.redirectToServiceHomeActivity(this);
                                sm.createUserLoginSession();
                            }
                        }
                        sm.setIntData("guestUser", 0);
                        sm.createUserLoginSession();
                    }
                } else {
                    // For an unrecognised or missing input_type the session is created before
                    // routing, and no verification or profile_status check applies.
                    sm.setIntData("guestUser", 0);
                    sm.createUserLoginSession();
                    if (userType == 1) {
                        sm.setBooleanData("booking_payment", true);
                        AppMethods.redirectToHomeActivity(this);
                    } else {
                        AppMethods.redirectToServiceHomeActivity(this);
                    }
                }
            } else {
                // A non-success status shows the server's message. The analytics event here uses
                // the AnalyticsEventAnalyticsEventSignUpBoth constant, not "login".
                Bundle params = new Bundle();
                params.putString("Result", "Failure");
                params.putString("Source", "Manual");
                params.putString("Error", mainObject.optString("message"));
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, params);

                AppMethods.alertWithOk(this, mainObject.optString("message"));
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();

            Bundle params = new Bundle();
            params.putString("Result", "Failure");
            params.putString("Source", "Manual");
            params.putString("Error", e.toString());
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, params);

            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeError,
                    "Login response parsing error: " + e.toString()));

            // Replaces any exception detail with one fixed message for the user; the detail goes
            // only to analytics and the log.
            AppMethods.alertWithOk(this, "Unable to log in. Please try again.");
        }
    }

    /**
     * Passes userType on so the profile screen knows which kind of account it is completing. It
     * then finishes this activity, so Back does not return to login.
     */
    public void redirectToProfileActivity()
    {
        Intent i = new Intent(this, ProfileActivity.class);
        i.putExtra("userType", userType);
        startActivity(i);

        LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeInfo,
                "Transitioning to profile"));

        finish();
    }

    /**
     * Called from onActivityResult with the data returned by the social flow. It sends empty
     * password and mobile_number fields, the social_type string ("fb" or "gplus"), and the
     * coordinates currently held in PlayLocation's static fields.
     */
    public void socialLogin(String socialType,String email,String id,String proPic,String name)
    {
        if(AppMethods.isConnectingToInternet(this))
        {
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeNetworkCommunication,
                    "Attempting social login for source: " + socialType + " with e-mail: " + email));

            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this,true);
            RequestParams params = new RequestParams();
            params.put("email", email);
            params.put("password", "");
            params.put("platform", 2);
            params.put("user_name", name);
            params.put("mobile_number", "");
            params.put("user_type", userType);
            params.put("social_id", id);
            params.put("social_type", socialType);
            // Takes whatever values PlayLocation's static fields hold at the moment of the call.
            params.put("latitude", PlayLocation.playlat);
            params.put("longitude", PlayLocation.playlog);
            params.put("profile_pic", proPic);
            params.put("app_version", AppMethods.getVersionCode(this));
            params.put("OS", Build.VERSION.RELEASE + " " + Build.MODEL);

            // Uses the same push-token lookup as loginApi, sending an empty device_id when no
            // token is stored.
            String pushToken = "";
            IoGPersistenceManager pm = IoGPersistenceManager.getSharedManager();
            if(pm.checkForValue("persistenceItemPushToken", IoGPersistenceManager.PersistenceSource.SharedPreferences)) {
                pushToken = (String) pm.readValue("persistenceItemPushToken", IoGPersistenceManager.PersistenceSource.SharedPreferences)
                        .get("persistenceReadResultValue");
            }

            params.put("device_id", pushToken);

            Log.e(TAG, "socialLogin: " + params);
            Log.e(TAG, "socialLogin: " + AppMethods.getVersionCode(this));
            Log.e(TAG, "socialLogin: " + Build.VERSION.RELEASE + " " + Build.MODEL);

            Bundle signUpParams = new Bundle();
            signUpParams.putString("Source", socialType);
            firebaseAnalytics.logEvent("login", signUpParams);

            // The reply comes back through onAsyncHttpResponseGet with RestApis.sociallogin, which
            // routes it to socialLoginResponse.
            asyncHttpResponse.postApiAsyncHttp(RestApis.sociallogin,params);
        }
        else
        {
            // Offline path mirrors loginApi's, but the analytics Source is the social type rather
            // than Manual.
            Bundle signUpParams = new Bundle();
            signUpParams.putString("Result", "Failure");
            signUpParams.putString("Source", socialType);
            signUpParams.putString("Error", "No Connectivity");
            firebaseAnalytics.logEvent("login", signUpParams);

            AppMethods.alertForNoInternet(LoginActivity.this);

            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeNetworkCommunication,
                    "Social login failed because of no connectivity for source: " + socialType));
        }
    }

    /**
     * Handles the social login reply. Unlike loginResponse it skips the e-mail and phone
     * verification checks and routes only on userType and profile_status.
     */
    public void socialLoginResponse(String response)
    {
        try {
            Log.e(TAG, "socialLoginResponse: received");
            JSONObject mainObject = new JSONObject(response);
            if (mainObject.optString("status").equals("success")) {
                // A user_details value of the literal string "[]" takes the else branch, which
                // opens sign-up with a third argument of 1; the sign-up button passes 0 there.
                if(!mainObject.optString("user_details").equals("[]")){
                    JSONObject jsonObject = new JSONObject(mainObject.optString("user_details"));
                    sm.setStringData("user_id", jsonObject.optString("user_id"));
                    sm.setStringData("user_name", jsonObject.optString("user_name"));
                    sm.setStringData("address", jsonObject.optString("address"));
                    sm.setStringData("city", jsonObject.optString("city"));
                    sm.setStringData("state", jsonObject.optString("state"));
                    sm.setStringData("zipcode", jsonObject.optString("zipcode"));
                    sm.setStringData("phone_number", jsonObject.optString("phone_number"));
                    sm.setStringData("email", jsonObject.optString("email"));
                    sm.setStringData("profile_pic", jsonObject.optString("profile_pic"));
                    sm.setStringData("image", jsonObject.optString("image"));
                    sm.setStringData("password", jsonObject.optString("password"));
                    sm.setStringData("api_key", jsonObject.optString("api_key"));
                    sm.setStringData("device_id", jsonObject.optString("device_id"));
                    sm.setStringData("facebook_id", jsonObject.optString("facebook_id"));
                    sm.setStringData("gplus_id", jsonObject.optString("gplus_id"));
                    sm.setStringData("platform", jsonObject.optString("platform"));
                    sm.setStringData("radius", jsonObject.optString("radius"));
                    sm.setStringData("latitude", jsonObject.optString("latitude"));
                    sm.setStringData("longitude", jsonObject.optString("longitude"));
                    sm.setStringData("notifications", jsonObject.optString("notifications"));
                    sm.setStringData("email_verify", jsonObject.optString("email_verify"));
                    sm.setStringData("phone_verify", jsonObject.optString("phone_verify"));
                    sm.setStringData("user_type", jsonObject.optString("user_type"));
                    sm.setStringData("price", jsonObject.optString("price"));
                    sm.setStringData("admin_status", jsonObject.optString("admin_status"));

                    // As in loginResponse, this follows the latitude and longitude writes that the
                    // background lookup reads.
                    getCountry();

                    AppMethods.requestDeviceID(this);

                    Bundle signUpParams = new Bundle();
                    signUpParams.putString("Result", "Success");
                    signUpParams.putString("Source", "Social");
                    // Here the analytics UserType is the local userType, not the reply's
                    // input_type.
                    signUpParams.putString("UserType", userType + "");
                    firebaseAnalytics.logEvent("login", signUpParams);

                    Log.e(TAG, "socialLoginResponse: received");

                    if (userType == 1) {
                        if (mainObject.optString("profile_status").equals("0")) {
                            // The profile-completion path sets neither guestUser nor the login
                            // session in this handler.
                            redirectToProfileActivity();
                        } else {
                            sm.setIntData("guestUser", 0);
                            sm.createUserLoginSession();

                            sm.setBooleanData("booking_payment", true);
                            AppMethods.redirectToHomeActivity(this);
                        }
                    } else {
                        // For any userType other than 1, a profile_status of "0" opens the service
                        // profile screen with argument 2; otherwise it opens the service home
                        // screen and creates the session.
                        if (mainObject.optString("profile_status").equals("0")) {
                            AppMethods.redirectToServiceProfileActivity(this, 2);
                        } else {
                            AppMethods.redirectToServiceHomeActivity(this);
                            sm.createUserLoginSession();
                        }
                    }
                }else{
                    AppMethods.redirectToSignUpActivity(this, userType,1);
                }
            } else {
                Bundle signUpParams = new Bundle();
                signUpParams.putString("Result", "Failure");
                signUpParams.putString("Source", "Social");
                signUpParams.putString("Error", mainObject.optString("message"));
                firebaseAnalytics.logEvent("login", signUpParams);

                AppMethods.alertWithOk(this, mainObject.optString("message"));
            }
        }
        catch(Exception e)
        {
            // Unlike loginResponse, this catch writes no LogManager entry; it only records
            // analytics and shows the generic alert.
            Bundle signUpParams = new Bundle();
            signUpParams.putString("Result", "Failure");
            signUpParams.putString("Source", "Social");
            signUpParams.putString("Error", e.toString());
            firebaseAnalytics.logEvent("login", signUpParams);

            e.printStackTrace();

            AppMethods.alertWithOk(this, "Unable to log in. Please try again.");
        }
    }

    @Override
    public void onClick(View view)
    {
        // Dispatches on the id of the tapped view. Ids not listed fall through and do nothing.
        switch (view.getId())
        {
            case R.id.login_forgot_password_tv:

                LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeUserAction,
                        "User selected forgot password"));

                AppMethods.redirectToForgotPasswordActivity(this, userType);
                break;
            case R.id.login_submit_tv:
                // The submit button only validates; validation calls loginApi when both fields are
                // filled.
                validation();
                break;
            case R.id.login_signup_tv:
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventLaunchSignup, null);

                LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeUserAction,
                        "User selected signup"));

                AppMethods.redirectToSignUpActivity(this,userType,0);
                break;
            case R.id.login_google_iv:
                // Each social button starts a flow with its own request code from AppIntegers.
                // onActivityResult later matches on that code to tell which provider answered.
                AppMethods.socialLoginIntent(this,AppIntegers.gplus_login,"2");
                break;
            case R.id.login_facebook_iv:
                AppMethods.socialLoginIntent(this,AppIntegers.fb_login,"1");
                break;
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String result, String serviceUrl) throws JSONException {
        // Matches on exact string equality with the two endpoints this activity posts to; a reply
        // for any other URL is ignored.
        if(serviceUrl.equals(RestApis.login))
        {
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeNetworkCommunication,
                    "Received login response"));

            loginResponse(result);
        }
        else if(serviceUrl.equals(RestApis.sociallogin))
        {
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeNetworkCommunication,
                    "Received social login response"));

            // Both handlers catch their own exceptions, so the declared JSONException is not
            // thrown by either call here.
            socialLoginResponse(result);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs the raw request code, result code and intent for every result delivered to this
        // activity.
        Log.e(TAG, "onActivityResult() called with: requestCode = [" + requestCode +
                "], resultCode = [" + resultCode + "], data = [" + data + "]");
        Log.e(TAG, "onActivityResult: "+data);

        // check which response it is, Facebook or Google Plus
        switch (requestCode)
        {
            case AppIntegers.fb_login: // Facebook
                // Only whether data is present is checked; resultCode appears only in the log
                // lines.
                if(data != null)
                {
                    // Missing extras come back as null and are passed unchanged into socialLogin
                    // and so into the request.
                    String fbId = data.getStringExtra("fb_id");
                    String fbName = data.getStringExtra("fb_name");
                    String fbEmail = data.getStringExtra("fb_email");
                    String fbProfile = data.getStringExtra("fb_profile");
                    socialLogin("fb",fbEmail, fbId,fbProfile, fbName);
                }
                else
                {
                    AppMethods.alertWithOk(this, "Failed to retrieve user data from Facebook");
                }
                break;
            case AppIntegers.gplus_login: // Gmail
                if (data != null)
                {
                    // The gplus flow uses its own extra keys, which differ from the fb_ ones
                    // above, so the two branches cannot share key names.
                    String googleId = data.getStringExtra("gPlus_id");
                    String googleName = data.getStringExtra("gPlus_name");
                    String googleEmail = data.getStringExtra("gPlus_email");
                    String googlePic = data.getStringExtra("gPlus_pic");
                    socialLogin("gplus", googleEmail, googleId, googlePic, googleName);
                }
                else
                {
                    AppMethods.alertWithOk(this, "Failed to retrieve user data from Gmail");
                }
                break;
        }

        // Written for every request code, including ones matched by neither case above.
        LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogType.LogTypeInfo,
                "Social login attempt returned for requestCode: " + requestCode + " with resultCode: " + resultCode));
    }
}
