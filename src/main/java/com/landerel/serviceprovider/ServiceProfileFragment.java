/*
 * Screen where a service provider views and edits their profile: it loads the profile from the
 * server, lets the user change it, and posts it back. On creation it binds the views, starts
 * loading a Google map and requests the profile. The reply is written into SessionManager and then
 * fills the map marker, text fields, three status switches, category selection and portfolio list.
 * Edits arrive through dialogs, switch listeners, time pickers and activity results, and are held
 * in fields and views until submit. Submit runs an ordered chain of checks, then a multipart post
 * that includes the profile picture and newly picked portfolio files. Replies come back through
 * onAsyncHttpResponseGet, which routes each one by endpoint name.
 */
package com.landerel.serviceprovider;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.common.EditLocationActivity;
import com.landerel.handlers.CategorysAdapter;
import com.landerel.handlers.PortfolioAdapter;
import com.landerel.managers.ConfigurationManager;
import com.landerel.model.CategoriesModel;
import com.landerel.model.PortfolioModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.services.PlayLocation;
import com.landerel.utils.AppIntegers;
import com.landerel.utils.AppMethods;
import com.landerel.utils.PermissionUtil;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;
import com.vlk.multimager.activities.GalleryActivity;
import com.vlk.multimager.utils.Image;
import com.vlk.multimager.utils.Params;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class name :ServiceProfileFragment
 * Purpose of Class :Edit Service provider profile details
 * Main items: Go to edit profile/ edit portfolio/ populate map based on the saved location
 * **/
public class ServiceProfileFragment extends Fragment implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {


    /**
     * Shows the payout-setup prompt when the session's accountstatus is "0" and the view-account
     * label otherwise; tapping it opens the account screen.
     */
    private TextView setup_account_tv;
    private static final String TAG = "ServiceProfileFragment";
    /**
     * Used only to log reverse-geocoding failures from the camera-idle listener.
     */
    private FirebaseAnalytics firebaseAnalytics;

    public ServiceProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Null until mapSetUp finds the child map fragment; once set, later mapSetUp calls take the
     * redraw branch instead of requesting the map again.
     */
    SupportMapFragment mapFragment;
    /**
     * Null until onMapReady fires; several handlers skip drawing while it is still null.
     */
    GoogleMap mMap;
    private LinearLayoutManager manager;
    LinearLayoutManager cat_manager;
    /**
     * arrayList backs the adapter and holds every shown portfolio item: server items carry an id
     * and newly picked ones an empty id. imageArray holds only newly picked local images, and
     * those are what submit uploads.
     */
    private ArrayList<PortfolioModel> arrayList, imageArray;
    private PortfolioAdapter adapter;
    private ImageView service_profile_iv;
    /**
     * Static, so the chosen position is shared by every instance and readable from other classes;
     * it starts at the ConfigurationManager defaults until a session value, the geocoder or a
     * picker replaces it, and it is what submit posts.
     */
    public static double lat = ConfigurationManager.defaultLatitude, lng = ConfigurationManager.defaultLongitude;
    private RelativeLayout service_edit_pic_rl, service_profile_number_edit_rl, service_portfolio_days_edit_rl,
            service_profile_email_edit_rl, service_profile_password_edit_rl, service_profile_address_edit_rl, edit_profile_back_rl, edit_profile_cam_rl;
    private RecyclerView service_portfolio_rv;
    private TextView service_portfolio_tv, service_profile_submit_tv, service_name_tv, service_des_tv, service_profile_number_tv, service_profile_email_tv,
            service_profile_address_tv, service_profile_loc_tv, edit_ok_tv, edit_cancel_tv;

    private EditText service_portfolio_start_time_et, service_portfolio_end_time_et, service_profile_password_et, service_profile_price_et,
            service_profile_city_et, service_profile_state_tv, service_profile_zipcode_tv;
    SessionManager sm;
    private ImageView edit_profile_pic_iv;
    private EditText edit_name_et, edit_service_et;
    private SwitchCompat service_profile_available_now_sc, service_profile_notification_sc, service_profile_negotiable_sc;

    /**
     * selected_image_path must be non-empty to pass validation; it is seeded from the session's
     * profile_pic and replaced when a new profile photo comes back in onActivityResult.
     */
    private String selected_image_path = "", selected_portfolio_path = "", country = "", countryCode = "";
    /**
     * Stays null if the session coordinates fail to parse, in which case onMapReady falls back to
     * the static lat and lng.
     */
    LatLng user_location = null;

    /**
     * name and IDs are parallel arrays: entry i of one matches entry i of the other, and
     * setUserLitViewData indexes IDs by the length of name, so both must keep the same length and
     * order.
     */
    private String[] name = {"Yard Work", "House Cleaning", "Hauling", "Petcare", "Handy Handz", "Vehicle Maintenance", "House Sitting",
            "House Painter", "Miscellaneous"};

    private String[] IDs = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};
    ArrayList<CategoriesModel> cat_arrayList;
    CategorysAdapter cat_adapter;
    /**
     * serviceProviderIds is the comma-separated category id string sent on submit; catPos is the
     * server's category string with double quotes removed; availableDates is posted as
     * available_days.
     */
    String serviceProviderIds = "", availableDates = "", catPos = "";
    /**
     * The three status fields hold 1 for on and 0 for off, mirroring their switches. mediaType is
     * 1 while picking a profile photo and 2 while picking portfolio images, and it decides where a
     * picked image goes.
     */
    int notificationStatus = 0, availableNowStatus = 0, mediaType = 0, negotiableStatus = 0;
    /**
     * Built by configureCameraIdle and attached in onMapReady, so it must exist before that attach
     * call runs.
     */
    GoogleMap.OnCameraIdleListener onCameraIdleListener;

    /**
     * Inflates the layout, gets the analytics instance the geocoding listener needs, and hands the
     * view to initUI, which also starts the map and the profile fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_profile, container, false);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        initUI(view);
        return view;
    }

    /**
     * Binds views, wires listeners, sets up the portfolio list, starts the map and requests the
     * profile. The category list and adapter are created here but filled only once the profile
     * reply arrives.
     */
    private void initUI(View view) {
        sm = new SessionManager(getActivity());

        service_portfolio_tv = view.findViewById(R.id.service_portfolio_tv);
        service_profile_submit_tv = view.findViewById(R.id.service_profile_submit_tv);
        service_name_tv = view.findViewById(R.id.service_name_tv);
        service_des_tv = view.findViewById(R.id.service_des_tv);
        service_profile_number_tv = view.findViewById(R.id.service_profile_number_tv);
        service_profile_email_tv = view.findViewById(R.id.service_profile_email_tv);
        service_profile_address_tv = view.findViewById(R.id.service_profile_address_tv);
        service_profile_state_tv = view.findViewById(R.id.service_profile_state_tv);
        service_profile_zipcode_tv = view.findViewById(R.id.service_profile_zipcode_tv);
        service_profile_loc_tv = view.findViewById(R.id.service_profile_loc_tv);
        setup_account_tv = view.findViewById(R.id.setup_account_tv);
        setup_account_tv.setVisibility(View.VISIBLE);
        service_edit_pic_rl = view.findViewById(R.id.service_edit_pic_rl);
        service_profile_number_edit_rl = view.findViewById(R.id.service_profile_number_edit_rl);
        service_profile_email_edit_rl = view.findViewById(R.id.service_profile_email_edit_rl);
        service_profile_password_edit_rl = view.findViewById(R.id.service_profile_password_edit_rl);
        service_profile_address_edit_rl = view.findViewById(R.id.service_profile_address_edit_rl);
        service_portfolio_days_edit_rl = view.findViewById(R.id.service_portfolio_days_edit_rl);
        service_profile_iv = view.findViewById(R.id.service_profile_iv);
        service_profile_available_now_sc = view.findViewById(R.id.service_profile_available_now_sc);
        service_profile_notification_sc = view.findViewById(R.id.service_profile_notification_sc);
        service_profile_negotiable_sc = view.findViewById(R.id.service_profile_negotiable_sc);
        service_profile_password_et = view.findViewById(R.id.service_profile_password_et);
        service_portfolio_start_time_et = view.findViewById(R.id.service_portfolio_start_time_et);
        service_portfolio_end_time_et = view.findViewById(R.id.service_portfolio_end_time_et);
        service_profile_price_et = view.findViewById(R.id.service_profile_price_et);
        service_profile_city_et = view.findViewById(R.id.service_profile_city_et);

        // These fields are not focusable, so no keyboard opens; the time fields open a time dialog
        // on click instead, and the password field is changed only through an activity result.
        service_profile_password_et.setFocusable(false);
        service_portfolio_start_time_et.setFocusable(false);
        service_portfolio_end_time_et.setFocusable(false);

        service_portfolio_rv = view.findViewById(R.id.service_portfolio_rv);

        arrayList = new ArrayList<>();
        imageArray = new ArrayList<>();

        // The adapter is bound to arrayList itself, so every change to that list must be followed
        // by notifyDataSetChanged to keep the horizontal list in step.
        adapter = new PortfolioAdapter(this, getActivity(), arrayList, 2, 2);
        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        // Called before the profile is fetched, so the first marker uses whatever coordinates the
        // session already holds; the profile reply calls mapSetUp again after storing fresh ones.
        mapSetUp();

        // The isPressed check makes the listener react only to user taps, so the setChecked calls
        // in getUserProfileResponse do not change availableNowStatus or the schedule controls.
        // Turning the switch on locks the date and time controls; turning it off unlocks them.
        service_profile_available_now_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()) {
                    if (b) {
                        availableNowStatus = 1;
                        setAvailableStatus(false);
                    } else {
                        availableNowStatus = 0;
                        setAvailableStatus(true);
                    }
                }
            }
        });

        // Same user-tap guard; only notificationStatus changes, and it is sent as
        // notification_status on submit.
        service_profile_notification_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()) {
                    if (b) {
                        notificationStatus = 1;
                    } else {
                        notificationStatus = 0;
                    }
                }
            }
        });

        // Same user-tap guard; negotiableStatus is sent as negotiable on submit.
        service_profile_negotiable_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()) {
                    if (b) {
                        negotiableStatus = 1;
                    } else {
                        negotiableStatus = 0;
                    }
                }
            }
        });

        service_portfolio_rv.setAdapter(adapter);
        service_portfolio_rv.setLayoutManager(manager);

        service_portfolio_tv.setOnClickListener(this);
        service_edit_pic_rl.setOnClickListener(this);
        service_profile_number_edit_rl.setOnClickListener(this);
        service_profile_password_edit_rl.setOnClickListener(this);
        service_profile_email_edit_rl.setOnClickListener(this);
        service_profile_address_edit_rl.setOnClickListener(this);
        service_portfolio_days_edit_rl.setOnClickListener(this);
        service_portfolio_start_time_et.setOnClickListener(this);
        service_portfolio_end_time_et.setOnClickListener(this);
        service_profile_submit_tv.setOnClickListener(this);
        service_profile_loc_tv.setOnClickListener(this);
        setup_account_tv.setOnClickListener(this);

        // The reply arrives later through onAsyncHttpResponseGet and fills the screen in
        // getUserProfileResponse.
        getUserProfileApi();

        // results collects selected category ids from the profile reply; cat_adapter is replaced
        // by a new one each time dialogList opens, but both are bound to cat_arrayList.
        results = new ArrayList<>();
        cat_arrayList = new ArrayList<>();
        cat_manager = new LinearLayoutManager(getActivity());
        cat_adapter = new CategorysAdapter(this, getActivity(), cat_arrayList, 1);

    }

    /**
     * Enables or disables the available-days row and both time fields together; false is passed
     * when "available now" is switched on, because dates and times are then not required.
     */
    public void setAvailableStatus(boolean bol) {
        service_portfolio_days_edit_rl.setClickable(bol);
        service_portfolio_start_time_et.setClickable(bol);
        service_portfolio_end_time_et.setClickable(bol);

        service_portfolio_start_time_et.setEnabled(bol);
        service_portfolio_end_time_et.setEnabled(bol);
    }

    /**
     * Has three outcomes. First call: find the map fragment and load the map asynchronously. Later
     * call with the map ready: re-read session coordinates and redraw. Later call before the map
     * is ready: nothing happens, since the pending onMapReady reads the session itself.
     */
    public void mapSetUp() {
        if (mapFragment == null) {
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.service_map);
            if (mapFragment != null) {
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        mMap = googleMap;
                        try {
                            // A missing or non-numeric session value throws here, is logged, and
                            // leaves user_location unset for the fallback below.
                            lat = Double.parseDouble(sm.getStringData("latitude"));
                            lng = Double.parseDouble(sm.getStringData("longitude"));
                            user_location = new LatLng(lat, lng);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Falls back to the static lat and lng, which are the ConfigurationManager
                        // defaults unless something set them earlier.
                        if (user_location == null) {
                            user_location = new LatLng(lat, lng);
                        }
                        // Must run before setOnCameraIdleListener below, because
                        // onCameraIdleListener is null until this builds it.
                        configureCameraIdle();
                        AppMethods.addMarker(mMap, user_location);
                        // Scroll and zoom gestures and zoom controls are off, so the camera moves
                        // only from code: the location button, a picker result or a session
                        // redraw.
                        mMap.getUiSettings().setScrollGesturesEnabled(false);
                        mMap.getUiSettings().setZoomGesturesEnabled(false);
                        mMap.getUiSettings().setZoomControlsEnabled(false);
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(user_location, 13));
                        // Reverse-geocode the map centre whenever the camera stops moving.
                        mMap.setOnCameraIdleListener(onCameraIdleListener);
                    }
                });
            }

        } else if (mMap != null) {
            // A parse failure here skips the whole redraw, leaving the old marker and camera in
            // place.
            try {
                lat = Double.parseDouble(sm.getStringData("latitude"));
                lng = Double.parseDouble(sm.getStringData("longitude"));
                user_location = new LatLng(lat, lng);
                // Clearing first removes the previous marker so that only the current position is
                // drawn.
                mMap.clear();
                AppMethods.addMarker(mMap, user_location);
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(user_location, 13));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a GET to the profile endpoint with the session user_id appended and the session
     * api_key; without a connection it only shows the no-internet alert.
     */
    public void getUserProfileApi() {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            new AsyncHttpResponse(this, true).getAsync(RestApis.get_user_profile + sm.getStringData("user_id"), sm.getStringData("api_key"));
        } else
            AppMethods.alertForNoInternet(getActivity());
    }

    /**
     * accountstatus is stored and the setup label updated before the status check, so the label
     * changes even on a failed reply. Any exception, including a missing numeric field, is caught
     * and stops the filling at that point.
     */
    public void getUserProfileResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            sm.setStringData("accountstatus", object.optString("accountstatus"));
            if (sm.getStringData("accountstatus").equals("0")) {
                setup_account_tv.setText(getString(R.string.set_up_a_payout_method_to_get_paid));
            } else {
                setup_account_tv.setText(R.string.view_account_info);
            }
            if (object.optString("status").equals("success")) {
                // details arrives as a nested JSON object that is read as a string and parsed
                // again.
                JSONObject details = new JSONObject(object.optString("details"));
                sm.setStringData("user_id", details.optString("user_id"));
                sm.setStringData("user_name", details.optString("user_name"));
                sm.setStringData("address", details.optString("address"));
                sm.setStringData("phone_number", details.optString("phone_number"));
                sm.setStringData("email", details.optString("email"));
                sm.setStringData("profile_pic", details.optString("profile_pic"));
                sm.setStringData("password", details.optString("password"));
                sm.setStringData("api_key", details.optString("api_key"));
                sm.setStringData("device_id", details.optString("device_id"));
                sm.setStringData("facebook_id", details.optString("facebook_id"));
                sm.setStringData("gplus_id", details.optString("gplus_id"));
                sm.setStringData("latitude", details.optString("latitude"));
                sm.setStringData("longitude", details.optString("longitude"));
                sm.setStringData("notifications", details.optString("notifications"));
                sm.setStringData("email_verify", details.optString("email_verify"));
                sm.setStringData("phone_verify", details.optString("phone_verify"));
                sm.setStringData("price", details.optString("price"));
                sm.setStringData("city", details.optString("city"));
                sm.setStringData("state", details.optString("state"));
                sm.setStringData("zipcode", details.optString("zipcode"));
                //==========   to call mapSetup function
                mapSetUp();
                // Seeds the path that validation requires, so an existing server picture counts as
                // uploaded.
                selected_image_path = sm.getStringData("profile_pic");

                AppMethods.setImage(service_profile_iv, sm.getStringData("profile_pic"), getActivity());
                service_name_tv.setText(sm.getStringData("user_name"));
                service_profile_number_tv.setText(sm.getStringData("phone_number"));
                service_profile_email_tv.setText(sm.getStringData("email"));
                service_profile_password_et.setText(sm.getStringData("password"));
                service_profile_address_tv.setText(sm.getStringData("address"));

                serviceProviderIds = details.optString("service_categories");
                // Removes double quotes; for example, a value of "1","3" becomes 1,3.
                catPos = serviceProviderIds.replace("\"", "");

                service_profile_city_et.setText(details.optString("city"));

                // Each id is added to results, and each add rebuilds the nine-entry category list
                // with the matching entries checked; with catPos "1,3", Yard Work and Hauling end
                // up checked.
                List<String> items = new ArrayList<String>(Arrays.asList(catPos.split(",")));

                for (int i = 0; i < items.size(); i++) {
                    setListSelectedData(items.get(i));
                }

                // Writes the checked category names with a trailing comma, for example "Yard
                // Work,Hauling,".
                service_des_tv.setText(getNames());
                // The server sends 24-hour times; they are shown in 12-hour form and converted
                // back with convert12To24Hours on submit.
                service_portfolio_start_time_et.setText(AppMethods.convert24To12Hours(details.optString("start_time")));
                service_portfolio_end_time_et.setText(AppMethods.convert24To12Hours(details.optString("end_time")));
                // Shown with a leading dollar sign, which validation and the post strip again with
                // replace("$", "").
                service_profile_price_et.setText("$" + details.optString("price"));
                // optString gives "" for a missing key, and parseInt("") throws; the outer catch
                // then skips the switches and the portfolio list below.
                availableNowStatus = Integer.parseInt(details.optString("available_status"));
                notificationStatus = Integer.parseInt(details.optString("notifications"));
                negotiableStatus = Integer.parseInt(details.optString("negotiable"));
                availableDates = details.optString("available_dates");
                // Strips the brackets so that "[x,y]" becomes "x,y" before it is posted as
                // available_days.
                availableDates = availableDates.replace("[", "");
                availableDates = availableDates.replace("]", "");

                // Both branches enable the schedule controls; setChecked here does not reach the
                // status logic, because the listeners ignore changes that are not presses.
                if (availableNowStatus == 1) {
                    setAvailableStatus(true);
                    service_profile_available_now_sc.setChecked(true);
                } else {
                    setAvailableStatus(true);
                    service_profile_available_now_sc.setChecked(false);
                }

                if (notificationStatus == 1) {
                    service_profile_notification_sc.setChecked(true);
                } else {
                    service_profile_notification_sc.setChecked(false);
                }

                if (negotiableStatus == 1) {
                    service_profile_negotiable_sc.setChecked(true);
                } else {
                    service_profile_negotiable_sc.setChecked(false);
                }

                // portfolio is also a string that holds a JSON array; arrayList is cleared first
                // so that a repeated fetch replaces the list instead of appending to it.
                JSONArray array = new JSONArray(details.optString("portfolio"));
                arrayList.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data = array.getJSONObject(i);
                    updatePortfolio(data.optString("media"), data.optString("portfolio_id"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a server portfolio item with its id to the shown list and refreshes the adapter;
     * these items are not re-uploaded on submit.
     */
    public void updatePortfolio(String image, String id) {
        PortfolioModel model = new PortfolioModel();
        model.setPic(image);
        model.setId(id);
        arrayList.add(model);
        adapter.notifyDataSetChanged();
    }

    /**
     * Offers three choices, but only index 1, "Select from Gallery", has an action: it opens the
     * multi-image gallery with request code 3. The other two choices just close the list.
     */
    public void photoTakeOption() {
        final CharSequence[] items = {"Camera", "Select from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                switch (i) {
                    case 1:
                        imagesDisplay();
                        break;
                }
            }
        });
        // show() already builds and displays the dialog; the create() after it returns a separate
        // dialog that is never shown.
        builder.show();
        builder.create();
    }

    /**
     * With storage permission granted, mediaType picks the flow: 1 uses the shared AppMethods
     * photo option for the profile picture, and anything else uses the portfolio chooser here.
     * Without permission, on Android 6.0 and later it asks for storage and camera with request
     * code 1; below that nothing happens.
     */
    public void checkPermission() {
        if (PermissionUtil.checkStoragePermission(getActivity())) {
            if (mediaType == 1)
                AppMethods.photoTakeOption(this);
            else
                photoTakeOption();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            }
        }
    }

    /**
     * Puts a locally picked image at the front of imageArray with an empty id so submit uploads
     * it; arrayList, which the adapter shows, is left unchanged.
     */
    public void updatePortfolio(String image) {
        Log.e(TAG, "updatePortfolio: " + image);
        PortfolioModel model = new PortfolioModel();
        model.setPic(image);
        model.setId("");
        imageArray.add(0, model);
        adapter.notifyDataSetChanged();
    }

    /**
     * Records one selected id, then rebuilds the category list so its checked flags reflect every
     * id collected so far.
     */
    public void setListSelectedData(String id) {
        results.add(id);
        cat_adapter.notifyDataSetChanged();

        setUserLitViewData();
    }

    /**
     * Changes one entry's checked flag; getIds and getNames read these flags, so this, not
     * results, decides what submit sends after the user edits the categories.
     */
    public void setChecked(boolean bol, int pos) {
        cat_arrayList.get(pos).setChecked(bol);
        cat_adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the fixed list from name and IDs with everything unchecked, then checks each entry
     * whose id appears in results. Rebuilding throws away any manual setChecked changes.
     */
    public void setUserLitViewData() {
        cat_arrayList.clear();
        for (int i = 0; i < name.length; i++) {
            CategoriesModel model = new CategoriesModel();
            model.setName(name[i]);
            model.setId(IDs[i]);
            model.setChecked(false);
            cat_arrayList.add(model);
        }
        // A second pass is needed because isSelected looks entries up in cat_arrayList by
        // position, so the list must be fully built first.
        for (int i = 0; i < cat_arrayList.size(); i++) {
            cat_arrayList.get(i).setChecked(isSelected(i));
        }
        cat_adapter.notifyDataSetChanged();
    }

    /**
     * Returns whether the id of the entry at pos is among the collected results.
     */
    public boolean isSelected(int pos) {
        boolean isSelected = false;
        if (isSelectedData(cat_arrayList.get(pos).getId())) {
            isSelected = true;
        } else {
            isSelected = false;
        }
        return isSelected;
    }

    /**
     * Linear scan that stops at the first match, so duplicate ids in results, for example from a
     * second profile load, do not change the answer; it returns false when results is empty.
     */
    public boolean isSelectedData(String id) {
        boolean isData = false;
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).equals(id)) {
                isData = true;
                break;
            } else {
                isData = false;
            }
        }
        return isData;
    }

    /**
     * Shows the category checklist inside the edit dialog; it needs changePicNameDialog to be
     * open, because Save writes into that dialog's edit_service_et.
     */
    public void dialogList() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_categories);
        RecyclerView dialog_gifts_rv = (RecyclerView) dialog.findViewById(R.id.dialog_gifts_rv);
        TextView dialog_gifts_save_tv = (TextView) dialog.findViewById(R.id.dialog_gifts_save_tv);
        cat_manager = new LinearLayoutManager(getActivity());
        // Replaces the field so that setChecked refreshes the adapter now on screen; the old
        // adapter and this one share cat_arrayList.
        cat_adapter = new CategorysAdapter(this, getActivity(), cat_arrayList, 1);
        dialog_gifts_rv.setAdapter(cat_adapter);
        dialog_gifts_rv.setLayoutManager(cat_manager);
        dialog_gifts_save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the edit field is updated here; the main label and serviceProviderIds
                // change only when the edit dialog's OK is tapped.
                edit_service_et.setText(getNames());
                dialog.cancel();
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Joins the names of checked entries, each followed by a comma; it returns "" when none are
     * checked.
     */
    public String getNames() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cat_arrayList.size(); i++) {
            if (cat_arrayList.get(i).isChecked()) {
                sb.append(cat_arrayList.get(i).getName());
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * With ids 1 and 3 checked, the builder holds "1,3," and the last comma is removed to give
     * "1,3". With none checked, lastIndexOf returns -1, deleteCharAt throws, the catch logs it,
     * and "" is returned, which validation then rejects.
     */
    public String getIds() {
        String ids = "";
        try {
            StringBuilder sb = new StringBuilder();
            if (cat_arrayList.size() != 0) {
                for (int i = 0; i < cat_arrayList.size(); i++) {
                    if (cat_arrayList.get(i).isChecked()) {
                        sb.append(cat_arrayList.get(i).getId());
                        sb.append(",");
                    }
                }
                sb.deleteCharAt(sb.lastIndexOf(","));
                ids = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * Opens the full-screen dialog for name, categories and profile photo. It assigns the dialog
     * view fields that dialogList, the save button and the profile-photo activity result later
     * write into.
     */
    public void changePicNameDialog() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_edit_profile);
        edit_profile_back_rl = (RelativeLayout) dialog.findViewById(R.id.edit_profile_back_rl);
        edit_profile_cam_rl = (RelativeLayout) dialog.findViewById(R.id.edit_profile_cam_rl);
        edit_profile_pic_iv = (ImageView) dialog.findViewById(R.id.edit_profile_pic_iv);
        edit_name_et = (EditText) dialog.findViewById(R.id.edit_name_et);
        edit_ok_tv = (TextView) dialog.findViewById(R.id.edit_ok_tv);
        edit_cancel_tv = (TextView) dialog.findViewById(R.id.edit_cancel_tv);

        // Prefilled from the main labels, so cancelling keeps the current values untouched.
        edit_name_et.setText(service_name_tv.getText().toString());
        edit_service_et = (EditText) dialog.findViewById(R.id.edit_service_et);
        edit_service_et.setVisibility(View.VISIBLE);
        // Not focusable, so tapping it opens the category checklist instead of a keyboard.
        edit_service_et.setFocusable(false);
        edit_service_et.setText(service_des_tv.getText().toString());
        edit_service_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogList();
            }
        });

        AppMethods.setRoundImage(edit_profile_pic_iv, sm.getStringData("profile_pic"), getActivity());

        // mediaType 1 sends the picked image to the profile photo path in onActivityResult.
        edit_profile_cam_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaType = 1;
                checkPermission();
            }
        });

        edit_profile_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        edit_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        // Copies the dialog's edits onto the main screen and captures the category ids and picture
        // file that submit will send; nothing reaches the server until submit.
        edit_ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the file from the previous OK, before it is replaced below.
                Log.e(TAG, "onClick: "+ profile_pic_file);
                serviceProviderIds = getIds();
                // The session profile_pic was overwritten with the local path when a new photo was
                // picked, so this file points at that image; without a new pick it is built from
                // the stored server value.
                profile_pic_file = new File(sm.getStringData("profile_pic"));
                AppMethods.setImage(service_profile_iv, sm.getStringData("profile_pic"), getActivity());
                service_name_tv.setText(edit_name_et.getText().toString());
                service_des_tv.setText(edit_service_et.getText().toString());
                dialog.cancel();
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Builds the listener that reverse-geocodes the map centre each time the camera stops and
     * fills the address, city, state and zip fields from the first match.
     */
    private void configureCameraIdle() {
        onCameraIdleListener = new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Uses the camera target rather than the marker; the two match because the code
                // always centres the camera on the marker it adds.
                LatLng latLng = mMap.getCameraPosition().target;
                Geocoder geocoder = new Geocoder(getActivity());
                try {
                    // Asks for at most one result; an empty list leaves every field as it was.
                    List<Address> addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        String locality = addressList.get(0).getAddressLine(0);
                        country = addressList.get(0).getCountryName();
                        countryCode = addressList.get(0).getCountryCode();
                        // Only updates the fields when both the first address line and the country
                        // name are non-empty.
                        if (!locality.isEmpty() && !country.isEmpty()) {
                            // Each comma-separated part goes on its own line, keeping any leading
                            // spaces; "A, B, C" becomes "A\n B\n C\n".
                            String arr[] = locality.split(",");
                            StringBuilder address = new StringBuilder();

                            for (String string : arr) {
                                address.append(string);
                                address.append("\n");
                            }
                            service_profile_address_tv.setText(address.toString());
                            // lat and lng take the geocoded address's coordinates, which can
                            // differ slightly from the camera target, and those are what submit
                            // posts.
                            lat = addressList.get(0).getLatitude();
                            lng = addressList.get(0).getLongitude();

                            service_profile_city_et.setText(addressList.get(0).getLocality());
                            service_profile_state_tv.setText(addressList.get(0).getAdminArea());
                            service_profile_zipcode_tv.setText(addressList.get(0).getPostalCode());
                            sm.setStringData("country", country);
                            sm.setStringData("countryCode", countryCode);
                        }
                    }
                } catch (Exception e) {
                    // Geocoder failures, for example with no network, are logged and sent as an
                    // analytics event with the exception text; the fields keep their previous
                    // values.
                    e.printStackTrace();
                    Bundle params = new Bundle();
                    params.putString("Error", e.toString());
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventReverseGeocodeError, params);
                }
            }
        };
    }

    /**
     * Runs the checks in order and shows an alert for the first one that fails, so only one
     * problem is reported per tap. Dates and times are required only while availableNowStatus is
     * 0. Passing all checks either submits or, for accountstatus "0", warns first.
     */
    public void validation() {
        if (selected_image_path.isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.upload_pic));
        } else if (service_name_tv.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.enter_name));
        } else if (serviceProviderIds.isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.select_services));
        } else if (arrayList.size() == 0) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.upload_portfolio));
        } else if (service_profile_number_tv.getText().toString().isEmpty() && service_profile_email_tv.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.enter_email_phone));
        } else if (service_profile_password_et.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.enter_password));
        } else if (service_profile_price_et.getText().toString().replace("$", "").isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.enter_price));
        } else if (service_profile_address_tv.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.enter_address));
        } else if (availableNowStatus == 0 && availableDates.isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.available_dates));
        } else if (availableNowStatus == 0 && service_portfolio_start_time_et.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.start_time));
        } else if (availableNowStatus == 0 && service_portfolio_end_time_et.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.end_time));
        } else if (service_profile_state_tv.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.enter_state));
        } else if (service_profile_city_et.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.enter_city));
        } else if (service_profile_zipcode_tv.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(getActivity(), getString(R.string.enter_zipcode));
        } else if (sm.getStringData("accountstatus").equals("0")) {
            alertWithMsg(getActivity());
        } else {
            serviceProviderProfileApi();
        }
    }

    /**
     * A non-cancellable notice about missing payout details whose only button goes on to submit
     * the profile.
     */
    public void alertWithMsg(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Profile Account incomplete, please add payout details to be seen and paid by your neighbors")
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        serviceProviderProfileApi();
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds the multipart edit request from the current views and fields and posts it with the
     * session api_key; without a connection it only shows the no-internet alert.
     */
    public void serviceProviderProfileApi() {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse response = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("email", service_profile_email_tv.getText().toString());
            params.put("password", service_profile_password_et.getText().toString());
            params.put("user_name", service_name_tv.getText().toString());
            params.put("mobile_number", service_profile_number_tv.getText().toString());
            params.put("user_type", 2);
            params.put("address", service_profile_address_tv.getText().toString());
            params.put("city", service_profile_city_et.getText().toString());
            // Sends the static coordinates, which were last set by the geocoder, a picker, the
            // location button or a session redraw.
            params.put("latitude", Double.valueOf(lat));
            params.put("longitude", Double.valueOf(lng));
            params.put("notification_status", notificationStatus);
            params.put("user_id", sm.getStringData("user_id"));

            params.put("profile_status", 2);
            params.put("available_categories", serviceProviderIds);
            params.put("available_status", availableNowStatus);
            // The stored price includes the displayed dollar sign, so it is stripped before
            // sending.
            params.put("price", service_profile_price_et.getText().toString().replace("$",""));
            params.put("available_days", availableDates);
            // Converts the displayed 12-hour times back to the 24-hour form the profile reply
            // used.
            params.put("start_time", AppMethods.convert12To24Hours(service_portfolio_start_time_et.getText().toString()));
            params.put("end_time", AppMethods.convert12To24Hours(service_portfolio_end_time_et.getText().toString()));
            params.put("state", service_profile_state_tv.getText().toString());
            params.put("zipcode", service_profile_zipcode_tv.getText().toString());
            params.put("negotiable", negotiableStatus);

            try {
                // profile_pic_file is set only by the edit dialog's OK button, so without that
                // step it holds whatever an earlier OK set, or null.
                params.put("profile_pic", profile_pic_file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                Log.e(TAG, "serviceProviderProfileApi:----------> " + imageArray.size());
                // Each new image is sent under an indexed key, media_galleries[0],
                // media_galleries[1] and so on. A missing file throws FileNotFoundException, which
                // ends the loop at that image, but the request is still sent.
                for (int i = 0; i < imageArray.size(); i++) {
                    File file = new File(imageArray.get(i).getPic());
                    Log.e(TAG, "serviceProviderProfileApi:----------> " + imageArray.get(i).getPic());
                    params.put("media_galleries[" + i + "]", file);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            Log.e(TAG, "serviceProviderProfileApi");
            response.postAsyncHttp(RestApis.edit_serviceprovider_profile, params, sm.getStringData("api_key"));
        } else
            AppMethods.alertForNoInternet(getActivity());
    }

    /**
     * On success it stores the submitted values in the session, then picks the next screen from
     * the returned user_details: an unverified phone (phone_verify "0") goes to the OTP screen
     * with the server's otp, unless email_verify is "0", which sends the user home as verified
     * users are. On failure it shows the server message.
     */
    public void serviceProviderProfileResponse(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.optString("status").equals("success")) {
                // Stores the local or server picture path that validation accepted.
                sm.setStringData("profile_pic", selected_image_path);
                sm.setStringData("latitude", String.valueOf(lat));
                sm.setStringData("longitude", String.valueOf(lng));
                sm.setStringData("user_name", service_name_tv.getText().toString());
                // Stores the price as displayed, dollar sign included.
                sm.setStringData("price", service_profile_price_et.getText().toString());
                JSONObject object1 = new JSONObject(object.optString("user_details"));

                if (object1.optString("email_verify").equals("0")) {
                    AppMethods.redirectToServiceHomeActivity(getActivity());
                } else if (object1.optString("phone_verify").equals("0")) {
                    AppMethods.redirectToOtpActivity(getActivity(), 2, object1.optString("otp"));
                } else {
                    AppMethods.redirectToServiceHomeActivity(getActivity());
                }
                sm.setStringData("address", object1.optString("address"));
                sm.setStringData("city", object1.optString("city"));
                sm.setStringData("state", object1.optString("state"));
                sm.setStringData("zipcode", object1.optString("zipcode"));

            } else {
                AppMethods.alertWithOk(getActivity(), object.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to delete one portfolio image by id; the reply only shows a message, and the
     * local lists are left as they are.
     */
    public void deletePortfolioApi(String id) {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse response = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("image_id", id);
            response.postAsyncHttp(RestApis.delete_portfolio, params, sm.getStringData("api_key"));
        } else
            AppMethods.alertForNoInternet(getActivity());
    }

    /**
     * Shows the server message whether the delete succeeded or not.
     */
    public void deletePortfolioResponse(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.optString("status").equals("success")) {
                AppMethods.alertWithOk(getActivity(), object.optString("message"));
            } else {
                AppMethods.alertWithOk(getActivity(), object.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the add icon from the size of arrayList: it is hidden at four or more items and
     * shown below that. It removes nothing itself.
     */
    public void deletePortfolio() {
        if (arrayList.size() >= 4) {
            service_portfolio_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable img = getResources().getDrawable(R.drawable.ic_add_circle);
            service_portfolio_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
        }
    }

    /**
     * Dispatches on request code; every branch except the place picker ignores the result code and
     * acts only on non-null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Carries a selected_image_path extra; mediaType decides whether it becomes the profile
        // photo, which also overwrites the session profile_pic, or a new upload-only portfolio
        // image.
        if (requestCode == 101) {
            if (data != null) {
                if (mediaType == 1) {
                    selected_image_path = data.getExtras().getString("selected_image_path");
                    sm.setStringData("profile_pic", selected_image_path);
                    // edit_profile_pic_iv is assigned only in changePicNameDialog, and mediaType 1
                    // is set only from that dialog's camera row, so this updates the open dialog.
                    AppMethods.setRoundImage(edit_profile_pic_iv, selected_image_path, getActivity());
                } else {
                    selected_portfolio_path = data.getExtras().getString("selected_image_path");
                    updatePortfolio(selected_portfolio_path);
                }

            }
        } else if (requestCode == AppIntegers.locationEditResult) {
            // Uses the returned address text and coordinates; the map is redrawn at zoom 10 only
            // if it is ready, otherwise lat and lng stay unchanged.
            if (data != null) {
                service_profile_address_tv.setText(data.getExtras().getString("address"));
                if (mMap != null) {
                    mMap.clear();
                    lat = data.getExtras().getDouble("lat");
                    lng = data.getExtras().getDouble("lng");
                    LatLng latLng = new LatLng(lat, lng);
                    mMap.addMarker(new MarkerOptions().position(latLng));
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
                }
            }
        } else if (requestCode == 302) {
            // dataType selects the field to replace: 1 is email, 2 is phone number, 3 is password.
            if (data != null) {
                if (data.getExtras().getInt("dataType") == 2) {
                    service_profile_number_tv.setText(data.getExtras().getString("profileData"));
                } else if (data.getExtras().getInt("dataType") == 1) {
                    service_profile_email_tv.setText(data.getExtras().getString("profileData"));
                } else if (data.getExtras().getInt("dataType") == 3) {
                    service_profile_password_et.setText(data.getExtras().getString("profileData"));
                }
            }
        } else if (requestCode == AppIntegers.serviceCalendarResult) {
            // Replaces the available dates with the string returned by the calendar screen,
            // without bracket stripping.
            if (data != null) {
                availableDates = data.getExtras().getString("dates");
            }
        } else if (requestCode == 2) {
            // Reads the picked place and moves the marker and camera there; if the map is not
            // ready the pick is discarded, and a failure while reading it is only logged.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Place place = PlacePicker.getPlace(data, getActivity());
                    if (mMap != null) {
                        mMap.clear();
                        lat = place.getLatLng().latitude;
                        lng = place.getLatLng().longitude;
                        LatLng latLng = new LatLng(lat, lng);
                        mMap.addMarker(new MarkerOptions().position(latLng));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 3) {
            // Adds picked images until the portfolio holds four. Starting from 2 items and picking
            // 3: the first two are added (size 3, then 4), the icon is hidden, and the third is
            // dropped.
            if (data != null) {
                ArrayList<Image> images = data.getParcelableArrayListExtra("BUNDLE_LIST");
                for (int i = 0; i < images.size(); i++) {
                    PortfolioModel model = new PortfolioModel();
                    model.setPic(images.get(i).imagePath);
                    model.setId("");
                    // The cap is checked for each image, so a four-image pick that exceeds the
                    // remaining room keeps only what fits.
                    if (arrayList.size() >= 4) {
                        service_portfolio_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        Drawable img = getResources().getDrawable(R.drawable.ic_add_circle);
                        service_portfolio_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                        arrayList.add(model);
                        imageArray.add(model);
                        adapter.notifyDataSetChanged();
                        // Re-evaluates the add icon after each add, so it disappears as soon as
                        // the fourth item lands.
                        deletePortfolio();
                    }
                }
            }
        }
    }

    /**
     * Opens the location editor; its result returns under AppIntegers.locationEditResult with
     * address, lat and lng extras.
     */
    public void placeDetail() {
        Intent intent = new Intent(getActivity(), EditLocationActivity.class);
        startActivityForResult(intent, AppIntegers.locationEditResult);
    }

    /**
     * Opens the multi-image gallery; its result returns under request code 3 as a BUNDLE_LIST
     * extra.
     */
    public void imagesDisplay() {
        Intent intent = new Intent(getActivity(), GalleryActivity.class);
        Params params = new Params();
        // The picker allows four images whatever the current count; the result handler enforces
        // the real limit of four in total.
        params.setPickerLimit(4);
        params.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        params.setActionButtonColor(getResources().getColor(R.color.colorPrimary));
        params.setButtonTextColor(getResources().getColor(R.color.colorPrimary));
        intent.putExtra("PARAMS", params);

        startActivityForResult(intent, 3);
    }

    /**
     * For request code 1, only the first result, write storage, is checked; if it was granted, the
     * same photo flow that checkPermission would have started resumes, chosen by mediaType.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (mediaType == 1) {
                AppMethods.photoTakeOption(this);
            } else {
                photoTakeOption();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Set by the edit dialog's OK button and sent as profile_pic on submit.
     */
    File profile_pic_file;
    ArrayList<String> results;  // to hold the selected categories

    /**
     * Routes taps on the screen's controls; the phone, email, password and days rows are
     * registered here but have no case, so taps on them do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.service_portfolio_tv:
                // With four or more portfolio items the tap does nothing; otherwise mediaType 2
                // sends the picked images to the portfolio path.
                if (arrayList.size() >= 4) {
                } else {
                    mediaType = 2;
                    checkPermission();
                }
                break;
            case R.id.service_edit_pic_rl:
                changePicNameDialog();
                break;
            case R.id.service_profile_address_edit_rl:
                placeDetail();
                break;
            case R.id.service_portfolio_start_time_et:
                AppMethods.timeDialog(getActivity(), service_portfolio_start_time_et);
                break;
            case R.id.service_portfolio_end_time_et:
                AppMethods.timeDialog(getActivity(), service_portfolio_end_time_et);
                break;
            case R.id.service_profile_submit_tv:
                validation();
                break;
            case R.id.service_profile_loc_tv:
                // Moves the marker to PlayLocation's coordinates; when the animation ends, the
                // camera-idle listener reverse-geocodes the new centre and refreshes the address
                // fields and lat and lng.
                if (mMap == null) {
                    break;
                }
                mMap.clear();
                lat = PlayLocation.playlat;
                lng = PlayLocation.playlog;
                LatLng latLng = new LatLng(lat, lng);
                mMap.addMarker(new MarkerOptions().position(latLng));
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                break;
            // Saves the current address fields to the session before opening the account screen
            // with type 1.
            case R.id.setup_account_tv:
                sm.setStringData("address", service_profile_address_tv.getText().toString());
                sm.setStringData("city", service_profile_city_et.getText().toString());
                sm.setStringData("state", service_profile_state_tv.getText().toString());
                sm.setStringData("zipcode", service_profile_zipcode_tv.getText().toString());
                // Overwrites the session "country" key with the country code, where the
                // camera-idle listener stored the full country name.
                sm.setStringData("country", countryCode);
                Intent intent = new Intent(getActivity(), ProviderAccountActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Matches each reply by endpoint name; the profile fetch is matched against the same
     * URL-plus-session-user_id string that getUserProfileApi built, so the session user_id must
     * not change while that request is pending.
     */
    @Override
    public void onAsyncHttpResponseGet(String result, String apiMethodName) throws JSONException {
        if (apiMethodName.equals(RestApis.edit_serviceprovider_profile))
            serviceProviderProfileResponse(result);
        else if (apiMethodName.equals(RestApis.get_user_profile + sm.getStringData("user_id")))
            getUserProfileResponse(result);
        else if (apiMethodName.equals(RestApis.delete_portfolio))
            deletePortfolioResponse(result);
    }
}
