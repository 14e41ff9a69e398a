package com.landerel.utils;

import android.content.Context;
import android.util.Log;

import com.landerel.model.ServiceLocationModel;
import com.landerel.rest.RestApis;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Place search for the location fields. autocomplete blocks on the network, so it is called from
 * a background thread (a Filter's performFiltering). The map web service is reached on the
 * backend's host, RestApis.maps_host.
 */
public class PlaceAPI {

    private static final String TAG = "PlaceAPI";

    /**
     * Returns one model per prediction (companyID = place_id, companyName = description); an
     * empty list when the request or its reply fails.
     */
    public static ArrayList<ServiceLocationModel> autocomplete(String input, Context context) {
        ArrayList<ServiceLocationModel> resultList = new ArrayList<>();
        HttpURLConnection connection = null;
        try {
            // The Places path of PLACES_API_BASE, on the backend's host.
            String placesPath = new URL(AppStrings.PlacesApi.PLACES_API_BASE).getPath().substring(1);
            String url = RestApis.maps_host + placesPath + AppStrings.PlacesApi.TYPE_AUTOCOMPLETE
                    + AppStrings.PlacesApi.OUT_JSON + "?input=" + URLEncoder.encode(input, "UTF-8")
                    + AppStrings.PlacesApi.key + AppStrings.PlacesApi.API_KEY;
            connection = (HttpURLConnection) new URL(url).openConnection();
            StringBuilder json = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
            reader.close();

            JSONArray predictions = new JSONObject(json.toString()).getJSONArray("predictions");
            for (int i = 0; i < predictions.length(); i++) {
                JSONObject prediction = predictions.getJSONObject(i);
                ServiceLocationModel model = new ServiceLocationModel();
                model.setCompanyID(prediction.optString("place_id"));
                model.setCompanyName(prediction.optString("description"));
                model.setAddress(prediction.optString("description"));
                resultList.add(model);
            }
        } catch (Exception e) {
            Log.e(TAG, "Autocomplete of \"" + input + "\" failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return resultList;
    }
}
