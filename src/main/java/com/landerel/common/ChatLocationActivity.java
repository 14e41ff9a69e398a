/*
 * Lets the user pick a place on a map and returns its coordinates and address to the caller. When
 * the map is ready, it is centred on PlayLocation's stored position, which also seeds place_lat
 * and place_lng so submit works without a search. Typing runs PlaceAPI.autocomplete inside the
 * adapter's filter, and the results replace serviceList, which the adapter and onItemClick both
 * read. Picking a suggestion requests Places details for it. The reply updates the stored
 * coordinates and address and re-centres the map. Submit hands lat, lng and address back under
 * AppIntegers.locationEditResult and finishes.
 */
package com.landerel.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.landerel.R;
import com.landerel.managers.ConfigurationManager;
import com.landerel.model.ServiceLocationModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.services.PlayLocation;
import com.landerel.utils.AppIntegers;
import com.landerel.utils.AppMethods;
import com.landerel.utils.PlaceAPI;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatLocationActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, AsyncHttpResponse.AsyncHttpResponseListener {
    private static final String TAG = "EditLocationActivity";
    RelativeLayout edit_location_back_rl;
    AutoCompleteTextView edit_location_search_act;
    TextView edit_location_submit_tv;

    GoogleMap mMap;
    SupportMapFragment mapFragment;
    LatLng user_location = null;
    String placesURL = "";
    public static double lat = ConfigurationManager.defaultLatitude, lng = ConfigurationManager.defaultLongitude;
    /**
     * These stay empty until the map is ready or a details reply arrives, and submit ignores taps
     * while either is empty. If only the starting position is used, the address returned is empty.
     */
    String place_lat = "", place_lng = "", formatted_address = "";
    /**
     * Replaced wholesale by publishResults, so positions used by getCount, getItem and onItemClick
     * always index the latest published list.
     */
    ArrayList<ServiceLocationModel> serviceList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_location);
        initUI();
    }

    private void initUI() {
        edit_location_back_rl = (RelativeLayout) findViewById(R.id.edit_location_back_rl);
        edit_location_search_act = (AutoCompleteTextView) findViewById(R.id.edit_location_search_act);
        edit_location_submit_tv = (TextView) findViewById(R.id.edit_location_submit_tv);
        serviceList = new ArrayList<ServiceLocationModel>();
        // The adapter holds no items of its own; its count and item text come from serviceList
        // through the overrides below.
        edit_location_search_act.setAdapter(new GooglePlacesAutocompleteAdapter(this, R.layout.cust_type_spinner));
        edit_location_search_act.setOnItemClickListener(this);
        if (mapFragment == null) {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.edit_location_map);
            if (mapFragment != null) {
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        mMap = googleMap;
                        // String.valueOf keeps the doubles parseable, e.g. 12.5 becomes "12.5",
                        // which Double.parseDouble reads back on submit.
                        place_lat = String.valueOf(PlayLocation.playlat);
                        place_lng = String.valueOf(PlayLocation.playlog);
                        user_location = new LatLng(PlayLocation.playlat, PlayLocation.playlog);
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(user_location, 10));
                        AppMethods.addMarker(mMap, user_location);
                    }
                });
            }
        }
        edit_location_submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (place_lat.isEmpty() || place_lng.isEmpty()) {
                    return;
                }
                Intent in = new Intent();
                in.putExtra("lat", Double.parseDouble(place_lat));
                in.putExtra("lng", Double.parseDouble(place_lng));
                in.putExtra("address", formatted_address);
                // A custom result code rather than RESULT_OK, so the caller must check
                // locationEditResult. Leaving through the back button sets no result, so the
                // caller gets the default RESULT_CANCELED.
                setResult(AppIntegers.locationEditResult, in);
                finish();
            }
        });
        edit_location_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The chosen row's getCompanyID value is sent as the place_id for the details request.
        getPlacesDetails(serviceList.get(position).getCompanyID());
    }

    public void getPlacesDetails(String place_id) {
        String requestAPI = "/json", placeIDAPI = "/details";
        String parameter = "?placeid=" + place_id;

        // Builds maps_host + "maps/api/place/details/json?placeid=<id>&key=...", e.g. id abc gives
        // ".../details/json?placeid=abc&key=...". The URL is kept in placesURL so the reply can be
        // recognised.
        placesURL = com.landerel.rest.RestApis.maps_host + "maps/api/place" + placeIDAPI + requestAPI +
                parameter + "&key=" +
                "YOUR_GOOGLE_PLACES_API_KEY";

        // Only a reply whose apiName equals the latest placesURL is handled. If another place is
        // picked before this reply arrives, placesURL changes and the older reply is dropped.
        new AsyncHttpResponse(ChatLocationActivity.this, true).getAsyncHttp(placesURL);

    }

    public void getPlacesDetailsResponse(String result) {

        try {
            // If "result" or "geometry" is missing, nothing is stored and the previous selection
            // stays.
            JSONObject jsonObj = new JSONObject(result).getJSONObject("result");
            // optString gives an empty address when the field is missing, while the coordinates
            // may still be set.
            String newAddress = jsonObj.optString("formatted_address");
            // getString also accepts the numeric lat and lng, returning their text form, e.g.
            // 48.85 becomes "48.85".
            String newLat = jsonObj.getJSONObject("geometry").getJSONObject("location").getString("lat");
            String newLng = jsonObj.getJSONObject("geometry").getJSONObject("location").getString("lng");
            place_lat = newLat;
            place_lng = newLng;
            formatted_address = newAddress;
            Log.e(TAG, "placeIDApi:" + "lat " + place_lat);
            Log.e(TAG, "placeIDApi: " + "lng" + place_lng);
            Log.e(TAG, "placeIDApi: " + "formatted_address" + formatted_address);


            if (mapFragment != null) {
                // Asking again for the same map re-centres it on the new point; the callback reads
                // the fields at the time it runs.
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        mMap = googleMap;
                        user_location = new LatLng(Double.parseDouble(place_lat), Double.parseDouble(place_lng));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(user_location, 10));
                        AppMethods.addMarker(mMap, user_location);
                    }
                });
            }
        } catch (JSONException e) {
            // A parse failure is only logged, so the user sees no message and the map does not
            // move.
            Log.e(TAG, "Cannot process JSON results", e);
        }

    }

    @Override
    public void onAsyncHttpResponseGet(String result, String apiName) throws JSONException {
        if (apiName.equals(placesURL)) {
            getPlacesDetailsResponse(result);
        }
    }

    private class GooglePlacesAutocompleteAdapter extends ArrayAdapter implements Filterable {

        private GooglePlacesAutocompleteAdapter(Context context, int resource) {
            super(context, resource);
        }

        /**
         * Counts come from serviceList, not from the ArrayAdapter's own empty store.
         */
        public int getCount() {
            return serviceList.size();
        }

        /**
         * The returned name is the text the search field shows when a suggestion is chosen.
         */
        public String getItem(int position) {
            return serviceList.get(position).getCompanyName();
        }

        @Override
        public Filter getFilter() {
            Filter filter;
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // A null constraint leaves values null and count 0, so the old list is kept
                    // but the dropdown is invalidated.
                    if (constraint != null) {
                        ArrayList<ServiceLocationModel> newList = (PlaceAPI.autocomplete(constraint.toString(), ChatLocationActivity.this));
                        filterResults.values = newList;
                        filterResults.count = newList.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    if (results != null && results.values != null) {
                        serviceList = (ArrayList<ServiceLocationModel>) results.values;
                    }
                    // With no results the dropdown is invalidated and closes; otherwise it redraws
                    // from the new list.
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }
    }
}
