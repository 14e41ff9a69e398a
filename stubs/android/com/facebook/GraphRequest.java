/*
 * Stand-in for the Facebook SDK's GraphRequest: answers locally, on the main thread, from the
 * local account in LoginManager. "me" and the account's own id give {id, name, email, picture};
 * the friends request gives an empty list; any other path gives an empty object.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private static final String ME = "me";
    private static final String MY_FRIENDS = "me/friends";

    private final String graphPath;
    private Bundle parameters;
    private final Callback callback;

    /**
     * This stub ignores the access token and HTTP method, unlike the Facebook SDK, which sends the
     * request with them.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, ME, null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, final GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, MY_FRIENDS, null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONArray(), response);
            }
        });
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Posts the answer to the main thread. */
    public void executeAsync() {
        // Unlike the Facebook SDK, which sends the request over the network and returns a task,
        // this stub posts an answer built locally and returns nothing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(answer());
                }
            }
        });
    }

    private GraphResponse answer() {
        if (MY_FRIENDS.equals(graphPath)) {
            return new GraphResponse(null, new JSONArray());
        }
        JSONObject object = new JSONObject();
        if (ME.equals(graphPath) || LoginManager.accountId.equals(graphPath)) {
            try {
                object.put("id", LoginManager.accountId);
                object.put("name", LoginManager.name);
                object.put("email", LoginManager.email);
                object.put("picture", new JSONObject().put("data", new JSONObject().put("url", LoginManager.pictureUrl)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return new GraphResponse(object, null);
    }
}
