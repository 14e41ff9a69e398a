/*
 * Checks the notifications list. After Evan's two steps Alice sees two notices; she dismisses one
 * by tapping its text and follows the other to the booking details. She then switches
 * notifications off from the home switch, which is confirmed on the backend.
 */
package com.landerel.user;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class NotificationsTest extends Customer {

    @Test
    public void theNoticesAreDismissedOrFollowedAndSwitchedOff() throws Exception {
        evan(EN_ROUTE);
        customer();
        drawer("notify");
        assertTrue(device.until(() -> texts("row_notification_status_tv").equals(List.of("View Details", "Dismiss")), 5000));
        // Tapping the notice's text dismisses it, leaving one notice, and the backend count drops
        // to 1.
        tap("Evan Brooks has accepted your booking #1003.");
        assertTrue(device.until(() -> texts("row_notification_status_tv").equals(List.of("View Details")), 5000));
        assertEquals("1", api("getusernotifications", alice, "user_id", "1", "min", "0", "max", "10").getString("count"));
        tap("View Details");
        // Following the remaining notice opens the booking as En Route, with provider tracking
        // offered.
        see("booking_details_status_tv", "En Route");
        see("booking_details_track_provider_tv");
        back();
        top(UserHomeActivity.class);
        device.find("notification_sc").setPressed(true);
        tap("notification_sc");
        see("notification_tv", "Do you want to switch on notifications?");
        // The backend's notification status for user 1 now reads 0.
        assertEquals("0", api("get_notification_status/1", alice).getString("notification_status"));
    }
}
