/*
 * Starts the launcher screen in four situations: logged out with location granted, the location
 * provider off, permission not yet granted, and a logged-in customer. Each test then checks which
 * activity ends up on top once the splash time has passed.
 */
package com.landerel.register;

import android.app.Dialog;

import com.landerel.host.AppTest;
import com.landerel.services.PlayLocation;
import com.landerel.user.UserHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LauncherTest extends AppTest {

    @Test
    public void loggedOutStartShowsWelcomeAfterTheSplash() {
        device.grantLocation();
        device.launch(LauncherActivity.class);
        assertTrue(device.top() instanceof LauncherActivity);
        // After 2100 of settling, the splash must give way to the welcome screen, and the location
        // service must have been started.
        device.settle(2100);
        assertTrue(device.top() instanceof WelcomeActivity);
        assertNotNull(device.service(PlayLocation.class));
    }

    @Test
    public void gpsOffShowsTheAlertAndStaysOnTheSplash() {
        // The provider is switched off before launch, so the alert appears and the splash stays on
        // top even after 2500.
        gpsOff();
        device.grantLocation();
        device.launch(LauncherActivity.class);
        device.settle(2500);
        Dialog alert = device.dialog();
        assertNotNull(alert);
        assertTrue(device.top() instanceof LauncherActivity);
    }

    @Test
    public void locationIsAskedForThenTheAppGoesOn() {
        device.launch(LauncherActivity.class);
        assertNotNull(device.permissionRequest());
        // The permission prompt is expected to use request code 1; granting it then lets the
        // splash continue to the welcome screen.
        assertEquals(1, device.permissionRequest().requestCode);
        device.answerPermissions(true);
        device.settle(2100);
        assertTrue(device.top() instanceof WelcomeActivity);
    }

    @Test
    public void loggedInCustomerGoesHome() {
        login("alice@example.com", "secret123", false);
        assertTrue(device.untilTop(UserHomeActivity.class));
    }
}
