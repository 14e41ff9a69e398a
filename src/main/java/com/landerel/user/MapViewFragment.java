/*
 * Shows a Google map centred on the user's saved or edited address, fetches service providers for
 * that location from the mapview endpoint, and draws one marker per provider. A marker-to-index
 * map links each marker to its entry in the provider list. Tapping a provider marker checks email
 * verification, refreshing the profile over the network when the stored flag is "0", then opens a
 * popup whose click starts ServiceProviderDetailsActivity. A search box drives a locally filtered
 * suggestion list, and clearing the box reloads providers. State is shared through fields such as
 * the static lat and lng and pos, and both requests answer through onAsyncHttpResponseGet, which
 * routes them by URL.
 */
package com.landerel.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.handlers.MapListSuggestionAdapter;
import com.landerel.managers.ConfigurationManager;
import com.landerel.model.CategoryListModel;
import com.landerel.model.UserListViewModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapViewFragment extends Fragment implements AsyncHttpResponse.AsyncHttpResponseListener {
    private static final String TAG = "MapViewFragment";
    /**
     * Static handle to the latest instance, set in initUI, so other code can reach this fragment;
     * it is replaced each time a view is created.
     */
    public static MapViewFragment instance;
    LinearLayoutManager manager;
    GoogleMap mMap;
    EditText user_map_search_et;
    RecyclerView user_map_sug_rv;
    MapListSuggestionAdapter adapter;
    ArrayList<UserListViewModel> listArrayList;
    SessionManager sm;
    SupportMapFragment mapFragment;
    LatLng user_location = null;
    TimeZone timeZone;
    /**
     * Shared static coordinates: they start at the configured defaults and initUI overwrites them
     * from the session, then the provider request, the user marker and the search watcher all read
     * them.
     */
    public static double lat = ConfigurationManager.defaultLatitude, lng = ConfigurationManager.defaultLongitude;
    private Integer[] pic = {R.mipmap.yardwork, R.mipmap.housecleaning, R.mipmap.hauling, R.mipmap.demolition,
            R.mipmap.handyhandz, R.mipmap.vehicle_cleaning, R.mipmap.house_sitting, R.mipmap.house_painting, R.mipmap.muscle};
    ArrayList<CategoryListModel> arrayList;
    Marker marker;
    /**
     * Maps each provider marker to its index in arrayList; createMarker fills it and the marker
     * click listener reads it.
     */
    HashMap<Marker, Integer> markerHashMap;
    /**
     * Index of the last tapped provider, kept so getUserProfileResponse can open the right popup
     * after the profile request returns.
     */
    int pos;
    /**
     * Last value sent as search_text, forwarded as the service_category_id extra when a provider
     * is opened.
     */
    String service_category_id = "";
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_view, container, false);
        // Installs UnhandledExceptionCatcher as the default handler for uncaught exceptions on
        // every thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(getActivity()));
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        instance = this;
        arrayList = new ArrayList<>();
        sm = new SessionManager(getActivity());
        markerHashMap = new HashMap<Marker, Integer>();
        // The search field is bound before mapSetUp because the map-ready callback reads its text.
        user_map_search_et = view.findViewById(R.id.user_map_search_et);

        Log.e(TAG, "initUI: edit_address_data : " + sm.getStringData("edit_address_data"));
        // When the flag is "1" the edited address coordinates are used, otherwise the saved ones;
        // getServiceListApi makes the same choice for the address fields. parseDouble throws on a
        // missing or non-numeric value, which propagates out of onCreateView.
        if (sm.getStringData("edit_address_data").equals("1")) {
            lat = Double.parseDouble(sm.getStringData("edit_latitude"));
            lng = Double.parseDouble(sm.getStringData("edit_longitude"));
            mapSetUp(lat, lng);
            Log.e(TAG, "initUI: aaaaa");
        } else {
            lat = Double.parseDouble(sm.getStringData("latitude"));
            lng = Double.parseDouble(sm.getStringData("longitude"));
            mapSetUp(lat, lng);
            Log.e(TAG, "initUI: bbbb");
        }
        timeZone = TimeZone .getDefault();
        listArrayList = new ArrayList<>();
        user_map_sug_rv = (RecyclerView) view.findViewById(R.id.user_map_sug_rv);
        adapter = new MapListSuggestionAdapter(getActivity(), listArrayList, this);
        manager = new LinearLayoutManager(getActivity());
        user_map_sug_rv.setAdapter(adapter);
        user_map_sug_rv.setLayoutManager(manager);

        // Seeds the suggestion list before the watcher is attached, so filter has entries to
        // search.
        setUserLitViewData();
        searchData();
    }


    /**
     * Replaces the suggestion data with nine fresh unselected entries and refreshes the adapter;
     * no names or pictures are set here.
     */
    public void setUserLitViewData() {

        listArrayList.clear();
        for (int i = 0; i < 9; i++) {
            UserListViewModel user = new UserListViewModel();
            user.setSelected(false);
            listArrayList.add(user);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Only the first call has an effect: it looks up the child SupportMapFragment and registers
     * the ready callback. Once mapFragment is set, later calls return at once, so coordinates
     * passed to them are ignored. The callback stores the map, loads providers and zooms to level
     * 13.
     */
    public void mapSetUp(final Double lati, final Double lngi) {
        Log.e(TAG, "mapSetUp: lati " + lati);
        Log.e(TAG, "mapSetUp: lngi " + lngi);
        if (mapFragment == null) {
            mapFragment = (SupportMapFragment) getChildFragmentManager().
                    findFragmentById(R.id.user_home_map);
            if (mapFragment != null) {
                mapFragment.getMapAsync(new OnMapReadyCallback() {

                    public void onMapReady(GoogleMap googleMap) {
                        mMap = googleMap;
                        try {
                            user_location = new LatLng(lati, lngi);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The current search text is sent as search_text for this first provider
                        // load.
                        getServiceListApi(user_map_search_et.getText().toString());
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom
                                (user_location, 13));

                        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(final Marker marker) {
                                // The lookup runs 500 ms after the tap. The user's own marker has
                                // no entry in markerHashMap, so get returns null, unboxing it into
                                // pos throws, and the catch swallows it; only provider markers
                                // open a popup.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {

                                        try {
                                            // call function to populate list item here
                                            pos = markerHashMap.get(marker);
                                            getVerifyStatus(pos);

                                        } catch (Exception e) {
                                            e.printStackTrace();

                                        }
                                    }
                                }, 500);
                                // Returning false keeps the map's default tap handling for the
                                // marker.
                                return false;
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Builds a focusable square popup for the provider at pos in the given list and shows it
     * centred. Tapping outside dismisses it. Tapping the popup warns about the booking range when
     * providerBooking is "0", or otherwise opens the provider's details, and it dismisses the
     * popup in both cases.
     */
    private void userDetailsDialog(final int pos, final ArrayList<CategoryListModel> arrayList) {
        final SessionManager sm = new SessionManager(getActivity());

        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        final View popupView = layoutInflater.inflate(R.layout.dialog_user_map, null);
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        // The cast applies to the product. A density of 2.625 gives 2.625 * 240 = 630 px.
        final int wh = (int) (scale * 240);
        final PopupWindow popupWindow = new PopupWindow(
                popupView, wh, wh, true);

        // Outside touches are consumed and close the popup; every other event falls through to
        // normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        TextView user_name = (TextView) popupView.findViewById(R.id.dialog_user_name_tv);
        TextView user_city = (TextView) popupView.findViewById(R.id.dialog_user_city_tv);
        TextView user_rate = (TextView) popupView.findViewById(R.id.dialog_user_rating_tv);
        ImageView user_pic = (ImageView) popupView.findViewById(R.id.dialog_user_pic_iv);
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrayList.get(pos).getProviderBooking().equals("0")) {
                    AppMethods.alertWithOk(getActivity(),"You can book a service provider with in your profile range.");
                } else {
                    Intent intent = new Intent(getActivity(), ServiceProviderDetailsActivity.class);
                    // The provider id, the session user id and the last search text go to the
                    // details screen.
                    intent.putExtra("serviceProviderID", arrayList.get(pos).getService_provider_id());
                    intent.putExtra("userID", sm.getStringData("user_id"));
                    intent.putExtra("service_category_id", service_category_id);
                 startActivity(intent);
                 }
                popupWindow.dismiss();
            }
        });

        user_name.setText(arrayList.get(pos).getUser_name());
        user_city.setText(arrayList.get(pos).getCity());
        user_rate.setText(arrayList.get(pos).getRating());
        AppMethods.setRoundImage(user_pic, arrayList.get(pos).getProfile_pic(), getActivity());

        popupWindow.setOutsideTouchable(true);

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }


    /**
     * Requests the user's profile by GET with the user id appended to the endpoint. The reply is
     * recognised in onAsyncHttpResponseGet by rebuilding the same URL. Without a connection, only
     * the no-internet alert is shown.
     */
    public void getUserProfileApi() {
        if (AppMethods.isConnectingToInternet(getActivity())) {


            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            asyncHttpResponse.getAsync(RestApis.get_user_profile + sm.getStringData("user_id"), sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());

        }

    }

    /**
     * Records the tapped index first. If the stored email_verify flag is not "0", the popup opens
     * at once. Otherwise the profile is refreshed, and getUserProfileResponse decides using the
     * saved pos.
     */
    public void getVerifyStatus(int pos1) {
        pos = pos1;
        if (sm.getStringData("email_verify").equals("0")) {
            getUserProfileApi();
        } else {
            userDetailsDialog(pos1, arrayList);
        }
    }

    /**
     * Stores the fresh email and phone verification flags, then either prompts for email
     * confirmation or opens the popup for pos. A non-success status does nothing, and parse errors
     * are only printed.
     */
    public void getUserProfileResponse(String response) {
        Log.e(TAG, "getUserProfileResponse:*********************** " + response);
        try {
            JSONObject object = new JSONObject(response);
            if (object.optString("status").equals("success")) {
                // details is read as a string and parsed again, so it works whether the server
                // nests an object or sends JSON text.
                JSONObject object1 = new JSONObject(object.optString("details"));
                sm.setStringData("email_verify", object1.optString("email_verify"));
                sm.setStringData("phone_verify", object1.optString("phone_verify"));
                Log.e(TAG, "getUserProfileResponse: " + object1.optString("email_verify"));
                if (object1.optString("email_verify").equals("0")) {
                    AppMethods.alertWithOk(getActivity(), "Please confirm the email we sent you to complete sign-up.");
                } else {
                    userDetailsDialog(pos, arrayList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Attaches a watcher that redraws on every keystroke. It clears the map and re-adds only the
     * user marker, so provider markers stay hidden until the next provider load. Empty text hides
     * the suggestions and reloads providers; any other text filters the suggestions locally.
     */
    public void searchData() {
        user_map_search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    user_location = new LatLng(lat, lng);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // mMap is null until the map is ready; the resulting exception is caught, so
                    // typing early only skips the redraw.
                    mMap.clear();
                    addMarker(mMap, user_location);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (charSequence.toString().isEmpty()) {
                    user_map_sug_rv.setVisibility(View.GONE);
                    getServiceListApi(charSequence.toString());
                } else {
                    filter(charSequence.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * setText fires the watcher, which may show the list through filter, so hiding it afterwards
     * keeps it closed.
     */
    public void hideRV(String str_name) {
        user_map_search_et.setText(str_name);
        user_map_sug_rv.setVisibility(View.GONE);
    }

    /**
     * Case-insensitive substring match on each entry's name: "clean" matches "House Cleaning".
     * Matches are copied as new models holding only name and picture, and the list is shown once
     * any entry matches. With no match the adapter gets an empty list, but visibility is left as
     * it was.
     */
    private void filter(String text) {
        ArrayList<UserListViewModel> filteredList = new ArrayList<>();
        for (int i = 0; i < listArrayList.size(); i++) {
            if (listArrayList.get(i).getName().toLowerCase().contains(text.toLowerCase())) {
                UserListViewModel user = new UserListViewModel();
                user.setName(listArrayList.get(i).getName());
                user.setPic(listArrayList.get(i).getPic());
                filteredList.add(user);
                user_map_sug_rv.setVisibility(View.VISIBLE);
            }
        }
        adapter.filterList(filteredList);
    }

    /**
     * Posts the user id, the static lat and lng, the search text, the device time zone id and an
     * address block to mapview. The address fields come from the edit_ keys when edit_address_data
     * is "1". The search text is saved first so it can be forwarded when a provider is opened.
     * Offline, only an alert is shown and service_category_id stays unchanged.
     */
    public void getServiceListApi(String serviceCategoryID) {
        Log.e(TAG, "getServiceListApi: " + serviceCategoryID);
        if (AppMethods.isConnectingToInternet(getActivity())) {
            service_category_id = serviceCategoryID;

            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, false);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("latitude", lat);
            params.put("longitude", lng);
            params.put("search_text", serviceCategoryID);
            params.put("time_zone",timeZone.getID());

            if(sm.getStringData("edit_address_data").equals("1"))
            {
                params.put("address",sm.getStringData("edit_address"));
                params.put("city",sm.getStringData("edit_city"));
                params.put("state",sm.getStringData("edit_state"));
                params.put("zipcode",sm.getStringData("edit_zipcode"));

            }
            else
            {
                params.put("address",sm.getStringData("address"));
                params.put("city",sm.getStringData("city"));
                params.put("state",sm.getStringData("state"));
                params.put("zipcode",sm.getStringData("zipcode"));

            }

            asyncHttpResponse.postApiAsyncHttp(RestApis.mapview, params);



        } else {
            AppMethods.alertForNoInternet(getActivity());

        }

    }

    /**
     * On success, arrayList and the map are cleared before drawing, so marker index i equals the
     * provider's position in arrayList. An empty details array leaves the map with no markers at
     * all. A coordinate that fails to parse exits the loop, keeping the providers read so far. On
     * failure the user marker is restored and the server message is toasted.
     */
    public void getServiceListResponse(String response) {
        try {

            JSONObject object = new JSONObject(response);
            if (object.optString("status").equals("success")) {
                JSONArray array = new JSONArray(object.optString("details"));

                arrayList.clear();
                mMap.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object1 = array.getJSONObject(i);
                    CategoryListModel map = new CategoryListModel();
                    map.setCity(object1.optString("city"));
                    map.setRating(object1.optString("rating"));
                    map.setProfile_pic(object1.optString("profile_pic"));
                    map.setService_provider_id(object1.optString("service_provider_id"));
                    map.setUser_name(object1.optString("user_name"));
                    map.setLatitude(object1.optString("latitude"));
                    map.setLongitude(object1.optString("longitude"));
                    map.setProviderBooking(object1.optString("providerBooking"));
                    arrayList.add(map);
                    LatLng l = new LatLng(Double.parseDouble(arrayList.get(i).getLatitude()),
                            Double.parseDouble(arrayList.get(i).getLongitude()));
                    // Runs once per provider, so three providers add the user marker three times
                    // at the same point and restart the camera animation each time.
                    addMarker(mMap, user_location);
                    createMarker(l, i);
                }
            } else {
                addMarker(mMap, user_location);
                Toast.makeText(getActivity(), object.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Adds a provider pin and records its index. The marker field keeps only the most recent pin,
     * and a null position adds nothing.
     */
    public void createMarker(LatLng l, int pos) {
        if (l != null) {
            marker = mMap.addMarker(new MarkerOptions()
                    .position(l)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)));
            markerHashMap.put(marker, pos);
        }
    }

    /**
     * Draws the red user marker at the static lat and lng, not at the argument. The argument only
     * gates the null check and sets the camera target at zoom 13.
     */
    public void addMarker(GoogleMap mMap, LatLng user_location_data) {
        if (user_location_data != null) {
            mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom
                    (user_location_data, 13));
        }
    }

    /**
     * Routes replies by URL: mapview goes to the provider list and the current user's profile URL
     * to getUserProfileResponse; any other URL is ignored. The profile URL is rebuilt from the
     * session, so the stored user id must not change while the request is pending.
     */
    @Override
    public void onAsyncHttpResponseGet(String response, String URL) throws JSONException {
        Log.e(TAG, "onAsyncHttpResponseGet() called with: response = [" + response + "], URL = [" + URL + "]");

        if (URL.equals(RestApis.mapview)) {
            getServiceListResponse(response);
        } else if (URL.equals(RestApis.get_user_profile + sm.getStringData("user_id"))) {
            getUserProfileResponse(response);
        }
    }
}
