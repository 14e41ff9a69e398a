/*
 * Lets the signed-in user review and edit their profile (name, photo, phone, email, password,
 * location and search radius) and send it to the edit-profile endpoint. Starting values come from
 * SessionManager, and the location comes from PlayLocation's coordinates, reverse-geocoded into
 * address, city, state and zip fields. Phone, email, password, location and photo edits happen on
 * other screens or a dialog and come back through onActivityResult, which writes into the views,
 * the static lat/lng or selected_image_path. Submitting runs validation and then editProfileApi,
 * and the reply reaches editProfileResponse through onAsyncHttpResponseGet, which saves location
 * fields to the session and routes to OTP or home.
 */
package com.landerel.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.common.EditLocationActivity;
import com.landerel.managers.ConfigurationManager;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.services.PlayLocation;
import com.landerel.utils.AppIntegers;
import com.landerel.utils.AppMethods;
import com.landerel.utils.PermissionUtil;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {
    private static final String TAG = "ProfileActivity";
    TextView edit_cancel_tv;
    TextView edit_ok_tv;
    RelativeLayout edit_profile_back_rl;
    RelativeLayout edit_profile_cam_rl;
    ImageView edit_profile_pic_iv;
    EditText edit_name_et;
    RelativeLayout user_profile_back_rl;
    RelativeLayout user_profile_number_edit_rl;
    RelativeLayout user_profile_email_edit_rl;
    RelativeLayout user_profile_password_edit_rl;
    RelativeLayout user_profile_cam_rl;
    EditText user_profile_password_et;
    TextView user_profile_number_tv;
    TextView user_profile_email_tv;
    TextView user_profile_distance_tv;
    TextView user_profile_name_tv;
    TextView user_profile_submit_tv;
    TextView user_profile_loc_tv;
    ImageView user_profile_bg_iv;
    ImageView user_profile_pic_iv;
    DiscreteSeekBar user_profile_distance_sb;
    /**
     * Built from the PlayLocation coordinates in initUI.
     */
    LatLng user_location = null;
    /**
     * Path returned by the image picker (request code 101); passed to updateUserPic when the
     * dialog's OK is tapped.
     */
    String selected_image_path = "";
    Intent intent;
    SessionManager sm;
    GoogleMap mMap;
    SupportMapFragment mapFragment;
    /**
     * Static, so the value is shared by every instance and stays after the activity closes. It is
     * overwritten by the geocoder, the location editor, the place picker and the current-location
     * button, and the last value written is what editProfileApi sends.
     */
    public static double lat = ConfigurationManager.defaultLatitude, lng = ConfigurationManager.defaultLongitude;
    /**
     * Filled only by configureCameraIdle; none of the result handlers update them, so a location
     * picked later still goes out with the geocoded address text.
     */
    String city = "", state = "", address = "", zipCode = "";
    GoogleMap.OnCameraIdleListener onCameraIdleListener;
    /**
     * Set only by updateUserPic; read by the dialog preview and uploaded as profile_pic.
     */
    File profile_pic_file;
    /**
     * Stays 0 until the seek bar's transformer runs, and validation refuses to submit while it is
     * 0.
     */
    int radius = 0;
    /**
     * Read from the launching intent (default 0) and sent unchanged as user_type.
     */
    int userType = 0;

    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Replaces the default handler for every thread in the process, not just this activity's.
        Thread.setDefaultUncaughtExceptionHandler(new
                UnhandledExceptionCatcher(ProfileActivity.this));
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initUI();
    }

    private void initUI() {
        Log.e(TAG, "initUI: profileactivity");
        intent = getIntent();
        userType = intent.getIntExtra("userType", 0);
        sm = new SessionManager(ProfileActivity.this);
        user_profile_back_rl = findViewById(R.id.user_profile_back_rl);
        user_profile_number_edit_rl = findViewById(R.id.user_profile_number_edit_rl);
        user_profile_email_edit_rl = findViewById(R.id.user_profile_email_edit_rl);
        user_profile_password_edit_rl = findViewById(R.id.user_profile_password_edit_rl);
        user_profile_cam_rl = findViewById(R.id.user_profile_cam_rl);
        user_profile_number_tv = findViewById(R.id.user_profile_number_tv);
        user_profile_email_tv = findViewById(R.id.user_profile_email_tv);
        user_profile_distance_tv = findViewById(R.id.user_profile_distance_tv);
        user_profile_name_tv = findViewById(R.id.user_profile_name_tv);
        user_profile_submit_tv = findViewById(R.id.user_profile_submit_tv);
        user_profile_loc_tv = findViewById(R.id.user_profile_loc_tv);
        user_profile_pic_iv = findViewById(R.id.user_profile_pic_iv);
        user_profile_bg_iv = findViewById(R.id.user_profile_bg_iv);
        user_profile_distance_sb = findViewById(R.id.user_profile_distance_sb);
        user_profile_password_et = findViewById(R.id.user_profile_password_et);
        // Not focusable, so the password can't be typed here; it changes only through the password
        // edit screen's result.
        user_profile_password_et.setFocusable(false);
        lat = PlayLocation.playlat;
        lng = PlayLocation.playlog;
        user_location = new LatLng(lat, lng);
        // Must run after lat/lng are seeded, because it geocodes the same PlayLocation coordinates
        // and may replace lat/lng with the geocoder's own point.
        configureCameraIdle();

        user_profile_cam_rl.setOnClickListener(this);
        user_profile_back_rl.setOnClickListener(this);
        user_profile_number_edit_rl.setOnClickListener(this);
        user_profile_email_edit_rl.setOnClickListener(this);
        user_profile_password_edit_rl.setOnClickListener(this);
        user_profile_submit_tv.setOnClickListener(this);
        user_profile_loc_tv.setOnClickListener(this);
        // Looked up as a plain View and null-checked, since the layout may not contain this row;
        // without it the location editor can't be opened.
        View user_profile_address_edit_rl = findViewById(R.id.user_profile_address_edit_rl);
        if (user_profile_address_edit_rl != null) {
            user_profile_address_edit_rl.setOnClickListener(this);
        }
        // The slider spans 1 to 50 miles.
        user_profile_distance_sb.setMax(50);
        user_profile_distance_sb.setMin(1);
        // The transformer's side effect is what sets radius. Whenever the seek bar asks for a
        // display value, the label and radius change too, e.g. value 12 shows "12 Miles" and sets
        // radius to 12.
        user_profile_distance_sb.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {
                user_profile_distance_tv.setText(value + " Miles");
                radius = value;
                return value;
            }
        });

        setSessionData();
    }

    /**
     * Copies the stored name, phone, email and password into the views. These views, not the
     * session, are what validation and editProfileApi read.
     */
    public void setSessionData() {
        user_profile_name_tv.setText(sm.getStringData("user_name"));
        user_profile_number_tv.setText(sm.getStringData("phone_number"));
        user_profile_email_tv.setText(sm.getStringData("email"));
        user_profile_password_et.setText(sm.getStringData("password"));
    }

    /**
     * Clears every existing marker first, so at most one default marker is left, then animates to
     * zoom 13 on it. A null location leaves the map unchanged.
     */
    public void addMarker(GoogleMap googleMap, LatLng location) {
        if (location != null) {
            MarkerOptions options = new MarkerOptions().position(location);
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions()
                    .position(location)
                    .icon(BitmapDescriptorFactory.defaultMarker()));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 13.0f));
        }
    }

    /**
     * Request code 1 must match the check in onRequestPermissionsResult. Below API 23 with no
     * permission, nothing is requested and the photo options never open.
     */
    public void checkPermission() {
        if (PermissionUtil.checkStoragePermission(this)) {
            AppMethods.photoTakeOption(this);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            }
        }
    }

    /**
     * Draws the round avatar and a blurred copy (radius 20, sampling 3) as the header background.
     * It also sets the file that editProfileApi uploads and the dialog previews.
     */
    public void updateUserPic(String image_path) {
        AppMethods.setRoundImage(user_profile_pic_iv, image_path, this);
        profile_pic_file = new File(image_path);

        Glide.with(ProfileActivity.this)
                .load(image_path)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 3)))
                .into(user_profile_bg_iv);
    }

    /**
     * The edit_* fields are reassigned each time the dialog opens, so an image result in
     * onActivityResult always lands in the most recently opened dialog's preview.
     */
    public void changePicNameDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_edit_profile);

        edit_profile_back_rl = dialog.findViewById(R.id.edit_profile_back_rl);
        edit_profile_cam_rl = dialog.findViewById(R.id.edit_profile_cam_rl);
        edit_profile_pic_iv = dialog.findViewById(R.id.edit_profile_pic_iv);
        edit_name_et = dialog.findViewById(R.id.edit_name_et);
        edit_ok_tv = dialog.findViewById(R.id.edit_ok_tv);
        edit_cancel_tv = dialog.findViewById(R.id.edit_cancel_tv);

        // Prefills with the name currently shown, which may already be an unsaved edit from an
        // earlier dialog.
        edit_name_et.setText(user_profile_name_tv.getText().toString());

        // Shows the last confirmed picture, not selected_image_path, so a picked but unconfirmed
        // image isn't shown on reopening.
        try {
            if (profile_pic_file != null)
                AppMethods.setRoundImage(edit_profile_pic_iv, String.valueOf(profile_pic_file), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        edit_profile_cam_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for storage and camera permission if needed, then opens the photo options;
                // the chosen path comes back in onActivityResult under code 101.
                checkPermission();
            }
        });

        edit_profile_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling keeps the old name and picture, but selected_image_path keeps any
                // picked path, so the next OK will apply it.
                dialog.cancel();
            }
        });

        edit_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        edit_ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes only the screen and profile_pic_file; nothing reaches the server until
                // the submit button runs editProfileApi.
                updateUserPic(selected_image_path);
                user_profile_name_tv.setText(edit_name_et.getText().toString());
                dialog.cancel();
            }
        });
        dialog.show();
        // Outside touches can't dismiss the dialog, so only the back, cancel and OK controls close
        // it.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void placeDetail() {
        Intent intent = new Intent(ProfileActivity.this, EditLocationActivity.class);
        // The lat/lng result comes back under AppIntegers.locationEditResult in onActivityResult.
        startActivityForResult(intent, AppIntegers.locationEditResult);
    }

    /**
     * Checks run in order, and only the first failure is shown. Phone and email count as missing
     * only when both are empty, so either one is enough. Password must be non-empty and radius
     * non-zero, e.g. an untouched slider stops the submit with the radius alert.
     */
    public void validation() {
        if (user_profile_name_tv.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(ProfileActivity.this, getString(R.string.enter_name));
        } else if (user_profile_number_tv.getText().toString().isEmpty() && user_profile_email_tv.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(ProfileActivity.this, getString(R.string.enter_email_phone));
        } else if (user_profile_password_et.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(ProfileActivity.this, getString(R.string.enter_password));
        } else if (radius == 0) {
            AppMethods.alertWithOk(ProfileActivity.this, getString(R.string.select_radius));
        } else {
            editProfileApi();
        }
    }

    /**
     * Builds a multipart request from the visible fields plus the static lat/lng and the geocoded
     * address parts, sent with the session's user_id and api_key. The reply is handled in
     * onAsyncHttpResponseGet.
     */
    public void editProfileApi() {
        if (AppMethods.isConnectingToInternet(ProfileActivity.this)) {
            AsyncHttpResponse response = new AsyncHttpResponse(ProfileActivity.this, true);
            RequestParams params = new RequestParams();
            params.put("email", user_profile_email_tv.getText().toString());
            params.put("password", user_profile_password_et.getText().toString());
            params.put("user_name", user_profile_name_tv.getText().toString());
            params.put("mobile_number", user_profile_number_tv.getText().toString());
            params.put("user_type", userType);
            params.put("address", address);
            params.put("city", city);
            params.put("latitude", lat);
            params.put("longitude", lng);
            params.put("radius", radius);
            params.put("profile_status", 1);
            params.put("user_id", sm.getStringData("user_id"));
            params.put("state", state);
            params.put("zipcode", zipCode);
            // If put rejects the file with FileNotFoundException, the error is only printed and
            // the request is still sent without profile_pic.
            try {
                params.put("profile_pic", profile_pic_file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            response.postAsyncHttp(RestApis.edit_user_profile, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(ProfileActivity.this);
        }
    }

    /**
     * Fires the notification-status update before parsing, so it is sent whatever the status. On
     * success it stores the returned location and radius in the session and picks the next screen
     * from the verify flags.
     */
    public void editProfileResponse(String response) {
        try {
            updateNotifications();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                // user_details is parsed from its string form; bad JSON throws and is only logged
                // by the catch below, so the user stays on this screen.
                JSONObject details = new JSONObject(jsonObject.optString("user_details"));
                sm.setStringData("latitude", details.optString("latitude"));
                sm.setStringData("longitude", details.optString("longitude"));
                sm.setStringData("address", details.optString("address"));
                sm.setStringData("city", details.optString("city"));
                sm.setStringData("radius", details.optString("radius"));
                // For "0"/"1" flags only phone_verify decides the next screen: phone "0" goes to
                // OTP (e.g. email "1", phone "0"), phone "1" logs in and goes home. Any other
                // values, such as missing flags read as "", fall to the last branch.
                if (details.optString("email_verify").equals("0") && details.optString("phone_verify").equals("0")) {
                    AppMethods.redirectToOtpActivity(this, 1, details.optString("otp"));
                } else if (details.optString("email_verify").equals("1") && details.optString("phone_verify").equals("1")) {
                    sm.createUserLoginSession();
                    AppMethods.redirectToHomeActivity(this);
                } else if (details.optString("email_verify").equals("0") && details.optString("phone_verify").equals("1")) {
                    sm.createUserLoginSession();
                    AppMethods.redirectToHomeActivity(this);
                } else if (details.optString("email_verify").equals("1") && details.optString("phone_verify").equals("0")) {
                    AppMethods.redirectToOtpActivity(this, 1, details.optString("otp"));
                } else {
                    // Reached only when a flag is neither "0" nor "1"; here the session is also
                    // marked with booking_payment true.
                    sm.createUserLoginSession();
                    sm.setBooleanData("booking_payment", true);
                    AppMethods.redirectToHomeActivity(this);
                }
            } else {
                // A non-success status shows the server's message and stores nothing.
                AppMethods.alertWithOk(ProfileActivity.this, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes the PlayLocation point to one result. The fields change only when both the
     * first address line and the country name are non-empty. Otherwise, or on an IOException, they
     * keep their previous values, and the IOException is also logged as an analytics event.
     */
    private void configureCameraIdle() {
        Geocoder geocoder = new Geocoder(this);
        try {
            List<Address> addressList = geocoder.getFromLocation(
                    PlayLocation.playlat, PlayLocation.playlog, 1);
            if (addressList != null && addressList.size() > 0) {
                String locality = addressList.get(0).getAddressLine(0);
                String country = addressList.get(0).getCountryName();
                if (locality != null && country != null && !locality.isEmpty() && !country.isEmpty()) {
                    address = locality;
                    // Takes the geocoder's own coordinates, which can differ slightly from the
                    // requested point.
                    lat = addressList.get(0).getLatitude();
                    lng = addressList.get(0).getLongitude();
                    city = addressList.get(0).getLocality();
                    state = addressList.get(0).getAdminArea();
                    zipCode = addressList.get(0).getPostalCode();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Bundle reverseBundle = new Bundle();
            reverseBundle.putString("Error", e.toString());
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventReverseGeocodeError, reverseBundle);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result (write storage) is checked, so the photo options open even if
        // camera or read access was denied.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppMethods.photoTakeOption(this);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Image pick result: stores the path and previews it in the open edit dialog's image view.
        if (requestCode == 101) {
            if (data != null) {
                selected_image_path = data.getExtras().getString("selected_image_path");
                AppMethods.setRoundImage(edit_profile_pic_iv, selected_image_path, this);
            }
        } else if (requestCode == AppIntegers.locationEditResult) {
            if (data != null) {
                lat = data.getExtras().getDouble("lat");
                lng = data.getExtras().getDouble("lng");
                if (mMap != null) {
                    mMap.clear();
                    LatLng location = new LatLng(lat, lng);
                    mMap.addMarker(new MarkerOptions().position(location));
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 10.0f));
                }
            }
        } else if (requestCode == AppIntegers.profileResult) {
            // dataType: 1 = email, 2 = phone number, 3 = password
            if (data != null) {
                // The dataType values match the second argument that onClick passes to
                // redirectToEditProfileDataActivity.
                if (data.getExtras().getInt("dataType") == 2) {
                    user_profile_number_tv.setText(data.getExtras().getString("profileData"));
                } else if (data.getExtras().getInt("dataType") == 1) {
                    user_profile_email_tv.setText(data.getExtras().getString("profileData"));
                } else if (data.getExtras().getInt("dataType") == 3) {
                    user_profile_password_et.setText(data.getExtras().getString("profileData"));
                    Log.e(TAG, "onActivityResult: password updated");
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {

                try {
                    Place place = PlacePicker.getPlace(data, this);
                    if (mMap != null) {
                        mMap.clear();
                        lat = place.getLatLng().latitude;
                        lng = place.getLatLng().longitude;
                        LatLng location = new LatLng(lat, lng);
                        mMap.addMarker(new MarkerOptions().position(location));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 13.0f));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every case here matches a view registered in initUI. The number, email and password rows
     * open the same edit screen with a dataType of 2, 1 or 3, and the reply comes back under
     * AppIntegers.profileResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_profile_cam_rl:
                changePicNameDialog();
                break;
            case R.id.user_profile_back_rl:
                finish();
                break;
            case R.id.user_profile_number_edit_rl:
                AppMethods.redirectToEditProfileDataActivity(1, 2, ProfileActivity.this, AppIntegers.profileResult);
                break;
            case R.id.user_profile_email_edit_rl:
                AppMethods.redirectToEditProfileDataActivity(1, 1, ProfileActivity.this, AppIntegers.profileResult);
                break;
            case R.id.user_profile_password_edit_rl:
                AppMethods.redirectToEditProfileDataActivity(1, 3, ProfileActivity.this, AppIntegers.profileResult);
                break;
            case R.id.user_profile_submit_tv:
                validation();
                break;
            case R.id.user_profile_loc_tv:
                // Resets the location to the current PlayLocation point, but only when the map
                // exists; with no map, lat/lng stay as they were.
                if (mMap != null) {
                    mMap.clear();
                    lat = PlayLocation.playlat;
                    lng = PlayLocation.playlog;
                    LatLng location = new LatLng(lat, lng);
                    mMap.addMarker(new MarkerOptions().position(location));
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 13.0f));
                }
                break;
            case R.id.user_profile_address_edit_rl:
                placeDetail();
                break;
        }
    }

    /**
     * Only the edit-profile reply is handled; replies from update_notification_status go
     * unhandled.
     */
    @Override
    public void onAsyncHttpResponseGet(String RESPONSE, String url) throws JSONException {
        if (url.equals(RestApis.edit_user_profile)) {
            editProfileResponse(RESPONSE);
        }
    }

    /**
     * Posts user_id with status 1. With no connection it shows the no-internet alert, which can
     * appear while an edit-profile reply is being processed.
     */
    public void updateNotifications() {
        if (AppMethods.isConnectingToInternet(ProfileActivity.this)) {
            AsyncHttpResponse response = new AsyncHttpResponse(ProfileActivity.this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("status", 1);
            response.postAsyncHttp(RestApis.update_notification_status, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(ProfileActivity.this);
        }
    }

}
