package com.landerel.pubnub;

import android.provider.Settings;

import com.facebook.FacebookSdk;
import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one shared Pubnub client and publishes location updates to a channel.
 */
public class PubNubManager {

    private static String uuid;
    public static Callback publishCallback = new Callback() {
        @Override
        public void successCallback(String channel, Object response) {
        }

        @Override
        public void errorCallback(String channel, PubnubError error) {
        }
    };
    public static Pubnub pubnub;

    /**
     * Creates the client on the first call only; every later call returns that same instance.
     */
    public static Pubnub startPubnub() {
        if (pubnub == null) {
            pubnub = new Pubnub(
                    "YOUR_PUBNUB_PUBLISH_KEY",// PUBLISH
                    "YOUR_PUBNUB_SUBSCRIBE_KEY"// SUBSCRIBE
            );
        }
        pointAtBackend(pubnub);

        return pubnub;
    }

    public static void subscribe(Pubnub pubnub, String channel, Callback subscribeCallback) {
        try {
            pubnub.subscribe(channel, subscribeCallback);
        } catch (Exception e) {
        }
    }

    public static void broadcastLocation(Pubnub pub, String uniqueChannelName, double latitude, double longitude, double altitude, String userId) {

        JSONObject location = new JSONObject();
        try {
            location.put("lat", latitude);
            location.put("lng", longitude);
            location.put("alt", altitude);
        } catch (JSONException e1) {
        }

        // Generates a random id once per process, on the first broadcast, or again if the value is
        // empty.
        if (PubNubManager.uuid == null || PubNubManager.uuid.equals("")) {
            PubNubManager.uuid = UUID.randomUUID().toString();
        }


        // If a put or the ANDROID_ID lookup throws, only the fields set before it are present, and
        // the publish below still runs.
        JSONObject jso = null;
        try {
            jso = new JSONObject();
            jso.put("lat", latitude);
            jso.put("lng", longitude);
            // The "UUID" field holds the device's ANDROID_ID, read through the Facebook SDK's
            // application context.
            jso.put("UUID", Settings.Secure.getString(
                    FacebookSdk.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            jso.put("driver_id", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pub.publish(uniqueChannelName, jso, publishCallback);
    }

    /**
     * Points the client at the backend's host and port from RestApis.maps_host, on every call, so
     * a backend that has moved (a new port) is followed. The client's URL
     * is "http://" + origin + "." + domain, so origin is the host up to its last '.' and domain is
     * the rest of the host with ":" and the port.
     */
    private static void pointAtBackend(Pubnub pubnub) {
        java.net.URI base = java.net.URI.create(com.landerel.rest.RestApis.maps_host);
        String host = base.getHost();
        int lastDot = host.lastIndexOf('.');
        pubnub.setCacheBusting(false);
        pubnub.setOrigin(host.substring(0, lastDot));
        pubnub.setDomain(host.substring(lastDot + 1) + (base.getPort() == -1 ? "" : ":" + base.getPort()));
    }
}
