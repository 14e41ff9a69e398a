/*
 * Stand-in for Firebase Messaging's FirebaseMessaging. getToken() gives a token made once per
 * install (a random UUID kept in the app's SharedPreferences). deliver() hands a push message
 * to the app's messaging service as the host would; firstStart() hands it the new token when the
 * app first starts on the device.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static final String PREFS = "firebase_messaging";
    private static final String KEY_TOKEN = "token";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        try {
            SharedPreferences prefs = application().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_TOKEN, token).commit();
            }
            return Tasks.forResult(token);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Creates the service that the manifest registers for com.google.firebase.MESSAGING_EVENT,
     * attaches the application context to it, calls onCreate and then onMessageReceived with the
     * data, on the caller's thread.
     */
    public static void deliver(Context context, Map<String, String> data) {
        FirebaseMessagingService service = service(context);
        if (service != null) {
            service.onMessageReceived(new RemoteMessage(data));
        }
    }

    /** At the app's first start on this device the token is made and handed to onNewToken. */
    public static void firstStart(Context context) {
        if (!context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).contains(KEY_TOKEN)) {
            String token = INSTANCE.getToken().getResult();
            FirebaseMessagingService service = service(context);
            if (service != null) {
                service.onNewToken(token);
            }
        }
    }

    /**
     * Creates the service that the manifest registers for com.google.firebase.MESSAGING_EVENT,
     * attaches the application context to it and calls onCreate, on the caller's thread.
     */
    private static FirebaseMessagingService service(Context context) {
        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            Log.w(TAG, "no service for " + ACTION_MESSAGING_EVENT);
            return null;
        }
        try {
            String className = services.get(0).serviceInfo.name;
            FirebaseMessagingService service = (FirebaseMessagingService) Class.forName(className)
                    .getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(service, context.getApplicationContext());
            service.onCreate();
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the messaging service", e);
        }
    }

    private static Context application() throws ReflectiveOperationException {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
