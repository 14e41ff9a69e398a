/*
 * Runs the screen where a customer or provider picks how to authenticate: back, e-mail login,
 * sign-up, password reset, or social login through Facebook or Google. The userType extra read at
 * start-up is carried into every later screen and request. A social login goes through three
 * steps: onClick starts the provider flow, onActivityResult collects the returned identity and
 * passes it to socialLogin, which posts it to the sociallogin API. That reply comes back through
 * onAsyncHttpResponseGet to socialLoginResponse. There the user details are copied into the
 * SessionManager store, a background reverse geocode runs on the saved coordinates, and the user
 * is routed by account type and profile status.
 */
package com.landerel.register;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendalia.ioginfrastructure.Managers.Persistence.IoGPersistenceManager;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.managers.ConfigurationManager;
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
 * Receives its own view clicks and the HTTP replies from AsyncHttpResponse, so every request it
 * sends is answered through onAsyncHttpResponseGet on this same object.
 */
public class SignUpTypeActivity extends AppCompatActivity implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {
    SessionManager sm;
    ImageView google_iv,facebook_iv;
    RelativeLayout back_rl;
    TextView signup_tv,login_tv,forgot_password_tv;
    Intent intent;
    /**
     * Account type chosen on the previous screen and read from the "userType" intent extra. It
     * stays 0 when the extra is missing. 1 takes the customer branches in socialLoginResponse, and
     * any other value takes the service-provider branches.
     */
    int userType =0;
    private FirebaseAnalytics firebaseAnalytics;

    private static final String TAG = "SignUpTypeActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_type);
        // Replaces the process-wide default handler for uncaught exceptions with one built around
        // this activity, so crashes on any thread, including the geocoding thread below, go to it.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initUI();
    }

    private void initUI() {
        sm=new SessionManager(this);
        intent=getIntent();
        // Read before any click is possible, so every redirect and the user_type request field see
        // the value passed by the caller.
        userType=intent.getIntExtra("userType",0);
        back_rl=(RelativeLayout)findViewById(R.id.back_rl);
        google_iv=(ImageView)findViewById(R.id.google_iv);
        facebook_iv=(ImageView)findViewById(R.id.facebook_iv);
        signup_tv=(TextView)findViewById(R.id.signup_tv);
        login_tv=(TextView)findViewById(R.id.login_tv);
        forgot_password_tv=(TextView)findViewById(R.id.forgot_password_tv);


        // All six views share this activity as their listener, and onClick tells them apart by
        // view id.
        back_rl.setOnClickListener(this);
        google_iv.setOnClickListener(this);
        facebook_iv.setOnClickListener(this);
        login_tv.setOnClickListener(this);
        forgot_password_tv.setOnClickListener(this);
        signup_tv.setOnClickListener(this);
    }

    /* ----------------------------------------------------------------------------------------------------------*/
    /* Method           :  getCountry        */
    /*                                                                                                                                */
    /* Description      : to  get country of  the address      */
    /*                                                                                                                                */
    /* Arguments        :                                                                                                           */
    /*                                                 */
    /* ----------------------------------------------------------------------------------------------------------*/
    public void getCountry()
    {
        // Geocoder.getFromLocation is a blocking lookup, so it runs on a new plain thread. The
        // method returns at once, and its results reach the session store later, not in any set
        // order with the redirect that follows the call in socialLoginResponse.
        new Thread(() -> {
        Geocoder geocoder;
        geocoder = new Geocoder(SignUpTypeActivity.this);
        LatLng loc = null;
        String address = "", countryName="";
        // Uses the saved session coordinates when they exist and falls back to the PlayLocation
        // coordinates otherwise. Because socialLoginResponse writes latitude and longitude just
        // before calling this, the lookup normally uses the coordinates the server returned.
        if (sm.getStringData("latitude").isEmpty()){
            loc =new LatLng(PlayLocation.playlat, PlayLocation.playlog);
        }
        else {
            try {
                // A stored value that is not a number, for example "abc", throws
                // NumberFormatException. A missing longitude can throw NullPointerException.
                // Either one sends control to the fallback below instead of ending the thread.
                loc =new LatLng(Double.parseDouble(sm.getStringData("latitude")), Double.parseDouble(sm.getStringData("longitude")));
            } catch (NumberFormatException | NullPointerException e) {
                loc =new LatLng(PlayLocation.playlat, PlayLocation.playlog);
            }
        }

        try {
            // Asks for at most one match. A null or empty list leaves the session country fields
            // as they were.
            List<Address> addresses = geocoder.getFromLocation(loc.latitude, loc.longitude, 1);
            if (addresses != null) {
                if (addresses.size() > 0) {
                    address = addresses.get(0).getAddressLine(0);
                    countryName = addresses.get(0).getCountryName();
                    // Country data is saved only when both the first address line and the country
                    // name are non-empty. A match without an address line or country name keeps
                    // the earlier stored values.
                    if(!address.isEmpty() && !countryName.isEmpty())
                    {
                        // Turns the comma-separated address into one part per line. For example "1
                        // Main St, Springfield, USA" becomes "1 Main St", " Springfield" and "
                        // USA" joined by newlines, with the leading spaces kept, because parts are
                        // not trimmed.
                        String[] parts=address.split(",");
                        address="";
                        for(String part:parts)
                        {
                            if(!address.isEmpty()) {
                                address = address + "\n";
                            }
                            address = address + part;
                        }
                        // Stores the country name and country code as given by the first Address,
                        // read again from the list instead of from the local copy.
                        sm.setStringData("country",addresses.get(0).getCountryName());
                        sm.setStringData("countryCode",addresses.get(0).getCountryCode());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Any lookup failure, such as an IOException when the geocoding service cannot be
            // reached, is reported to Firebase Analytics with the exception text. No error reaches
            // the user.
            Bundle reverseGeocodeEventBundle=new Bundle();
            reverseGeocodeEventBundle.putString("Error",e.toString());

            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventReverseGeocodeError,reverseGeocodeEventBundle);
        }
        }).start();
    }
    /* ----------------------------------------------------------------------------------------------------------*/
    /* Method           :  SocialLogin         */
    /*                                                                                                                                */
    /* Description      : to call API for  SocialLogin     */
    /*                                                                                                                                */
    /* Arguments        :                                                                                                           */
    /*                                                 */
    /* ----------------------------------------------------------------------------------------------------------*/
    public void socialLogin(String social_type, String email, String social_id, String profilePicture, String username) {
        // Without a connection no request is built and the user only sees the no-internet alert.
        // Nothing is retried.
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse mAsyncHttpResponse = new AsyncHttpResponse(SignUpTypeActivity.this, true);
            RequestParams mRequestParams = new RequestParams();
            mRequestParams.put("email", email);
            // Social accounts carry no password or mobile number, so those fields are sent empty
            // while the key set stays the same as other sign-ups.
            mRequestParams.put("password", "");
            mRequestParams.put("platform", 2);
            mRequestParams.put("user_name", username);
            mRequestParams.put("mobile_number", "");
            mRequestParams.put("user_type", userType);
            mRequestParams.put("social_id", social_id);
            mRequestParams.put("social_type", social_type);
            // The position sent is always the PlayLocation one, not the latitude and longitude
            // held in the session.
            mRequestParams.put("latitude", Double.valueOf(PlayLocation.playlat));
            mRequestParams.put("longitude", Double.valueOf(PlayLocation.playlog));
            mRequestParams.put("profile_pic", profilePicture);
            mRequestParams.put("app_version", AppMethods.getVersionCode(this));
            mRequestParams.put("OS", Build.VERSION.RELEASE+" "+Build.MODEL);
            String deviceId = "";
            // The push token is read only when the persistence manager reports a stored value.
            // Otherwise device_id is sent as an empty string.
            if (IoGPersistenceManager.getSharedManager().checkForValue("persistenceItemPushToken", IoGPersistenceManager.PersistenceSource.SharedPreferences))
                deviceId = (String) IoGPersistenceManager.getSharedManager().readValue("persistenceItemPushToken", IoGPersistenceManager.PersistenceSource.SharedPreferences).get("persistenceReadResultValue");
            mRequestParams.put("device_id", deviceId);
            Log.e(TAG, "socialLogin: "+AppMethods.getVersionCode(this));
            Log.e(TAG, "socialLogin: "+Build.VERSION.RELEASE+" "+Build.MODEL);
            // The reply arrives later through onAsyncHttpResponseGet, keyed by this same
            // RestApis.sociallogin name.
            mAsyncHttpResponse.postApiAsyncHttp(RestApis.sociallogin, mRequestParams);
        } else {
            AppMethods.alertForNoInternet(SignUpTypeActivity.this);
        }

    }
    /* ----------------------------------------------------------------------------------------------------------*/
    /* Method           :  redirectToProfileActivity        */
    /*                                                                                                                                */
    /* Description      : to open profle activity     */
    /*                                                                                                                                */
    /* Arguments        :                                                                                                           */
    /*                                                 */
    /* ----------------------------------------------------------------------------------------------------------*/
    public void redirectToProfileActivity() {
        Intent intent = new Intent(this, ProfileActivity.class);
        // Passes the account type on so the profile screen knows which kind of account it is
        // completing.
        intent.putExtra("userType", userType);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the profile screen does
        // not return here.
        finish();
    }
/* ----------------------------------------------------------------------------------------------------------*/
/* Method           :socialLoginResponse         */
/*                                                                                                                                */
/* Description      : to social login response     */
/*                                                                                                                                */
/* Arguments        :                                                                                                           */
/*                                                 */
/* ----------------------------------------------------------------------------------------------------------*/
    public void socialLoginResponse(String response)
    {
        // Any exception in parsing or handling, including a user_details value that is not a JSON
        // object, ends in one generic login-failure alert.
        try {
            JSONObject obj=new JSONObject(response);
            // Anything other than a "success" status, including a missing status field, shows the
            // server's message text. That text is empty when the reply has no message field.
            if(obj.optString("status").equals("success"))
            {
                // An empty JSON array for user_details means the server found no account for this
                // social identity. The user is sent to sign-up with mode 1, while the sign-up
                // button in onClick passes 0.
                if(obj.optString("user_details").equals("[]"))
                {
                    AppMethods.redirectToSignUpActivity(SignUpTypeActivity.this,userType,1);
                }
                else
                {
                    // user_details is read as a string and parsed again, so a nested object is
                    // required here. Each field below is copied into the session, and a missing
                    // field is stored as an empty string through optString.
                    JSONObject jsonObject=new JSONObject(obj.optString("user_details"));
                    sm.setStringData("user_id",jsonObject.optString("user_id"));
                    sm.setStringData("user_name",jsonObject.optString("user_name"));
                    sm.setStringData("address",jsonObject.optString("address"));
                    sm.setStringData("phone_number",jsonObject.optString("phone_number"));
                    sm.setStringData("email",jsonObject.optString("email"));
                    sm.setStringData("profile_pic",jsonObject.optString("profile_pic"));
                    sm.setStringData("image",jsonObject.optString("image"));
                    sm.setStringData("password",jsonObject.optString("password"));
                    sm.setStringData("api_key",jsonObject.optString("api_key"));
                    sm.setStringData("device_id",jsonObject.optString("device_id"));
                    sm.setStringData("facebook_id",jsonObject.optString("facebook_id"));
                    sm.setStringData("gplus_id",jsonObject.optString("gplus_id"));
                    sm.setStringData("platform",jsonObject.optString("platform"));
                    sm.setStringData("latitude",jsonObject.optString("latitude"));
                    sm.setStringData("longitude",jsonObject.optString("longitude"));
                    sm.setStringData("notifications",jsonObject.optString("notifications"));
                    sm.setStringData("email_verify",jsonObject.optString("email_verify"));
                    sm.setStringData("phone_verify",jsonObject.optString("phone_verify"));
                    sm.setStringData("user_type",jsonObject.optString("user_type"));
                    sm.setStringData("price",jsonObject.optString("price"));
                    // Runs after latitude and longitude are saved so the background geocode uses
                    // the account's coordinates.
                    getCountry();
                    AppMethods.requestDeviceID(this);
                    // Both branches use the profile_status field. A value of "0" opens profile
                    // completion without starting a login session. Any other value opens the home
                    // screen and only then calls createUserLoginSession.
                    if(userType==1){
                        if(jsonObject.optString("profile_status").equals("0")){
                            redirectToProfileActivity();
                        }
                        else{
                            AppMethods.redirectToHomeActivity(SignUpTypeActivity.this);
                            sm.createUserLoginSession();
                        }
                    }
                    else
                    {
                        // Providers with an unfinished profile go to the service profile screen
                        // with mode 2, which is a different screen from the customer
                        // ProfileActivity.
                        if(jsonObject.optString("profile_status").equals("0")){
                            AppMethods.redirectToServiceProfileActivity(SignUpTypeActivity.this,2);
                        }
                        else{
                            AppMethods.redirectToServiceHomeActivity(SignUpTypeActivity.this);
                            sm.createUserLoginSession();
                        }
                    }

                }
            }
            else
            {
                AppMethods.alertWithOk(this,obj.optString("message"));
            }
        }
        catch (Exception e){e.printStackTrace(); AppMethods.alertWithOk(this, "Unable to log in. Please try again.");}
    }
    @Override
    public void onClick(View v) {
        // Cases match on resource ids. Views with ids not listed here do nothing.
        switch (v.getId())
        {
            case R.id.back_rl:
                finish();
                break;
            case R.id.forgot_password_tv:
                AppMethods.redirectToForgotPasswordActivity(this,userType);
                break;
            case R.id.facebook_iv:
                // AppIntegers.fb_login and AppIntegers.gplus_login are the same request codes that
                // onActivityResult switches on to read each provider's result.
                AppMethods.socialLoginIntent(this,AppIntegers.fb_login, "1");
                break;
            case R.id.google_iv:
                AppMethods.socialLoginIntent(this,AppIntegers.gplus_login, "2");
                break;
            case R.id.login_tv:
                AppMethods.redirectToLoginActivity(this,userType);
                break;
            case R.id.signup_tv:
                // Manual sign-up passes mode 0, which sets it apart from the mode 1 sign-up that
                // socialLoginResponse opens when no account exists.
                AppMethods.redirectToSignUpActivity(this,userType,0);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent, as when the flow returns nothing, is ignored. Request
        // codes other than the two social ones are also ignored.
        if (data != null) {
            String id="", name="", email="", facebookProfilePic="";
            switch (requestCode) {
                case AppIntegers.fb_login:
                    if (data != null) {
                        id = data.getStringExtra("fb_id");
                        name = data.getStringExtra("fb_name");
                        email = data.getStringExtra("fb_email");
                        facebookProfilePic = data.getStringExtra("fb_profile");
                        // The Facebook result uses "fb_"-prefixed extra keys and is sent with
                        // social type "fb". A missing extra reaches socialLogin as null.
                        socialLogin("fb", email, id, facebookProfilePic,name);
                    }
                    break;
                case AppIntegers.gplus_login:
                    if (data != null) {
                        id = data.getStringExtra("gPlus_id");
                        name = data.getStringExtra("gPlus_name");
                        email = data.getStringExtra("gPlus_email");
                        facebookProfilePic = data.getStringExtra("gPlus_pic");
                        // The Google result uses "gPlus_"-prefixed keys and social type "gplus".
                        // The picture goes into the same local variable as the Facebook one.
                        socialLogin("gplus", email, id, facebookProfilePic,name);
                    }
                    break;
            }
        }

    }

    @Override
    public void onAsyncHttpResponseGet(String apiResponse, String apiName) throws JSONException {
        // Only replies tagged with the sociallogin API name are handled, and replies for any other
        // API name are dropped.
        if(apiName.equals(RestApis.sociallogin))
        {
            socialLoginResponse(apiResponse);
        }
    }
}
