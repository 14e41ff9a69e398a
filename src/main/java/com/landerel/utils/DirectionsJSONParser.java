/*
 * Turns a directions response into points for plotting. parse walks the routes, then each route's
 * legs and steps, decodes every step's encoded polyline with decodePoly, and appends each point as
 * a map with "lat" and "lng" string values. Points from all legs and steps of one route go into a
 * single list in order, giving one list per route.
 */
package com.landerel.utils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsJSONParser {

    /** Receives a JSONObject and returns a list of lists containing latitude and longitude */
    public List<List<HashMap<String,String>>> parse(JSONObject jObject){

        List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String,String>>>() ;
        JSONArray jRoutes ;
        JSONArray jLegs = null;
        JSONArray jSteps = null;

        // Any failure stops parsing but still returns the routes completed so far. A route
        // interrupted midway is dropped, because it is added only after all of its steps are read.
        try {

            jRoutes = jObject.getJSONArray("routes");

            /** Traversing all routes */
            for(int i=0;i<jRoutes.length();i++){
                jLegs = ((JSONObject)jRoutes.get(i)).getJSONArray("legs");
                List path = new ArrayList<HashMap<String, String>>();

                /** Traversing all legs */
                for(int j=0;j<jLegs.length();j++){
                    jSteps = ((JSONObject)jLegs.get(j)).getJSONArray("steps");

                    /** Traversing all steps */
                    for(int k=0;k<jSteps.length();k++){
                        String polyline = "";
                        polyline = (String)((JSONObject)((JSONObject)jSteps.get(k)).get("polyline")).get("points");
                        List list = decodePoly(polyline);

                        /** Traversing all points */
                        for(int l=0;l<list.size();l++){
                            HashMap<String, String> hm = new HashMap<String, String>();
                            hm.put("lat", Double.toString(((LatLng)list.get(l)).latitude) );
                            hm.put("lng", Double.toString(((LatLng)list.get(l)).longitude) );
                            path.add(hm);
                        }
                    }
                }
                routes.add(path);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
        }

        return routes;
    }

    /**
     * Method to decode polyline points
     * */
    private List decodePoly(String encoded) {

        List poly = new ArrayList();
        int index = 0;
        int len = encoded.length();
        int lat = 0;
        int lng = 0;

        while (index < len) {
            int b = 0, shift = 0, result = 0;
            do {
                // Each character minus 63 gives a 6-bit group. The low five bits are data, filled
                // in from least significant upward, and a set 0x20 bit means another group
                // follows.
                b = encoded.charAt(index++) - 0x3f;
                result |= (b & 0x1f) << shift;
                shift += 0x05;
            } while (b >= 0x20);
            // The lowest bit carries the sign: a result of 2 gives +1, and a result of 1 gives ~0,
            // which is -1. The decoded value is a change added to the running latitude, not an
            // absolute position.
            lat += (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 0x3f;
                result |= (b & 0x1f) << shift;
                shift += 0x05;
            } while (b >= 0x20);
            lng += (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));

            // Totals are kept as integers in units of 1e-5 degrees so that adding deltas never
            // drifts; for example, a running total of 3 becomes 0.00003.
            LatLng p = new LatLng((((double) lat / 1E5)), (((double) lng / 1E5)));
            poly.add(p);
        }

        return poly;
    }
}
