package com.landerel.host;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.landerel.register.LauncherActivity;
import com.landerel.register.LoginActivity;
import com.landerel.register.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /** The text of the shown view with this id name. */
    protected String text(String id) {
        android.view.View view = device.find(id);
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText().toString() : null;
    }
}
