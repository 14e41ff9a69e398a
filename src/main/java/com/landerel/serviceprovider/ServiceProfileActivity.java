/*
 * Edits a service provider's profile and submits it as one multipart request. initUI wires the
 * views, the map, three switches and a category list seeded from serviceProviderIds. Dialogs and
 * child screens return their results to onActivityResult, which updates the fields, the static
 * lat/lng pair and the portfolio list. When the map camera stops, the address is reverse-geocoded
 * into the address, city, state and zip fields and mirrored into SessionManager. Submitting runs
 * validation, which stops at the first failing check; otherwise serviceProviderProfileApi posts
 * everything, and the reply comes back through onAsyncHttpResponseGet to
 * serviceProviderProfileResponse, which stores the server's values and redirects.
 */
package com.landerel.serviceprovider;

import android.Manifest;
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
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click listener so most views are routed through the single switch in onClick, and
 * the HTTP listener so the submit reply returns to this activity.
 */
public class ServiceProfileActivity extends AppCompatActivity implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {
    private static final String TAG = "ServiceProfileActivity";
    /**
     * Session store read at start for name, phone, email and password, and written with address
     * parts, flags and server results under plain string keys.
     */
    SessionManager sm;
    TextView service_portfolio_tv, service_profile_submit_tv, service_name_tv, service_des_tv, service_profile_number_tv, service_profile_email_tv, service_profile_address_tv, service_profile_loc_tv, setup_account_tv;
    EditText service_profile_state_tv, service_profile_zipcode_tv;
    RelativeLayout service_profile_back_rl, service_edit_pic_rl, service_profile_number_edit_rl, service_profile_email_edit_rl, service_profile_password_edit_rl, service_profile_address_edit_rl, service_portfolio_days_edit_rl;
    ImageView service_profile_iv;
    /**
     * Path of the last chosen profile image. It survives across openings of the edit dialog and
     * becomes profile_pic_file only when that dialog's OK is pressed.
     */
    String selected_image_path = "";
    String selected_portfolio_path = "";
    EditText service_profile_city_et;
    EditText service_profile_password_et, service_portfolio_start_time_et, service_portfolio_end_time_et, service_profile_price_et;
    PortfolioAdapter adapter;
    ArrayList<PortfolioModel> arrayList;
    LinearLayoutManager manager;
    RecyclerView service_portfolio_rv;
    SwitchCompat service_profile_available_now_sc, service_profile_notification_sc, service_profile_negotiable_sc;
    /**
     * Which picker flow is in progress: 1 when the profile image is chosen from the edit dialog, 2
     * when a portfolio image is added. It decides the chooser in checkPermission and where result
     * 101 goes.
     */
    int mediaType = 0;
    /**
     * Set only by the edit dialog's OK. A null value blocks validation; otherwise it is the file
     * uploaded as profile_pic.
     */
    File profile_pic_file;
    /**
     * Static, so these coordinates are shared by every instance and outlive this activity. They
     * start at the configured defaults, are overwritten by geocoding, location results, the place
     * picker and the current-location button, and are sent as latitude and longitude.
     */
    public static double lat = ConfigurationManager.defaultLatitude, lng = ConfigurationManager.defaultLongitude;
    /**
     * Set only in onMapReady from PlayLocation; it stays null if that read throws.
     */
    LatLng user_location = null;
    SupportMapFragment mapFragment = null;
    GoogleMap mMap;
    /**
     * Created by configureCameraIdle, which has to run before the listener is registered on the
     * map.
     */
    GoogleMap.OnCameraIdleListener onCameraIdleListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicer_profile);
        // Created before initUI, so the camera-idle handler, which logs geocoding errors through
        // it, finds it already set.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initUI();
    }

    private void initUI() {
        sm = new SessionManager(this);
        service_portfolio_tv = (TextView) findViewById(R.id.service_portfolio_tv);
        service_profile_submit_tv = (TextView) findViewById(R.id.service_profile_submit_tv);
        service_name_tv = (TextView) findViewById(R.id.service_name_tv);
        service_des_tv = (TextView) findViewById(R.id.service_des_tv);
        service_profile_number_tv = (TextView) findViewById(R.id.service_profile_number_tv);
        service_profile_email_tv = (TextView) findViewById(R.id.service_profile_email_tv);
        service_profile_address_tv = (TextView) findViewById(R.id.service_profile_address_tv);
        service_profile_state_tv = (EditText) findViewById(R.id.service_profile_state_tv);
        service_profile_zipcode_tv = (EditText) findViewById(R.id.service_profile_zipcode_tv);
        service_profile_loc_tv = (TextView) findViewById(R.id.service_profile_loc_tv);
        setup_account_tv = (TextView) findViewById(R.id.setup_account_tv);
        service_profile_back_rl = (RelativeLayout) findViewById(R.id.service_profile_back_rl);
        service_edit_pic_rl = (RelativeLayout) findViewById(R.id.service_edit_pic_rl);
        service_profile_number_edit_rl = (RelativeLayout) findViewById(R.id.service_profile_number_edit_rl);
        service_profile_email_edit_rl = (RelativeLayout) findViewById(R.id.service_profile_email_edit_rl);
        service_profile_password_edit_rl = (RelativeLayout) findViewById(R.id.service_profile_password_edit_rl);
        service_profile_address_edit_rl = (RelativeLayout) findViewById(R.id.service_profile_address_edit_rl);
        service_portfolio_days_edit_rl = (RelativeLayout) findViewById(R.id.service_portfolio_days_edit_rl);
        service_profile_iv = (ImageView) findViewById(R.id.service_profile_iv);
        service_profile_available_now_sc = (SwitchCompat) findViewById(R.id.service_profile_available_now_sc);
        service_profile_notification_sc = (SwitchCompat) findViewById(R.id.service_profile_notification_sc);
        service_profile_negotiable_sc = (SwitchCompat) findViewById(R.id.service_profile_negotiable_sc);
        service_profile_password_et = (EditText) findViewById(R.id.service_profile_password_et);
        service_portfolio_start_time_et = (EditText) findViewById(R.id.service_portfolio_start_time_et);
        service_portfolio_end_time_et = (EditText) findViewById(R.id.service_portfolio_end_time_et);
        service_profile_price_et = (EditText) findViewById(R.id.service_profile_price_et);
        service_profile_city_et = (EditText) findViewById(R.id.service_profile_city_et);
        service_portfolio_rv = (RecyclerView) findViewById(R.id.service_portfolio_rv);
        // Not focusable, so a tap does not bring up the keyboard. The password is changed through
        // a separate screen, and the times through a time dialog opened from onClick.
        service_profile_password_et.setFocusable(false);
        service_portfolio_start_time_et.setFocusable(false);
        service_portfolio_end_time_et.setFocusable(false);
        arrayList = new ArrayList<>();
        // The adapter shares arrayList, so adding to the list and then calling
        // notifyDataSetChanged is how the horizontal portfolio strip updates.
        adapter = new PortfolioAdapter(this, arrayList, 2, 1);
        manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The map is looked up once. getMapAsync calls back later, so mMap stays null until then,
        // and the handlers that move the map check for that.
        if (mapFragment == null) {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.service_map);
            if (mapFragment != null) {
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        mMap = googleMap;
                        try {
                            // The starting position is whatever PlayLocation currently holds. The
                            // try guards only this read, so a failure leaves user_location null.
                            lat = PlayLocation.playlat;
                            lng = PlayLocation.playlog;
                            user_location = new LatLng(lat, lng);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // configureCameraIdle builds the listener object, so it has to run before
                        // setOnCameraIdleListener below, or null would be registered.
                        configureCameraIdle();
                        AppMethods.addMarker(mMap, user_location);
                        // Scrolling and zooming are turned off, so the centre is moved by the
                        // animateCamera calls in this class rather than by dragging. Each move
                        // ends in the idle handler, which reverse-geocodes the new centre.
                        mMap.getUiSettings().setScrollGesturesEnabled(false);
                        mMap.getUiSettings().setZoomGesturesEnabled(false);
                        mMap.getUiSettings().setZoomControlsEnabled(false);
                        // Zoom 13 is used here, for the place picker and for the location button;
                        // results from the location editor use 10.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(user_location, 13));
                        mMap.setOnCameraIdleListener(onCameraIdleListener);
                    }
                });
            }
        }
        service_profile_available_now_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed filters out changes made in code, so only a user tap updates the
                // status fields.
                if (compoundButton.isPressed()) {
                    if (b) {
                        // 1 means available now. The day and time controls are then disabled, and
                        // validation stops asking for dates and times.
                        availableNowStatus = 1;
                        setAvailableStatus(false);
                    } else {
                        availableNowStatus = 0;
                        setAvailableStatus(true);
                    }
                }
            }
        });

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
        service_profile_back_rl.setOnClickListener(this);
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

        setSessionData();
        // results and the category adapter have to exist before the loop below, which adds to
        // results and notifies cat_adapter.
        results = new ArrayList<>();
        cat_arrayList = new ArrayList<>();
        cat_manager = new LinearLayoutManager(this);
        cat_adapter = new CategorysAdapter(this, cat_arrayList, 2);

        // Splits the comma list into ids and feeds each one through setListSelectedData. With the
        // field's starting value "", split yields one empty string, so results holds [""] and all
        // nine categories end up unchecked. With "2,5", the House Cleaning and Handy Handz rows
        // would be checked.
        List<String> serviceIds = new ArrayList<>(Arrays.asList(serviceProviderIds.split(",")));
        for (int i = 0; i < serviceIds.size(); i++) {
            setListSelectedData(serviceIds.get(i));
        }

        // Resets the payout flag to "0" each time the screen is created. onResume then shows the
        // set-up text and sets profileStatus "1", and submit warns through alertWithMsg unless the
        // session value changes while this screen is away.
        sm.setStringData("accountstatus", "0");

        //set dollar sign text to edittext for price
        service_profile_price_et.setText("$");
        // Moves the cursor after the "$" so that typing appends digits.
        Selection.setSelection(service_profile_price_et.getText(), service_profile_price_et.getText().length());

        service_profile_price_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit that removes the leading "$" replaces the whole text with "$" alone;
                // for example, deleting the sign from "$25" leaves "$". The reset text starts with
                // "$", so the nested callback it triggers changes nothing.
                if (!editable.toString().startsWith("$")) {
                    service_profile_price_et.setText("$");
                    Selection.setSelection(service_profile_price_et.getText(), service_profile_price_et.getText().length());
                }
            }
        });
    }

    /**
     * Enables or disables the days row and both time fields together. It is called with false when
     * available now is switched on, and with true when it is switched off.
     */
    public void setAvailableStatus(boolean flag) {
        service_portfolio_days_edit_rl.setClickable(flag);
        service_portfolio_start_time_et.setClickable(flag);
        service_portfolio_end_time_et.setClickable(flag);
        service_portfolio_start_time_et.setEnabled(flag);
        service_portfolio_end_time_et.setEnabled(flag);
    }

    /**
     * Fills name, phone, email and password from session values. Phone, email and password change
     * afterwards only through the edit screens returning on 302; the name changes only through the
     * edit dialog.
     */
    public void setSessionData() {
        service_name_tv.setText(sm.getStringData("user_name"));
        service_profile_number_tv.setText(sm.getStringData("phone_number"));
        service_profile_email_tv.setText(sm.getStringData("email"));
        service_profile_password_et.setText(sm.getStringData("password"));
    }

    /**
     * Runs the chooser for the current mediaType once storage permission is held. Otherwise it
     * asks for storage and camera permissions with request code 1, and onRequestPermissionsResult
     * reruns the same choice. The request is made only on API 23 and up, where runtime permissions
     * exist.
     */
    public void checkPermission() {
        if (PermissionUtil.checkStoragePermission(this)) {
            if (mediaType == 1) {
                AppMethods.photoTakeOption(this);
            } else {
                photoTakeOption();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            }
        }
    }

    public void photoTakeOption() {
        // Item 0 uses the camera through AppMethods.selectPic and item 1 opens the multi-image
        // gallery. Cancel, at index 2, matches no case, so the list just closes.
        final CharSequence[] items = {"Camera", "Select from Gallery", "Cancel"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        AppMethods.selectPic(ServiceProfileActivity.this, "camera");
                        break;

                    case 1:
                        imagesDisplay();
                        break;
                }
            }
        });
        builder.show();
        builder.create();
    }

    /**
     * Opens the gallery picker with a fixed limit of four and request code 3. Because the limit
     * ignores images already in the list, the result handler enforces the four-item cap.
     */
    public void imagesDisplay() {
        Intent intent = new Intent(this, GalleryActivity.class);
        Params params = new Params();
        params.setPickerLimit(4);
        params.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        params.setActionButtonColor(getResources().getColor(R.color.colorPrimary));
        params.setButtonTextColor(getResources().getColor(R.color.colorPrimary));
        intent.putExtra("PARAMS", params);
        startActivityForResult(intent, 3);
    }

    /**
     * Puts one captured image at the front of the portfolio, refreshes the strip, then updates the
     * add icon through deletePortfolio. The four-item cap is checked in onClick before the pick
     * starts, not here.
     */
    public void updatePortfolio(String path) {
        PortfolioModel model = new PortfolioModel();
        model.setPic(path);
        model.setId("");
        arrayList.add(0, model);
        adapter.notifyDataSetChanged();
        deletePortfolio();
    }

    /**
     * method used for updating the profileimage and profileName
     */

    public void changePicNameDialog() {
        // Builds a full-screen translucent dialog. Its views are kept in fields so that
        // onActivityResult can show a newly picked image in edit_profile_pic_iv while the dialog
        // is open.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_edit_profile);
        edit_profile_back_rl = (RelativeLayout) dialog.findViewById(R.id.edit_profile_back_rl);
        edit_profile_cam_rl = (RelativeLayout) dialog.findViewById(R.id.edit_profile_cam_rl);
        edit_profile_pic_iv = (ImageView) dialog.findViewById(R.id.edit_profile_pic_iv);
        edit_name_et = (EditText) dialog.findViewById(R.id.edit_name_et);
        edit_ok_tv = (TextView) dialog.findViewById(R.id.edit_ok_tv);
        edit_cancel_tv = (TextView) dialog.findViewById(R.id.edit_cancel_tv);
        edit_name_et.setText(service_name_tv.getText().toString());
        edit_service_et = (EditText) dialog.findViewById(R.id.edit_service_et);
        edit_service_et.setVisibility(View.VISIBLE);
        // Not focusable, so a tap opens the category list instead of the keyboard. Its text is set
        // from getNames when that list is saved.
        edit_service_et.setFocusable(false);
        edit_service_et.setText(service_des_tv.getText().toString());
        edit_service_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogList();
            }
        });
        try {
            // Shows the last confirmed profile image, if there is one.
            if (profile_pic_file != null) {
                AppMethods.setRoundImage(edit_profile_pic_iv, String.valueOf(profile_pic_file), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        edit_profile_cam_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mediaType 1 routes the picker result to the profile image instead of the
                // portfolio.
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
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        edit_ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty path clears the file, which makes validation ask for a picture.
                // Otherwise the path chosen earlier, even in a previous opening of the dialog,
                // becomes the upload file.
                if (selected_image_path.isEmpty()) {
                    profile_pic_file = null;
                } else {
                    profile_pic_file = new File(selected_image_path);
                }
                AppMethods.setImage(service_profile_iv, selected_image_path, ServiceProfileActivity.this);
                service_name_tv.setText(edit_name_et.getText().toString());
                // getIds throws when no category is checked. In that case serviceProviderIds is
                // cleared.
                try {
                    serviceProviderIds = getIds();
                } catch (Exception e) {
                    e.printStackTrace();
                    serviceProviderIds = "";
                }
                service_des_tv.setText(edit_service_et.getText().toString());
                dialog.cancel();
            }
        });

        dialog.show();
        // Touches outside do not close it; the OK, Cancel and back views each cancel it.
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Parallel arrays indexed the same way. setUserLitViewData reads the first nine entries of
     * each, so both must keep at least nine.
     */
    private String[] name = {"Yard Work", "House Cleaning", "Hauling", "Petcare", "Handy Handz", "Vehicle Maintenance", "House Sitting", "House Painter", "Miscellaneous"};
    private String[] IDs = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};

    /**
     * Category ids treated as selected, filled from serviceProviderIds. It is only ever added to,
     * and the checked flags in cat_arrayList are recomputed from it on each rebuild.
     */
    ArrayList<String> results;
    /**
     * Shared by every category adapter built here. Its checked flags are the state that getIds and
     * getNames read.
     */
    ArrayList<CategoriesModel> cat_arrayList;
    LinearLayoutManager cat_manager;
    CategorysAdapter cat_adapter;
    EditText edit_service_et;

    /**
     * Adds one id and rebuilds the whole category list, so after several calls the list reflects
     * every id added so far.
     */
    public void setListSelectedData(String data) {
        results.add(data);
        cat_adapter.notifyDataSetChanged();
        setUserLitViewData();
    }

    /**
     * Changes one row's checked flag in place; rows are addressed by list position, 0 to 8.
     */
    public void setChecked(boolean checked, int position) {
        cat_arrayList.get(position).setChecked(checked);
        cat_adapter.notifyDataSetChanged();
    }

    /**
     * Discards the previous rows and their checked flags, recreates all nine categories, then
     * checks each row whose id appears in results.
     */
    public void setUserLitViewData() {
        cat_arrayList.clear();
        for (int i = 0; i < 9; i++) {
            CategoriesModel model = new CategoriesModel();
            model.setName(name[i]);
            model.setId(IDs[i]);
            model.setChecked(false);
            cat_arrayList.add(model);
        }

        for (int i = 0; i < cat_arrayList.size(); i++) {
            cat_arrayList.get(i).setChecked(isSelected(i));
        }
        cat_adapter.notifyDataSetChanged();
    }

    /**
     * Example: with results [""], no id matches, so every row comes back unchecked.
     */
    public boolean isSelected(int position) {
        String student_id1 = cat_arrayList.get(position).getId();
        if (isSelectedData(student_id1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Linear scan with exact string equality, so "02" would not match "2".
     */
    public boolean isSelectedData(String id) {
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Names of the checked rows, each followed by a comma, such as "House Cleaning,Handy Handz,".
     * With nothing checked it returns an empty string.
     */
    public String getNames() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < cat_arrayList.size(); i++) {
            if (cat_arrayList.get(i).isChecked()) {
                stringBuilder.append(cat_arrayList.get(i).getName()).append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Same walk as getNames but collects ids and removes the last comma: rows 2 and 5 give "2,5,"
     * and then "2,5".
     */
    public String getIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < cat_arrayList.size(); i++) {
            if (cat_arrayList.get(i).isChecked()) {
                stringBuilder.append(cat_arrayList.get(i).getId()).append(",");
            }
        }
        stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
        return stringBuilder.toString();
    }

    /**
     * Each opening makes a fresh adapter over the same cat_arrayList and replaces the cat_adapter
     * field. Earlier checks therefore stay visible, and later notifyDataSetChanged calls reach the
     * newest adapter.
     */
    public void dialogList() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_categories);
        RecyclerView gifts_rv = (RecyclerView) dialog.findViewById(R.id.dialog_gifts_rv);
        TextView gifts_save_tv = (TextView) dialog.findViewById(R.id.dialog_gifts_save_tv);
        cat_manager = new LinearLayoutManager(this);

        cat_adapter = new CategorysAdapter(this, cat_arrayList, 2);
        gifts_rv.setAdapter(cat_adapter);
        gifts_rv.setLayoutManager(cat_manager);
        gifts_save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the displayed text changes here. serviceProviderIds is recomputed from the
                // checked rows when the edit dialog's OK is pressed.
                edit_service_et.setText(getNames());
                dialog.cancel();
            }
        });

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Creates, but does not register, the listener that turns the camera centre into an address.
     */
    private void configureCameraIdle() {
        onCameraIdleListener = new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                LatLng latLng = mMap.getCameraPosition().target;
                Geocoder geocoder = new Geocoder(ServiceProfileActivity.this);

                try {
                    // Asks for at most one address at the camera target. The lookup runs
                    // synchronously inside the callback, and any exception it throws lands in the
                    // catch below.
                    List<Address> addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        String locality = addressList.get(0).getAddressLine(0);
                        country = addressList.get(0).getCountryName();

                        // Fields change only when both the first address line and the country are
                        // non-empty; otherwise the previous address stays.
                        if (!locality.isEmpty() && !country.isEmpty()) {
                            // Each comma-separated part goes on its own line with its spaces kept.
                            // For example, "12 Main St, Springfield, IL 62701, USA" becomes four
                            // lines, each part followed by a newline.
                            String[] add = locality.split(",");
                            StringBuilder address = new StringBuilder();
                            for (String s : add) {
                                address.append(s);
                                address.append("\n");
                            }
                            service_profile_address_tv.setText(address.toString());
                            // lat and lng take the geocoded address's coordinates rather than the
                            // camera target, so the submitted point matches the address shown.
                            lat = addressList.get(0).getLatitude();
                            lng = addressList.get(0).getLongitude();
                            service_profile_city_et.setText(addressList.get(0).getLocality());
                            service_profile_state_tv.setText(addressList.get(0).getAdminArea());
                            service_profile_zipcode_tv.setText(addressList.get(0).getPostalCode());

                            //save update address to session manager
                            sm.setStringData("address", service_profile_address_tv.getText().toString());
                            sm.setStringData("city", service_profile_city_et.getText().toString());
                            sm.setStringData("state", service_profile_state_tv.getText().toString());
                            sm.setStringData("zipcode", service_profile_zipcode_tv.getText().toString());
                            country = addressList.get(0).getCountryName();
                            // country and countryCode reach the session only when the payout setup
                            // row is tapped.
                            countryCode = addressList.get(0).getCountryCode();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures are reported to analytics with the exception text under the key
                    // Error, and the fields keep their previous values.
                    Bundle bundleError = new Bundle();
                    bundleError.putString("Error", e.toString());
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventReverseGeocodeError, bundleError);
                }
            }
        };
    }

    /**
     * Comma-separated category ids without a trailing comma, or empty. It is set from getIds and
     * sent as available_categories.
     */
    String serviceProviderIds = "";
    /**
     * The value returned by the calendar screen in its dates extra. It is passed back to that
     * screen and sent unchanged as available_days.
     */
    String availableDates = "";

    /**
     * Checks run in this order and only the first failure is shown, so with no picture the picture
     * alert appears even if every other field is empty. Phone and email pass if either is filled,
     * and the date and time checks apply only while availableNowStatus is 0. When everything
     * passes, accountstatus "0" routes through alertWithMsg, whose OK still submits.
     */
    public void validation() {
        if (profile_pic_file == null) {
            AppMethods.alertWithOk(this, getString(R.string.upload_pic));
        } else if (service_name_tv.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_name));
        } else if (serviceProviderIds.isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.select_services));
        } else if (arrayList.size() == 0) {
            AppMethods.alertWithOk(this, getString(R.string.upload_portfolio));
        } else if (service_profile_number_tv.getText().toString().isEmpty() && service_profile_email_tv.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_email_phone));
        } else if (service_profile_password_et.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_password));
        } else if (service_profile_price_et.getText().toString().replace("$", "").isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_price));
        } else if (service_profile_address_tv.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_address));
        } else if (availableNowStatus == 0 && availableDates.isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.available_dates));
        } else if (availableNowStatus == 0 && service_portfolio_start_time_et.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.start_time));
        } else if (availableNowStatus == 0 && service_portfolio_end_time_et.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.end_time));
        } else if (service_profile_state_tv.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_state));
        } else if (service_profile_city_et.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_city));
        } else if (service_profile_zipcode_tv.getText().toString().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_zipcode));
        } else if (sm.getStringData("accountstatus").equals("0")) {
            alertWithMsg(this);
        } else {
            serviceProviderProfileApi();
        }
        Log.e(TAG, "validation: " + availableNowStatus);
    }

    /**
     * method used for the displaying alert dialog
     */
    public void alertWithMsg(Context context) {

        // Not cancelable, so OK is the only button, and it submits the profile anyway. A missing
        // payout setup is a warning here, not a block.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Profile Account incomplete, please add payout details to be seen and paid by your neighbors")
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        serviceProviderProfileApi();
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Posts all fields as one multipart request with the session api_key; the reply arrives later
     * in onAsyncHttpResponseGet. With no connection it shows the no-internet alert and sends
     * nothing.
     */
    public void serviceProviderProfileApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("email", service_profile_email_tv.getText().toString());
            params.put("password", service_profile_password_et.getText().toString());
            params.put("user_name", service_name_tv.getText().toString());
            params.put("mobile_number", service_profile_number_tv.getText().toString());
            params.put("user_type", 2);
            params.put("address", service_profile_address_tv.getText().toString());
            params.put("city", service_profile_city_et.getText().toString());
            // The static coordinates as last set by geocoding, a location result, the place picker
            // or the location button.
            params.put("latitude", Double.valueOf(lat));
            params.put("longitude", Double.valueOf(lng));
            params.put("notification_status", notificationStatus);
            params.put("user_id", sm.getStringData("user_id"));
            params.put("profile_status", profileStatus);
            params.put("available_categories", serviceProviderIds);
            params.put("available_status", availableNowStatus);
            // Sent without the "$", so "$25" goes as "25".
            params.put("price", service_profile_price_et.getText().toString().replace("$", ""));
            params.put("available_days", availableDates);
            // The on-screen times pass through AppMethods.convert12To24Hours before sending; while
            // available now is on, they may still be empty.
            params.put("start_time", AppMethods.convert12To24Hours(service_portfolio_start_time_et.getText().toString()));
            params.put("end_time", AppMethods.convert12To24Hours(service_portfolio_end_time_et.getText().toString()));
            params.put("state", service_profile_state_tv.getText().toString());
            params.put("zipcode", service_profile_zipcode_tv.getText().toString());
            params.put("negotiable", negotiableStatus);
            try {
                // RequestParams throws FileNotFoundException for a missing file. That is logged,
                // and the request goes ahead without the picture.
                params.put("profile_pic", profile_pic_file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Portfolio images go as media_galleries[0] to media_galleries[n-1] in list order.
            // Because one try wraps the loop, a missing file ends the attaching at that index.
            try {
                for (int i = 0; i < arrayList.size(); i++) {
                    File file = new File(arrayList.get(i).getPic());
                    params.put("media_galleries[" + i + "]", file);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            asyncHttpResponse.postAsyncHttp(RestApis.edit_serviceprovider_profile, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * The three switch flags are 0 or 1 and change only on user taps. profileStatus is "1" or "2",
     * set in onResume from accountstatus.
     */
    int notificationStatus = 0;
    int availableNowStatus = 0;
    String profileStatus = "";
    int negotiableStatus=0;

    /**
     * Handles the submit reply. On success, the picture path and the server's location and price
     * go to session, and the server's available_status replaces the local flag. The user is then
     * sent to OTP verification when neither email nor phone is verified, and home otherwise. Any
     * other status shows the server message; parse errors are only logged.
     */
    public void serviceProviderProfileResponse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.optString("status").equals("success")) {
                sm.setStringData("profile_pic", selected_image_path);
                // Overwritten below by the server's price, so the session ends up holding the
                // server's value.
                sm.setStringData("price", service_profile_price_et.getText().toString());
                // user_details is read with optString and parsed again; optString returns the
                // nested object's JSON text, so this yields the object.
                JSONObject object1 = new JSONObject(object.optString("user_details"));
                sm.setStringData("latitude", object1.optString("latitude"));
                sm.setStringData("longitude", object1.optString("longitude"));
                sm.setStringData("price", object1.optString("price"));
                sm.setStringData("address", object1.optString("address"));
                sm.setStringData("city", object1.optString("city"));
                sm.setStringData("state", object1.optString("state"));
                sm.setStringData("zipcode", object1.optString("zipcode"));
                // parseInt throws on a missing or non-numeric value, which ends the method in the
                // catch before any redirect.
                availableNowStatus = Integer.parseInt(object1.optString("available_status"));
                // The OTP screen opens only when both flags are "0"; it is passed 1 and the
                // server's otp.
                if (object1.optString("email_verify").equals("0") && object1.optString("phone_verify").equals("0")) {
                    AppMethods.redirectToOtpActivity(this, 1, object1.optString("otp"));
                } else {
                    sm.setIntData("guestUser", 0);
                    // With admin_status "0", the signup message shows first, and its OK goes home
                    // and finishes this screen; otherwise home opens at once, without that dialog.
                    if (sm.getStringData("admin_status").equals("0")) {
                        Log.e(TAG, "serviceProviderProfileResponse: ----------" + sm.getStringData("admin_status"));
                        alertWithOk();
                    } else {
                        Log.e(TAG, "serviceProviderProfileResponse: ..............." + sm.getStringData("admin_status"));
                        AppMethods.redirectToServiceHomeActivity(this);
                    }
                    // redirect is set to 1 here and to 2 when the payout setup screen is opened.
                    sm.setIntData("redirect", 1);
                }
            } else {
                AppMethods.alertWithOk(this, object.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * method used for alert
     */
    public void alertWithOk() {
        // Not cancelable; OK opens the home screen and then finishes this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.signup_tv)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AppMethods.redirectToServiceHomeActivity(ServiceProfileActivity.this);
                        ServiceProfileActivity.this.finish();
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shows the add icon beside the portfolio label while fewer than four items exist and removes
     * it at four or more. It changes only the icon, never the list.
     */
    public void deletePortfolio() {
        if (arrayList.size() >= 4) {
            service_portfolio_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable img_money = getResources().getDrawable(R.drawable.ic_add_circle);
            service_portfolio_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, img_money, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the image flow for both uses, routed by the mediaType set before the pick.
        // Value 1 updates the dialog preview and stores profile_pic in session at once, before OK
        // is pressed; any other value adds a portfolio image.
        if (requestCode == 101) {
            if (data != null) {
                if (mediaType == 1) {
                    selected_image_path = data.getExtras().getString("selected_image_path");
                    sm.setStringData("profile_pic", selected_image_path);
                    AppMethods.setRoundImage(edit_profile_pic_iv, selected_image_path, this);
                } else {
                    selected_portfolio_path = data.getExtras().getString("selected_image_path");
                    updatePortfolio(selected_portfolio_path);
                }
            }
        } else if (requestCode == 402) {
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
        } else if (requestCode == AppIntegers.locationEditResult) {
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
            if (data != null) {
                availableDates = data.getExtras().getString("dates");
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                try {
                    Place place = PlacePicker.getPlace(data, this);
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
            if (data != null) {
                ArrayList<Image> returnedList = data.getParcelableArrayListExtra("BUNDLE_LIST");
                for (int i = 0; i < returnedList.size(); i++) {
                    PortfolioModel model = new PortfolioModel();
                    model.setPic(returnedList.get(i).imagePath);
                    model.setId("");
                    // Images beyond the fourth are dropped. The icon is refreshed after each image
                    // is added.
                    if (arrayList.size() >= 4) {
                        service_portfolio_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        Drawable img_money = getResources().getDrawable(R.drawable.ic_add_circle);
                        service_portfolio_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, img_money, null);
                        arrayList.add(model);
                        adapter.notifyDataSetChanged();
                        deletePortfolio();
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This reads grantResults[0], the storage permission, and opens the chooser that matches
        // mediaType.
        if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (mediaType == 1) {
                AppMethods.photoTakeOption(this);
            } else {
                photoTakeOption();
            }
        } else {
            // Other request codes, or a denied first permission, go to the default handling, so
            // nothing is opened.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onClick(View view) {
        // One switch serves every view registered with this activity as listener in initUI.
        switch (view.getId()) {
            case R.id.service_profile_number_edit_rl:
                // The second argument selects the field (2 phone, 3 password, 1 email), and all
                // three share result code 302.
                AppMethods.redirectToEditProfileDataActivity(2, 2, this, 302);
                break;
            case R.id.service_profile_back_rl:
                finish();
                break;
            case R.id.service_edit_pic_rl:
                changePicNameDialog();
                break;
            case R.id.service_profile_password_edit_rl:
                AppMethods.redirectToEditProfileDataActivity(2, 3, this, 302);
                break;
            case R.id.service_profile_email_edit_rl:
                AppMethods.redirectToEditProfileDataActivity(2, 1, this, 302);
                break;
            case R.id.service_profile_loc_tv:
                // the map may not be ready yet
                if (mMap != null) {
                    mMap.clear();
                    // Recentres on the current PlayLocation position at zoom 13; the idle handler
                    // then refreshes the address for it.
                    lat = PlayLocation.playlat;
                    lng = PlayLocation.playlog;
                    LatLng latLng = new LatLng(lat, lng);
                    mMap.addMarker(new MarkerOptions().position(latLng));
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                }
                break;
            case R.id.service_profile_address_edit_rl:
                placeDetail();
                break;
            case R.id.service_portfolio_days_edit_rl:
                // Passes the current dates so the calendar can show them; the new value returns
                // through serviceCalendarResult.
                AppMethods.redirectToCalendarActivity(this, availableDates);
                break;
            case R.id.service_profile_submit_tv:
                validation();
                break;
            case R.id.service_portfolio_start_time_et:
                AppMethods.timeDialog(this, service_portfolio_start_time_et);

                break;
            case R.id.service_portfolio_end_time_et:
                AppMethods.timeDialog(this, service_portfolio_end_time_et);
                break;
            case R.id.service_portfolio_tv:
                // At four or more items a tap does nothing; below that, mediaType 2 routes the
                // pick to the portfolio.
                if (arrayList.size() >= 4) {
                } else {
                    mediaType = 2;
                    checkPermission();
                }
                break;
            case R.id.setup_account_tv:
                // Opens payout setup only when address, city and state are filled; zipcode may be
                // empty. The address parts, country and country code are stored in session first.
                // country stays "" if geocoding never returned an address.
                if (!service_profile_address_tv.getText().toString().isEmpty() && !service_profile_city_et.getText().toString().isEmpty() && !service_profile_state_tv.getText().toString().isEmpty()) {
                    sm.setStringData("address", service_profile_address_tv.getText().toString());
                    sm.setStringData("city", service_profile_city_et.getText().toString());
                    sm.setStringData("state", service_profile_state_tv.getText().toString());
                    sm.setStringData("zipcode", service_profile_zipcode_tv.getText().toString());
                    sm.setStringData("country", country);
                    sm.setStringData("countryCode", countryCode);
                    Intent intent = new Intent(this, ProviderAccountActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    sm.setIntData("redirect", 2);
                }
                break;
        }
    }

    /**
     * Filled by the camera-idle handler and saved to session only when the payout setup row is
     * tapped.
     */
    String country = "";
    String countryCode = "";

    /**
     * Opens the location editor; its reply is handled together with the 402 case in
     * onActivityResult.
     */
    public void placeDetail() {
        Intent intent = new Intent(this, EditLocationActivity.class);
        startActivityForResult(intent, AppIntegers.locationEditResult);
    }

    /**
     * Runs after onCreate and whenever the screen comes back, for example from payout setup. A
     * changed accountstatus then updates the row text and the profile_status sent on submit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sm.getStringData("accountstatus").equals("0")) {
            setup_account_tv.setText(getString(R.string.set_up_a_payout_method_to_get_paid));
            profileStatus = "1";
        } else {
            setup_account_tv.setText(R.string.view_account_info);
            profileStatus = "2";
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String json, String url) throws JSONException {
        // Only the profile-edit URL is handled; replies for any other URL are ignored.
        if (url.equals(RestApis.edit_serviceprovider_profile)) {
            serviceProviderProfileResponse(json);
        }
    }

    /**
     * Views of the edit dialog, kept as fields so that onActivityResult and the OK handler can
     * reach them. They point at the most recently built dialog.
     */
    RelativeLayout edit_profile_back_rl, edit_profile_cam_rl;
    ImageView edit_profile_pic_iv;
    EditText edit_name_et;
    TextView edit_ok_tv, edit_cancel_tv;
    /**
     * Used only to log reverse-geocoding failures from the camera-idle handler.
     */
    private FirebaseAnalytics firebaseAnalytics;
}
