package com.landerel.host;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.landerel.register.LauncherActivity;
import com.landerel.register.LoginActivity;
import com.landerel.register.WelcomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertTrue;

/**
 * Base of the app's tests: a Device (the host's part, with the backend stand-in) per test, and
 * the steps many jobs begin with, taken through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Device device;

    @Before
    public void startDevice() {
        device = new Device();
    }

    @After
    public void stopDevice() {
        device.stop();
    }

    /** Launcher with location allowed, then its 2 s splash: the Welcome screen. */
    protected void openWelcome() {
        device.grantLocation();
        device.launch(LauncherActivity.class);
        device.settle(2100);
        assertTrue(device.top() instanceof WelcomeActivity);
    }

    /** From the start to a home screen, logged in through the Login screen. */
    protected Activity login(String email, String password, boolean provider) {
        openWelcome();
        device.tap(provider ? "welcome_service_tv" : "welcome_customer_tv");
        assertTrue(device.untilTop(LoginActivity.class));
        device.type("login_email_phone_et", email);
        device.type("login_password_et", password);
        device.tap("login_submit_tv");
        device.until(() -> !(device.top() instanceof LoginActivity), 8000);
        return device.top();
    }

    protected void gpsOff() {
        LocationManager lm = (LocationManager) device.app.getSystemService(Context.LOCATION_SERVICE);
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    }

    /** The message of the alert on screen, once one shows (not the progress shown while a request is out). */
    protected String dialogText() {
        assertTrue(device.until(() -> device.dialog() != null && device.dialog().findViewById(android.R.id.message) != null, 8000));
        return ((android.widget.TextView) device.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** A backend call from another phone: the endpoint, the caller's api key (or null), then names and values. */
    protected JSONObject api(String endpoint, String key, String... params) {
        try {
            StringBuilder body = new StringBuilder("x=");
            for (int i = 0; i + 1 < params.length; i += 2) body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + device.backend.port() + "/api/" + endpoint).openConnection();
            c.setDoOutput(true);
            if (key != null) c.setRequestProperty("X-API-KEY", key);
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
            return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(endpoint, e);
        }
    }

    /** The api key of a seeded account (password secret123). */
    protected String key(String email, String userType) {
        return api("login", null, "email", email, "password", "secret123", "user_type", userType).optJSONObject("user_details").optString("api_key");
    }

    /** A backend call as the seeded account with this first name (alice and ben are customers). */
    protected JSONObject call(String name, String endpoint, String... params) {
        return api(endpoint, key(name + "@example.com", name.equals("alice") || name.equals("ben") ? "1" : "2"), params);
    }

    /** The text of the shown view with this id name. */
    protected String text(String id) {
        android.view.View view = device.find(id);
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText().toString() : null;
    }

    /** The body at this address, as a browser or another phone would fetch it. */
    protected static byte[] download(String url) throws Exception {
        try (java.io.InputStream in = new URL(url).openStream()) { return in.readAllBytes(); }
    }
}
