/*
 * Puts Firebase data messages into the app and checks the notification each one shows and the
 * screen that its PendingIntent opens. Payloads come from the backend: either the account's newest
 * stored notice or a chat reply tagged with type "9". A booking push while the provider's request
 * screen is open reloads that screen instead of notifying. Opened screens are read back through
 * intent extras. Push token handling is checked at login, when the token rotates and in local
 * storage.
 */
package com.landerel.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.landerel.common.ChatActivity;
import com.landerel.common.PromotionsActivity;
import com.landerel.host.AppTest;
import com.landerel.serviceprovider.AcceptSuccessActivity;
import com.landerel.serviceprovider.JobRequestDetailsActivity;
import com.landerel.serviceprovider.ServiceProviderHomeActivity;
import com.landerel.user.UserHomeActivity;
import com.zendalia.ioginfrastructure.Managers.Persistence.IoGPersistenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    /** The newest notice the backend keeps for the account: the data of its push. */
    private JSONObject notice(String name, String list) throws Exception {
        // Takes entry 0 of the named list as the newest notice.
        return call(name, list).getJSONArray("notifications").getJSONObject(0);
    }

    /**
     * A fixed booking date far in the future, two hours from 10:00, for the given provider.
     */
    private String book(String providerId) throws Exception {
        return call("ben", "user_book_serviceprovider", "service_provider_id", providerId, "booking_date", "2099-01-02",
                "start_time", "10:00", "estimate_hours", "2", "description", "Fence", "negotiable_price", "").getString("booking_id");
    }

    private void push(JSONObject body) {
        // The whole payload goes as a JSON string under the single data key "body".
        FirebaseMessaging.deliver(device.app, Collections.singletonMap("body", body.toString()));
    }

    /**
     * Every notification posted so far, read from the shadow NotificationManager.
     */
    private List<Notification> shown() {
        return shadowOf((NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The only notification shown: the screen it opens, then it is cleared. */
    private Intent opens() {
        // Exactly one notification must be showing. Its content intent is the screen it opens.
        assertEquals(1, shown().size());
        Intent screen = shadowOf(shown().get(0).contentIntent).getSavedIntent();
        ((NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // All notifications are cancelled first, so the next push starts from an empty list.
        return screen;
    }

    /**
     * The target's short class name followed by each named extra's value, space-separated. For
     * example, ".user.BookingDetailsActivity 1003 1".
     */
    private String screen(Intent i, String... extras) {
        StringBuilder out = new StringBuilder(i.getComponent().getShortClassName());
        for (String e : extras) out.append(' ').append(i.getExtras().get(e));
        return out.toString();
    }

    @Test
    public void aBookingPushOpensTheRequestAndWhileItIsOpenReloadsIt() throws Exception {
        String first = book("4");
        login("dana@example.com", "secret123", true);
        assertTrue(device.untilTop(ServiceProviderHomeActivity.class));
        // Provider 4's newest notice is the request for the first booking.
        push(notice("dana", "getserviceprovidernotifications"));
        // Kept before opens() clears the list, so its intent can be fired afterwards.
        Notification n = shown().get(0);
        assertEquals(".serviceprovider.JobRequestDetailsActivity " + first + " 1", screen(opens(), "bookingID", "type_from"));
        // Firing the intent opens the request screen for the first booking.
        n.contentIntent.send();
        assertTrue(device.untilTop(JobRequestDetailsActivity.class));
        assertTrue(device.until(() -> ("Booking Number " + first).equals(text("booking_number_tv")), 5000));
        // While that screen is open, a push for a second booking shows no notification and reloads
        // the screen with the new booking number.
        String second = book("4");
        push(notice("dana", "getserviceprovidernotifications"));
        assertTrue(shown().isEmpty());
        assertTrue(device.until(() -> ("Booking Number " + second).equals(text("booking_number_tv")), 5000));
    }

    @Test
    public void aChatPushLeavesTheOpenRequestsBookingAsItIs() throws Exception {
        String id = book("4");
        login("dana@example.com", "secret123", true);
        assertTrue(device.until(() -> device.find("row_service_provider_review_tv") != null, 8000));
        device.tap("row_service_provider_review_tv");
        assertTrue(device.until(() -> ("Booking Number " + id).equals(text("booking_number_tv")), 5000));
        // The chat reply's details, tagged with type "9", are what make this a chat push.
        push(call("ben", "send_chat", "sender_id", "2", "receiver_id", "4", "message", "Gate code 42", "chat_type", "1")
                .getJSONObject("details").put("type", "9"));
        assertEquals(1, shown().size());   // the chat's notification
        // Accepting still uses the booking already on screen, so the chat push did not replace it.
        device.tap("job_req_accept_tv");
        assertTrue(device.untilTop(AcceptSuccessActivity.class));
        assertEquals("Booking number : " + id, text("accept_success_number_tv"));
    }

    @Test
    public void customerPushesOpenTheBookingThePromotionsAndTheChat() throws Exception {
        login("alice@example.com", "secret123", false);
        assertTrue(device.untilTop(UserHomeActivity.class));
        // Provider 5 accepting booking 1003 creates the customer's notice that is pushed next.
        call("evan", "serviceprovider_accept_booking", "booking_id", "1003");
        push(notice("alice", "getusernotifications"));
        assertEquals(".user.BookingDetailsActivity 1003 1", screen(opens(), "bookingID", "type_from"));
        // Type "14" with a message opens PromotionsActivity.
        push(new JSONObject().put("type", "14").put("message", "Spring clean-up"));
        assertEquals(PromotionsActivity.class.getName(), opens().getComponent().getClassName());
        push(call("carlos", "send_chat", "sender_id", "3", "receiver_id", "1", "message", "On my way", "chat_type", "1")
                .getJSONObject("details").put("type", "9"));
        Notification n = shown().get(0);
        // The chat text becomes the notification's text.
        assertEquals("On my way", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The chat was sent from 3 to 1. The opened chat has senderID 1 and receiverID 3, that is,
        // the customer as sender.
        assertEquals(".common.ChatActivity 1 3 1", screen(opens(), "senderID", "receiverID", "conversationType"));
        n.contentIntent.send();
        assertTrue(device.untilTop(ChatActivity.class));
        assertTrue(device.until(() -> device.find("On my way") != null, 5000));
    }

    @Test
    public void aChatNotificationIsTitledWithTheSendersName() throws Exception {
        login("alice@example.com", "secret123", false);
        assertTrue(device.untilTop(UserHomeActivity.class));
        push(call("carlos", "send_chat", "sender_id", "3", "receiver_id", "1", "message", "Running late", "chat_type", "1")
                .getJSONObject("details").put("type", "9"));
        // The title is the sender's full name, not the message.
        assertEquals("Carlos Rivera", shown().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void theTokenIsStoredAndSentAtLoginAndWhenItChanges() throws Exception {
        login("ben@example.com", "secret123", false);
        // The token the FirebaseMessaging instance hands out.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // Login sends the token, and the backend keeps it as the account's device_id.
        assertTrue(device.until(() -> deviceId().equals(token), 5000));
        // A token change sent straight to the service must reach the backend with no new login.
        Robolectric.buildService(NotificationMessageService.class).create().get().onNewToken("rotated");
        assertTrue(device.until(() -> deviceId().equals("rotated"), 5000));
        // The new token is also kept locally under "persistenceItemPushToken" in
        // SharedPreferences.
        assertEquals("rotated", IoGPersistenceManager.getSharedManager().readValue("persistenceItemPushToken",
                IoGPersistenceManager.PersistenceSource.SharedPreferences).get("persistenceReadResultValue"));
    }

    private String deviceId() {
        // Each check logs in afresh to read the device_id that the backend now holds.
        return api("login", null, "email", "ben@example.com", "password", "secret123", "user_type", "1").optJSONObject("user_details").optString("device_id");
    }
}
