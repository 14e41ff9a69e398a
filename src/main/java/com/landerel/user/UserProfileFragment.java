/*
 * Shows and edits the signed-in user's profile. It fetches the profile from the server, fills the
 * name, phone, email, password, picture, blurred background and distance seek bar, and caches the
 * returned fields in the SessionManager. A map that the user cannot scroll or zoom is centred on
 * the stored coordinates, and each time its camera stops it reverse-geocodes the camera target
 * into the address, city, state, zip code and the static lat/lng fields that the save request
 * sends. Phone, email and password are edited in EditProfileDataActivity and come back through one
 * result launcher, while the picture and name are edited in a dialog that gets picked images from
 * PicSelectActivity through a second launcher. Submit runs validation and then a multipart post,
 * and both server replies come back through onAsyncHttpResponseGet, which routes them by request
 * URL.
 */
package com.landerel.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.managers.ConfigurationManager;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.services.PlayLocation;
import com.landerel.utils.AppIntegers;
import com.landerel.utils.AppMethods;
import com.landerel.utils.PermissionUtil;
import com.landerel.utils.PicSelectActivity;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the profile rows and as the HTTP listener, so both the load and
 * the save responses come back through onAsyncHttpResponseGet.
 */
public class UserProfileFragment extends Fragment implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {

    private static final String TAG = "UserProfileFragment";
    RelativeLayout user_profile_number_edit_rl, user_profile_email_edit_rl, user_profile_password_edit_rl, user_profile_cam_rl;
    TextView user_profile_number_tv, user_profile_email_tv, user_profile_distance_tv,
            user_profile_name_tv, user_profile_submit_tv, user_profile_loc_tv;
    ImageView user_profile_pic_iv, user_profile_bg_iv;
    DiscreteSeekBar user_profile_distance_sb;
    SupportMapFragment mapFragment;
    GoogleMap mMap;
    /**
     * Static, so one pair is shared by every instance and is visible to other classes. It starts
     * at the configured default and is then overwritten by the session coordinates when the map is
     * ready, by geocoding when the camera stops, or by PlayLocation when the location row is
     * tapped. editProfileApi sends whatever values it holds.
     */
    public static double lat = ConfigurationManager.defaultLatitude, lng = ConfigurationManager.defaultLongitude;
    LatLng user_location = null;
    SessionManager sm;
    /**
     * These start as empty strings rather than null, so the dialog's equals("") check and the
     * request parameters work before anything has been picked or geocoded.
     */
    String selected_image_path = "", city = "", state = "", address = "", zipCode = "";
    EditText edit_name_et, user_profile_password_et;
    /**
     * radius follows the seek bar through its numeric transformer, and a value of zero makes
     * validation refuse the save. userType stays 0 in this class and is sent as user_type.
     */
    int radius = 0, userType = 0;
    RelativeLayout edit_profile_back_rl, edit_profile_cam_rl;
    ImageView edit_profile_pic_iv;
    TextView edit_ok_tv, edit_cancel_tv;

    /**
     * Set from the session picture after a successful load, or from a chosen path in
     * updateUserPic. editProfileApi attaches it as the profile_pic part.
     */
    File profile_pic_file;


    /**
     * Registered as a field initializer, so it exists before the fragment is created, which
     * registerForActivityResult requires. The picture chooser opens only when all three
     * permissions come back granted.
     */
    private ActivityResultLauncher<String[]> multiPermissionResult =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                if (result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) && result.get(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && result.get(Manifest.permission.CAMERA)) {
                    Log.e(TAG, "onActivityResult: 123");
                    photoTakeOption(this);
                }
            });

    /**
     * Handles results from EditProfileDataActivity. Only the result code AppIntegers.profileResult
     * is handled, and the dataType extra picks the field to update: 2 for phone, 1 for email, 3
     * for password. Any other dataType leaves the screen unchanged.
     */
    ActivityResultLauncher<Intent> EditActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Log.e(TAG, "onActivityResult: " + result.getResultCode());
                    if (result.getResultCode() == AppIntegers.profileResult) {
                        Intent data = result.getData();
                        if (data.getExtras().getInt("dataType") == 2) {
                            user_profile_number_tv.setText(data.getExtras().getString("profileData"));
                        } else if (data.getExtras().getInt("dataType") == 1) {
                            user_profile_email_tv.setText(data.getExtras().getString("profileData"));
                        } else if (data.getExtras().getInt("dataType") == 3) {
                            user_profile_password_et.setText(data.getExtras().getString("profileData"));
                        }
                        Log.e(TAG, "onActivityResult@@@@@: " + data);

                    }
                }
            });

    /**
     * PicSelectActivity reports a picked image with result code 1 and a selected_image_path extra.
     * The path is kept for the dialog's OK button and previewed in the dialog's image view, which
     * changePicNameDialog binds before the picker can be launched.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Log.e(TAG, "onActivityResult: " + result);
                    Log.e(TAG, "onActivityResult@@@: " + result.getResultCode());
                    if (result.getResultCode() == 1) {
                        Log.e(TAG, "onActivityResult:1234 ");
                        Intent data = result.getData();
                        selected_image_path = data.getExtras().getString("selected_image_path");
                        AppMethods.setRoundImage(edit_profile_pic_iv, selected_image_path, getActivity());
                    }
                }
            });

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Built by configureCameraIdle, which must run before this field is handed to
     * setOnCameraIdleListener in onMapReady.
     */
    GoogleMap.OnCameraIdleListener onCameraIdleListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_profile, container, false);
        // Replaces the process-wide default handler for uncaught exceptions on every thread, and
        // does so again each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(getActivity()));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        sm = new SessionManager(getActivity());
        user_profile_number_edit_rl = view.findViewById(R.id.user_profile_number_edit_rl);
        user_profile_email_edit_rl = view.findViewById(R.id.user_profile_email_edit_rl);
        user_profile_password_edit_rl = view.findViewById(R.id.user_profile_password_edit_rl);
        user_profile_cam_rl = view.findViewById(R.id.user_profile_cam_rl);
        user_profile_number_tv = view.findViewById(R.id.user_profile_number_tv);
        user_profile_email_tv = view.findViewById(R.id.user_profile_email_tv);
        user_profile_distance_tv = view.findViewById(R.id.user_profile_distance_tv);
        user_profile_name_tv = view.findViewById(R.id.user_profile_name_tv);
        user_profile_submit_tv = view.findViewById(R.id.user_profile_submit_tv);
        user_profile_loc_tv = view.findViewById(R.id.user_profile_loc_tv);
        user_profile_pic_iv = view.findViewById(R.id.user_profile_pic_iv);
        user_profile_bg_iv = view.findViewById(R.id.user_profile_bg_iv);
        user_profile_distance_sb = view.findViewById(R.id.user_profile_distance_sb);
        user_profile_password_et = view.findViewById(R.id.user_profile_password_et);
        // Not focusable, so the password can't be typed here. It changes only through the profile
        // load or a dataType 3 result from EditProfileDataActivity.
        user_profile_password_et.setFocusable(false);

        // The map lookup and the async map request happen only while mapFragment is unset. If the
        // child fragment isn't found, no map, marker or camera listener is set up.
        if (mapFragment == null) {
            mapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map);

            if (mapFragment != null) {
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap mMap1) {
                        mMap = mMap1;
                        try {
                            // The session holds the coordinates as strings. A missing, empty or
                            // non-numeric value throws here, and the catch falls back to the
                            // current static lat/lng, which are the defaults or the last values
                            // set.
                            lat = Double.parseDouble(sm.getStringData("latitude"));
                            lng = Double.parseDouble(sm.getStringData("longitude"));
                            user_location = new LatLng(lat, lng);
                        } catch (Exception e) {
                            e.printStackTrace();
                            user_location = new LatLng(lat, lng);
                        }
                        // Has to run before setOnCameraIdleListener below, otherwise a null
                        // listener would be registered.
                        configureCameraIdle();
                        addMarker(mMap, user_location);
                        // With scroll and zoom gestures turned off, the camera moves mainly
                        // through the animateCamera calls in this class. Each of those moves ends
                        // in the idle callback that geocodes the new centre.
                        mMap.getUiSettings().setScrollGesturesEnabled(false);
                        mMap.getUiSettings().setZoomGesturesEnabled(false);
                        mMap.getUiSettings().setZoomControlsEnabled(false);

                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(user_location, 13F));
                        mMap.setOnCameraIdleListener(onCameraIdleListener);


                    }
                });
            }
        }
        user_profile_cam_rl.setOnClickListener(this);
        user_profile_number_edit_rl.setOnClickListener(this);
        user_profile_email_edit_rl.setOnClickListener(this);
        user_profile_password_edit_rl.setOnClickListener(this);
        user_profile_submit_tv.setOnClickListener(this);
        user_profile_loc_tv.setOnClickListener(this);

        // The seek bar calls the transformer to get the number it displays, so it also serves here
        // as a change hook. For example, progress 25 shows "25 Miles" and sets radius to 25.
        user_profile_distance_sb.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int progress) {
                user_profile_distance_tv.setText(progress + " Miles");
                radius = progress;
                return progress;
            }
        });
        // Started only after every view is bound, because the response writes into them.
        getUserProfileApi();
    }

    public void getUserProfileApi() {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            // The request URL is get_user_profile followed by the stored user_id.
            // onAsyncHttpResponseGet rebuilds the same string to recognise this response.
            new AsyncHttpResponse(this, true).getAsync(RestApis.get_user_profile + sm.getStringData("user_id"), sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    /**
     * Only a "success" status is handled, and any other status is silently ignored. Any exception,
     * such as bad JSON or an unparsable radius, is printed and skips the remaining steps. Because
     * the session is written first, a failure late in the method leaves the session updated while
     * some views are unchanged.
     */
    public void getUserProfileResponse(String response) {
        try {
            JSONObject object1 = new JSONObject(response);
            if (object1.optString("status").equals("success")) {
                // optString returns the text of "details", whether it was sent as a nested object
                // or as a string, and that text is parsed again here.
                JSONObject object2 = new JSONObject(object1.optString("details"));
                sm.setStringData("user_id", object2.optString("user_id"));
                sm.setStringData("user_name", object2.optString("user_name"));
                sm.setStringData("address", object2.optString("address"));
                sm.setStringData("city", object2.optString("city"));
                sm.setStringData("phone_number", object2.optString("phone_number"));
                sm.setStringData("email", object2.optString("email"));
                sm.setStringData("profile_pic", object2.optString("profile_pic"));
                sm.setStringData("image", object2.optString("image"));
                sm.setStringData("password", object2.optString("password"));
                sm.setStringData("api_key", object2.optString("api_key"));
                sm.setStringData("device_id", object2.optString("device_id"));
                sm.setStringData("facebook_id", object2.optString("facebook_id"));
                sm.setStringData("gplus_id", object2.optString("gplus_id"));
                sm.setStringData("platform", object2.optString("platform"));
                sm.setStringData("latitude", object2.optString("latitude"));
                sm.setStringData("longitude", object2.optString("longitude"));
                sm.setStringData("notifications", object2.optString("notifications"));
                sm.setStringData("email_verify", object2.optString("email_verify"));
                sm.setStringData("phone_verify", object2.optString("phone_verify"));
                sm.setStringData("radius", object2.optString("radius"));

                // Keeps profile_pic_file set after a load, so that a save without a newly picked
                // picture still has a file for editProfileApi to attach.
                profile_pic_file = new File(sm.getStringData("profile_pic"));

                user_profile_name_tv.setText(object2.optString("user_name"));
                user_profile_number_tv.setText(object2.optString("phone_number"));
                user_profile_email_tv.setText(object2.optString("email"));
                user_profile_password_et.setText(object2.optString("password"));

                city = object2.optString("city");
                Log.e(TAG, "getUserProfileResponse: ------------>" + city);
                AppMethods.setRoundImage(user_profile_pic_iv, object2.optString("profile_pic"), getActivity());

                // Loads the same picture a second time as a blurred header background behind the
                // round avatar.
                Glide.with(this)
                        .load(object2.optString("profile_pic"))
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 3)))
                        .into(user_profile_bg_iv);

                // A decimal radius is rounded, so "12.6" sets progress 13, while "15" is parsed
                // directly. An empty or non-numeric value throws and is caught below.
                if (object2.optString("radius").contains(".")) {
                    String radi = object2.optString("radius");
                    user_profile_distance_sb.setProgress((int) Math.round(Double.parseDouble(radi)));
                } else {
                    user_profile_distance_sb.setProgress(Integer.parseInt(object2.optString("radius")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when location is null. Otherwise it clears everything on the map, adds one
     * default marker and animates to zoom level 13.
     */
    public void addMarker(GoogleMap googleMap, LatLng location) {
        if (location != null) {

            MarkerOptions markerOptions = new MarkerOptions().position(location);
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(user_location).icon(BitmapDescriptorFactory.defaultMarker()));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 13F));
        }
    }

    /**
     * If PermissionUtil reports storage access, the chooser opens at once. Otherwise, on API 23
     * and up, the three permissions are requested and the launcher callback opens the chooser.
     * Below API 23, nothing happens.
     */
    public void checkPermission() {
        if (PermissionUtil.checkStoragePermission(getActivity())) {
            Log.e(TAG, "checkPermission: 123");
            photoTakeOption(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e(TAG, "checkPermission:123 ");
            multiPermissionResult.launch(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            });

        }
    }

    /**
     * Applies a picture everywhere this class keeps one: the round avatar, the upload file, the
     * pending path and the blurred background.
     */
    public void updateUserPic(String pic) {
        AppMethods.setRoundImage(user_profile_pic_iv, pic, getActivity());
        profile_pic_file = new File(pic);
        selected_image_path = pic;

        Glide.with(this)
                .load(pic)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 3)))
                .into(user_profile_bg_iv);

    }

    /**
     * Builds a full-screen, translucent, untitled dialog with a transparent background. Its views
     * are stored in fragment fields so the picker result callback can update edit_profile_pic_iv.
     */
    public void changePicNameDialog() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_edit_profile);


        edit_profile_back_rl = dialog.findViewById(R.id.edit_profile_back_rl);
        edit_profile_cam_rl = dialog.findViewById(R.id.edit_profile_cam_rl);
        edit_profile_pic_iv = dialog.findViewById(R.id.edit_profile_pic_iv);
        edit_name_et = dialog.findViewById(R.id.edit_name_et);
        edit_ok_tv = dialog.findViewById(R.id.edit_ok_tv);
        edit_cancel_tv = dialog.findViewById(R.id.edit_cancel_tv);

        edit_name_et.setText(user_profile_name_tv.getText().toString());
        try {
            // Prefers the last loaded or chosen file over the session value. Any failure in
            // setting the image is printed and the dialog still opens.
            if (profile_pic_file != null) {
                AppMethods.setRoundImage(edit_profile_pic_iv, String.valueOf(profile_pic_file), getActivity());
            } else {
                AppMethods.setRoundImage(edit_profile_pic_iv, sm.getStringData("profile_pic"), getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        edit_profile_cam_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });


        edit_profile_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // An empty path means nothing was picked, so the session picture is reapplied.
                // That also resets profile_pic_file to the session picture.
                if (selected_image_path.equals("") || selected_image_path == null) {
                    updateUserPic(sm.getStringData("profile_pic"));
                } else {
                    updateUserPic(selected_image_path);
                }
                // Only the on-screen name changes here. editProfileApi later reads it from
                // user_profile_name_tv, so it reaches the server only when submit succeeds
                // validation.
                user_profile_name_tv.setText(edit_name_et.getText().toString());
                dialog.cancel();
            }
        });
        dialog.show();
        // Taps outside don't close the dialog, so it closes only through the back row, Cancel or
        // OK.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * dataType tells EditProfileDataActivity which field to edit, and the same value comes back to
     * EditActivityResultLauncher to choose which view to update.
     */
    public void redirectToEditProfileDataActivity(int dataType) {
        Intent intent = new Intent(getActivity(), EditProfileDataActivity.class);
        intent.putExtra("dataType", dataType);
        intent.putExtra("userType", 1);
        EditActivityResultLauncher.launch(intent);
    }

    /**
     * Checks run in order: name, then phone and email together, then password, then radius. The
     * first check that fails shows an alert and stops. Phone and email fail only when both are
     * empty, so an empty phone with an email filled in passes.
     */
    public void validation() {
        if (user_profile_name_tv.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.enter_name));
        } else if (user_profile_number_tv.getText().toString().isEmpty() && user_profile_email_tv.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.enter_email_phone));
        } else if (user_profile_password_et.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.enter_password));
        } else if (radius == 0) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.select_radius));
        } else {
            editProfileApi();
        }
    }

    /**
     * Sends the on-screen fields with the geocoded address parts and the static lat/lng as one
     * multipart post. The reply comes back through onAsyncHttpResponseGet, matched by the
     * edit_user_profile URL.
     */
    public void editProfileApi() {
        Log.e(TAG, "editProfileApi:----------->"+" "+city);
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse
                    asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams requestParams = new RequestParams();

            requestParams.put("email", user_profile_email_tv.getText().toString());
            requestParams.put("password", user_profile_password_et.getText().toString());
            requestParams.put("user_name", user_profile_name_tv.getText().toString());
            requestParams.put("mobile_number", user_profile_number_tv.getText().toString());
            requestParams.put("user_type", userType);
            requestParams.put("address", address);
            requestParams.put("city", city);
            requestParams.put("latitude", lat);
            requestParams.put("longitude", lng);
            requestParams.put("radius", radius);
            requestParams.put("profile_status", 1);
            requestParams.put("state", state);
            requestParams.put("zipcode", zipCode);
            requestParams.put("user_id", sm.getStringData("user_id"));
            try {
                // If attaching the file throws FileNotFoundException, the error is printed and the
                // request is still posted without a profile_pic part.
                requestParams.put("profile_pic", profile_pic_file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            asyncHttpResponse.postAsyncHttp(RestApis.edit_user_profile, requestParams, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
        // The radius is written to the session whether or not a request was sent and before any
        // reply arrives.
        sm.setStringData("radius", String.valueOf(radius));
    }

    /**
     * On success, it saves the displayed name plus the picture and coordinates from user_details.
     * A phone_verify of "0" sends the user to the OTP screen with mode 1 and the returned otp, and
     * any other value goes home. A non-success status shows the server's message.
     */
    public void editProfileResponse(String response) {
        Log.e(TAG, "editProfileResponse: response received");
        Log.e(TAG, "editProfileResponse: selected_image_path : " + selected_image_path);
        try {
            JSONObject object1 = new JSONObject(response);
            if (object1.optString("status").equals("success")) {
                sm.setStringData("user_name", user_profile_name_tv.getText().toString());
                JSONObject object = new JSONObject(object1.optString("user_details"));
                sm.setStringData("profile_pic", object.optString("profile_pic"));
                sm.setStringData("latitude", object.optString("latitude"));
                sm.setStringData("longitude", object.optString("longitude"));

                if (object.optString("phone_verify").equals("0")) {
                    AppMethods.redirectToOtpActivity(getActivity(), 1, object.optString("otp"));
                } else {
                    AppMethods.redirectToHomeActivity(getActivity());
                }
            } else {
                AppMethods.alertWithOk(getActivity(), object1.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * On each camera stop, it reverse-geocodes the camera target and takes the first result. Only
     * when both the address line and the country are non-empty does it overwrite address, lat/lng,
     * city, state and zip code. Any exception, including a null address line, is logged and
     * reported to Firebase Analytics with its text.
     */
    private void configureCameraIdle() {
        onCameraIdleListener = new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                LatLng latLng = mMap.getCameraPosition().target;
                Geocoder geocoder = new Geocoder(getActivity());
                try {
                    List<Address> addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        String locality = addressList.get(0).getAddressLine(0);
                        String country = addressList.get(0).getCountryName();
                        if (!locality.isEmpty() && !country.isEmpty()) {
                            address = locality;
                            // lat/lng take the coordinates of the geocoded address, which can
                            // differ slightly from the camera target they came from.
                            lat = addressList.get(0).getLatitude();
                            lng = addressList.get(0).getLongitude();

                            city = addressList.get(0).getLocality();

                            state = addressList.get(0).getAdminArea();
                            zipCode = addressList.get(0).getPostalCode();
                            Log.e(TAG, "onCameraIdle: " + addressList.get(0).getPostalCode());
                            Log.e(TAG, "onCameraIdle: " + addressList.get(0));
                            Log.e(TAG, "onCameraIdle: " + addressList.get(0).getFeatureName());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Bundle bundle = new Bundle();
                    bundle.putString("Error", ex.toString());
                    mFirebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventReverseGeocodeError, bundle);
                }
            }
        };
    }

    /**
     * The three edit rows open EditProfileDataActivity with their dataType, submit runs
     * validation, and the camera row opens the picture and name dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_profile_number_edit_rl:
                redirectToEditProfileDataActivity(2);
                break;
            case R.id.user_profile_email_edit_rl:
                redirectToEditProfileDataActivity(1);
                break;
            case R.id.user_profile_password_edit_rl:
                redirectToEditProfileDataActivity(3);
                break;
            case R.id.user_profile_submit_tv:
                validation();
                break;
            case R.id.user_profile_cam_rl:
                changePicNameDialog();
                break;
            // Ignored until the map is ready. Otherwise it moves to the PlayLocation coordinates,
            // and the camera stop that follows geocodes that point, which can overwrite lat/lng
            // again.
            case R.id.user_profile_loc_tv:
                if (mMap == null) {
                    break;
                }
                mMap.clear();
                lat = PlayLocation.playlat;
                lng = PlayLocation.playlog;
                final LatLng center = new LatLng(lat, lng);
                mMap.addMarker(new MarkerOptions()
                        .position(center));
                mMap.animateCamera(CameraUpdateFactory
                        .newLatLngZoom(center, 13));

                break;

        }
    }

    /**
     * The edit response is matched by exact URL, and the profile response by a URL rebuilt from
     * the current user_id. Responses for any other URL are ignored.
     */
    @Override
    public void onAsyncHttpResponseGet(String res, String url) throws JSONException {
        if (url.equals(RestApis.edit_user_profile)) {
            editProfileResponse(res);
        } else if (url.equals(RestApis.get_user_profile + sm.getStringData("user_id"))) {
            getUserProfileResponse(res);
            Log.e(TAG, "onAsyncHttpResponseGet: response received");
        }

    }

    /**
     * Offers three items. Index 0 opens the camera and index 1 the gallery, while "Cancel" at
     * index 2 matches no case, so choosing it just closes the list.
     */
    public void photoTakeOption(final Fragment fragment) {
        final CharSequence[] items = {"Camera", "Select from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        selectPic(UserProfileFragment.this, "camera");
                        break;
                    case 1:
                        selectPic(UserProfileFragment.this, "gallery");
                        break;
                }

            }
        });
        builder.show();
        builder.create();
    }

    /**
     * The fragment argument is used only for its activity. PicSelectActivity receives "camera" or
     * "gallery" as type_from, and its result comes back through someActivityResultLauncher.
     */
    public void selectPic(Fragment fragment, String type) {
        Log.e(TAG, "selectPic: " + type);
        Intent intent;
        intent = new Intent(fragment.getActivity(), PicSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("type_from", type);
        someActivityResultLauncher.launch(intent);
    }
}
