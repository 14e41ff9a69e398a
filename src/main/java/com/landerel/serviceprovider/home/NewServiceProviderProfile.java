/*
 * Shows a service provider's profile as an editable form and sends the edited form back to the
 * server. Loading happens in a chain. initUI asks for the service categories, and that reply
 * triggers the provider details request. The details reply then fills the fields, the portfolio
 * grid, the service-area map and the checked categories. Every network reply arrives in
 * onAsyncHttpResponseGet, which picks a handler by comparing the request URL. The user's choices
 * are kept in fields shared by these handlers, such as the military ids, switch states, category
 * ids, service-area coordinates and picked photo file, and serviceProviderProfileApi reads them
 * all when save is tapped.
 */
package com.landerel.serviceprovider.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.databinding.FragmentNewProfileBinding;
import com.landerel.handlers.CategorysAdapter;
import com.landerel.handlers.MilitaryAffiliationAdapter;
import com.landerel.handlers.MilitaryStatusAdapter;
import com.landerel.handlers.PortfolioAdapter;
import com.landerel.managers.ConfigurationManager;
import com.landerel.model.CategoriesModel;
import com.landerel.model.MilitaryAffiliationsModel;
import com.landerel.model.MilitaryStatusModel;
import com.landerel.model.PortfolioModel;
import com.landerel.model.ServiceLocationModel;
import com.landerel.model.ServicesModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.serviceprovider.ProviderAccountActivity;
import com.landerel.user.EditProfileDataActivity;
import com.landerel.utils.AppMethods;
import com.landerel.utils.DecimalDigitsFilter;
import com.landerel.utils.PermissionUtil;
import com.landerel.utils.PicSelectActivity;
import com.landerel.utils.PlaceAPI;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the HTTP listener so that each request started with new AsyncHttpResponse(this, ...)
 * reports back to this fragment. It also implements OnItemClickListener so that picks from both
 * street autocomplete fields come here.
 */
public class NewServiceProviderProfile extends Fragment implements AsyncHttpResponse.AsyncHttpResponseListener,AdapterView.OnItemClickListener {
    /**
     * Assigned only inside getMapAsync callbacks, so it is null until the map has loaded.
     */
    GoogleMap mMap;
    /**
     * Both lists are replaced on every fetch. The selection methods index into them by row
     * position, so the lists must match the lists that the open dialog shows.
     */
    ArrayList<MilitaryAffiliationsModel> militaryArrayList;
    ArrayList<MilitaryStatusModel> militaryStatusArrayList;
    /**
     * These are static, so they outlive this fragment and are shared by every instance. They start
     * at the configured default. mapSetUp overwrites them from the session, and the geocoded home
     * address overwrites them in getPlacesDetailsResponse. They are sent as latitude and longitude
     * on save.
     */
    public static double lat = ConfigurationManager.defaultLatitude, lng = ConfigurationManager.defaultLongitude;
    /**
     * Raw categories from the server. setUserLitViewData copies them into cat_arrayList and adds
     * check flags.
     */
    private ArrayList<ServicesModel> serviceArrayList;

    private PortfolioAdapter adapter;
    /**
     * Portfolio entries bound to the grid. After a profile load or onResume reload, index 0 holds
     * a blank entry, so the size is one more than the number of real images.
     */
    private ArrayList<PortfolioModel> arrayList = new ArrayList<>();

    private CategorysAdapter cat_adapter;
    private ArrayList<CategoriesModel> cat_arrayList;
    /**
     * Category ids selected in the loaded profile. isSelectedData searches this list, and it only
     * ever grows here.
     */
    private ArrayList<String> results;

    /**
     * serviceProviderIds holds the category ids sent on save. catPos is its cleaned, comma-split
     * form, used while loading. country and countryCode come from reverse geocoding the map
     * centre.
     */
    private String serviceProviderIds = "", catPos = "", country = "", countryCode = "";
    private SessionManager sm;
    /**
     * Set only when a picture comes back from the picker. It stays null otherwise and is passed to
     * the save request as it is.
     */
    File profile_pic_file;
    private String selected_image_path = "";
    /**
     * militaryStatusNameID keeps the last real duty status id even while militaryStatusID is
     * blanked for Civilian. This lets a later choice of another affiliation restore it.
     */
    private String militaryAffiliationID = "", militaryStatusName = "", militaryStatusNameID = "";
    private String militaryStatusID;
    /**
     * The two switch states are kept as 0 or 1 and sent on save. The photo button sets mediaType
     * to 1.
     */
    private int availableNowStatus = 0, negotiableStatus = 0, mediaType = 0;
    private FragmentNewProfileBinding binding;
    MilitaryAffiliationAdapter militaryAdapter;
    MilitaryStatusAdapter militaryStatusAdapter;
    private static final String TAG = "NewServiceProviderProfi";
    String share_url = "";
    LatLng user_location = null;
    /**
     * Paging for portfolio images. count is the server's total, min tracks how far the more-images
     * button has advanced, and max is the page size sent on those requests. onResume resets min
     * and max to these starting values.
     */
    int min = 6;
    int max = 3;
    int count = 0;
    SupportMapFragment mapFragment;
    /**
     * The last Place Details URL requested. The dispatcher matches replies against it, so only the
     * newest details request is recognised.
     */
    String placesURL = "";
    /**
     * Service-area coordinates kept as strings, exactly as they come from the server, the Places
     * result or the geocoder, and sent unchanged on save. Both stay empty until one of those
     * sources sets them.
     */
    String service_place_lat = "";
    String service_place_lng = "";
    /**
     * The value "0" means no how-you-found-us choice has been made. setFoundData writes the codes
     * "1" to "6".
     */
    String service_formatted_address = "", foundData="0";
    /**
     * Records which street field changed last: 1 for the home street, 2 for the service street, 0
     * before either. It decides where a picked suggestion and its place details are applied.
     */
    int addressType = 0;

    /**
     * Built by configureCameraIdle. It must be assigned before it is handed to the map, or the map
     * receives null.
     */
    GoogleMap.OnCameraIdleListener onCameraIdleListener;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * The current autocomplete suggestions, replaced by the filter's publishResults. Both street
     * adapters read this list, and onItemClick indexes into it.
     */
    ArrayList<ServiceLocationModel> serviceList;

    /**
     * The street part of the last picked suggestion, reused when the place details arrive.
     */
    String streetname,streetname2;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. checkPermission launches it later.
     */
    private ActivityResultLauncher<String[]> multiPermissionResult = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // The picker opens only when all three permissions are granted. Any denial
                    // leaves the screen unchanged and shows no message.
                    if (result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                            result.get(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                            result.get(Manifest.permission.CAMERA)
                    ) {
                        Log.e(TAG, "onActivityResult: 123");
                        photoTakeOption(NewServiceProviderProfile.this);
                    }
                }
            });


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All view access below goes through binding, so initUI must run after this assignment.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_profile, container, false);
        // Created before initUI because the geocoding code logs its failures to it.
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        initUI();
        return binding.getRoot();
    }

    /**
     * Wires every control, then starts the load chain with getServiceCategories. setFoundData runs
     * last and attaches the six checkbox listeners.
     */
    private void initUI() {
        sm = new SessionManager(getActivity());
              binding.newProfileHourlyRateEt.setFilters(new InputFilter[] {new DecimalDigitsFilter(2)});

        // Fresh lists are created here and the adapters below are bound to these instances. Later
        // code clears and refills arrayList, serviceArrayList and cat_arrayList rather than
        // replacing them. serviceList is the one list that gets replaced.
        arrayList = new ArrayList<>();
        serviceArrayList = new ArrayList<>();
        serviceList = new ArrayList<>();

        // The adapter holds arrayList itself, so every change to that list must be followed by
        // notifyDataSetChanged.
        adapter = new PortfolioAdapter(this,getActivity(), arrayList, 2,2);

        binding.newProfileImagesRv.setAdapter(adapter);
        // The portfolio grid has three columns.
        binding.newProfileImagesRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        results = new ArrayList<>();

        cat_arrayList = new ArrayList<>();
        cat_adapter = new CategorysAdapter(this,getActivity(), cat_arrayList,1 );
        binding.newProfileCategoriesRv.setAdapter(cat_adapter);
        binding.newProfileCategoriesRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // These fields act as buttons. They cannot take focus by touch, so a tap opens a picker or
        // editor instead of the keyboard.
        binding.newProfileMilitaryEt.setFocusableInTouchMode(false);
        binding.newProfileMilitaryEt.setClickable(false);
        binding.newProfileMilitaryEt.setOnClickListener(v -> getMilitaryAffiliation());

        binding.newProfileDutyEt.setFocusableInTouchMode(false);
        binding.newProfileDutyEt.setClickable(false);
        binding.newProfileDutyEt.setOnClickListener(v -> getMilitaryAffiliationStatus());

        binding.newProfilePasswordEt.setFocusableInTouchMode(false);
        binding.newProfilePasswordEt.setClickable(false);
        // The password (dataType 3) and phone number (dataType 2) are edited in a separate screen.
        // Its reply comes back through EditProfileActivityResultLauncher.
        binding.newProfilePasswordEt.setOnClickListener(v -> redirectToEditProfileDataActivity(2,3 ,NewServiceProviderProfile.this,302));

        // mediaType is set before the permission check, which either opens the picker at once or
        // leaves that to the permission callback.
        binding.newProfileAddPicRl.setOnClickListener(v -> {
            mediaType = 1;
            checkPermission();
        });

        binding.profileShareTv.setOnClickListener(v -> {
            AppMethods.shareProfile(getActivity(), share_url);
        });

        // Requests another page only while the server total exceeds min. Example with count 12:
        // min 6 becomes 9 and a request goes out with offset 8 and size 3. The next tap makes min
        // 12 and requests offset 11, size 3. After that, 12 > 12 is false and taps do nothing.
        binding.newProfileMoreImagesTv.setOnClickListener(v -> {
            if(count>min) {
                Log.e(TAG, "initUI: "+min);
                Log.e(TAG, "initUI: "+count);
                min = min + 3;
                getPortfolioImages(min - 1, max);
            }
        });

        // Both street fields get the same kind of adapter reading the same serviceList, and both
        // send picks to onItemClick.
        binding.newProfileServiceStreetEt.setAdapter(new GooglePlacesAutocompleteAdapter(getActivity(), R.layout.cust_type_spinner));
        binding.newProfileServiceStreetEt.setOnItemClickListener(this);
        binding.newProfileStreetEt.setAdapter(new GooglePlacesAutocompleteAdapter(getActivity(), R.layout.cust_type_spinner));
        binding.newProfileStreetEt.setOnItemClickListener(this);

        // onTextChanged also fires for setText calls, so addressType follows programmatic changes
        // too. Loading the profile sets the service street after the home street, which leaves
        // addressType at 2.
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

        // Save sends the whole form. The account text opens the account screen after storing the
        // home address in the session.
        binding.editProfileSaveTv.setOnClickListener(v -> serviceProviderProfileApi());
        binding.editProfileAccountTv.setOnClickListener(v -> redirectToPayment());
        binding.newProfileNumberEt.setFocusableInTouchMode(false);
        binding.newProfileNumberEt.setOnClickListener(v -> redirectToEditProfileDataActivity(2,2 ,NewServiceProviderProfile.this,302));

        // Only presses update the stored value. When the profile load calls setChecked, isPressed
        // is false, so this listener skips it.
        binding.newProfileAvailableSc.setOnCheckedChangeListener((buttonView, isChecked) -> {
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

        // A tap on the scroll container hides the soft keyboard.
        binding.profileNsv.setOnClickListener(v -> {
            AppMethods.hideKeyboard(getActivity());
        });
        // Starts the load chain. The profile is requested only after the categories arrive, so its
        // saved selections can be matched to category rows.
        getServiceCategories();

        setFoundData();
    }

    /**
     * If PermissionUtil reports storage permission, the source dialog opens at once. Otherwise, on
     * Android 6.0 and later, all three permissions are requested and multiPermissionResult opens
     * the dialog. Below 6.0 without the permission, nothing happens.
     */
    public void checkPermission() {
        if (PermissionUtil.checkStoragePermission(getActivity()))
        {
            photoTakeOption(NewServiceProviderProfile.this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            multiPermissionResult.launch(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
            });
        }
    }
    /**
     * The tapped item's index chooses the source: 0 is the camera and 1 the gallery, both handed
     * to selectPic. Index 2 only lets the dialog close.
     */
    public void photoTakeOption(final Fragment context) {
        final CharSequence[] options = {"Camera", "Select from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context.getActivity());

        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        //Camera option
                        selectPic(NewServiceProviderProfile.this,"camera");
                        break;

                    case 1:
                        //Gallery Option
                        selectPic(NewServiceProviderProfile.this,"gallery");
                        break;

                    case 2:
                        break;
                }
            }
        });

        // show() creates and displays the dialog itself.
        builder.show();
        Dialog builderDialog = builder.create();
    }
    /**
     * Receives the picker's reply. Any returned Intent is used, whatever the result code. Its
     * selected_image_path extra becomes the session's profile_pic, the file uploaded on save and
     * the image shown.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Log.e(TAG, "onActivityResult: "+result);
                    Log.e(TAG, "onActivityResult@@@: "+result.getResultCode());

                    Intent data = result.getData();
                    if (data!=null) {
                        selected_image_path = data.getExtras().getString("selected_image_path");
                        Log.e(TAG, "onActivityResult@12345: "+selected_image_path);
                        sm.setStringData("profile_pic", selected_image_path);

                        profile_pic_file = new File(selected_image_path);
                        AppMethods.roundCornerProfileImageView(binding.newProfilePicIv, selected_image_path, getActivity());
                    }
                }
            });
    /**
     * PicSelectActivity receives the source as the type_from extra, either "camera" or "gallery".
     */
    public void selectPic(final Fragment context, String type_from) {
        Intent intent = new Intent(context.getActivity(), PicSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("type_from", type_from);
        someActivityResultLauncher.launch(intent);
    }
    /**
     * The body runs only on the first call, because mapFragment stays set afterwards. Later
     * re-centring happens in getPlacesDetailsResponse.
     */
    public void mapSetUp() {
        if (mapFragment == null) {
            mapFragment = (SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.service_map);

            if (mapFragment != null) {
                mapFragment.getMapAsync(googleMap -> {
                    mMap = googleMap;

                    // The parses run in order and share one catch. If the session latitude,
                    // session longitude or either service-area string is empty or not numeric, the
                    // exception is printed and user_location stays as it was (null on the first
                    // load), so the camera is not moved.
                    try {
                        lat = Double.parseDouble(sm.getStringData("latitude"));
                        lng = Double.parseDouble(sm.getStringData("longitude"));
                        user_location = new LatLng(Double.parseDouble(service_place_lat), Double.parseDouble(service_place_lng));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Must run before setOnCameraIdleListener below, because this call is what
                    // assigns onCameraIdleListener.
                    configureCameraIdle();
                    // Passes user_location and a radius of 60 to AppMethods.geoFence. On a first
                    // load where parsing failed, user_location is null here.
                    AppMethods.geoFence(getActivity(), mMap, user_location,  60);
                    // With scroll and zoom gestures off, the camera moves only through
                    // animateCamera. The idle listener therefore fires after those programmatic
                    // moves.
                    mMap.getUiSettings().setScrollGesturesEnabled(false);
                    mMap.getUiSettings().setZoomGesturesEnabled(false);
                    mMap.getUiSettings().setZoomControlsEnabled(false);

                    if (user_location != null) {
                        // Zoom level 18 is close enough to show individual streets.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(user_location, 18));
                    }
                    mMap.setOnCameraIdleListener(onCameraIdleListener);
                });
            }
        }
    }

    /**
     * The listener reverse-geocodes the camera target to a single address. It fills the
     * service-area city, zip and state from that address and stores the country in the session.
     */
    private void  configureCameraIdle() {
        onCameraIdleListener = () -> {
            LatLng latLng = mMap.getCameraPosition().target;
            Geocoder geocoder = new Geocoder(getActivity());
            try {
                // The geocoder is asked for at most one result. A null or empty list leaves every
                // field unchanged.
                List<Address> addressList = geocoder.getFromLocation(
                        latLng.latitude, latLng.longitude, 1);
                if (addressList != null && addressList.size() > 0) {
                    String locality = addressList.get(0).getAddressLine(0);
                    country = addressList.get(0).getCountryName();
                     countryCode = addressList.get(0).getCountryCode();
                    // Both the first address line and the country name must be non-empty. A null
                    // value throws and lands in the catch below.
                    if (!locality.isEmpty() && !country.isEmpty()){
                        String[] separated = locality.split(",");
                        String place_address="";

                        for (String s : separated) {
                            if (place_address.length() > 0) {
                                place_address +=s + "" + "\n";
                            }
                        }


                        // The service-area coordinates are replaced by the geocoded address's own
                        // point, not the camera target. They are kept as strings because the save
                        // request sends them that way.
                        service_place_lat = String.valueOf(addressList.get(0).getLatitude());
                        service_place_lng = String.valueOf(addressList.get(0).getLongitude());
                        // redirectToPayment later copies this country code into the session under
                        // the key country.
                        sm.setStringData("country",country);
                        sm.setStringData("countryCode",countryCode);
                        binding.newProfileServiceCityEt.setText(addressList.get(0).getLocality());
                        binding.newProfileServiceZipEt.setText(addressList.get(0).getPostalCode());
                        binding.newProfileServiceStateEt.setText(addressList.get(0).getAdminArea());
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Failures are sent to Firebase Analytics as a reverse-geocode error event, with
                // the exception text under "Error".
                Bundle bundle = new Bundle();
                bundle.putString("Error", e.toString());
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventReverseGeocodeError, bundle);

            }
        };
    }

    /**
     * Rebuilds cat_arrayList from serviceArrayList, so any check the user made through setChecked
     * is replaced by the selection in results. Example: categories with ids 1, 2 and 3 and results
     * [2] give the rows unchecked, checked, unchecked.
     */
    public void setUserLitViewData() {

        cat_arrayList.clear();

        for (int i = 0; i < serviceArrayList.size(); i++) {
            CategoriesModel catlist = new CategoriesModel();

            catlist.setName(serviceArrayList.get(i).getCategory_name());
            catlist.setId(serviceArrayList.get(i).getId());
            catlist.setChecked(false);
            cat_arrayList.add(catlist);
        }

        for (int i = 0; i < cat_arrayList.size(); i++) {
            cat_arrayList.get(i).setChecked(isSelected(i));
        }
        cat_adapter.notifyDataSetChanged();
    }

    /**
     * position must be a valid index into cat_arrayList.
     */
    public boolean isSelected(int position) {
        if (isSelectedData(cat_arrayList.get(position).getId())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A linear search using equals. Duplicate entries in results change nothing.
     */
    public boolean isSelectedData(String str) {
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts with no parameters through postApiAsyncHttp and without the session api key, unlike
     * the military and portfolio requests.
     */
    private void getServiceCategories() {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse apiRequest = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            apiRequest.postApiAsyncHttp(RestApis.service_categores, params);
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    /**
     * serviceArrayList is cleared even when the reply is not a success.
     * getServiceProviderDetailsApi runs after the try in every case, so the profile still loads,
     * with an empty category list, if this reply fails or cannot be parsed.
     */
    private void getServiceCategoriesResponse(String response) {
        try {
            JSONObject jObject = new JSONObject(response);
            serviceArrayList.clear();
            if (jObject.optString("status").equals("success")) {

                // The array is read as a string and parsed again. A missing key gives an empty
                // string, which throws JSONException and leaves the list empty.
                JSONArray services = new JSONArray(jObject.optString("service_categores"));

                for (int i = 0; i < services.length(); i++) {
                    JSONObject serviceObject = services.getJSONObject(i);

                    ServicesModel catlist = new ServicesModel();

                    catlist.setId(serviceObject.optString("id"));
                    catlist.setCategory_name(serviceObject.optString("category_name"));
                    catlist.setService_image(serviceObject.optString("service_image"));
                    serviceArrayList.add(catlist);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getServiceProviderDetailsApi();
    }

    /**
     * Fetches the affiliation choices each time the field is tapped. The reply opens wheelDialog.
     */
    private void getMilitaryAffiliation() {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse apiRequest = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));
            apiRequest.postAsyncHttp(RestApis.military_affiliations, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    private void getMilitaryAffiliationStatus() {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse apiRequest = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));
            apiRequest.postAsyncHttp(RestApis.military_affiliation_statuses, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    /**
     * Issues a GET with the session user id appended to the profile endpoint path, authenticated
     * with the session api key.
     */
    private void getUserProfileApi() {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse apiRequest = new AsyncHttpResponse(this, true);
            apiRequest.getAsync(RestApis.get_user_profile + sm.getStringData("user_id"), sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    /**
     * Sends the session user id as both user_id and service_provider_id.
     */
    public void getServiceProviderDetailsApi() {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse apiRequest = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("service_provider_id", sm.getStringData("user_id"));
            apiRequest.postApiAsyncHttp(RestApis.get_service_providerinfo, params);
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    /**
     * The parameters shadow the fields of the same names. Callers pass the offset as min and the
     * page size as max, for example (0, 8) from onResume or (8, 3) from the more-images button.
     */
    private void getPortfolioImages(int min, int max) {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse apiRequest = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));
            params.put("min", min);
            params.put("max", max);
            apiRequest.postAsyncHttp(RestApis.service_provider_portfolio_images, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    /**
     * Routes by exact URL equality, and a URL that matches no branch is ignored. placesURL changes
     * with each details request, so only the latest one is routed.
     */
    @Override
    public void onAsyncHttpResponseGet(String response, String url) throws JSONException {
        if (url.equals(RestApis.get_service_providerinfo)) {
            getServiceProviderProfileResponse(response);
        } else if (url.equals(RestApis.military_affiliations)) {
            getMilitaryAffiliationResponse(response);
        } else if (url.equals(RestApis.military_affiliation_statuses)) {
            getMilitaryStatusResponse(response);
        } else if (url.equals(RestApis.service_provider_portfolio_images)) {
            getPortfolioImagesResponse(response);
        }  else if (url.equals(RestApis.edit_serviceprovider_profile)) {
            serviceProviderProfileResponse(response);
        } else if (url.equals(placesURL)) {
            getPlacesDetailsResponse(response);
        } else if (url.equals(RestApis.service_categores)) {
            getServiceCategoriesResponse(response);
        } else if (url.equals(RestApis.delete_portfolio)) {
        deletePortfolioResponse(response);
    }
    }

    /**
     * A non-success reply leaves the list empty and opens no dialog.
     */
    private void getMilitaryAffiliationResponse(String response) {
        militaryArrayList = new ArrayList<>();
        try {
            JSONObject jObject = new JSONObject(response);
            if (jObject.optString("status").equals("success")) {

                JSONArray list = new JSONArray(jObject.optString("military_affiliations"));
                for (int i = 0; i < list.length(); i++) {
                    JSONObject object = list.getJSONObject(i);
                    MilitaryAffiliationsModel model = new MilitaryAffiliationsModel();
                    model.setId(object.optString("id"));
                    model.setMilitary_affiliation_name(object.optString("military_affiliation_name"));
                    militaryArrayList.add(model);
                }
                // militaryAffiliationSelected reads positions from this same list instance.
                wheelDialog(militaryArrayList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getMilitaryStatusResponse(String response) {
        militaryStatusArrayList = new ArrayList<>();
        try {
            JSONObject jObject = new JSONObject(response);
            if (jObject.optString("status").equals("success")) {

                JSONArray list = new JSONArray(jObject.optString("military_affiliation_statuses"));
                for (int i = 0; i < list.length(); i++) {
                    JSONObject object = list.getJSONObject(i);
                    MilitaryStatusModel model = new MilitaryStatusModel();
                    model.setId(object.optString("id"));
                    model.setStatus_name(object.optString("status_name"));
                    militaryStatusArrayList.add(model);
                }
                wheelStatusDialog(militaryStatusArrayList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the list in a full-screen translucent dialog whose adapter receives both this fragment
     * and the dialog. The done text only cancels the dialog, and touches outside it do not close
     * it.
     */
    public void wheelDialog(ArrayList<MilitaryAffiliationsModel> list) {
        final Dialog Dialog = new Dialog(getActivity(),
                android.R.style.Theme_Translucent_NoTitleBar);
        Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Dialog.setContentView(R.layout.dialog_spinner);

        TextView spinner_status_tv = Dialog
                .findViewById(R.id.dialog_spinner_done_tv);
        RecyclerView recyclerView = Dialog.findViewById(R.id.dialog_military_rv);

        militaryAdapter = new MilitaryAffiliationAdapter(getActivity(), NewServiceProviderProfile.this, list, Dialog);
        recyclerView.setAdapter(militaryAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        spinner_status_tv.setOnClickListener(v -> Dialog.cancel());
        Dialog.show();
        Dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Works the same as wheelDialog, but for duty statuses; its positions are read back by
     * militaryStatusSelected.
     */
    public void wheelStatusDialog(ArrayList<MilitaryStatusModel> list) {
        final Dialog Dialog = new Dialog(getActivity(),
                android.R.style.Theme_Translucent_NoTitleBar);
        Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Dialog.setContentView(R.layout.dialog_spinner);

        TextView spinner_status_tv = Dialog
                .findViewById(R.id.dialog_spinner_done_tv);
        RecyclerView recyclerView = Dialog.findViewById(R.id.dialog_military_rv);

        militaryStatusAdapter = new MilitaryStatusAdapter(getActivity(), NewServiceProviderProfile.this, list, Dialog);
        recyclerView.setAdapter(militaryStatusAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        spinner_status_tv.setOnClickListener(v -> Dialog.cancel());
        Dialog.show();
        Dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The match on "Civilian" is exact. Example: a profile loads with status id "4". Choosing
     * Civilian sets militaryStatusID to "" and shows "NA" with the duty field disabled.
     * militaryStatusNameID is still "4", so choosing any other affiliation afterwards restores id
     * "4" and its name.
     */
    public void militaryAffiliationSelected(int position) {
        if (militaryArrayList.get(position).getMilitary_affiliation_name().equals("Civilian")) {
            militaryStatusID = "";
            binding.newProfileDutyEt.setText("NA");
            binding.newProfileDutyEt.setClickable(false);
            binding.newProfileDutyEt.setEnabled(false);
            binding.newProfileDutyEt.setFocusableInTouchMode(false);
        } else {
            binding.newProfileDutyEt.setText(militaryStatusName);
            militaryStatusID = militaryStatusNameID;
            binding.newProfileDutyEt.setClickable(true);
            binding.newProfileDutyEt.setEnabled(true);
            binding.newProfileDutyEt.setFocusableInTouchMode(false);
        }
        militaryAffiliationID = (militaryArrayList.get(position).getId());
        binding.newProfileMilitaryEt.setText(militaryArrayList.get(position).getMilitary_affiliation_name());
    }

    /**
     * Updates both ids, so this status is the one restored after a later switch away from
     * Civilian.
     */
    public void militaryStatusSelected(int position) {
        militaryStatusID = militaryStatusNameID = (militaryStatusArrayList.get(position).getId());
        militaryStatusName = militaryStatusArrayList.get(position).getStatus_name();
        binding.newProfileDutyEt.setText(militaryStatusArrayList.get(position).getStatus_name());
    }

    /**
     * Rebuilt from scratch on every setChecked call.
     */
    ArrayList<String> catIDs = new ArrayList<>();
    /**
     * Sets one row's flag, then rebuilds catIDs from every checked row and serialises the list.
     * Example: rows with ids 3 and 7 checked give catIDs.toString() "[3, 7]". The regex strips
     * brackets and the other listed symbols but keeps commas and spaces, which gives "3, 7".
     */
    public void setChecked(boolean bool, int position) {
        catIDs.clear();
        cat_arrayList.get(position).setChecked(bool);
        cat_adapter.notifyDataSetChanged();
        for (int j=0;j<cat_arrayList.size();j++){
            if ( cat_arrayList.get(j).isChecked()){
                catIDs.add(cat_arrayList.get(j).getId());
            }
        }
        serviceProviderIds = catIDs.toString().replaceAll("[-\\[\\]^/'*:.!><~@#$%+=?|\"\\\\()]+", "");
        Log.e(TAG, "setChecked: "+serviceProviderIds );
    }

    /**
     * Fills the whole form from the details object. It then starts the map, adds the first
     * portfolio page and marks the saved categories. Any exception stops the remaining steps and
     * is only printed.
     */
    private void getServiceProviderProfileResponse(String response) {
        // The list is reset to a single blank entry at index 0 before any server item. That entry
        // counts toward the size checks in updatePortfolio.
        arrayList.clear();
        PortfolioModel pModel = new PortfolioModel();
        pModel.setPic("");
        pModel.setId("");
        pModel.setUser_id("");
        pModel.setMedia_type("");
        pModel.setDescription("");
        pModel.setTags(null);
        arrayList.add(0, pModel);
        try {
            JSONObject jObject = new JSONObject(response);
            if (jObject.optString("status").equals("success")) {

                JSONObject details = new JSONObject(jObject.optString("details"));
                // Both status ids start from the server value, so the Civilian toggle can restore
                // it later.
                militaryStatusID = militaryStatusNameID = (details.optString("military_affiliation_status"));
                militaryAffiliationID = (details.optString("military_affiliation"));
                binding.newProfileDisplayNameEt.setText(details.optString("user_name"));
                binding.newProfileMilitaryEt.setText(details.optString("millitary_affiliation_name"));
                militaryStatusName = details.optString("military_affiliation_status_name");
                binding.newProfileDutyEt.setText(details.optString("military_affiliation_status_name"));
                binding.newProfileFirstNameEt.setText(details.optString("first_name"));
                binding.newProfileLastNameEt.setText(details.optString("last_name"));
                binding.newProfileStreetEt.setText(details.optString("address"));
                binding.newProfileCityEt.setText(details.optString("city"));
                binding.newProfileStateEt.setText(details.optString("state"));
                binding.newProfileZipEt.setText(details.optString("zipcode"));
                // The rate is shown with R.string.dollar in front. The save request and the
                // success handler both remove that same string before using the number.
                binding.newProfileHourlyRateEt.setText(getString(R.string.dollar) + details.optString("price"));
                binding.newProfileDesEt.setText(details.optString("profile_description"));
                Log.e(TAG, "getServiceProviderProfileResponse:street service_area_street");
                binding.newProfileServiceStreetEt.setText(details.optString("service_area_street"));
                binding.newProfileServiceCityEt.setText(details.optString("service_area_city"));
                binding.newProfileServiceStateEt.setText(details.optString("service_area_state"));
                binding.newProfileServiceZipEt.setText(details.optString("service_area_zipcode"));
                binding.newProfileNumberEt.setText(details.optString("phone_number"));
                binding.newProfileEmailEt.setText(details.optString("email"));
                binding.newProfilePasswordEt.setText(details.optString("password"));
                share_url = details.optString("share_url");
                service_place_lat = details.optString("service_area_latitude");
                service_place_lng = details.optString("service_area_longitude");
                // Maps a stored code from "1" to "6" back to one checkbox, using the same codes
                // that setFoundData writes. Any other value checks no box.
                if (details.optString("found_indicator_instanthandz").equals("1")){
                    binding.profileFacebookCb.setChecked(true);
                }else if (details.optString("found_indicator_instanthandz").equals("2")) {
                    binding.profileNextDoorCb.setChecked(true);
                }else if (details.optString("found_indicator_instanthandz").equals("3")) {
                    binding.profileFriendCb.setChecked(true);
                }else if (details.optString("found_indicator_instanthandz").equals("4")) {
                    binding.profileGoogleCb.setChecked(true);
                }else if (details.optString("found_indicator_instanthandz").equals("5")) {
                    binding.profileInstagramCb.setChecked(true);
                }else if (details.optString("found_indicator_instanthandz").equals("6")) {
                    binding.profileBannerCb.setChecked(true);
                }
                // Applies the same Civilian rule as militaryAffiliationSelected to the loaded
                // name, but without clearing militaryStatusID.
                if (details.optString("millitary_affiliation_name").equals("Civilian")) {
                    binding.newProfileDutyEt.setText("NA");
                    binding.newProfileDutyEt.setClickable(false);
                    binding.newProfileDutyEt.setEnabled(false);
                    binding.newProfileDutyEt.setFocusableInTouchMode(false);
                } else {
                    binding.newProfileDutyEt.setText(militaryStatusName);
                    binding.newProfileDutyEt.setClickable(true);
                    binding.newProfileDutyEt.setEnabled(true);
                    binding.newProfileDutyEt.setFocusableInTouchMode(false);
                }
                // Called after service_place_lat and service_place_lng are set above, so the first
                // map load can centre on the saved service area.
                mapSetUp();
                sm.setStringData("profile_pic",details.optString("profile_pic"));
                AppMethods.roundCornerProfileImageView(binding.newProfilePicIv, sm.getStringData("profile_pic"), getActivity());
                // parseInt throws on an empty or non-numeric value. The catch at the end then
                // skips the portfolio and category steps that follow.
                availableNowStatus = Integer.parseInt(details.optString("available_status"));
                negotiableStatus = Integer.parseInt(details.optString("negotiable"));
                // These setChecked calls reach the switch listeners with isPressed false, so they
                // only update the view.
                if (availableNowStatus == 1) {
                    binding.newProfileAvailableSc.setChecked(true);
                } else {
                    binding.newProfileAvailableSc.setChecked(false);
                }
                if (negotiableStatus == 1) {
                    binding.newProfileNegotiableSc.setChecked(true);
                } else {
                    binding.newProfileNegotiableSc.setChecked(false);
                }
                // Only the first 8 items are added here, while count records the full length. The
                // more-images text is shown when there are 8 or more items.
                JSONArray portfolio = new JSONArray(details.optString("portfolio"));
                int length;
                count = portfolio.length();
                if (portfolio.length() >= 8) {
                    length = 8;
                    binding.newProfileMoreImagesTv.setVisibility(View.VISIBLE);
                } else {
                    length = portfolio.length();
                    binding.newProfileMoreImagesTv.setVisibility(View.GONE);
                }
                for (int i = 0; i < length; i++) {
                    JSONObject object = portfolio.getJSONObject(i);
                    String tagsValue = object.optString("tags");
                    // An empty tags value gives no tags; any other value must parse as a JSON
                    // array. Spaces inside each tag are removed, so "home repair" becomes
                    // "homerepair".
                    JSONArray tags = tagsValue.isEmpty() ? new JSONArray() : new JSONArray(tagsValue);
                    List<String> list = new ArrayList<>();
                    for (int j = 0; j < tags.length(); j++) {
                        list.add(tags.get(j).toString().replace(" ",""));
                    }
                    // updatePortfolio resets the more-images visibility for every item it adds,
                    // after the choice made above.
                    updatePortfolio(object.optString("media"), object.optString("portfolio_id"), object.optString("user_id"), object.optString("description"), list, object.optString("media_type"));
                }
                adapter.notifyDataSetChanged();
                // serviceProviderIds keeps the server's raw string until the user changes a
                // checkbox, and catPos is the cleaned copy. Example: "[3, 7]" becomes "3, 7" after
                // the regex, then "3,7" without spaces, then the ids "3" and "7".
                serviceProviderIds=details.optString("service_categories");
                Log.e(TAG, "getServiceProviderProfileResponse: "+serviceProviderIds );
                catPos = serviceProviderIds.replaceAll("[-\\[\\]^/'*:.!><~@#$%+=?|\"\\\\()]+", "");
                catPos = catPos.replace(" ","");
                List<String> myList = new ArrayList<String>(Arrays.asList(catPos.split(",")));

                // Each id goes through setListSelectedData, which rebuilds the whole category
                // list. With k ids the list is rebuilt k times, and the final rebuild reflects all
                // of them.
                for (int i=0;i<myList.size();i++){
                    setListSelectedData(myList.get(i));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes repeated tags from the given list in place, keeping the first occurrence. For
     * example, [a, b, a, b] becomes [a, b]. The list must support removal through its iterator,
     * and the check is quadratic in the number of tags.
     */
    public void hasDuplicates(List<String> tags){
        List<String> hasDuplicates = new ArrayList<>(); // check for duplicates using iterator and a list as cache
        for(Iterator<String> it = tags.iterator(); it.hasNext(); ){
            String tag = it.next();
            if(hasDuplicates.contains(tag)){
                // if the tag is found once its a duplicate
                it.remove();
            } else {
                // cache it otherwise
                hasDuplicates.add(tag);
            }
        }
    }

    /**
     * Appends one page after the items already shown, without clearing the list. count takes the
     * server's total from this reply, and tags are parsed and stripped of spaces as in the profile
     * load.
     */
    private void getPortfolioImagesResponse(String response) {
        try {
            JSONObject jObject = new JSONObject(response);
            if (jObject.optString("status").equals("success")) {
                count = jObject.optInt("count");
                JSONArray portfolio = new JSONArray(jObject.optString("portfolio_images"));
                for (int i = 0; i < portfolio.length(); i++) {
                    JSONObject object = portfolio.getJSONObject(i);
                    List<String> tag = new ArrayList<>();
                    String tagsValue = object.optString("tags");
                    JSONArray tags = tagsValue.isEmpty() ? new JSONArray() : new JSONArray(tagsValue);
                    for (int j = 0; j < tags.length(); j++) {
                        tag.add(tags.get(j).toString().replace(" ",""));
                    }
                    updatePortfolio(object.optString("media"), object.optString("portfolio_id"), object.optString("user_id"), object.optString("description"), tag, object.optString("media_type"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records one selected id and rebuilds the category rows so the new id shows as checked.
     */
    public void setListSelectedData(String data) {
        results.add(data);
        cat_adapter.notifyDataSetChanged();
        setUserLitViewData();
    }

    /**
     * Deduplicates the tags, appends one model and refreshes the grid. The second check decides
     * the visibility that remains. With count 10, the more-images text stays visible while the
     * list, blank entry included, has up to 10 entries, and is hidden at 11.
     */
    public void updatePortfolio(String url, String id, String userId, String description, List<String> tags, String type) {
        hasDuplicates(tags);
        PortfolioModel pModel = new PortfolioModel();
        pModel.setPic(url);
        pModel.setId(id);
        pModel.setUser_id(userId);
        pModel.setMedia_type(type);
        pModel.setDescription(description);
        pModel.setTags(tags);
        arrayList.add(pModel);
        adapter.notifyDataSetChanged();
        Log.e(TAG, "updatePortfolio: "+arrayList.size() );
        Log.e(TAG, "updatePortfolio: "+count );
        if (arrayList.size()== count){
            binding.newProfileMoreImagesTv.setVisibility(View.GONE);
        }else {
            binding.newProfileMoreImagesTv.setVisibility(View.VISIBLE);
        }
        if ( arrayList.size() <= count){
            binding.newProfileMoreImagesTv.setVisibility(View.VISIBLE);
        }else {
            binding.newProfileMoreImagesTv.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the form's home address and the geocoded country code in the session, then opens the
     * account screen with type 1. countryCode stays empty until a camera-idle geocode has
     * succeeded.
     */
    private void redirectToPayment() {
        sm.setStringData("address", binding.newProfileStreetEt.getText().toString());
        sm.setStringData("city", binding.newProfileCityEt.getText().toString());
        sm.setStringData("state", binding.newProfileStateEt.getText().toString());
        sm.setStringData("zipcode", binding.newProfileZipEt.getText().toString());
        sm.setStringData("country", countryCode);
        Intent intent = new Intent(getActivity(), ProviderAccountActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Builds one multipart request from the current form and shared fields. The reply goes to
     * serviceProviderProfileResponse.
     */
    public void serviceProviderProfileApi() {
      Log.e(TAG, "serviceProviderProfileApi: "+ foundData);
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse apiRequest = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("email", binding.newProfileEmailEt.getText().toString().trim());
            params.put("password", binding.newProfilePasswordEt.getText().toString().trim());
            params.put("user_name", binding.newProfileDisplayNameEt.getText().toString().trim());
            params.put("mobile_number", binding.newProfileNumberEt.getText().toString());
            // Every save sends the fixed values 2 for user_type and profile_status.
            params.put("user_type", 2);
            params.put("address", binding.newProfileStreetEt.getText().toString());
            params.put("city", binding.newProfileCityEt.getText().toString());
            // latitude and longitude are the static home coordinates, while the service_area_*
            // values come from the string fields.
            params.put("latitude", lat);
            params.put("longitude", lng);
            params.put("user_id",  sm.getStringData("user_id"));
            params.put("profile_status",2);
            // Sends whatever serviceProviderIds holds: the server's string if no checkbox was
            // changed, or the cleaned "3, 7" style list from setChecked.
            params.put("available_categories", serviceProviderIds);
            params.put("available_status", availableNowStatus);
            // Removes the currency prefix that the profile load put in front of the rate. For
            // example, with a "$" prefix, "$25.50" is sent as "25.50".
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
            params.put("found_indicator_instanthandz",foundData);
            // If profile_pic_file cannot be found, put throws FileNotFoundException. The exception
            // is printed and the request is sent without the picture.
            try {
                params.put("profile_pic", profile_pic_file);

            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
            apiRequest.postAsyncHttp(RestApis.edit_serviceprovider_profile, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    /**
     * When the session flag imageLoad is "1", the portfolio is reloaded from the start. Paging
     * resets, the list gets its blank first entry again, the flag is cleared so the reload happens
     * once, and the first 8 images are requested.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sm.getStringData("imageLoad").equals("1")){
            min = 6;
            max = 3;
            arrayList.clear();
            PortfolioModel pModel = new PortfolioModel();
            pModel.setPic("");
            pModel.setId("");
            pModel.setUser_id("");
            pModel.setMedia_type("");
            pModel.setDescription("");
            pModel.setTags(null);
            arrayList.add(0, pModel);
            sm.setStringData("imageLoad","0");
            getPortfolioImages(0,8);
        }
    }

    /**
     * position indexes serviceList, which holds the suggestions the adapter showed. The street
     * name is the text before the first comma, so "12 Main St, Springfield" gives "12 Main St".
     * The entry's getCompanyID value is what getPlacesDetails sends as the place id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        String cmpId=serviceList.get(position).getCompanyID();
        String address=serviceList.get(position).getAddress();
        Log.e(TAG, "onItemClick1: "+address );
        Log.e(TAG, "onItemClick: "+address.split(","));
        String[] separated = address.split(",");

                if (separated.length>=1) {
                    Log.e(TAG, "onItemClick:qq "+separated[0]);
                    streetname=separated[0];
                }


        // addressType 1 means the home street was edited last. Any other value, including 0,
        // writes the service street.
        if (addressType==1) {
            binding.newProfileStreetEt.setText(streetname);
        }else {
            binding.newProfileServiceStreetEt.setText(streetname);
        }
        getPlacesDetails(cmpId);
    }

    /**
     * Keeps no items of its own. The count and items come from the fragment's serviceList, and the
     * filter replaces that list.
     */
    private class GooglePlacesAutocompleteAdapter extends ArrayAdapter implements Filterable {
        private GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            return serviceList.size();
        }

        @Override
        public String getItem(int pos) {
            return serviceList.get(pos).getCompanyName();
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {
                        ArrayList<ServiceLocationModel> list = PlaceAPI.autocomplete(constraint.toString(), getActivity());
                        filterResults.values = list;
                        filterResults.count = list.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                    if (filterResults != null && filterResults.values != null) {
                        serviceList = (ArrayList<ServiceLocationModel>) filterResults.values;
                    }
                    if (filterResults != null && filterResults.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }
    }

    /**
     * The full request URL is kept in placesURL so that onAsyncHttpResponseGet can recognise this
     * reply.
     */
    public void getPlacesDetails(String serviceID) {
        String placeQuery = "?placeid=" + serviceID;
        placesURL = RestApis.maps_host + "maps/api/place/details/json" + placeQuery + "&key=" + "YOUR_GOOGLE_PLACES_API_KEY";
        AsyncHttpResponse apiRequest = new AsyncHttpResponse(this, true);
        apiRequest.getAsyncHttp(placesURL);
    }
    /**
     * Applies a Place Details reply to whichever street field addressType names. Parse errors in
     * the outer part are printed and change nothing.
     */
    public void getPlacesDetailsResponse(String response){
        try {
            JSONObject jObj = new JSONObject(response);
            JSONObject jsonObject = jObj.getJSONObject("result");
            Log.e(TAG, "getPlacesDetailsResponse:result: ------------>  "+jsonObject);
            JSONArray jArray = new JSONArray(jsonObject.optString("address_components"));
            Log.e(TAG, "getPlacesDetailsResponse: 00"+jArray );

            Log.e(TAG, "getPlacesDetailsResponse:jjjjj "+jArray.getJSONObject(0));
            Log.e(TAG, "getPlacesDetailsResponse gggggg: "+jArray.getJSONObject(1));
            // addressType 2 is the service area street, otherwise the home address street
            if (addressType==2) {
                // For the service area, the coordinates come straight from geometry.location as
                // strings. Moving the camera then triggers the idle listener, which
                // reverse-geocodes and overwrites the city, state, zip and coordinates with the
                // geocoded address.
                service_formatted_address = jsonObject.optString("formatted_address");
                service_place_lat = jsonObject.getJSONObject("geometry").getJSONObject("location").getString("lat");
                service_place_lng = jsonObject.getJSONObject("geometry").getJSONObject("location").getString("lng");

                // Skipped if the map fragment was never found. The coordinates are still kept for
                // the save request.
                if (mapFragment != null) {
                    mapFragment.getMapAsync(googleMap -> {
                        mMap = googleMap;
                        user_location = new LatLng(Double.parseDouble(service_place_lat), Double.parseDouble(service_place_lng));
                        AppMethods.geoFence(getActivity(), mMap, user_location, 60);
                        mMap.getUiSettings().setScrollGesturesEnabled(false);
                        mMap.getUiSettings().setZoomGesturesEnabled(false);
                        mMap.getUiSettings().setZoomControlsEnabled(false);
                        if (user_location != null) {
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(user_location, 18));
                        }
                        mMap.setOnCameraIdleListener(onCameraIdleListener);
                    });
                }
                   // Setting the service street text fires its watcher, which keeps addressType at
                   // 2.
                   binding.newProfileServiceStreetEt.setText(streetname);

            }else {
                // For the home address, the place's coordinates are reverse-geocoded to fill the
                // home city, zip and state and the static lat and lng sent on save.
                Geocoder geocoder = new Geocoder(getActivity());
                try {
                    String lt = jsonObject.getJSONObject("geometry").getJSONObject("location").getString("lat");
                    String lg = jsonObject.getJSONObject("geometry").getJSONObject("location").getString("lng");

                    List<Address> addressList = geocoder.getFromLocation(
                            Double.parseDouble(lt), Double.parseDouble(lg), 1);
                    if (addressList != null && addressList.size() > 0) {
                        String locality = addressList.get(0).getAddressLine(0);

                        if (!locality.isEmpty()) {
                        String[] separated = locality.split(",");
                        String place_address="";

                        for (String s : separated) {
                            if (place_address.length() > 0) {
                                         place_address +=s + "" + "\n";
                            }
                        }
                            Log.e(TAG, "getPlacesDetailsResponse: "+addressList);

                        // The home coordinates come from the geocoded address, not from the Places
                        // result.
                        lat = addressList.get(0).getLatitude();
                        lng = addressList.get(0).getLongitude();
                        binding.newProfileCityEt.setText(addressList.get(0).getLocality());
                        binding.newProfileZipEt.setText(addressList.get(0).getPostalCode());
                        binding.newProfileStateEt.setText(addressList.get(0).getAdminArea());
                    }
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
     * On success, the session is updated and the next screen depends on the verification flags. On
     * failure, the server's message is shown. Parse errors are only printed.
     */
    public void serviceProviderProfileResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.optString("status").equals("success")) {

                // A newly picked picture path replaces the session's profile_pic only after a
                // successful save.
                if (!selected_image_path.isEmpty()) {
                    sm.setStringData("profile_pic",selected_image_path);
                }
                sm.setStringData("latitude",String.valueOf(lat));
                sm.setStringData("longitude",String.valueOf(lng));
                sm.setStringData("user_name",binding.newProfileDisplayNameEt.getText().toString());
                sm.setStringData("price",binding.newProfileHourlyRateEt.getText().toString().replace(getString(R.string.dollar), ""));
                JSONObject user_details = new JSONObject(jObj.optString("user_details"));

                // email_verify "0" goes to the home screen. Otherwise, phone_verify "0" opens the
                // OTP screen with the returned code, and anything else goes home. Example:
                // email_verify "1" with phone_verify "0" opens the OTP screen.
                if (user_details.optString("email_verify").equals("0")) {
                    AppMethods.redirectToServiceHomeActivity(getActivity());
                } else {
                    if (user_details.optString("phone_verify").equals("0")){
                        AppMethods.redirectToOtpActivity(getActivity(), 2, user_details.optString("otp"));
                    }else {
                        AppMethods.redirectToServiceHomeActivity(getActivity());
                    }
                }
                // The session's home address is taken from the server's user_details, not from the
                // form fields.
                sm.setStringData("address", user_details.optString("address"));
                sm.setStringData("city", user_details.optString("city"));
                sm.setStringData("state", user_details.optString("state"));
                sm.setStringData("zipcode", user_details.optString("zipcode"));
            } else {
                AppMethods.alertWithOk(getActivity(), jObj.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server to delete one portfolio image by its id. Neither this method nor its reply
     * handler changes the grid.
     */
    public void deletePortfolioApi(String id) {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse apiRequest = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("image_id", id);
            apiRequest.postAsyncHttp(RestApis.delete_portfolio, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    /**
     * Shows the server's message whatever the status is.
     */
    public void deletePortfolioResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.optString("status").equals("success")) {
                AppMethods.alertWithOk(getActivity(), jObj.optString("message"));
            } else {
                AppMethods.alertWithOk(getActivity(), jObj.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Each checkbox writes its own code when pressed into the checked state. Unchecking leaves
     * foundData unchanged, so the box checked most recently wins.
     */
    private void setFoundData() {
        binding.profileFacebookCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        foundData = "1";
                    }
                }
            }
        });
        binding.profileNextDoorCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        foundData = "2";
                    }
                }
            }
        });
        binding.profileFriendCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        foundData="3";
                    }
                }
            }
        });
        binding.profileGoogleCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        foundData="4";
                    }
                }
            }
        });
        binding.profileInstagramCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        foundData="5";
                    }
                }
            }
        });
        binding.profileBannerCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        foundData="6";
                    }
                }
            }
        });
    }

    /**
     * dataType 2 is the phone number and 3 is the password, matching the values the initUI tap
     * handlers pass. The returned profileData text is placed in that field.
     */
    ActivityResultLauncher<Intent> EditProfileActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Log.e(TAG, "onActivityResult234: "+result.getResultCode());

                    if (result.getData() != null) {
                        Intent data = result.getData();
                        if (data.getExtras().getInt("dataType") == 2) {
                            binding.newProfileNumberEt.setText(data.getExtras().getString("profileData"));
                        } else if (data.getExtras().getInt("dataType") == 3) {
                            binding.newProfilePasswordEt.setText(data.getExtras().getString("profileData"));
                        }
                    }
                }
            });

    /**
     * userType and dataType travel to the editor as extras. The editor's reply arrives in
     * EditProfileActivityResultLauncher.
     */
    public void redirectToEditProfileDataActivity(int userType, int dataType, Fragment mContext, int requestCode) {
        Intent intent = new Intent(mContext.getActivity(), EditProfileDataActivity.class);
        intent.putExtra("dataType", dataType);
        intent.putExtra("userType", userType);
        EditProfileActivityResultLauncher.launch(intent);
    }
}
