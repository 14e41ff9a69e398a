/*
 * Handles Firebase push messages and token refreshes. onMessageReceived parses the JSON string
 * under the data map's "body" key and checks the top running activity. From that it either sends a
 * local broadcast to an open screen (job request details or chat) or builds a system notification
 * through NotificationHelper. The static broadcaster is assigned on each incoming message, and the
 * static broadcast helpers need that assignment to have happened. onNewToken saves the new token
 * and posts it with the session's user id to the server, and the response is only printed.
 */
package com.landerel.services;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zendalia.ioginfrastructure.Managers.Persistence.IoGPersistenceManager;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.NotificationHelper;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationMessageService extends FirebaseMessagingService implements AsyncHttpResponse.AsyncHttpResponseListener {
    private static final String TAG = "NotificationMessageSer";
    /**
     * These fields keep the last parsed message between calls. type, booking_id,
     * service_provider_id and message are overwritten on every message; the chat fields change
     * only on a type "9" message and otherwise keep their earlier values.
     */
    String type = "", message = "", booking_id = "", user_type = "", sender_id = "", sender_name = "", receiver_id = "", time_stamp = "", chat_message = "", chat_id = "", service_provider_id = "";
    /**
     * These stay null until the first chat message has been parsed.
     */
    String chat_image, chat_type, latitude, longitude, receiver_name, receiver_profile_pic, sender_profile_pic;
    static LocalBroadcastManager broadcaster;
    SessionManager sm;
    NotificationHelper notificationHelper;

    /**
     * Broadcasts a chat message to receivers registered for the ChatActivity action. chat_message
     * goes under the key "message" and s_id under "chat_id".
     */
    static public void SendChatResult(String sender_id, String receiver_id, String chat_message, String time_stamp, String sender_name, String s_id, String chat_type, String chat_image, String latitude, String longitude, String receiver_name, String receiver_profile_pic, String sender_profile_pic) {
        Intent intent = new Intent("com.landerel.common.ChatActivity");
        intent.putExtra("message", chat_message);
        intent.putExtra("sender_id", sender_id);
        intent.putExtra("receiver_id", receiver_id);
        intent.putExtra("time_stamp", time_stamp);
        intent.putExtra("sender_name", sender_name);
        intent.putExtra("chat_id", s_id);
        intent.putExtra("chat_type", chat_type);
        intent.putExtra("chat_image", chat_image);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("receiver_name", receiver_name);
        intent.putExtra("receiver_profile_pic", receiver_profile_pic);
        intent.putExtra("sender_profile_pic", sender_profile_pic);
        broadcaster.sendBroadcast(intent);

    }

    /**
     * Sends the booking id under the key "bookingID" to receivers registered for the job request
     * details action.
     */
    static public void bookingResult(String booking_id) {
        Intent intent = new Intent("com.landerel.serviceprovider.JobRequestDetailsActivity");
        intent.putExtra("bookingID", booking_id);
        broadcaster.sendBroadcast(intent);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        sm = new SessionManager(getApplicationContext());
        // Assigned before any broadcast is sent, so the static helpers below have a broadcaster to
        // use.
        broadcaster = LocalBroadcastManager.getInstance(getApplicationContext());
        Map data = remoteMessage.getData();
        for (Object o : data.entrySet()) {
            Map.Entry pair = (Map.Entry) o;
        }
        try {
            // A missing "body" or text that is not JSON throws here. Control then jumps to the
            // catch at the end, and the message is dropped with only a stack trace.
            Log.e(TAG, "onMessageReceived: "+data.get("body").toString());
            JSONObject json = new JSONObject(data.get("body").toString());
            Log.e(TAG, "onMessageReceived: "+data.get("body"));
            // optString returns an empty string for absent keys, so a payload without "type" falls
            // through to the general notification branch.
            type = json.optString("type");
            booking_id = json.optString("booking_id");
            service_provider_id = json.optString("service_provider_id");
            message = json.optString("message");

            notificationHelper = new NotificationHelper();
            ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            // Only the top task is requested. If the list is empty, the class name is "", which
            // matches neither screen check and leads to a notification.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);

            String runningActivity = taskInfo.isEmpty() ? "" : taskInfo.get(0).topActivity.getClassName();

            // While the job request screen is in front, a message that carries a booking becomes
            // a booking broadcast only; one without (a chat) is handled as on any other screen.
            if (runningActivity.contains("com.landerel.serviceprovider.JobRequestDetailsActivity") && !booking_id.isEmpty()) {

                Log.e(TAG, "onMessageReceived:------------------");
                bookingResult(booking_id);
            } else {
                Log.e(TAG, "onMessageReceived: ........................");
                // Type "9" is treated as chat: every chat field is re-read from the same JSON
                // before it is routed.
                if (type.equals("9")) {
                    Log.e(TAG, "onMessageReceived: +++++++++++++++++++++++++");
                    type = json.optString("type");
                    sender_id = json.optString("sender_id");
                    sender_name = json.optString("sender_name");
                    receiver_id = json.optString("receiver_id");
                    time_stamp = json.optString("time_stamp");
                    chat_message = json.optString("chat_message");
                    chat_id = json.optString("chat_id");
                    message = json.optString("message");
                    user_type = json.optString("user_type");
                    chat_image = json.optString("chat_image");
                    chat_type = json.optString("chat_type");
                    latitude = json.optString("latitude");
                    longitude = json.optString("longitude");
                    sender_profile_pic = json.optString("sender_profile_pic");
                    receiver_profile_pic = json.optString("receiver_profile_pic");
                    receiver_name = json.optString("receiver_name");

                    // If the chat screen is in front, the message is handed to it by broadcast.
                    // Otherwise a chat notification is shown.
                    if (runningActivity.contains("com.landerel.common.ChatActivity")) {

                        SendChatResult(sender_id, receiver_id, chat_message, time_stamp, sender_name, chat_id, chat_type, chat_image, latitude, longitude, receiver_name, receiver_profile_pic, sender_profile_pic);

                    } else {
                        notificationHelper.generateChatNotification(getApplicationContext(), user_type, type, sender_id, sender_name, receiver_id, time_stamp, message, chat_message, chat_id);
                    }
                } else {
                    Log.e(TAG, "onMessageReceived: *****************************");
                    // message is passed for two consecutive arguments, and booking_id may be ""
                    // when the payload had none.
                    notificationHelper.generateNotification(getApplicationContext(), type, booking_id, message, message, service_provider_id);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    @Override
    public void onNewToken(String token) {
        try {
            // The handler posts to the main looper, so the HTTP call and the no-internet alert run
            // on the main thread rather than the thread that called onNewToken.
            Handler mHandler = new Handler(Looper.getMainLooper());
            // When offline, the token is neither saved nor sent; only the alert is shown.
            if (AppMethods.isConnectingToInternet(this)) {
                AsyncHttpResponse asyncHttpset = new AsyncHttpResponse(this, false);
                RequestParams params = new RequestParams();
                //save android push id in preference
                IoGPersistenceManager.getSharedManager().saveValue("persistenceItemPushToken", token, IoGPersistenceManager.PersistenceDataType.String, IoGPersistenceManager.PersistenceSource.SharedPreferences, IoGPersistenceManager.PersistenceProtectionLevel.Unsecured, IoGPersistenceManager.PersistenceLifespan.Immortal, null, true);
                //user id
                sm = new SessionManager(getApplicationContext());
                params.put("user_id", sm.getStringData("user_id"));
                params.put("device_id", token);
                //calling api
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The request is authenticated with the api_key stored in the session,
                        // which is read when the posted runnable runs.
                        asyncHttpset.postAsyncHttp(RestApis.update_android_device_id, params, sm.getStringData("api_key"));
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppMethods.alertForNoInternet(NotificationMessageService.this);
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while saving or posting the token is only printed, and the token is not
            // retried here.
            System.out.println(e.toString());
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String result, String from) throws JSONException {

        // The server reply to the device id update is printed only, and nothing checks whether it
        // succeeded.
        System.out.println(result);
    }
}
