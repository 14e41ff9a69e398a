/*
 * Drives the screen where a service provider completes and saves their profile. The profile covers
 * personal and contact fields, a home address and a service-area address, service categories,
 * military affiliation and status, an hourly rate, availability and negotiable flags, how they
 * found the app, a profile picture and a paged portfolio grid. onCreate inflates the binding and
 * runs initUI, which wires the listeners, fills fields from SessionManager, starts the profile and
 * category requests and sets up a locked map. Every request passes this activity as its listener,
 * and onAsyncHttpResponseGet routes each reply by URL to a parser. The choices collected in fields
 * (catIDs, lat/lng, addressType, military IDs, foundData, flags) are read by
 * serviceProviderProfileApi when Save is tapped.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.databinding.ActivityNewProfileBinding;
import com.landerel.handlers.CategorysAdapter;
import com.landerel.handlers.MilitaryAffiliationAdapter;
import com.landerel.handlers.MilitaryStatusAdapter;
import com.landerel.handlers.PortfolioAdapter;
import com.landerel.managers.ConfigurationManager;
import com.landerel.managers.Logging.LogEntry;
import com.landerel.managers.Logging.LogManager;
import com.landerel.managers.Logging.LogManager.LogType;
import com.landerel.model.CategoriesModel;
import com.landerel.model.MilitaryAffiliationsModel;
import com.landerel.model.MilitaryStatusModel;
import com.landerel.model.PortfolioModel;
import com.landerel.model.ServiceLocationModel;
import com.landerel.model.ServicesModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.PermissionUtil;
import com.landerel.utils.PlaceAPI;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acting as the AsyncHttpResponse listener makes every `new AsyncHttpResponse(this, true)` report
 * back through onAsyncHttpResponseGet. The single onItemClick serves both address autocomplete
 * fields, with addressType telling them apart.
 */
public class NewServiceProviderProfileActivity extends AppCompatActivity implements AsyncHttpResponse.AsyncHttpResponseListener, AdapterView.OnItemClickListener {
    private SessionManager sm;
    private ActivityNewProfileBinding binding;
    private static final String TAG = "NewServiceProviderProfi";
    private PortfolioAdapter adapter;
    /**
     * Backs the three-column portfolio grid. getPortfolioImagesResponse always puts an empty
     * placeholder model at index 0 and then appends the server items after it.
     */
    private ArrayList<PortfolioModel> arrayList;
    /**
     * Category IDs that isSelectedData treats as already chosen when setUserLitViewData rebuilds
     * the checklist.
     */
    private ArrayList<String> results;
    private CategorysAdapter cat_adapter;
    /**
     * Rows of the category checklist, rebuilt from serviceArrayList. Their checked state is what
     * setChecked turns into catIDs.
     */
    private ArrayList<CategoriesModel> cat_arrayList;
    /**
     * Raw categories parsed from the service_categores reply, cleared at the start of every parse.
     */
    private ArrayList<ServicesModel> serviceArrayList;
    private String serviceProviderIds = "";
    private String catPos = "";
    /**
     * Set from the first reverse-geocoded address whenever the map camera stops. Note that
     * redirectToPayment stores countryCode under the session key "country".
     */
    private String country = "";
    private String countryCode = "";

    /**
     * Picture chosen through request code 101 and attached as profile_pic on save. It stays null
     * until a picture is picked.
     */
    File profile_pic_file;
    /**
     * Path of the picked picture. It is written to the session on pick, and again after a
     * successful save only if it is non-empty.
     */
    private String selected_image_path = "";
    /**
     * Starts empty, while militaryStatusID starts null until a status is picked or Civilian sets
     * it to "".
     */
    private String militaryAffiliationID = "";
    private String militaryStatusID;
    ArrayList<MilitaryAffiliationsModel> militaryArrayList;
    ArrayList<MilitaryStatusModel> militaryStatusArrayList;
    /**
     * Code of the "how did you find us" choice: "0" until one of the six checkboxes in
     * setFoundData sets "1" to "6". It is sent as found_indicator_instanthandz.
     */
    private String foundData = "0";

    MilitaryAffiliationAdapter militaryAdapter;
    MilitaryStatusAdapter militaryStatusAdapter;

    /**
     * availableNowStatus and negotiableStatus are 0/1 flags sent on save. mediaType becomes 1 when
     * the profile picture control is tapped, and onActivityResult only accepts a picked image
     * while it is 1.
     */
    private int availableNowStatus = 0, negotiableStatus = 0, mediaType = 0;

    GoogleMap mMap;

    SupportMapFragment mapFragment;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Map centre. It is built from session coordinates, or from the current lat/lng when parsing
     * fails, and moved to the chosen service place in getPlacesDetailsResponse.
     */
    LatLng user_location = null;

    GoogleMap.OnCameraIdleListener onCameraIdleListener;
    /**
     * Static, so every instance shares it. It starts at the configured defaults, is replaced by
     * the session coordinates when the map is ready and by the geocoded camera target on idle, is
     * sent as latitude/longitude on save, and is written back to the session on success.
     */
    public static double lat = ConfigurationManager.defaultLatitude;
    public static double lng = ConfigurationManager.defaultLongitude;

    /**
     * min is how many portfolio items have been requested (8 at first), max is the step added per
     * "more" tap, and count is the server total from the last portfolio reply. With count 12: the
     * first tap makes min 11 and requests (0, 11), the second makes min 14, and the third does
     * nothing because 12 > 14 is false.
     */
    int min = 8, max = 3, count = 0;

    /**
     * placesURL holds the last place-details URL so the dispatcher can recognise its reply.
     * service_place_lat/lng are strings sent as the service-area coordinates.
     */
    String placesURL = "", service_place_lat = "", service_place_lng = "", service_formatted_address = "";

    /**
     * 1 after the home street field changes and 2 after the service street field changes,
     * including changes made by setText. It decides which field an autocomplete pick fills and
     * which branch getPlacesDetailsResponse takes.
     */
    int addressType = 0;

    /**
     * Current autocomplete suggestions. The filter's publishResults swaps in a new list, and
     * getCount, getItem and onItemClick all index into it by position.
     */
    ArrayList<ServiceLocationModel> serviceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initUI, which reaches every view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_profile);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // log.
        LogEntry log = new LogEntry(this, LogType.LogTypeInfo, "NewServiceProviderProfileActivity created");
        LogManager.getSharedManager(this).writeLog(log);

        initUI();
    }

    /**
     * IDs of the checked categories in list order. setChecked rebuilds it from scratch on every
     * call, and the save request sends it.
     */
    ArrayList<String> catIDs = new ArrayList<>();

    /**
     * sm is created first because getUserProfileApi, mapSetUp and setSessionData all read the
     * session. The lists are created before their adapters, which are given the same list objects
     * and therefore see later changes once notified.
     */
    private void initUI() {
        sm = new SessionManager(this);


        arrayList = new ArrayList<>();

        serviceList = new ArrayList<>();
        serviceArrayList = new ArrayList<>();
        adapter = new PortfolioAdapter(this, arrayList, 2, 2);
        binding.newProfileImagesRv.setAdapter(adapter);
        binding.newProfileImagesRv.setLayoutManager(new GridLayoutManager(this, 3));


        results = new ArrayList<>();
        cat_arrayList = new ArrayList<>();
        cat_adapter = new CategorysAdapter(this, cat_arrayList, 2);
        binding.newProfileCategoriesRv.setAdapter(cat_adapter);
        binding.newProfileCategoriesRv.setLayoutManager(new LinearLayoutManager(this));

        binding.profileBackRl.setOnClickListener(v -> {
            finish();
        });

        // The field cannot be typed into. A tap fetches affiliations from the server, and the
        // reply opens the picker dialog.
        binding.newProfileMilitaryEt.setFocusableInTouchMode(false);
        binding.newProfileMilitaryEt.setClickable(false);
        binding.newProfileMilitaryEt.setOnClickListener(view -> {
            getMilitaryAffiliation();
        });

        // The duty field is likewise read-only. A tap fetches statuses, whose reply opens the
        // status picker.
        binding.newProfileDutyEt.setFocusableInTouchMode(false);
        binding.newProfileDutyEt.setClickable(false);
        binding.newProfileDutyEt.setOnClickListener(view -> {
            getMilitaryAffiliationStatus();
        });


        binding.newProfileAddPicRl.setOnClickListener(v -> {
            // Set before the permission check so that onActivityResult accepts the picked image as
            // the profile picture.
            mediaType = 1;
            checkPermission();
        });

        getUserProfileApi();

        mapSetUp();

        // Fetches more only while the server total exceeds what has been requested. Each tap
        // widens the request to (0, min + max) rather than asking for just the next slice.
        binding.newProfileMoreImagesTv.setOnClickListener(view -> {
            if (count > min) {
                min += max;
                getPortfolioImages(0, min);
            }

        });

        // Suggestions come from GooglePlacesAutocompleteAdapter. Both street fields share this
        // activity as their click listener.
        binding.newProfileStreetEt.setAdapter(new GooglePlacesAutocompleteAdapter(this, R.layout.cust_type_spinner));
        binding.newProfileStreetEt.setOnItemClickListener(this);

        binding.newProfileServiceStreetEt.setFocusableInTouchMode(true);
        // Any change, including a programmatic setText, marks the service street as the target for
        // the next autocomplete pick and place-details reply.
        binding.newProfileServiceStreetEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                addressType = 2;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.newProfileServiceStreetEt.setAdapter(new GooglePlacesAutocompleteAdapter(this, R.layout.cust_type_spinner));
        binding.newProfileServiceStreetEt.setOnItemClickListener(this);

        binding.editProfileSaveTv.setOnClickListener(view -> {
            serviceProviderProfileApi();
        });

        binding.editProfileAccountTv.setOnClickListener(view -> {
            redirectToPayment();
        });

        // The phone number is edited on a separate screen opened with request code 302 and data
        // type 2. onActivityResult writes the returned value back.
        binding.newProfileNumberEt.setFocusableInTouchMode(false);
        binding.newProfileNumberEt.setOnClickListener(view -> {
            AppMethods.redirectToEditProfileDataActivity(2, 2, NewServiceProviderProfileActivity.this, 302);
        });

        binding.newProfileAvailableSc.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed limits the change to real touches, so programmatic setChecked calls leave
            // the flag alone.
            if (buttonView.isPressed()) {
                if (isChecked) {
                    availableNowStatus = 1;
                } else {
                    availableNowStatus = 0;
                }

            }
        });

        binding.newProfileNegotiableSc.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                if (isChecked) {
                    negotiableStatus = 1;
                } else {
                    negotiableStatus = 0;
                }
            }
        });
        // Puts the caret after any existing text so typing continues after the currency prefix.
        Selection.setSelection(binding.newProfileHourlyRateEt.getText(), binding.newProfileHourlyRateEt.getText().length());
        binding.newProfileHourlyRateEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // When the text no longer starts with the dollar string, the whole text is replaced by
            // just that prefix. For example, deleting "$" from "$25" leaves "$". The setText call
            // re-enters this watcher, but the new text passes the check, so it does not loop.
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().startsWith(getString(R.string.dollar))) {
                    binding.newProfileHourlyRateEt.setText(getString(R.string.dollar));
                    Selection.setSelection(binding.newProfileHourlyRateEt.getText(), binding.newProfileHourlyRateEt.getText().length());

                }
            }
        });

        // The password is edited on the same external screen with data type 3 and is returned
        // through request code 302.
        binding.newProfilePasswordEt.setFocusableInTouchMode(false);
        binding.newProfilePasswordEt.setClickable(false);
        binding.newProfilePasswordEt.setOnClickListener(view -> {
            AppMethods.redirectToEditProfileDataActivity(2, 3, NewServiceProviderProfileActivity.this, 302);
        });

        setSessionData();

        // Tapping the scroll view dismisses the soft keyboard.
        binding.profileNsv.setOnClickListener(v -> {
            AppMethods.hideKeyboard(NewServiceProviderProfileActivity.this);
        });
        // Mirrors the service street watcher: any change to the home street, typed or set by code,
        // makes it the autocomplete target.
        binding.newProfileStreetEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                addressType = 1;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getServiceCategories();

        // Installs the single-choice behaviour on the six "found us" checkboxes.
        setFoundData();
    }

    /**
     * Uses the focused view's window token. When nothing has focus, no call is made.
     */
    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * On "Yes", copies the home street, city, zip and state into the service-area fields. Setting
     * the service street fires its watcher, so addressType becomes 2. "No" only closes the dialog.
     */
    public void alertWithOk(Context context, String alertMEssage) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(alertMEssage)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {
                        binding.newProfileServiceStreetEt.setFocusableInTouchMode(true);
                        Log.e(TAG, "onClick: " + binding.newProfileServiceStreetEt);
                        binding.newProfileServiceStreetEt.setText(binding.newProfileStreetEt.getText().toString());

                        binding.newProfileServiceCityEt.setText(binding.newProfileCityEt.getText().toString());
                        binding.newProfileServiceZipEt.setText(binding.newProfileZipEt.getText().toString());

                        binding.newProfileServiceStateEt.setText(binding.newProfileStateEt.getText().toString());

                        dialog.cancel();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Applies one row's checked state and then rebuilds catIDs from every checked row. For
     * example, with rows 1 (checked), 2 and 3 (checked), catIDs becomes [1, 3]. pos must be a
     * valid index into cat_arrayList.
     */
    public void setChecked(boolean b, int pos) {
        catIDs.clear();
        cat_arrayList.get(pos).setChecked(b);
        cat_adapter.notifyDataSetChanged();
        for (int i = 0; i < cat_arrayList.size(); i++) {
            if (cat_arrayList.get(i).isChecked()) {
                catIDs.add(cat_arrayList.get(i).getId());
            }
        }
    }

    /**
     * Fills the display name, phone, email and password fields from the session values stored
     * under those keys.
     */
    public void setSessionData() {
        binding.newProfileDisplayNameEt.setText(sm.getStringData("user_name"));
        binding.newProfileNumberEt.setText(sm.getStringData("phone_number"));
        binding.newProfileEmailEt.setText(sm.getStringData("email"));
        binding.newProfilePasswordEt.setText(sm.getStringData("password"));


    }

    /**
     * Rebuilds the checklist with every row unchecked, then re-checks rows whose ID is in results,
     * and refreshes the adapter once at the end.
     */
    public void setUserLitViewData() {
        cat_arrayList.clear();
        for (int i = 0; i < serviceArrayList.size(); i++) {
            CategoriesModel model = new CategoriesModel();
            model.setName(serviceArrayList.get(i).getCategory_name());
            model.setId(serviceArrayList.get(i).getId());
            model.setChecked(false);
            cat_arrayList.add(model);
        }

        for (int i = 0; i < cat_arrayList.size(); i++) {
            cat_arrayList.get(i).setChecked(isSelected(i));
        }
        cat_adapter.notifyDataSetChanged();
    }

    /**
     * Unlike the other calls, this one uses postApiAsyncHttp with no api_key argument. The reply
     * is routed by the service_categores URL.
     */
    private void getServiceCategories() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            asyncHttpResponse.postApiAsyncHttp(RestApis.service_categores, params);
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * The list is cleared before parsing, and setUserLitViewData runs after the try block in every
     * case. A failed status therefore leaves an empty checklist, and a JSON error leaves the rows
     * parsed so far.
     */
    private void getServiceCategoriesResponse(String response) {
        try {
            // log.
            LogEntry log = new LogEntry(this, LogType.LogTypeNetworkCommunication, "Service categories response: " + response);
            LogManager.getSharedManager(this).writeLog(log);

            JSONObject cred_obj = new JSONObject(response);
            serviceArrayList.clear();
            if (cred_obj.optString("status").equals("success")) {
                // The category array is read as a string and parsed again as a JSONArray.
                JSONArray provider_details = new JSONArray(cred_obj.optString("service_categores"));
                for (int i = 0; i < provider_details.length(); i++) {
                    JSONObject c = provider_details.getJSONObject(i);
                    ServicesModel m = new ServicesModel();
                    m.setId(c.optString("id"));
                    m.setCategory_name(c.optString("category_name"));
                    m.setService_image(c.optString("service_image"));
                    serviceArrayList.add(m);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setUserLitViewData();
    }

    /**
     * Checks the ID of the row at pos against results.
     */
    public boolean isSelected(int pos) {
        if (isSelectedData(cat_arrayList.get(pos).getId())) {
            return true;
        }
        return false;
    }

    /**
     * Linear scan using string equality. It returns false when results is empty.
     */
    public boolean isSelectedData(String categoryID) {
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).equals(categoryID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0 until a permission check runs, 1 after the onResume check, 2 after a picture tap. Only
     * type 2 opens the photo options once permission is granted.
     */
    int permissionType = 0;

    /**
     * Opens the photo options right away when storage permission is already held. Otherwise it
     * requests storage and camera permissions with code 1, but only on API 23 or later.
     */
    public void checkPermission() {
        permissionType = 2;
        if (PermissionUtil.checkStoragePermission(NewServiceProviderProfileActivity.this)) {
            AppMethods.photoTakeOption(this);
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * Requests permissions only when they are missing. Setting the type to 1 stops onResume from
     * calling this again.
     */
    public void checkPermission1() {
        permissionType = 1;
        if (!PermissionUtil.checkStoragePermission(NewServiceProviderProfileActivity.this) && Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * The null guard keeps the map from being set up more than once. Everything in the callback
     * runs only after the map is ready.
     */
    public void mapSetUp() {
        if (mapFragment == null) {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.service_map);
            // Check if we were successful in obtaining the map.
            if (mapFragment != null) {
                mapFragment.getMapAsync(googleMap -> {
                    mMap = googleMap;
                    // Session coordinates replace the static defaults. If parsing throws, the
                    // fallback below uses whatever lat/lng hold at that moment, which may already
                    // include a parsed latitude.
                    try {
                        lat = Double.parseDouble(sm.getStringData("latitude"));
                        lng = Double.parseDouble(sm.getStringData("longitude"));
                        user_location = new LatLng(lat, lng);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (user_location == null) {
                        user_location = new LatLng(lat, lng);
                    }

                    // The idle listener must be built here before it is attached further down,
                    // because configureCameraIdle only creates it.
                    configureCameraIdle();
                    AppMethods.geoFence(this, mMap, user_location, 60);

                    // With scroll and zoom disabled, the camera moves only when the code animates
                    // it.
                    mMap.getUiSettings().setScrollGesturesEnabled(false);
                    mMap.getUiSettings().setZoomGesturesEnabled(false);
                    mMap.getUiSettings().setZoomControlsEnabled(false);

                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(user_location, 18));
                    mMap.setOnCameraIdleListener(onCameraIdleListener);
                });


            }
        }
    }

    /**
     * Builds the idle callback. It reverse geocodes the camera target to one address. country and
     * countryCode are taken from that address, but lat/lng and the session are updated only when
     * the address line and the country name are non-empty.
     */
    private void configureCameraIdle() {
        onCameraIdleListener = () -> {
            LatLng latLng = mMap.getCameraPosition().target;
            Geocoder geocoder = new Geocoder(this);
            try {
                List<Address> addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                if (addressList != null && addressList.size() > 0) {
                    String locality = addressList.get(0).getAddressLine(0);
                    country = addressList.get(0).getCountryName();
                    countryCode = addressList.get(0).getCountryCode();

                    if (!locality.isEmpty() && !country.isEmpty()) {
                        String[] array = locality.split(",");
                        String currentAddress = "";
                        for (String s : array) {
                            if (currentAddress.length() > 0) {
                                currentAddress = currentAddress + "\n";
                            }
                            currentAddress = currentAddress + s;
                        }

                        lat = addressList.get(0).getLatitude();
                        lng = addressList.get(0).getLongitude();
                        sm.setStringData("country", country);
                        sm.setStringData("countryCode", countryCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                Bundle bundle = new Bundle();
                bundle.putString("Error", e.toString());
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventReverseGeocodeError, bundle);

            }
        };
    }

    /**
     * The reply is parsed by getMilitaryAffiliationResponse, which opens the picker dialog on
     * success.
     */
    private void getMilitaryAffiliation() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));

            // log.
            LogEntry log = new LogEntry(this, LogType.LogTypeNetworkCommunication, "Requesting military affiliations");
            LogManager.getSharedManager(this).writeLog(log);

            asyncHttpResponse.postAsyncHttp(RestApis.military_affiliations, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * Also called directly by militaryAffiliationSelected for any affiliation other than Civilian,
     * so the status picker follows the affiliation pick.
     */
    private void getMilitaryAffiliationStatus() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));

            // log.
            LogEntry log = new LogEntry(this, LogType.LogTypeNetworkCommunication, "Requesting military statusses");
            LogManager.getSharedManager(this).writeLog(log);

            asyncHttpResponse.postAsyncHttp(RestApis.military_affiliation_statuses, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * A GET request with the user ID appended to the path, authorised with the session api_key.
     */
    private void getUserProfileApi() {
        if (AppMethods.isConnectingToInternet(this)) {

            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);

            // log.
            LogEntry log = new LogEntry(this, LogType.LogTypeNetworkCommunication, "Requesting profile for user: " + sm.getStringData("user_id"));
            LogManager.getSharedManager(this).writeLog(log);

            asyncHttpResponse.getAsync(RestApis.get_user_profile + sm.getStringData("user_id"), sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }


    /**
     * The parameters shadow the fields of the same name and are sent exactly as given: (0, 8) from
     * onResume, (0, min) from the more button, and the fields' current values after request 162.
     */
    private void getPortfolioImages(int min, int max) {
        if (AppMethods.isConnectingToInternet(this)) {

            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));
            params.put("min", min);
            params.put("max", max);

            // log.
            LogEntry log = new LogEntry(this, LogType.LogTypeNetworkCommunication, "Requesting portfolio images for user: " + sm.getStringData("user_id"));
            LogManager.getSharedManager(this).writeLog(log);

            asyncHttpResponse.postAsyncHttp(RestApis.service_provider_portfolio_images, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    private void getMilitaryAffiliationResponse(String response) {

        // A fresh list on every reply, so the positions passed to militaryAffiliationSelected
        // refer to the list shown in the latest dialog.
        militaryArrayList = new ArrayList<>();
        try {

            // log.
            LogEntry log = new LogEntry(this, LogType.LogTypeNetworkCommunication, "Military affiliation response: " + response);
            LogManager.getSharedManager(this).writeLog(log);

            JSONObject json = new JSONObject(response);
            if (json.optString("status").equals("success")) {

                JSONArray militaryArray = new JSONArray(json.optString("military_affiliations"));
                for (int i = 0; i < militaryArray.length(); i++) {
                    JSONObject militaryJsonObject = militaryArray.getJSONObject(i);
                    MilitaryAffiliationsModel m = new MilitaryAffiliationsModel();
                    m.setId(militaryJsonObject.optString("id"));
                    m.setMilitary_affiliation_name(militaryJsonObject.optString("military_affiliation_name"));
                    militaryArrayList.add(m);

                }
                // The dialog opens only on a success status.
                wheelDialog(militaryArrayList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getMilitaryStatusResponse(String response) {

        // Replaced on every reply, so militaryStatusSelected indexes the list behind the latest
        // status dialog.
        militaryStatusArrayList = new ArrayList<>();
        try {

            // log.
            LogEntry log = new LogEntry(this, LogType.LogTypeNetworkCommunication, "Military statuses response: " + response);
            LogManager.getSharedManager(this).writeLog(log);

            JSONObject json = new JSONObject(response);
            if (json.optString("status").equals("success")) {

                JSONArray statusArray = new JSONArray(json.optString("military_affiliation_statuses"));
                for (int i = 0; i < statusArray.length(); i++) {
                    JSONObject statusJsonObject = statusArray.getJSONObject(i);
                    MilitaryStatusModel m = new MilitaryStatusModel();
                    m.setId(statusJsonObject.optString("id"));
                    m.setStatus_name(statusJsonObject.optString("status_name"));
                    militaryStatusArrayList.add(m);

                }
                wheelStatusDialog(militaryStatusArrayList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //Military affiliation spinner dialog
    public void wheelDialog(ArrayList<MilitaryAffiliationsModel> societyArrayList) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_spinner);

        TextView done_tv = (TextView) dialog.findViewById(R.id.dialog_spinner_done_tv);
        RecyclerView dialog_wheel_rv = (RecyclerView) dialog.findViewById(R.id.dialog_military_rv);

        militaryAdapter = new MilitaryAffiliationAdapter(this, societyArrayList, dialog);
        dialog_wheel_rv.setAdapter(militaryAdapter);
        dialog_wheel_rv.setLayoutManager(new LinearLayoutManager(this));

        done_tv.setOnClickListener(v -> dialog.cancel());

        dialog.show();
        // Set after show; outside taps do not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Reuses the same dialog layout and view IDs as wheelDialog, with the status adapter in place
     * of the affiliation adapter.
     */
    public void wheelStatusDialog(ArrayList<MilitaryStatusModel> militaryStatusArrayList) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_spinner);

        TextView done_tv = (TextView) dialog.findViewById(R.id.dialog_spinner_done_tv);
        RecyclerView dialog_wheel_rv = (RecyclerView) dialog.findViewById(R.id.dialog_military_rv);

        militaryStatusAdapter = new MilitaryStatusAdapter(this, militaryStatusArrayList, dialog);
        dialog_wheel_rv.setAdapter(militaryStatusAdapter);
        dialog_wheel_rv.setLayoutManager(new LinearLayoutManager(this));

        done_tv.setOnClickListener(v -> dialog.cancel());

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * The exact name "Civilian" disables the duty field, shows "NA" and clears the status ID to
     * "". Any other name requests statuses at once and re-enables the duty field, which stays
     * read-only.
     */
    public void militaryAffiliationSelected(int pos) {
        if (militaryArrayList.get(pos).getMilitary_affiliation_name().equals("Civilian")) {
            militaryStatusID = "";
            binding.newProfileDutyEt.setText("NA");
            binding.newProfileDutyEt.setClickable(false);
            binding.newProfileDutyEt.setEnabled(false);
            binding.newProfileDutyEt.setFocusableInTouchMode(false);
        } else {
            getMilitaryAffiliationStatus();
            binding.newProfileDutyEt.setClickable(true);
            binding.newProfileDutyEt.setEnabled(true);
            binding.newProfileDutyEt.setFocusableInTouchMode(false);
        }

        // The ID and the displayed name both come from the same position in militaryArrayList.
        militaryAffiliationID = militaryArrayList.get(pos).getId();

        // log.
        LogEntry log = new LogEntry(this, LogType.LogTypeUserAction, "Set military affiliation to: " + militaryArrayList.get(pos).getMilitary_affiliation_name());
        LogManager.getSharedManager(this).writeLog(log);

        binding.newProfileMilitaryEt.setText(militaryArrayList.get(pos).getMilitary_affiliation_name());
    }

    /**
     * Stores the chosen status ID and shows its name. pos indexes the list from the latest status
     * reply.
     */
    public void militaryStatusSelected(int pos) {
        militaryStatusID = militaryStatusArrayList.get(pos).getId();


        // log.
        LogEntry log = new LogEntry(this, LogType.LogTypeUserAction, "Set military status to: " + militaryStatusArrayList.get(pos).getStatus_name());
        LogManager.getSharedManager(this).writeLog(log);

        binding.newProfileDutyEt.setText(militaryStatusArrayList.get(pos).getStatus_name());
    }

    /**
     * Saves the typed address to the session and writes countryCode under "country", replacing the
     * country name stored by the camera listener. It then opens the account screen with type 1 and
     * adds an extra only for each non-empty field.
     */
    private void redirectToPayment() {
        sm.setStringData("address", binding.newProfileStreetEt.getText().toString());
        sm.setStringData("city", binding.newProfileCityEt.getText().toString());
        sm.setStringData("state", binding.newProfileStateEt.getText().toString());
        sm.setStringData("zipcode", binding.newProfileZipEt.getText().toString());
        sm.setStringData("country", countryCode);

        Intent accountActivity = new Intent(NewServiceProviderProfileActivity.this, ProviderAccountActivity.class);
        accountActivity.putExtra("type", 1);

        // Add approriate extras.
        if (binding.newProfileFirstNameEt.getText().toString().length() > 0) {
            accountActivity.putExtra("firstname", binding.newProfileFirstNameEt.getText().toString());
        }
        if (binding.newProfileLastNameEt.getText().toString().length() > 0) {
            accountActivity.putExtra("lastname", binding.newProfileLastNameEt.getText().toString());
        }
        if (binding.newProfileStreetEt.getText().toString().length() > 0) {
            accountActivity.putExtra("address", binding.newProfileStreetEt.getText().toString());
        }
        if (binding.newProfileCityEt.getText().toString().length() > 0) {
            accountActivity.putExtra("city", binding.newProfileCityEt.getText().toString());
        }
        if (binding.newProfileStateEt.getText().toString().length() > 0) {
            accountActivity.putExtra("state", binding.newProfileStateEt.getText().toString());
        }
        if (binding.newProfileZipEt.getText().toString().length() > 0) {
            accountActivity.putExtra("zipcode", binding.newProfileZipEt.getText().toString());
        }
        if (binding.newProfileNumberEt.getText().toString().length() > 0) {
            accountActivity.putExtra("phone", binding.newProfileNumberEt.getText().toString());
        }
        if (binding.newProfileEmailEt.getText().toString().length() > 0) {
            accountActivity.putExtra("email", binding.newProfileEmailEt.getText().toString());
        }

        startActivity(accountActivity);

    }

    /**
     * Builds the whole profile form from the current field values and posts it with the session
     * api_key. The reply goes to serviceProviderProfileResponse.
     */
    public void serviceProviderProfileApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("email", binding.newProfileEmailEt.getText().toString().trim());
            params.put("password", binding.newProfilePasswordEt.getText().toString().trim());
            params.put("user_name", binding.newProfileDisplayNameEt.getText().toString().trim());
            params.put("mobile_number", binding.newProfileNumberEt.getText().toString());
            params.put("user_type", 2);
            params.put("address", binding.newProfileStreetEt.getText().toString());
            params.put("city", binding.newProfileCityEt.getText().toString());
            params.put("latitude", Double.valueOf(lat));
            params.put("longitude", Double.valueOf(lng));
            params.put("user_id", sm.getStringData("user_id"));
            params.put("profile_status", 2);
            // List.toString gives "[1, 3]". The regex strips brackets and the other listed
            // symbols, leaving "1, 3" with its comma and space.
            params.put("available_categories", catIDs.toString().replaceAll("[-\\[\\]^/'*:.!><~@#$%+=?|\"\\\\()]+", ""));
            params.put("available_status", availableNowStatus);
            // Drops the currency prefix, so "$25" is sent as "25".
            params.put("price", binding.newProfileHourlyRateEt.getText().toString().replace(getString(R.string.dollar), ""));
            params.put("state", binding.newProfileStateEt.getText().toString());
            params.put("zipcode", binding.newProfileZipEt.getText().toString());
            params.put("negotiable", negotiableStatus);
            params.put("military_affiliation", militaryAffiliationID);
            params.put("military_affiliation_status", militaryStatusID);
            params.put("first_name", binding.newProfileFirstNameEt.getText().toString().trim());
            params.put("last_name", binding.newProfileLastNameEt.getText().toString().trim());
            params.put("profile_description", binding.newProfileDesEt.getText().toString().trim());
            params.put("service_area_city", binding.newProfileServiceCityEt.getText().toString().trim());
            params.put("service_area_state", binding.newProfileServiceStateEt.getText().toString().trim());
            params.put("service_area_zipcode", binding.newProfileServiceZipEt.getText().toString().trim());
            params.put("service_area_street", binding.newProfileServiceStreetEt.getText().toString());
            params.put("service_area_latitude", service_place_lat);
            params.put("service_area_longitude", service_place_lng);
            params.put("found_indicator_instanthandz", foundData);

            try {
                // A missing picture file raises FileNotFoundException. It is caught, so the
                // profile is still posted, without the picture.
                params.put("profile_pic", profile_pic_file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // log

            LogEntry log = new LogEntry(this, LogType.LogTypeNetworkCommunication, "Saving provider profile with values: "
                    + " e-mail: " + binding.newProfileEmailEt.getText().toString().trim()
                    + " mobile number: " + binding.newProfileNumberEt.getText().toString()
                    + " username: " + binding.newProfileDisplayNameEt.getText().toString().trim()
                    + " address: " + binding.newProfileStreetEt.getText().toString()
                    + " city: " + binding.newProfileCityEt.getText().toString()
                    + " latitude: " + lat
                    + " longitude: " + lng
                    + " categories: " + catIDs.toString()
                    + " negotiable status: " + negotiableStatus
                    + " military affiliation: " + militaryAffiliationID
                    + " military status: " + militaryStatusID);

            LogManager.getSharedManager(this).writeLog(log);

            asyncHttpResponse.postAsyncHttp(RestApis.edit_serviceprovider_profile, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume asks for storage and camera permissions once. Every resume reloads the
        // first eight portfolio items, which rebuilds the grid from scratch.
        if (permissionType == 0) checkPermission1();
        getPortfolioImages(0, 8);
    }

    /**
     * Handles three request codes, none of which checks resultCode. Code 101 is the picked image
     * path, used only when mediaType is 1. Code 302 is the phone (dataType 2) or password
     * (dataType 3) editor. Code 162 reloads the portfolio.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (data != null && mediaType == 1) {
                selected_image_path = data.getExtras().getString("selected_image_path");
                sm.setStringData("profile_pic", selected_image_path);
                profile_pic_file = new File(selected_image_path);
                AppMethods.roundCornerProfileImageView(binding.newProfilePicIv, selected_image_path, this);
            }
        } else if (requestCode == 302) {
            if (data != null) {
                if (data.getExtras().getInt("dataType") == 2) {
                    binding.newProfileNumberEt.setText(data.getExtras().getString("profileData"));
                } else if (data.getExtras().getInt("dataType") == 3) {
                    binding.newProfilePasswordEt.setText(data.getExtras().getString("profileData"));
                }

            }
        } else if (requestCode == 162) {
            getPortfolioImages(min, max);
        }
    }

    /**
     * Removes duplicate tags in place, appends the item and refreshes the grid. It hides the
     * "more" control once the list size, placeholder included, equals the server count; for
     * example, with count 4 it hides after the third item.
     */
    public void updatePortfolio(String url, String portfolio_id, String user_id, String description, List<String> tags, String mediaType) {
        hasDuplicates(tags);

        PortfolioModel model = new PortfolioModel();
        model.setPic(url);
        model.setId(portfolio_id);
        model.setUser_id(user_id);
        model.setMedia_type(mediaType);
        model.setDescription(description);
        model.setTags(tags);
        arrayList.add(model);
        adapter.notifyDataSetChanged();
        if (arrayList.size() == count) {
            binding.newProfileMoreImagesTv.setVisibility(View.GONE);
        } else {
            binding.newProfileMoreImagesTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Despite its name, it returns nothing: it removes later repeats from the list in place and
     * keeps the first occurrences in order. For example, ["a","b","a"] becomes ["a","b"]. The list
     * must support Iterator.remove.
     */
    public void hasDuplicates(List<String> list) {
        List<String> duplicates = new ArrayList<>();

        Iterator<String> i = list.iterator();
        while (i.hasNext()) {
            String value = i.next();
            if (duplicates.contains(value))
                i.remove();
            else duplicates.add(value);
        }
    }


    /**
     * Clears the grid and adds the empty placeholder at index 0 before parsing. A JSON error keeps
     * the items added so far.
     */
    private void getPortfolioImagesResponse(String response) {
        arrayList.clear();
        PortfolioModel m = new PortfolioModel();
        m.setPic("");
        m.setId("");
        m.setUser_id("");
        m.setMedia_type("");
        m.setDescription("");
        m.setTags(null);
        arrayList.add(0, m);
        try {
            JSONObject prod_obj = new JSONObject(response);
            if (prod_obj.optString("status").equals("success")) {
                // The server total that decides whether the "more" control stays visible and
                // whether another page is requested.
                count = prod_obj.optInt("count");
                JSONArray portfolio_array = new JSONArray(prod_obj.optString("portfolio_images"));
                for (int i = 0; i < portfolio_array.length(); i++) {
                    JSONObject c = portfolio_array.getJSONObject(i);
                    String tagsValue = c.optString("tags");
                    // An empty tags string gives no tags. Otherwise it is parsed as a JSON array,
                    // and spaces are removed from each tag, so "home repair" becomes "homerepair".
                    JSONArray tag_array = tagsValue.isEmpty() ? new JSONArray() : new JSONArray(tagsValue);
                    List<String> tags = new ArrayList<>();
                    for (int j = 0; j < tag_array.length(); j++) {
                        tags.add(tag_array.get(j).toString().replace(" ", ""));
                    }
                    Log.e(TAG, "getPortfolioImagesResponse: " + tags.toString());
                    updatePortfolio(c.optString("media"), c.optString("portfolio_id"), c.optString("user_id"), c.optString("description"), tags, c.optString("media_type"));
                }
            } else {
                adapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes by exact URL equality. Only the latest place-details URL matches placesURL, and
     * replies whose URL matches no branch are dropped.
     */
    @Override
    public void onAsyncHttpResponseGet(String response, String url) throws JSONException {
        if (url.equals(RestApis.military_affiliations)) {
            getMilitaryAffiliationResponse(response);
        } else if (url.equals(RestApis.military_affiliation_statuses)) {
            getMilitaryStatusResponse(response);
        } else if (url.equals(RestApis.edit_serviceprovider_profile)) {
            serviceProviderProfileResponse(response);
        } else if (url.equals(placesURL)) {
            getPlacesDetailsResponse(response);
        } else if (url.equals(RestApis.service_provider_portfolio_images)) {
            getPortfolioImagesResponse(response);
        } else if (url.equals(RestApis.service_categores)) {
            getServiceCategoriesResponse(response);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Only the first result (external storage write) is checked. A denial or any other request
        // code goes to the superclass.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (permissionType == 2) {
                AppMethods.photoTakeOption(this);

            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * pos indexes serviceList as swapped in by the filter. The picked address overwrites the
     * company name that the text view inserted from getItem. setText fires that field's watcher,
     * leaving addressType unchanged.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        String placeID = serviceList.get(pos).getCompanyID();
        Log.e(TAG, "onItemClick: " + placeID);
        if (addressType == 1) {
            Log.e(TAG, "onItemClick: addresstype1 ");
            binding.newProfileStreetEt.setText(serviceList.get(pos).getAddress());
        } else {
            Log.e(TAG, "onItemClick: addresstype2 ");
            binding.newProfileServiceStreetEt.setText(serviceList.get(pos).getAddress());
        }
        getPlacesDetails(placeID);
    }

    /**
     * Stores the built URL in placesURL before sending so the dispatcher can match the reply. The
     * URL carries the place ID and a key query parameter.
     */
    public void getPlacesDetails(String placeID) {
        String params = "?placeid=" + placeID;
        placesURL = RestApis.maps_host + "maps/api/place/details/json" + params + "&key=YOUR_GOOGLE_PLACES_API_KEY";
        AsyncHttpResponse httpResponse = new AsyncHttpResponse(this, true);
        httpResponse.getAsyncHttp(placesURL);
    }

    /**
     * Handles the service-address reply and the home-address reply. Missing "result" or "geometry"
     * keys end in the outer catch with nothing changed.
     */
    public void getPlacesDetailsResponse(String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response).getJSONObject("result");
            Log.e(TAG, "getPlacesDetailsResponse: " + addressType);
            // Service branch: it takes coordinates from the place geometry, re-centres the locked
            // map there, then reverse geocodes to fill the service city, zip and state. The
            // geocoder's coordinates replace the geometry values.
            if (addressType == 2) {
                service_formatted_address = jsonObject.optString("formatted_address");
                service_place_lat = jsonObject.getJSONObject("geometry").getJSONObject("location").getString("lat");
                service_place_lng = jsonObject.getJSONObject("geometry").getJSONObject("location").getString("lng");
                if (mapFragment != null) {
                    mapFragment.getMapAsync(googleMap -> {
                        mMap = googleMap;
                        user_location = new LatLng(Double.parseDouble(service_place_lat), Double.parseDouble(service_place_lng));
                        AppMethods.geoFence(this, mMap, user_location, 60);
                        mMap.getUiSettings().setScrollGesturesEnabled(false);
                        mMap.getUiSettings().setZoomGesturesEnabled(false);
                        mMap.getUiSettings().setZoomControlsEnabled(false);
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(user_location, 18));
                        mMap.setOnCameraIdleListener(onCameraIdleListener);
                    });
                }
                Geocoder geocoder = new Geocoder(this);
                try {

                    List<Address> addressList = geocoder.getFromLocation(Double.parseDouble(jsonObject.getJSONObject("geometry").getJSONObject("location").getString("lat")), Double.parseDouble(jsonObject.getJSONObject("geometry").getJSONObject("location").getString("lng")), 1);
                    Log.e(TAG, "getPlacesDetailsResponse: " + addressList.size());
                    if (addressList != null && addressList.size() > 0) {
                        Log.e(TAG, "getPlacesDetailsResponse: " + addressList.get(0).getLocality());

                        service_place_lat = String.valueOf(addressList.get(0).getLatitude());
                        service_place_lng = String.valueOf(addressList.get(0).getLongitude());
                        binding.newProfileServiceCityEt.setText(addressList.get(0).getLocality());
                        binding.newProfileServiceZipEt.setText(addressList.get(0).getPostalCode());
                        binding.newProfileServiceStateEt.setText(addressList.get(0).getAdminArea());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    Bundle bundle = new Bundle();
                    bundle.putString("Error", e.toString());
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventReverseGeocodeError, bundle);

                }

            } else {
                Geocoder geocoder = new Geocoder(this);
                try {

                    List<Address> addressList = geocoder.getFromLocation(Double.parseDouble(jsonObject.getJSONObject("geometry").getJSONObject("location").getString("lat")), Double.parseDouble(jsonObject.getJSONObject("geometry").getJSONObject("location").getString("lng")), 1);
                    Log.e(TAG, "getPlacesDetailsResponse: " + addressList.size());
                    if (addressList != null && addressList.size() > 0) {

                        binding.newProfileCityEt.setText(addressList.get(0).getLocality());
                        binding.newProfileZipEt.setText(addressList.get(0).getPostalCode());
                        binding.newProfileStateEt.setText(addressList.get(0).getAdminArea());
                        service_place_lat = String.valueOf(addressList.get(0).getLatitude());
                        service_place_lng = String.valueOf(addressList.get(0).getLongitude());

                        Log.e(TAG, "getPlacesDetailsResponse:**************** " + addressList.get(0).getLocality());
                        // Setting the service street fires its watcher, so addressType becomes 2
                        // after a home pick.
                        binding.newProfileServiceStreetEt.setText(binding.newProfileStreetEt.getText().toString());
                        binding.newProfileServiceCityEt.setText(addressList.get(0).getLocality());
                        binding.newProfileServiceZipEt.setText(addressList.get(0).getPostalCode());

                        binding.newProfileServiceStateEt.setText(addressList.get(0).getAdminArea());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    Bundle bundle = new Bundle();
                    bundle.putString("Error", e.toString());
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventReverseGeocodeError, bundle);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the notification-status update before parsing, whatever the outcome. On success it
     * saves the picture path, coordinates and price and then routes onward. On failure it shows
     * the server's message.
     */
    public void serviceProviderProfileResponse(String response) {
        try {
            updateNotifications();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                if (!selected_image_path.isEmpty()) {
                    sm.setStringData("profile_pic", selected_image_path);
                }
                sm.setStringData("latitude", String.valueOf(lat));
                sm.setStringData("longitude", String.valueOf(lng));
                sm.setStringData("price", binding.newProfileHourlyRateEt.getText().toString().replace(getString(R.string.dollar), ""));

                JSONObject jsonObject1 = new JSONObject(jsonObject.optString("user_details"));

                // The OTP screen opens only when email and phone are both unverified. Otherwise
                // the user stops being a guest and either sees the approval dialog (admin_status
                // "0") or goes to the home screen.
                if (jsonObject1.optString("email_verify").equals("0") && jsonObject1.optString("phone_verify").equals("0")) {
                    AppMethods.redirectToOtpActivity(this, 2, jsonObject1.optString("otp"));
                } else {
                    sm.setIntData("guestUser", 0);
                    if (sm.getStringData("admin_status").equals("0")) {
                        alertWithOk();
                    } else {
                        AppMethods.redirectToServiceHomeActivity(NewServiceProviderProfileActivity.this);
                    }
                    sm.setIntData("redirect", 1);
                }
                // The address fields returned by the server are stored on every success path,
                // including the OTP path.
                sm.setStringData("address", jsonObject1.optString("address"));
                sm.setStringData("city", jsonObject1.optString("city"));
                sm.setStringData("state", jsonObject1.optString("state"));
                sm.setStringData("zipcode", jsonObject1.optString("zipcode"));

            } else {
                AppMethods.alertWithOk(this, jsonObject.optString("message"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-cancelable notice. Its OK button opens the service home screen and finishes this
     * activity.
     */
    public void alertWithOk() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.signup_tv)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {
                        AppMethods.redirectToServiceHomeActivity(NewServiceProviderProfileActivity.this);
                        finish();
                        dialog.cancel();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Posts status 1 for the current user. No branch in onAsyncHttpResponseGet matches its URL.
     */
    public void updateNotifications() {
        if (AppMethods.isConnectingToInternet(NewServiceProviderProfileActivity.this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(NewServiceProviderProfileActivity.this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("status", 1);

            asyncHttpResponse.postAsyncHttp(RestApis.update_notification_status, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(NewServiceProviderProfileActivity.this);
        }
    }

    /**
     * Makes the six checkboxes act as one choice, with codes 1 to 6 in the order Facebook,
     * NextDoor, Friend, Google, Instagram, Banner. Unchecking the other boxes fires their
     * listeners with false, which change nothing, and unchecking the current box keeps its code.
     */
    private void setFoundData() {
        binding.profileFacebookCb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                foundData = "1";
                binding.profileFacebookCb.setChecked(true);
                binding.profileNextDoorCb.setChecked(false);
                binding.profileFriendCb.setChecked(false);
                binding.profileGoogleCb.setChecked(false);
                binding.profileInstagramCb.setChecked(false);
                binding.profileBannerCb.setChecked(false);
            }
        });
        binding.profileNextDoorCb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                foundData = "2";
                binding.profileFacebookCb.setChecked(false);
                binding.profileNextDoorCb.setChecked(true);
                binding.profileFriendCb.setChecked(false);
                binding.profileGoogleCb.setChecked(false);
                binding.profileInstagramCb.setChecked(false);
                binding.profileBannerCb.setChecked(false);
            }
        });
        binding.profileFriendCb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                foundData = "3";
                binding.profileFacebookCb.setChecked(false);
                binding.profileNextDoorCb.setChecked(false);
                binding.profileFriendCb.setChecked(true);
                binding.profileGoogleCb.setChecked(false);
                binding.profileInstagramCb.setChecked(false);
                binding.profileBannerCb.setChecked(false);
            }
        });
        binding.profileGoogleCb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                foundData = "4";
                binding.profileFacebookCb.setChecked(false);
                binding.profileNextDoorCb.setChecked(false);
                binding.profileFriendCb.setChecked(false);
                binding.profileGoogleCb.setChecked(true);
                binding.profileInstagramCb.setChecked(false);
                binding.profileBannerCb.setChecked(false);

            }
        });
        binding.profileInstagramCb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                foundData = "5";
                binding.profileFacebookCb.setChecked(false);
                binding.profileNextDoorCb.setChecked(false);
                binding.profileFriendCb.setChecked(false);
                binding.profileGoogleCb.setChecked(false);
                binding.profileInstagramCb.setChecked(true);
                binding.profileBannerCb.setChecked(false);
            }
        });
        binding.profileBannerCb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                foundData = "6";
                binding.profileFacebookCb.setChecked(false);
                binding.profileNextDoorCb.setChecked(false);
                binding.profileFriendCb.setChecked(false);
                binding.profileGoogleCb.setChecked(false);
                binding.profileInstagramCb.setChecked(false);
                binding.profileBannerCb.setChecked(true);
            }
        });
    }

    /**
     * getCount and getItem read the outer serviceList instead of the ArrayAdapter's own storage.
     * New suggestions therefore appear as soon as publishResults swaps that field and notifies.
     */
    private class GooglePlacesAutocompleteAdapter extends ArrayAdapter implements Filterable {

        private GooglePlacesAutocompleteAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public int getCount() {
            return serviceList.size();
        }

        @Override
        public String getItem(int index) {
            String item = serviceList.get(index).getCompanyName();
            return item;
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults fr = new FilterResults();
                    if (constraint != null) {
                        ArrayList<ServiceLocationModel> list = PlaceAPI.autocomplete(constraint.toString(), NewServiceProviderProfileActivity.this);
                        fr.values = list;
                        fr.count = list.size();
                    }

                    return fr;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    if (results != null && results.values != null) {
                        serviceList = (ArrayList<ServiceLocationModel>) results.values;
                    }
                    if (results != null && results.count > 0)
                        notifyDataSetChanged();
                    else
                        notifyDataSetInvalidated();
                }
            };
            return filter;
        }

    }

}
