/*
 * Shows the home screen: eight fixed category tiles, a grid of up to eight service categories
 * loaded from the server, and a badge with the unread count on the side menu button. A background
 * thread reverse geocodes the position held in PlayLocation into locality, which the tiles send on
 * to MapListActivity with the category chosen. Each onResume reloads the categories and, for a
 * logged-in user, the badge count and a delayed, throttled check for pending payments. Every
 * network reply arrives in onAsyncHttpResponseGet, which matches the request URL to pick the
 * parser, so each URL there must be built exactly as it was when sent.
 */
package com.landerel.user;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.databinding.FragmentNewHomeBinding;
import com.landerel.handlers.ServiceCategoriesAdapter;
import com.landerel.managers.ConfigurationManager;
import com.landerel.model.ServicesModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.services.PlayLocation;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHomeFragment extends Fragment implements AsyncHttpResponse.AsyncHttpResponseListener {
    private static final String TAG = "NewHomeFragment";
    private FragmentNewHomeBinding binding;
    private ServiceCategoriesAdapter adapter;
    /**
     * Category rows for the grid, handed to the adapter in initUI and then cleared and refilled in
     * place by getServiceCategoriesResponse before the adapter is notified.
     */
    private ArrayList<ServicesModel> arrayList;
    /**
     * Session store, created in initUI; onResume, the click handlers and the response handlers all
     * read it, so they depend on onCreateView having run first.
     */
    SessionManager sm;
    /**
     * Written by the geocoding thread and read by click listeners on the main thread; volatile
     * makes the new value visible to the listeners once written.
     */
    volatile String locality = "";
    private FirebaseAnalytics firebaseAnalytics;

    public NewHomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_home, container, false);
        // Replaces the process-wide default handler for threads with no handler of their own, the
        // geocoding thread included, and does so again each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(getActivity()));
        // Must be set before initUI, because the geocoding thread started there logs to analytics
        // if the lookup fails.
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        initUI();
        return binding.getRoot();
    }

    private void initUI() {
        sm = new SessionManager(getActivity());
        // Starts a reverse geocode in the background before the listeners are set. The listeners
        // read locality when tapped, so whatever value the field holds then is what gets sent.
        configureCameraIdle();
        // Opens the side menu through the static UserHomeActivity instance, so that activity must
        // already have set it.
        binding.homeSideMenuIv.setOnClickListener(v->{
            UserHomeActivity.instance.menuClick();
        });
        binding.homeSearchTv.setOnClickListener(v->{
            redirectToSearch();
        });
        // These id and name pairs are fixed in code and do not depend on the category list the
        // server returns for the grid.
        binding.homeYardWorkLl.setOnClickListener(v->{
            redirectToCategorySelectedListActivity("1","Yard Work", locality);
        });
        binding.homeCleaningLl.setOnClickListener(v->{
            redirectToCategorySelectedListActivity("2","Cleaning",locality);});
        binding.homeHaulingLl.setOnClickListener(v->{
            redirectToCategorySelectedListActivity("3","Hauling",locality);});
        binding.homePetLl.setOnClickListener(v->{
            redirectToCategorySelectedListActivity("4","PetCare",locality);});
        binding.homeHandzLl.setOnClickListener(v->{
            redirectToCategorySelectedListActivity("5","Handy Handz",locality);
        });
        binding.homeVehicleLl.setOnClickListener(v->{
            redirectToCategorySelectedListActivity("6","Vehicle Maintenance",locality);
        });
        binding.homeHouseLl.setOnClickListener(v->{
            redirectToCategorySelectedListActivity("7","House Painter",locality);
        });
        binding.homeMiscellaneousLl.setOnClickListener(v->{
            redirectToCategorySelectedListActivity("8","Miscellaneous",locality);
        });

        arrayList = new ArrayList<ServicesModel>();
        adapter= new ServiceCategoriesAdapter(getActivity(),arrayList,this);
        binding.homeServiceRv.setAdapter(adapter);
        // Four columns, so the at most eight categories kept from the response fill no more than
        // two rows.
        GridLayoutManager gridLayoutManager= new GridLayoutManager(getActivity(),4,GridLayoutManager.VERTICAL,false);
        binding.homeServiceRv.setLayoutManager(gridLayoutManager);
    }

    private void configureCameraIdle() {
        Geocoder geocoder;
        // Uses the device's default locale, so the address line comes back in the user's language.
        geocoder = new Geocoder(getActivity(), Locale.getDefault());
        // getFromLocation blocks on I/O, so it runs on its own thread rather than on the main
        // thread that runs onCreateView.
        new Thread(() -> {
        List<Address> addresses;
        try {
            // Reads the static coordinates at the moment the thread runs and asks for a single
            // result.
            addresses = geocoder.getFromLocation(PlayLocation.playlat, PlayLocation.playlog, 1);
            // A null or empty result leaves locality at its previous value.
            if (addresses != null && addresses.size()>0) {
                // The whole first address line, commas included, becomes locality. It is the
                // "address" extra for every category screen while no place is picked.
                locality = addresses.get(0).getAddressLine(0);
                String country = addresses.get(0).getCountryName();
                // locality is assigned before this check, so a null first address line from the
                // lookup leaves locality null for later taps.
                if (locality!=null && country!=null && !locality.isEmpty() && !country.isEmpty()) {
                    Log.e(TAG, "configureCameraIdle: "+locality );
                    String[] parts = locality.split(",");
                    StringBuilder builder=new StringBuilder();
                    for (String part : parts) {

                        int len = builder.length();
                        builder.append(part).append("\n");
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught here; the failure text goes to analytics as the reverse
            // geocode error event and locality is left unchanged. Other runtime exceptions on this
            // thread reach the default handler set in onCreateView.
            Bundle params = new Bundle();
            params.putString("Error", e.toString());
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventReverseGeocodeError,params);
        }
        }).start();
    }

    /**
     * Both overloads build the same intent: serviceID is always empty and the coordinates are sent
     * as strings, those of the place picked on the home's Location ("edit_address_data" "1"), with
     * its city, state and zip code, over the device position. This one takes the address as given,
     * while the public one below passes locality, read at call time.
     */
    private void redirectToCategorySelectedListActivity(String catogeryID, String serviceName, String address) {
        Intent i = new Intent(getActivity(), MapListActivity.class);
        i.putExtra("categoryIDs", catogeryID);
        i.putExtra("serviceName", serviceName);
        i.putExtra("serviceID", "");
        // The address parameter is used only in the else branch; with a saved place the address
        // comes from the session instead.
        if (sm.getStringData("edit_address_data").equals("1")) {
            i.putExtra("latitude", sm.getStringData("edit_latitude"));
            i.putExtra("longitude", sm.getStringData("edit_longitude"));
            i.putExtra("address", sm.getStringData("edit_address"));
            i.putExtra("city", sm.getStringData("edit_city"));
            i.putExtra("state", sm.getStringData("edit_state"));
            i.putExtra("zipcode", sm.getStringData("edit_zipcode"));
        } else {
            // The coordinates are turned into strings with String.valueOf, matching the string
            // form the session branch sends.
            i.putExtra("latitude", String.valueOf(PlayLocation.playlat));
            i.putExtra("longitude",  String.valueOf(PlayLocation.playlog));
            i.putExtra("address", address);
        }
        startActivity(i);
    }
    public void redirectToCategorySelectedListActivity(String catogeryID, String serviceName) {
        redirectToCategorySelectedListActivity(catogeryID, serviceName, locality);
    }

    private void redirectToSearch() {
        startActivity(new Intent(getActivity(), SearchServiceProvideActivity.class));
    }

    /**
     * Sends an empty parameter set; with no connection only an alert is shown and the grid keeps
     * what it showed before.
     */
    private void getServiceCategories() {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            asyncHttpResponse.postApiAsyncHttp(RestApis.service_categores, params);
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    private void getServiceCategoriesResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Clearing comes after parsing succeeds but before the status check, so a non-success
            // reply empties the grid, while unparsable text leaves the old rows in place.
            arrayList.clear();
            if (jsonObject.optString("status").equals("success")) {
                // optString returns the array's JSON text, which is parsed again here; a missing
                // key yields text that JSONArray rejects, and the exception is caught with the
                // list already empty.
                JSONArray jsonArray = new JSONArray(jsonObject.optString("service_categores"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Only the first eight entries are kept; with eleven categories, indices 0 to
                    // 7 are added and 8 to 10 are skipped.
                    if (i<8){
                        JSONObject object = jsonArray.getJSONObject(i);
                        ServicesModel model = new ServicesModel();
                        model.setId(object.optString("id"));
                        model.setCategory_name(object.optString("category_name"));
                        model.setService_image(object.optString("service_image"));
                        arrayList.add(model);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every path, failures included, so the grid always redraws to match the list.
        adapter.notifyDataSetChanged();
    }

    public void badgecount(){
        if (AppMethods.isConnectingToInternet(getActivity())){
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            // The URL is the badge endpoint plus the user id plus "/1", with the API key passed
            // separately; onAsyncHttpResponseGet rebuilds this same string to recognise the reply.
            asyncHttpResponse.getAsync(RestApis.badgecount + sm.getStringData("user_id")+"/1",
                    sm.getStringData("api_key"));

        }
        else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }
    public void badgeCountResponse(String response) {
        Log.e(TAG, "badgeCountResponse: "+response );
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                // The counts are compared as strings, so the badge hides only when both fields are
                // exactly "0".
                if (jsonObject.optString("notifications_count").equals("0") && jsonObject.optString("unreadmessages_count").equals("0")){
                    binding.homeSideMenuNotIv.setVisibility(View.GONE);
                }
                else {
                    // The badge shows the sum of both counts, e.g. "2" unread messages and "3"
                    // notifications show 5; a missing or non-numeric count makes parseInt throw,
                    // which is caught and leaves the badge as it was.
                    int count = Integer.parseInt(jsonObject.optString("unreadmessages_count"))+Integer.parseInt(jsonObject.optString("notifications_count"));
                    binding.homeSideMenuNotIv.setText(count+"");
                    binding.homeSideMenuNotIv.setVisibility(View.VISIBLE);
                }

            } else {
                binding.homeSideMenuNotIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment resumes, so the category grid is reloaded even when
        // returning from another screen.
        getServiceCategories();
        if(sm.isUserLoggedIn()){
            badgecount();
            callData();
        }
    }

    /**
     * Requests booking history of type 1 with min 0 and max 5; the reply handler reads only
     * pending_payments_count from it.
     */
    public void bookingHistoryApi() {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, false);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("min", 0);
            params.put("max", 5);
            params.put("type", 1);
            asyncHttpResponse.postAsyncHttp(RestApis.user_booking_history, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    public void getuserBookingHistoryResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                // optInt gives 0 when the field is missing, so no alert is shown then.
                int count=jsonObject.optInt("pending_payments_count");
                if (count>=1){
                    AppMethods.alertWithokCancel(getActivity(), getString(R.string.payment_message));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String res, String url) throws JSONException {
        // One listener serves every request; a URL that matches no branch has its reply ignored.
        if (url.equals(RestApis.service_categores)) {
            getServiceCategoriesResponse(res);
        }
        else if (url.equals(RestApis.badgecount + sm.getStringData("user_id")+"/1")) {
            badgeCountResponse(res);
        }
        else if (url.equals(RestApis.user_booking_history)) {
            getuserBookingHistoryResponse(res);
        }
    }

    /**
     * The no-argument Handler posts to the calling thread's looper, the main thread when called
     * from onResume; the check runs one second later and tests login again at that time.
     */
    public void callData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sm.isUserLoggedIn()){
                    // A pending booking_payment flag forces the history check at once and is then
                    // cleared, so it triggers only one call.
                    if (sm.getBooleanData("booking_payment")) {
                        bookingHistoryApi();
                        sm.setStringData("timeInterval", AppMethods.getCurrentDateTime());
                        sm.setBooleanData("booking_payment", false);
                    }
                    else if (AppMethods.getCountOfHours(sm.getStringData("timeInterval"), AppMethods.getCurrentDateTime()) >= 1) {
                        bookingHistoryApi();
                        sm.setStringData("timeInterval", AppMethods.getCurrentDateTime());
                    }
                }
            }
        }, 1000);

    }
}
