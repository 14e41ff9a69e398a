/* Stand-in for the Facebook SDK's GraphResponse: the JSON answer to a local Graph request. */
package com.facebook;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;
    private final JSONArray jsonArray;

    GraphResponse(JSONObject jsonObject, JSONArray jsonArray) {
        this.jsonObject = jsonObject;
        this.jsonArray = jsonArray;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    public JSONArray getJSONArray() {
        return jsonArray;
    }

    @Override
    public String toString() {
        return "{Response: " + (jsonObject != null ? jsonObject : jsonArray) + "}";
    }
}
