/*
 * Lets the user pick a service category or a provider by name, then a place (the device's current
 * position or an autocomplete suggestion), and opens MapListActivity with the chosen ids,
 * coordinates and address parts. Categories load once at start-up; typing then filters them
 * locally in service mode, or queries the server for provider names in provider mode. Every HTTP
 * reply comes back through onAsyncHttpResponseGet, which routes it by comparing the request URL.
 * Fields such as searchType, serviceID, providerID, serviceList and placesURL are shared between
 * the click handlers, the text watchers and those reply handlers, so the pick made in the name
 * field must exist before a location is chosen.
 */
package com.landerel.user;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.databinding.ActivitySearchServiceProvideBinding;
import com.landerel.handlers.ServiceLocationAdapter;
import com.landerel.handlers.ServiceNamesAdapter;
import com.landerel.handlers.ServiceProviderNamesAdapter;
import com.landerel.managers.ConfigurationManager;
import com.landerel.model.ServiceLocationModel;
import com.landerel.model.ServiceProviderNameListModel;
import com.landerel.model.UserListViewModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.services.PlayLocation;
import com.landerel.utils.AppMethods;
import com.landerel.utils.PlaceAPI;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the response listener so that the category, provider-search and place-details
 * requests all report back here.
 */
public class SearchServiceProvideActivity extends AppCompatActivity implements AsyncHttpResponse.AsyncHttpResponseListener {

    private static final String TAG = "SearchServiceProvideAct";
    private ActivitySearchServiceProvideBinding binding;
    private SessionManager sm;
    private ServiceNamesAdapter adapter;
    private ServiceLocationAdapter locationAdapter;
    private ServiceProviderNamesAdapter providerAdapter;
    /**
     * Holds the URL of the most recent place-details request; replies are recognised only by
     * equality with this value.
     */
    private String placesURL = "";
    private String place_lat = "";
    private String place_lng = "";
    private String formatted_address = "";
    /**
     * Category id of the service picked by name, sent to the next screen as categoryIDs; stays
     * empty until selectedServiceName finds a match.
     */
    private String serviceID = "";
    /**
     * Set to 1 in initUI and changed afterwards only by serviceClick and providerClick; it decides
     * between local filtering and server search, and whether providerID is passed on.
     */
    int searchType = 0; /*1 for service and 2 for provider*/
    ArrayList<UserListViewModel> arrayList;
    /**
     * Autocomplete results that locationClick indexes into; null until the first suggestion fetch
     * finishes, and replaced only on the UI thread.
     */
    ArrayList<ServiceLocationModel> serviceList;
    private ArrayList<ServiceProviderNameListModel> providerArrayList;
    /**
     * Set when a provider row is chosen; it is never cleared, so it keeps the last pick even after
     * switching to service mode.
     */
    String providerID = "";
    private FirebaseAnalytics firebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initUI, because every listener below reaches views through
        // it.
        binding = DataBindingUtil.setContentView(SearchServiceProvideActivity.this, R.layout.activity_search_service_provide);


        // Install a custom default exception catcher
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(SearchServiceProvideActivity.this));

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Runs after the handler and analytics are set up, so the IOException paths in initUI can
        // log through firebaseAnalytics.
        initUI();
    }


    private void initUI() {
        sm = new SessionManager(this);
        arrayList = new ArrayList<>();

        // Service mode is the starting mode, matching the services list that starts out wired to
        // its adapter.
        searchType = 1;
        // The adapter wraps the same arrayList that getServiceCategoriesResponse later fills, so a
        // notify is enough to show new rows.
        adapter = new ServiceNamesAdapter(arrayList, this);
        binding.searchServicesRv.setAdapter(adapter);
        binding.searchServicesRv.setLayoutManager(new LinearLayoutManager(this));

        providerArrayList = new ArrayList<>();
        providerAdapter = new ServiceProviderNamesAdapter(providerArrayList, this);
        binding.searchProvidersRv.setAdapter(providerAdapter);
        binding.searchProvidersRv.setLayoutManager(new LinearLayoutManager(this));

        binding.searchBackRl.setOnClickListener(view -> {
            finish();
        });

        binding.searchServicesTv.setOnClickListener(view -> {
            serviceClick();
        });

        binding.searchProvidersTv.setOnClickListener(view -> {
            providerClick();
        });

        binding.searchCloseRl.setOnClickListener(view -> {
            binding.searchServiceEt.setText("");
        });

        binding.searchLocationCloseRl.setOnClickListener(view -> {
            binding.searchLocationEt.setText("");
        });

        // Reverse geocoding runs on a fresh thread because Geocoder.getFromLocation blocks; it
        // reads the static last-known coordinates in PlayLocation rather than asking for a new
        // fix.
        binding.searchCurrentLocationLl.setOnClickListener(view -> new Thread(() -> {
            Geocoder geocoder;
            geocoder = new Geocoder(SearchServiceProvideActivity.this, Locale.getDefault());

            List<Address> addresses = null;
            try {
                // At most one address is requested, and only that first result is used.
                addresses = geocoder.getFromLocation(PlayLocation.playlat, PlayLocation.playlog, 1);
                if (addresses != null && addresses.size() > 0) {
                    String address = addresses.get(0).getAddressLine(0);
                    String country = addresses.get(0).getCountryName();
                    // When the address line or the country is missing or empty, nothing further
                    // happens and the user sees no message.
                    if (address != null && country != null && !address.isEmpty() && !country.isEmpty()) {
                        // Each comma part becomes its own line without trimming; for example "12
                        // Main St, Springfield, USA" gives "12 Main St\n Springfield\n USA\n",
                        // with the leading spaces kept.
                        String[] complete_address = address.split(",");

                        String add = "";
                        for (String s : complete_address) {
                            add = add + s + "\n";
                            Log.e(TAG, "configureCameraIdle: *********" + add);

                        }
                        final String finalAdd = add;
                        final Address found = addresses.get(0);
                        // The view checks and the startActivity call have to go back to the main
                        // thread, since this code runs on the worker thread.
                        runOnUiThread(() -> {
                        // A location alone is not enough: the name field must already hold a
                        // service or provider, otherwise a mode-specific alert is shown.
                        if (binding.searchServiceEt.getText().toString().isEmpty()) {
                            if (searchType == 1) {
                                AppMethods.alertWithOk(SearchServiceProvideActivity.this, "please select service.");
                            } else {
                                AppMethods.alertWithOk(SearchServiceProvideActivity.this, "please select provider.");
                            }

                        } else {
                            // Service mode sends an empty provider id; provider mode sends
                            // providerID, which may still be empty if no provider row was chosen.
                            redirectToCategorySelectedListActivity(
                                    String.valueOf(PlayLocation.playlat),
                                    String.valueOf(PlayLocation.playlog),
                                    searchType == 1 ? "" : providerID,
                                    finalAdd,
                                    found.getAdminArea(),
                                    found.getLocality(),
                                    found.getPostalCode());
                        }
                        });
                    }
                }
            } catch (IOException e) {
                // A geocoder I/O failure is logged and reported as an analytics event, and the
                // user sees no alert.
                e.printStackTrace();
                Bundle extra = new Bundle();
                extra.putString("Error", e.toString());
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventReverseGeocodeError, extra);
            }
        }).start());

        // Only starts the request; the list fills later, when the reply reaches
        // onAsyncHttpResponseGet.
        getServiceCategories();

        // Registers the focus and text listeners that switch between the name and location panels.
        searchData();


    }

    private void getServiceCategories() {
        if (AppMethods.isConnectingToInternet(this)) {
            // The reply is matched back by the RestApis.service_categores URL, so the same
            // constant must be used here and in the dispatcher.
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            asyncHttpResponse.postApiAsyncHttp(RestApis.service_categores, params);
        } else {
            // With no connection the user is alerted and the category list stays empty; there is
            // no retry.
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * Rebuilds arrayList from the category reply, giving each category a name, an image and an id,
     * all unselected.
     */
    private void getServiceCategoriesResponse(String response) {
        JSONObject json = null;
        try {
            json = new JSONObject(response);
            // The list is cleared before the status is checked, so a non-success reply leaves an
            // empty list on screen.
            arrayList.clear();
            if (json.optString("status").equals("success")) {
                // optString followed by re-parsing accepts the field either as a nested array or
                // as an array encoded in a string; a missing field yields "", which throws
                // JSONException, and then the adapter is not notified.
                JSONArray details = new JSONArray(json.optString("service_categores"));
                for (int i = 0; i < details.length(); i++) {
                    JSONObject object = details.getJSONObject(i);

                    UserListViewModel model = new UserListViewModel();
                    model.setName(object.optString("category_name"));
                    model.setPic(object.optString("service_image"));
                    model.setIds(object.optString("id"));
                    model.setSelected(false);
                    arrayList.add(model);
                }
            }
            // Needed because the adapter holds arrayList itself and is not told about the in-place
            // changes otherwise.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void searchData() {
        // Focusing the name field shows the list for the current mode and the mode tabs, and hides
        // all the location widgets.
        binding.searchServiceEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (searchType == 2){
                    binding.searchServicesRv.setVisibility(View.GONE);
                    binding.searchProvidersRv.setVisibility(View.VISIBLE);
                    binding.searchProviderTv.setVisibility(View.VISIBLE);
                }else{
                    binding.searchServicesRv.setVisibility(View.VISIBLE);
                    binding.searchProvidersRv.setVisibility(View.GONE);
                    binding.searchProviderTv.setVisibility(View.GONE);
                }
                binding.searchTabLl.setVisibility(View.VISIBLE);
                binding.searchCurrentLocationLl.setVisibility(View.GONE);
                binding.searchCurrentLocationVv.setVisibility(View.GONE);
                binding.searchLocationRv.setVisibility(View.GONE);
            }

        });


        // Focusing the location field hides both name lists and the tabs, and shows the
        // current-location row and the suggestions list.
        binding.searchLocationEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                binding.searchServicesRv.setVisibility(View.GONE);
                binding.searchProvidersRv.setVisibility(View.GONE);
                binding.searchProviderTv.setVisibility(View.GONE);
                binding.searchTabLl.setVisibility(View.GONE);
                binding.searchCurrentLocationLl.setVisibility(View.VISIBLE);
                binding.searchCurrentLocationVv.setVisibility(View.VISIBLE);
                binding.searchLocationRv.setVisibility(View.VISIBLE);
            }

        });


        binding.searchServiceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the underline colour and the clear button depend on whether the text is
                // empty; the search itself runs in afterTextChanged.
                if (s.toString().isEmpty()) {
                    binding.searchNameVv.setBackground(getResources().getDrawable(R.drawable.grey_line_bg));
                    binding.searchCloseRl.setVisibility(View.GONE);
                } else {
                    binding.searchNameVv.setBackground(getResources().getDrawable(R.drawable.green_line_bg));
                    binding.searchCloseRl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Service mode filters the cached categories locally, while provider mode sends a
                // server request on every edit, including setText calls made from code.
                if (searchType == 1) {
                    filter(s.toString());
                } else {
                    searchServiceProvider(s.toString());
                }

            }
        });

        binding.searchLocationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Underline and clear-button visibility follow the location text; the suggestion
                // fetch below starts on every change, even for empty text.
                if (s.toString().isEmpty()) {
                    binding.searchLocationVv.setVisibility(View.GONE);
                    binding.searchLocationCloseRl.setVisibility(View.GONE);
                } else {
                    binding.searchLocationVv.setVisibility(View.VISIBLE);
                    binding.searchLocationCloseRl.setVisibility(View.VISIBLE);
                }

                // Fetch suggestions off the UI thread, then show them once they are ready
                final Thread thread = new Thread(() -> {
                    // serviceList is replaced together with the shown adapter on the UI thread,
                    // and locationClick reads from it.
                    ArrayList<ServiceLocationModel> results = PlaceAPI.autocomplete(s.toString(), SearchServiceProvideActivity.this);
                    // The adapter is built on the worker thread, but it is only attached inside
                    // runOnUiThread.
                    ServiceLocationAdapter newAdapter = new ServiceLocationAdapter(results, SearchServiceProvideActivity.this);
                    runOnUiThread(() -> {
                        // serviceList and the shown adapter are swapped in the same UI-thread
                        // step, so a position from the visible list indexes the matching results.
                        serviceList = results;
                        locationAdapter = newAdapter;
                        binding.searchLocationRv.setAdapter(newAdapter);
                    });
                });
                thread.start();
                // A new layout manager is set on each change, right after the fetch thread starts.
                binding.searchLocationRv.setLayoutManager(new LinearLayoutManager(SearchServiceProvideActivity.this));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Posts the current user id and the typed text; the reply is routed by the
     * RestApis.service_providers_search URL to searchServiceProviderResponse.
     */
    private void searchServiceProvider(String s) {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, false);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("search_text", s);
            // Unlike the category request, this call sends the stored api_key along with the
            // parameters.
            asyncHttpResponse.postAsyncHttp(RestApis.service_providers_search, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }





    /**
     * Looks up the category id by exact name in the full arrayList; if names repeat, the last
     * match wins, and if none matches, serviceID keeps its old value.
     */
    public void selectedServiceName(int position, String name, int search) {
        Log.e(TAG, "selectedServiceName: "+arrayList.get(position).getIds() );
        for (UserListViewModel model : arrayList) if (model.getName().equals(name)) serviceID = model.getIds();
        // Setting the text fires the name TextWatcher, which runs filter again with the full
        // chosen name.
        binding.searchServiceEt.setText(name);
    }

    /**
     * Records the chosen provider's id; the setText before it also fires the watcher, which in
     * provider mode sends one more search for that name.
     */
    public void selectedServiceName1(int position, String name, String uId) {
        binding.searchServiceEt.setText(name);
        providerID = uId;
        Log.e(TAG, "selectedServiceName1: "+providerID );


    }

    /**
     * Switches to service mode and its list; the typed text and any providerID already chosen stay
     * as they are.
     */
    private void serviceClick() {
        searchType = 1;
        binding.searchServicesTv.setTextColor(getResources().getColor(R.color.green));
        binding.searchServicesVv.setBackground(getResources().getDrawable(R.drawable.green_line_bg));
        binding.searchProvidersTv.setTextColor(getResources().getColor(R.color.list_view));
        binding.searchProvidersVv.setBackground(getResources().getDrawable(R.drawable.grey_line_bg));
        binding.searchServicesRv.setVisibility(View.VISIBLE);
        binding.searchProvidersRv.setVisibility(View.GONE);
        binding.searchProviderTv.setVisibility(View.GONE);
    }

    /**
     * Switches to provider mode; later edits to the name field go to the server instead of the
     * local filter.
     */
    private void providerClick() {
        searchType = 2;
        binding.searchProvidersTv.setTextColor(getResources().getColor(R.color.green));
        binding.searchProvidersVv.setBackground(getResources().getDrawable(R.drawable.green_line_bg));
        binding.searchServicesTv.setTextColor(getResources().getColor(R.color.list_view));
        binding.searchServicesVv.setBackground(getResources().getDrawable(R.drawable.grey_line_bg));
        binding.searchProvidersRv.setVisibility(View.VISIBLE);
        binding.searchProviderTv.setVisibility(View.VISIBLE);
        binding.searchServicesRv.setVisibility(View.GONE);
    }

    /**
     * Reads serviceID and the name field's text at call time, so both must be set before a
     * location is chosen; the "serviceID" extra carries the provider id argument.
     */
    private void redirectToCategorySelectedListActivity(String lat, String log, String service_provider_id,
                                                        String add, String admin_area, String locality, String pin_code) {
        Intent intent = new Intent(this, MapListActivity.class);
        intent.putExtra("categoryIDs", serviceID);
        intent.putExtra("serviceName", binding.searchServiceEt.getText().toString());
        intent.putExtra("serviceID", service_provider_id);
        intent.putExtra("latitude", lat);
        intent.putExtra("longitude", log);
        intent.putExtra("address", add);
        intent.putExtra("state", admin_area);
        intent.putExtra("city", locality);
        intent.putExtra("zipcode", pin_code);
        startActivity(intent);
    }

    /**
     * Case-insensitive substring match, so "plu" keeps "Plumbing"; empty text matches every
     * category, and arrayList itself is never changed.
     */
    private void filter(String text) {
        ArrayList<UserListViewModel> filterList = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getName().toLowerCase().contains(text.toLowerCase())) {
                // The filtered copies carry only the name and the picture, which is why
                // selectedServiceName looks the id up again by name in arrayList.
                UserListViewModel model = new UserListViewModel();
                model.setName(arrayList.get(i).getName());
                model.setPic(arrayList.get(i).getPic());
                filterList.add(model);
            }
        }
        adapter.filterList(filterList);
    }

    /**
     * Stores the full request URL in placesURL before sending, so the dispatcher can recognise
     * this reply; a newer call overwrites it, and a reply to an older request then matches
     * nothing.
     */
    public void getPlacesDetails(String company_id) {
        StringBuilder stringBuilder = new StringBuilder("?placeid=" + company_id);
        placesURL = RestApis.maps_host + "maps/api/place/details/json" + stringBuilder + "&key=YOUR_GOOGLE_API_KEY";
        AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
        asyncHttpResponse.getAsyncHttp(placesURL);
    }

    /**
     * Pulls the address and coordinates from result.geometry.location, reverse-geocodes them, and
     * then opens the map list.
     */
    public void getPlacesDetailsResponse(String response) {

        try {
            // Create a JSON object hierarchy from the results

            JSONObject jsonObj = new JSONObject(response).getJSONObject("result");
            formatted_address = jsonObj.optString("formatted_address");
            // getJSONObject and getString throw when the path is missing; the outer catch then
            // logs the error and no screen opens.
            place_lat = jsonObj.getJSONObject("geometry").getJSONObject("location").getString("lat");
            place_lng = jsonObj.getJSONObject("geometry").getJSONObject("location").getString("lng");


            Log.e(TAG, "getPlacesDetailsResponse: " + jsonObj);
            Geocoder geocoder;
            geocoder = new Geocoder(SearchServiceProvideActivity.this, Locale.getDefault());

            List<Address> addresses = null;
            try {
                // The coordinates come back as strings and are parsed back to doubles for the
                // geocoder.
                addresses = geocoder.getFromLocation(Double.parseDouble(place_lat), Double.parseDouble(place_lng), 1);
                if (addresses != null && addresses.size() > 0) {
                    String address = addresses.get(0).getAddressLine(0);
                    String country = addresses.get(0).getCountryName();
                    // As with the current-location path, an address without an address line or a
                    // country stops here silently.
                    if (address != null && country != null && !address.isEmpty() && !country.isEmpty()) {
                        String[] complete_address = address.split(",");

                        String add = "";
                        for (String s : complete_address) {
                            add = add + s + "\n";
                            Log.e(TAG, "configureCameraIdle: *********" + add);

                        }
                        // In service mode, or when no provider was picked, an empty provider id is passed.
                        if (searchType == 1 || providerID.equals("")){
                            Log.e(TAG, "getPlacesDetailsResponse: "+providerID );
                            redirectToCategorySelectedListActivity(place_lat,
                                    place_lng,
                                    "",
                                    add,
                                    addresses.get(0).getAdminArea(),
                                    addresses.get(0).getLocality(),
                                    addresses.get(0).getPostalCode());
                        }else{
                            // Provider mode with a chosen provider passes providerID so the next
                            // screen receives that provider.
                            Log.e(TAG, "getPlacesDetailsResponse: "+providerID );
                            redirectToCategorySelectedListActivity(place_lat,
                                    place_lng,
                                    providerID,
                                    add,
                                    addresses.get(0).getAdminArea(),
                                    addresses.get(0).getLocality(),
                                    addresses.get(0).getPostalCode());
                        }

                    }
                }
            } catch (IOException e) {
                // A geocoder failure is sent to analytics under the same event name as the
                // current-location path.
                e.printStackTrace();
                Bundle extra = new Bundle();
                extra.putString("Error", e.toString());
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventReverseGeocodeError, extra);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Cannot process JSON results", e);
        }
    }

    /**
     * Clears the provider list before parsing, so a malformed reply leaves it empty but not
     * redrawn, because the notify is skipped.
     */
    private void searchServiceProviderResponse(String response) {
        providerArrayList.clear();
        JSONObject json = null;
        try {
            json = new JSONObject(response);
            if (json.optString("status").equals("success")) {
                // The details field is re-parsed the same way as the category list; each row keeps
                // its phone number, provider id and user name.
                JSONArray details = new JSONArray(json.optString("details"));
                for (int i = 0; i < details.length(); i++) {
                    JSONObject object = details.getJSONObject(i);

                    ServiceProviderNameListModel model = new ServiceProviderNameListModel();
                    model.setPhone_number(object.optString("phone_number"));
                    model.setService_provider_id(object.optString("service_provider_id"));
                    model.setUser_name(object.optString("user_name"));

                    providerArrayList.add(model);
                }
            } else {
                providerArrayList.clear();
            }
            // Runs after both the success and the non-success branch, so an empty result clears
            // the list on screen.
            providerAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /**
     * Compares the reply URL with each known request; a reply that matches none is ignored.
     */
    @Override
    public void onAsyncHttpResponseGet(String response, String requst_url) throws JSONException {
        // placesURL starts out empty and changes with each getPlacesDetails call, so only the
        // latest place request is matched.
        if (requst_url.equals(placesURL)) {
            getPlacesDetailsResponse(response);
        }
        if (requst_url.equals(RestApis.service_providers_search)) {
            searchServiceProviderResponse(response);
        }
        if (requst_url.equals(RestApis.service_categores)) {
            getServiceCategoriesResponse(response);
        }

    }



    /**
     * Receives a row position into serviceList; the two mode branches differ only in their alert
     * text, and a name must already be chosen before a place is looked up.
     */
    public void locationClick(int position) {
        if (searchType == 1){
            if (binding.searchServiceEt.getText().toString().isEmpty()){
                AppMethods.alertWithOk(this,"please select service.");
            }else {
                try {
                    // If serviceList is still null or the position is out of range, the exception
                    // is printed and nothing else happens.
                    getPlacesDetails(serviceList.get(position).getCompanyID());

                    // Setting the location text fires the location TextWatcher, which starts one
                    // more suggestion fetch for the chosen name.
                    binding.searchLocationEt.setText(serviceList.get(position).getCompanyName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }else{
            if (binding.searchServiceEt.getText().toString().isEmpty()){
                AppMethods.alertWithOk(this,"please select provider.");
            }else{
                try {
                    // Same lookup as in service mode; the provider id is decided later, in
                    // getPlacesDetailsResponse.
                    getPlacesDetails(serviceList.get(position).getCompanyID());

                    binding.searchLocationEt.setText(serviceList.get(position).getCompanyName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
