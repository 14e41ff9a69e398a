/*
 * Checks a logged-in provider's location work. The position is followed from a simulated move to a
 * message on the provider's channel, read through the backend's subscribe endpoint.
 * LocationSyncService's timer and the repeating alarm must survive moving between screens, go away
 * on logout and come back once at the next login.
 */
package com.landerel.services;

import android.app.AlarmManager;
import android.content.Context;

import com.landerel.host.AppTest;
import com.landerel.register.LoginActivity;
import com.landerel.register.WelcomeActivity;
import com.landerel.serviceprovider.ServiceProviderHomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.Timer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LiveLocationTest extends AppTest {

    /**
     * Timetoken sent with each subscribe; starts at "0" and is replaced by each reply's timetoken,
     * so each call sees only messages published since the previous call.
     */
    private String since = "0";

    /** The newest position on the channel after the last look (a long-poll of the backend's PubNub), or null. */
    private JSONObject published(String channel) {
        try {
            // The reply is a JSON array: messages first, then the next timetoken.
            JSONArray reply = new JSONArray(new String(download("http://127.0.0.1:" + device.backend.port()
                    + "/subscribe/sub/" + channel + "/0/" + since), "UTF-8"));
            since = reply.getString(1);
            JSONArray messages = reply.getJSONArray(0);
            // Only the last message of the batch counts as the current position.
            return messages.length() == 0 ? null : messages.getJSONObject(messages.length() - 1);
        } catch (Exception e) {
            // Any network or parse failure becomes an unchecked exception and fails the test.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Alarms currently scheduled with Robolectric's shadow of the AlarmManager.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) device.app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * Logs in provider 3 through the login form, starting from the welcome screen.
     */
    private void carlos() {
        device.tap("welcome_service_tv");
        assertTrue(device.untilTop(LoginActivity.class));
        device.type("login_email_phone_et", "carlos@example.com");
        device.type("login_password_et", "secret123");
        device.tap("login_submit_tv");
        assertTrue(device.untilTop(ServiceProviderHomeActivity.class));
    }

    @Test
    public void theProvidersPositionGoesOutOnHisChannel() {
        openWelcome();
        carlos();
        // The first look moves the timetoken past older messages, so the poll below only sees
        // positions sent after the move.
        published("CHAN003");
        device.moveTo(40.73, -73.99);
        // Polls for up to 15 s until the newest message carries the new coordinates and driver_id
        // "3".
        assertTrue(device.until(() -> {
            JSONObject p = published("CHAN003");
            return p != null && p.optDouble("lat") == 40.73 && p.optDouble("lng") == -73.99 && p.optString("driver_id").equals("3");
        }, 15000));
    }

    @Test
    public void backHomeKeepsTheOneSyncAndLogoutStopsItTillTheNextLogin() {
        openWelcome();
        carlos();
        // The running service's timer is kept so that its identity can be compared after
        // navigating away and back.
        Timer timer = device.service(LocationSyncService.class).timer;
        // The first alarm starts AlaramService and repeats every 60000 ms.
        assertEquals(AlaramService.class.getName() + " 60000", shadowOf(alarms().get(0).operation).getSavedIntent().getComponent().getClassName()
                + " " + alarms().get(0).getIntervalMs());
        device.tap("home_sidemenu_rl");
        device.tap("service_side_menu_support_ll");
        device.back();
        assertTrue(device.untilTop(ServiceProviderHomeActivity.class));
        // The same timer object means the return to home neither recreated the service nor started
        // a second timer.
        assertSame(timer, device.service(LocationSyncService.class).timer);

        device.tap("home_sidemenu_rl");
        device.tap("service_side_menu_logout_ll");
        device.tap("OK");
        assertTrue(device.untilTop(WelcomeActivity.class));
        // Logout cancels the alarm.
        assertTrue(alarms().isEmpty());
        carlos();
        assertNotNull(device.service(LocationSyncService.class));
        // Logging in again starts the service and exactly one alarm.
        assertEquals(1, alarms().size());
    }
}
