/*
 * Runs the sign-up screen for both manual and social registration. intiUI reads userType and
 * socialType from the launching intent, binds the views and wires the listeners. A submit tap runs
 * validation, which either shows the first failing check in an alert or calls signUpApi; the
 * Google and Facebook icons instead start a social login whose result returns through
 * onActivityResult into socialLogin. Both requests post asynchronously, and onAsyncHttpResponseGet
 * routes each reply by API name to signUpResponse or socialLoginResponse. Those handlers copy the
 * returned user details into the SessionManager and choose the next screen, and each outcome along
 * the way is logged as a Firebase Analytics event.
 */
package com.landerel.register;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendalia.ioginfrastructure.Managers.Persistence.IoGPersistenceManager;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.common.TermsConditionsActivity;
import com.landerel.managers.ConfigurationManager;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.services.PlayLocation;
import com.landerel.user.ProfileActivity;
import com.landerel.utils.AppIntegers;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the submit, social and forgot-password views, and as the callback
 * target of AsyncHttpResponse, so every request started here reports back to
 * onAsyncHttpResponseGet.
 */
public class SignUpActivity extends AppCompatActivity implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {

    private static final String TAG = "SignUpActivity";
    Toolbar signup_toolbar;
    EditText signup_username_et, signup_phone_et, signup_email_et, signup_password_et;
    AppCompatCheckBox signup_tc_cb;
    ImageView signup_google_iv, signup_facebook_iv;
    TextView signup_submit_tv, signup_tc_tv, signup_forgot_password_tv;
    LinearLayout signup_social_ll;
    SessionManager sm;
    /**
     * Account kind read from the intent in intiUI, 0 when the extra is absent. It is sent as
     * user_type, and socialLoginResponse treats 1 as a regular user and any other value as the
     * service-provider path.
     */
    int userType = 0;
    /**
     * Read from the intent; a value of 1 hides the social sign-in row, and any other value shows
     * it.
     */
    int socialType = 0;
    /**
     * Password visibility state toggled by the touch listener: 0 means masked, 1 means shown as
     * plain text.
     */
    int passwordStatus = 0;
    Intent intent;
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Replaces the process-wide default handler for uncaught exceptions on every thread, and
        // does so again each time this activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(SignUpActivity.this));
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        intiUI();

    }

    private void intiUI() {
        intent = getIntent();
        // Extras are read before the views are bound so that socialType is already known when the
        // social row's visibility is chosen below.
        userType = intent.getIntExtra("userType", 0);
        socialType = intent.getIntExtra("socialType", 0);
        sm = new SessionManager(SignUpActivity.this);
        signup_toolbar = findViewById(R.id.signup_toolbar);
        signup_username_et = findViewById(R.id.signup_username_et);
        signup_phone_et = findViewById(R.id.signup_phone_et);
        signup_email_et = findViewById(R.id.signup_email_et);
        signup_password_et = findViewById(R.id.signup_password_et);
        signup_tc_cb = findViewById(R.id.signup_tc_cb);
        signup_google_iv = findViewById(R.id.signup_google_iv);
        signup_facebook_iv = findViewById(R.id.signup_facebook_iv);
        signup_submit_tv = findViewById(R.id.signup_submit_tv);
        signup_tc_tv = findViewById(R.id.signup_tc_tv);
        signup_forgot_password_tv = findViewById(R.id.signup_forgot_password_tv);
        signup_social_ll = findViewById(R.id.signup_social_ll);

        // The same filter is applied to email, phone and password, but not to the username field.
        signup_email_et.setFilters(new InputFilter[]{AppMethods.space_filter});
        signup_phone_et.setFilters(new InputFilter[]{AppMethods.space_filter});
        signup_password_et.setFilters(new InputFilter[]{AppMethods.space_filter});

        setuptoolbar();
        signup_submit_tv.setOnClickListener(this);
        signup_google_iv.setOnClickListener(this);
        signup_facebook_iv.setOnClickListener(this);
        signup_forgot_password_tv.setOnClickListener(this);
        // Hiding the row when socialType is 1 keeps the social buttons away when the screen is
        // reopened from the social flow with that value.
        if (socialType == 1) {
            signup_social_ll.setVisibility(View.GONE);
        } else {
            signup_social_ll.setVisibility(View.VISIBLE);
        }
        // Opens the terms screen without finishing this one, so back navigation returns to the
        // form with its inputs intact.
        signup_tc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SignUpActivity.this, TermsConditionsActivity.class);
                startActivity(i);
            }
        });
        /******Password Visibility*****/
        passwordStatus = 0;

        // Detects taps on the right-hand drawable of the password field and uses them to flip
        // visibility; passwordStatus is reset to 0 just above, so the first tap reveals the text.
        signup_password_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP acts, so each tap toggles once instead of firing on both press
                // and release.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // getTotalPaddingRight includes the drawable width. For a 600 px wide field
                    // with 80 px total right padding, only touches at x of 520 or more count as
                    // eye taps. Touches to the left fall through to return false, so normal text
                    // editing still works.
                    if (event.getX() >= (signup_password_et.getWidth() - signup_password_et.getTotalPaddingRight())) {
                        if (passwordStatus == 0) {
                            passwordStatus = 1;
                            signup_password_et.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.password, 0, R.drawable.ic_eyegreen, 0);
                            // HideReturnsTransformationMethod shows the text in the clear; the eye
                            // icon on the right is swapped so it reflects the new state.
                            signup_password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {
                            passwordStatus = 0;
                            signup_password_et.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.password, 0, R.drawable.ic_eye_green_off, 0);
                            signup_password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        // Returning true consumes the event so the EditText's own touch handling
                        // does not also run for the icon tap.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Each failure logs an event whose
     * Parameters value names the problem and then shows an alert; signUpApi is called only when
     * every check passes.
     */
    public void validation() {
        if (signup_username_et.getText().toString().trim().isEmpty()) {
            Bundle bParams = new Bundle();
            bParams.putString("Parameters", "Missing Username");
            bParams.putString("Source", "Manual");
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
            AppMethods.alertWithOk(SignUpActivity.this, this.getString(R.string.enter_username));
        } else if (signup_phone_et.getText().toString().trim().isEmpty() && signup_email_et.getText().toString().trim().isEmpty()) {
            Bundle bParams = new Bundle();
            bParams.putString("Parameters", "Missing Phone Number and E-mail Address");
            bParams.putString("Source", "Manual");
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
            AppMethods.alertWithOk(SignUpActivity.this, this.getString(R.string.enter_email_phone));
        } else if (signup_password_et.getText().toString().trim().isEmpty()) {
            Bundle bParams = new Bundle();
            bParams.putString("Parameters", "Missing Password");
            bParams.putString("Source", "Manual");
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
            AppMethods.alertWithOk(SignUpActivity.this, this.getString(R.string.enter_password));
        } else if (!AppMethods.ValidPasswordTest(signup_password_et.getText().toString())) {
            Bundle bParams = new Bundle();
            bParams.putString("Parameters", "Password Invalid");
            bParams.putString("Source", "Manual");
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
            AppMethods.alertWithOk(SignUpActivity.this, this.getString(R.string.invalid_password));
        } else if (signup_password_et.getText().toString().trim().length() < 6 || signup_password_et.getText().toString().trim().length() > 15) {
            Bundle bParams = new Bundle();
            bParams.putString("Parameters", "Password Invalid");
            bParams.putString("Source", "Manual");
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
            AppMethods.alertWithOk(SignUpActivity.this, this.getString(R.string.length_password));
        } else if (!signup_tc_cb.isChecked()) {
            Bundle bParams = new Bundle();
            bParams.putString("Parameters", "Terms not Accepted");
            bParams.putString("Source", "Manual");
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
            AppMethods.alertWithOk(SignUpActivity.this, this.getString(R.string.accept_tc));
        } else {
            // Passes the userType field read from the intent.
            signUpApi(userType);
        }
    }

    /**
     * Sets a white title and a back icon; tapping the icon finishes the activity and returns to
     * the previous screen.
     */
    public void setuptoolbar() {
        signup_toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        signup_toolbar.setTitle(R.string.signup);
        signup_toolbar.setNavigationIcon(ContextCompat.getDrawable(SignUpActivity.this, R.mipmap.back));
        signup_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Posts only when the connectivity check passes; otherwise it logs "No Connectivity" and
     * alerts. The field text is sent untrimmed, exactly as typed.
     */
    public void signUpApi(int userType) {
        if (AppMethods.isConnectingToInternet(SignUpActivity.this)) {
            AsyncHttpResponse ah = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("email", signup_email_et.getText().toString());
            params.put("password", signup_password_et.getText().toString());
            params.put("platform", 2);
            params.put("user_name", signup_username_et.getText().toString());
            params.put("mobile_number", signup_phone_et.getText().toString());
            params.put("user_type", userType);            //1 -User , 2-Service Provider
            // Sent empty for manual sign-up; socialLogin fills both fields from the provider
            // instead.
            params.put("social_id", "");
            params.put("social_type", "");
            // Coordinates come from PlayLocation's static fields as they stand at the moment of
            // the request.
            params.put("latitude", Double.valueOf(PlayLocation.playlat));
            params.put("longitude", Double.valueOf(PlayLocation.playlog));
            params.put("app_version", AppMethods.getVersionCode(SignUpActivity.this));
            // Joins the OS release and the device model with a single space.
            params.put("OS", Build.VERSION.RELEASE + " " + Build.MODEL);
            // Sends the stored push token when the persistence manager reports one under that key;
            // otherwise it sends an empty string. The existence check guards the read of a missing
            // value.
            params.put("device_id", (IoGPersistenceManager.getSharedManager().checkForValue("persistenceItemPushToken", IoGPersistenceManager.PersistenceSource.SharedPreferences)) ? (String) IoGPersistenceManager.getSharedManager().readValue("persistenceItemPushToken", IoGPersistenceManager.PersistenceSource.SharedPreferences).get("persistenceReadResultValue") : "");
            // The reply arrives later in onAsyncHttpResponseGet with RestApis.signup as its API
            // name.
            ah.postApiAsyncHttp(RestApis.signup, params);
        } else {
            Bundle bParams = new Bundle();
            bParams.putString("Result", "No Connectivity");
            bParams.putString("Source", "Manual");
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
            AppMethods.alertForNoInternet(SignUpActivity.this);
        }

    }

    /**
     * Handles the manual sign-up reply: on "success" it stores the user details and picks a
     * verification step; any other status alerts with the server message.
     */
    public void signUpResponse(String data) {
        try {
            JSONObject job = new JSONObject(data);
            if (job.optString("status").equals("success")) {
                // user_details is read as a string and parsed again. A missing key gives "", which
                // makes JSONObject throw, and the catch block handles it.
                JSONObject userdet = new JSONObject(job.optString("user_details"));
                // optString yields "" for absent keys, so a missing field overwrites any
                // previously stored value with an empty string.
                sm.setStringData("user_id", userdet.optString("user_id"));
                sm.setStringData("user_name", userdet.optString("user_name"));
                sm.setStringData("address", userdet.optString("address"));
                sm.setStringData("phone_number", userdet.optString("phone_number"));

                sm.setStringData("email", userdet.optString("email"));
                sm.setStringData("profile_pic", userdet.optString("profile_pic"));
                sm.setStringData("image", userdet.optString("image"));
                sm.setStringData("password", userdet.optString("password"));

                sm.setStringData("api_key", userdet.optString("api_key"));
                sm.setStringData("device_id", userdet.optString("device_id"));
                sm.setStringData("facebook_id", userdet.optString("facebook_id"));
                sm.setStringData("gplus_id", userdet.optString("gplus_id"));

                sm.setStringData("platform", userdet.optString("platform"));
                sm.setStringData("latitude", userdet.optString("latitude"));
                sm.setStringData("longitude", userdet.optString("longitude"));
                sm.setStringData("notifications", userdet.optString("notifications"));
                sm.setStringData("email_verify", userdet.optString("email_verify"));

                sm.setStringData("phone_verify", userdet.optString("phone_verify"));
                sm.setStringData("user_type", userdet.optString("user_type"));
                sm.setStringData("admin_status", userdet.optString("admin_status"));

                AppMethods.requestDeviceID(SignUpActivity.this);
                Bundle bParams = new Bundle();
                bParams.putString("Result", "Success");
                bParams.putString("Source", "Manual");
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
                // Branches on the raw field text. With both email and phone filled it goes to OTP
                // entry; with email only it shows the server message as a verification alert;
                // otherwise (phone only) it goes to OTP entry. No login session is created on this
                // path.
                if (!signup_email_et.getText().toString().isEmpty() && !signup_phone_et.getText().toString().isEmpty()) {
                    AppMethods.redirectToOtpActivity(SignUpActivity.this, userType, userdet.optString("otp"));
                } else if (!signup_email_et.getText().toString().isEmpty() && signup_phone_et.getText().toString().isEmpty()) {
                    AppMethods.alertVerification(SignUpActivity.this, job.optString("message"), userType);
                } else {
                    AppMethods.redirectToOtpActivity(SignUpActivity.this, userType, userdet.optString("otp"));
                }

            } else {
                // Any status other than "success", including a missing one, ends here and shows
                // the server's message.
                Bundle bParams = new Bundle();
                bParams.putString("Result", "Failure");
                bParams.putString("Source", "Manual");
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
                AppMethods.alertWithOk(SignUpActivity.this, job.optString("message"));
            }
        } catch (Exception e) {
            // Catches JSON parse errors and any runtime exception from the block, logs the
            // exception text, and shows a fixed retry message.
            Bundle bParams = new Bundle();
            bParams.putString("Result", "Failure");
            bParams.putString("Source", "Manual");
            bParams.putString("Error", e.toString());
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
            e.printStackTrace();
            AppMethods.alertWithOk(SignUpActivity.this, "Unable to complete sign up. Please try again.");
        }
    }

    /**
     * Builds the same request shape as signUpApi but with an empty password and mobile number, the
     * provider's id, type and picture, and the userType field. The reply routes through
     * RestApis.sociallogin. Unlike signUpApi, no analytics event is logged when offline.
     */
    public void socialLogin(String social, String email, String fb_id, String pic, String username) {
        if (AppMethods.isConnectingToInternet(SignUpActivity.this)) {
            AsyncHttpResponse ah = new AsyncHttpResponse(SignUpActivity.this, true);
            RequestParams params = new RequestParams();
            params.put("email", email);
            params.put("password", "");
            params.put("platform", 2);
            params.put("user_name", username);
            params.put("mobile_number", "");
            params.put("user_type", userType);            //1 -User , 2-Service Provider
            params.put("social_id", fb_id);
            params.put("social_type", social); //fb/gplus
            params.put("latitude", Double.valueOf(PlayLocation.playlat));
            params.put("longitude", Double.valueOf(PlayLocation.playlog));
            params.put("profile_pic", pic);
            params.put("app_version", AppMethods.getVersionCode(SignUpActivity.this));
            params.put("OS", Build.VERSION.RELEASE + " " + Build.MODEL);
            params.put("device_id", (IoGPersistenceManager.getSharedManager().checkForValue("persistenceItemPushToken", IoGPersistenceManager.PersistenceSource.SharedPreferences)) ? (String) IoGPersistenceManager.getSharedManager().readValue("persistenceItemPushToken", IoGPersistenceManager.PersistenceSource.SharedPreferences).get("persistenceReadResultValue") : "");
            ah.postApiAsyncHttp(RestApis.sociallogin, params);
        } else {
            AppMethods.alertForNoInternet(SignUpActivity.this);
        }
    }

    /**
     * Finishing after startActivity removes this screen from the back stack, so back does not
     * return to sign-up.
     */
    public void redirectToProfileActivity() {
        Intent i = new Intent(SignUpActivity.this, ProfileActivity.class);
        i.putExtra("userType", userType);
        startActivity(i);
        finish();
    }

    /**
     * Handles the social login reply; when the account exists, it stores the details and chooses a
     * destination from admin_status, userType and profile_status.
     */
    public void socialLoginResponse(String data) {
        try {
            JSONObject job = new JSONObject(data);
            if (job.optString("status").equals("success")) {
                // A literal "[]" for user_details is treated as no account data. It logs "No Data"
                // and reopens sign-up with 1 as the last argument.
                if (job.optString("user_details").equals("[]")) {
                    Bundle bParams = new Bundle();
                    bParams.putString("Result", "Failure");
                    bParams.putString("Source", "Social");
                    bParams.putString("Error", "No Data");
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
                    AppMethods.redirectToSignUpActivity(SignUpActivity.this, userType, 1);
                } else {
                    JSONObject userdet = new JSONObject(job.optString("user_details"));
                    sm.setStringData("user_id", userdet.optString("user_id"));
                    sm.setStringData("user_name", userdet.optString("user_name"));
                    sm.setStringData("address", userdet.optString("address"));
                    sm.setStringData("phone_number", userdet.optString("phone_number"));

                    sm.setStringData("email", userdet.optString("email"));
                    sm.setStringData("profile_pic", userdet.optString("profile_pic"));
                    sm.setStringData("image", userdet.optString("image"));
                    sm.setStringData("password", userdet.optString("password"));

                    sm.setStringData("api_key", userdet.optString("api_key"));
                    sm.setStringData("device_id", userdet.optString("device_id"));
                    sm.setStringData("facebook_id", userdet.optString("facebook_id"));
                    sm.setStringData("gplus_id", userdet.optString("gplus_id"));

                    sm.setStringData("platform", userdet.optString("platform"));
                    sm.setStringData("latitude", userdet.optString("latitude"));
                    sm.setStringData("longitude", userdet.optString("longitude"));
                    sm.setStringData("notifications", userdet.optString("notifications"));
                    sm.setStringData("email_verify", userdet.optString("email_verify"));

                    sm.setStringData("phone_verify", userdet.optString("phone_verify"));
                    sm.setStringData("user_type", userdet.optString("user_type"));
                    // Unlike the manual path, this one also stores price.
                    sm.setStringData("price", userdet.optString("price"));
                    sm.setStringData("admin_status", userdet.optString("admin_status"));

                    AppMethods.requestDeviceID(SignUpActivity.this);
                    Bundle bParams = new Bundle();
                    bParams.putString("Result", "Success");
                    bParams.putString("Source", "Social");
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
                    // When admin_status is not "0", there are four outcomes. A user with
                    // profile_status "0" goes to the profile screen, and a user with any other
                    // status goes home. A provider with profile_status "0" goes to the service
                    // profile, and a provider with any other status goes to the service home. For
                    // example, userType 2 with profile_status "1" goes to the service home and
                    // creates a login session.
                    if (!userdet.optString("admin_status").equals("0")) {
                        if (userType == 1) { //1-user,2-Service Provider
                            if (userdet.optString("profile_status").equals("0")) { //0 incomplete,1-complete
                                redirectToProfileActivity();
                            } else {
                                // A login session is created only in the two home branches; the
                                // profile branches leave it uncreated.
                                AppMethods.redirectToHomeActivity(SignUpActivity.this);
                                sm.createUserLoginSession();
                            }
                        } else {
                            if (userdet.optString("profile_status").equals("0")) { //0 incomplete,1-complete
                                AppMethods.redirectToServiceProfileActivity(SignUpActivity.this, 2);
                            } else {
                                AppMethods.redirectToServiceHomeActivity(SignUpActivity.this);
                                sm.createUserLoginSession();
                            }
                        }
                    } else {
                        // With admin_status "0", only a user with an incomplete profile moves on.
                        // Every other case stays on this screen with the details stored and no
                        // alert shown.
                        if (userType == 1 && userdet.optString("profile_status").equals("0")) {
                            redirectToProfileActivity();
                        }
                    }
                }
            } else {
                // On a non-success status, the server message is logged as the Error parameter and
                // also shown to the user.
                Bundle bParams = new Bundle();
                bParams.putString("Result", "Failure");
                bParams.putString("Source", "Social");
                bParams.putString("Error", job.optString("message"));
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
                AppMethods.alertWithOk(SignUpActivity.this, job.optString("message"));
            }
        } catch (Exception e) {
            Bundle bParams = new Bundle();
            bParams.putString("Result", "Failure");
            bParams.putString("Source", "Social");
            bParams.putString("Error", e.toString());
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
            e.printStackTrace();
            AppMethods.alertWithOk(SignUpActivity.this, "Unable to complete sign up. Please try again.");
        }
    }

    /**
     * One Bundle is shared by all cases; forgot-password logs its event with null params instead.
     * Each social icon passes a request code that onActivityResult matches to route the provider's
     * result back.
     */
    @Override
    public void onClick(View view) {
        Bundle bParams = new Bundle();
        switch (view.getId()) {
            case R.id.signup_forgot_password_tv:
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventForgotPassword, null);
                AppMethods.redirectToForgotPasswordActivity(SignUpActivity.this, userType);
                break;
            case R.id.signup_submit_tv:
                bParams.putString("Source", "Manual");
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
                validation();
                break;
            case R.id.signup_google_iv:
                bParams.putString("Source", "Google");
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
                AppMethods.socialLoginIntent(SignUpActivity.this, AppIntegers.gplus_login, "2");
                break;
            case R.id.signup_facebook_iv:
                bParams.putString("Source", "Facebook");
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
                AppMethods.socialLoginIntent(SignUpActivity.this, AppIntegers.fb_login, "1");
                break;
        }

    }

    /**
     * Routes by the API name the request was posted with; a reply for any other name is ignored.
     */
    @Override
    public void onAsyncHttpResponseGet(String response, String apiName) throws JSONException {
        if (apiName.equals(RestApis.signup)) {
            signUpResponse(response);
        } else if (apiName.equals(RestApis.sociallogin)) {
            socialLoginResponse(response);
        }
    }

    /**
     * Only a non-null result Intent triggers a request; resultCode is not checked, and absent
     * extras arrive as null values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String fb_id, gPlus_id, fb_name, gPlus_name, fb_email, gPlus_email, fb_profile, gPlus_pic;
        Bundle bParams = new Bundle();
        // 201: Facebook login result, 202: Google login result
        switch (requestCode) {
            case AppIntegers.fb_login:
                if (data != null) {
                    fb_id = data.getStringExtra("fb_id");
                    fb_name = data.getStringExtra("fb_name");
                    fb_email = data.getStringExtra("fb_email");
                    fb_profile = data.getStringExtra("fb_profile");
                    bParams.putString("Source", "Facebook");
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
                    // "fb" and "gplus" become the social_type values sent to the server.
                    socialLogin("fb", fb_email, fb_id, fb_profile, fb_name);
                }
                break;
            case AppIntegers.gplus_login:
                if (data != null) {
                    gPlus_id = data.getStringExtra("gPlus_id");
                    gPlus_name = data.getStringExtra("gPlus_name");
                    gPlus_email = data.getStringExtra("gPlus_email");
                    gPlus_pic = data.getStringExtra("gPlus_pic");
                    bParams.putString("Source", "Google");
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventAnalyticsEventSignUpBoth, bParams);
                    socialLogin("gplus", gPlus_email, gPlus_id, gPlus_pic, gPlus_name);
                }
                break;
        }
    }

}
