/*
 * End-to-end chat tests on a simulated device and backend. Each test opens a thread through the
 * drawer with the Screens helpers and drives the screen by view ids and visible text. It then
 * checks the result both on screen and through the backend API as the other party sees it.
 * carlosSends and lastSeenByCarlos play the provider's side, so messages can arrive while the
 * customer's chat is open and the stored copy can be compared with what was typed. Waits go
 * through device.until with timeouts, because replies, map callbacks and list pages arrive
 * asynchronously.
 */
package com.landerel.common;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.*;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.FirebaseMessaging;
import com.landerel.R;
import com.landerel.user.BookingServiceProviderActivity;
import com.landerel.utils.*;

import org.json.JSONObject;
import org.junit.Test;

import java.io.*;
import java.util.Collections;

import static org.junit.Assert.*;

public class ChatTest extends Screens {

    /**
     * Posts a text from sender 3 to receiver 1 through the backend's send_chat, as the other side
     * of the customer's thread, and returns the backend's reply.
     */
    JSONObject carlosSends(String text) {
        return api("send_chat", key("carlos@example.com", "2"), "sender_id", "3", "receiver_id", "1", "message", text, "chat_type", "1");
    }

    JSONObject lastSeenByCarlos() {
        // Reads the thread from the provider's side and returns the first chat_details entry,
        // which the assertions compare with the message just sent.
        return api("view_chat", key("carlos@example.com", "2"), "sender_id", "3", "receiver_id", "1").optJSONArray("chat_details").optJSONObject(0);
    }

    @Test
    public void customerAndProviderSeeEachOthersMessages() throws Exception {
        openThread(false, "Carlos Rivera");
        see("Hi Alice, yes, Saturday morning works for me.");
        device.type("chat_msg_et", "Shall I bring the tools?");
        device.tap("chat_send_rl");
        see("Shall I bring the tools?");
        assertEquals("Shall I bring the tools?", lastSeenByCarlos().optString("chat_message"));
        // Carlos answers; the push comes while the chat is open
        JSONObject push = carlosSends("No, I have mine.").optJSONObject("details").put("type", "9");
        FirebaseMessaging.deliver(device.app, Collections.singletonMap("body", push.toString()));
        see("No, I have mine.");
    }

    @Test
    public void aPlaceAndAPictureGoOutAsMessagesAndThePlaceShowsOnTheMap() throws Exception {
        openThread(false, "Carlos Rivera");
        device.tap("chat_msg_attach_rl");
        // Granting the permissions lets the attach menu go on to the location choice.
        device.answerPermissions(true);
        device.tap("Location");
        top(ChatLocationActivity.class);
        device.type("edit_location_search_act", "Times");
        see("Times Square, Manhattan, NY 10036, USA");
        device.tap("Times Square, Manhattan, NY 10036, USA");
        assertTrue(markerAtTimesSquare(R.id.edit_location_map)); // its details
        device.tap("edit_location_submit_tv");
        // The location message adds a third row to the two the thread opens with.
        assertTrue(device.until(() -> device.top() instanceof ChatActivity && rows() == 3, 5000));
        // The backend stores the location with chat_type "4", not the "1" that carlosSends uses
        // for text.
        assertEquals("4", lastSeenByCarlos().optString("chat_type"));
        device.tap("row_chat_msg_iv");
        top(ShowMapActivity.class);
        assertTrue(markerAtTimesSquare(R.id.show_map));
        device.tap("map_back_rl");

        device.tap("chat_msg_attach_rl");
        device.tap("Picture"); // the gallery hands back its picture
        // The picture becomes a fourth row and reaches the backend as a .jpg file name.
        assertTrue(device.until(() -> rows() == 4, 5000));
        assertTrue(lastSeenByCarlos().optString("chat_image").endsWith(".jpg"));
    }

    boolean markerAtTimesSquare(int mapId) {
        // A one-element array lets the getMapAsync lambda hand the map out, because a lambda can
        // only capture effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((AppCompatActivity) device.top()).getSupportFragmentManager().findFragmentById(mapId)).getMapAsync(m -> map[0] = m);
        // Polls for up to 5 seconds until the map holds exactly one marker. LatLng.equals compares
        // the doubles exactly, so the marker must sit at precisely these coordinates.
        return device.until(() -> map[0] != null && map[0].getMarkers().size() == 1 && new LatLng(40.758, -73.9855).equals(map[0].getMarkers().get(0).getPosition()), 5000);
    }

    @Test
    public void olderMessagesLoadPageByPage() {
        // The 21 new notes plus the two existing messages make 23, more than one page, so older
        // pages must load as the list is scrolled.
        for (int i = 1; i <= 21; i++) carlosSends("Note " + i);
        openThread(false, "Carlos Rivera");
        RecyclerView list = device.top().findViewById(R.id.chat_rv);
        assertTrue(device.until(() -> {
            // A scroll is started only while the list is idle (scroll state 0); otherwise every
            // poll would restart it.
            if (list.getScrollState() == 0) list.smoothScrollToPosition(rows() - 1);
            return rows() == 23;
        }, 15000));
        // each once; pages may arrive out of order
        assertEquals(23, ((ChatActivity) device.top()).arrayList.stream().map(m -> m.getChat_message()).distinct().count());

    }

    @Test
    public void blockThenUnblockFromTheMenu() {
        openThread(false, "Carlos Rivera");
        device.tap("chat_block_unblock_rl");
        device.menu("Block");
        assertTrue(dialogText().startsWith("Blocked."));
        device.tap("OK");
        // Once the chat is blocked, the input is gone and the backend answers the other side's
        // message with its blocked text.
        assertNull(device.find("chat_msg_et"));
        assertEquals("This chat is blocked.", carlosSends("Hello?").optString("message"));
        device.tap("chat_back_rl");
        device.tap("Carlos Rivera");
        // Reopening the thread shows the blocked alert first; unblocking then goes through the
        // same menu.
        assertEquals("This chat with the provider is blocked.", dialogText());
        device.tap("OK");
        device.tap("chat_block_unblock_rl");
        device.menu("Unblock");
        assertEquals("Unblocked. You can chat again.", dialogText());
        device.tap("OK");
        assertNotNull(device.find("chat_msg_et"));
        assertEquals("success", carlosSends("Hello?").optString("status"));
    }

    @Test
    public void aChatTheOtherSideBlockedCannotBeWrittenOrUnblocked() {
        // The customer blocks the provider through the backend before the provider opens the
        // thread.
        api("serviceprovider_block_unblock", key("alice@example.com", "1"), "user_id", "1", "service_provider_id", "3", "status", "1");
        openThread(true, "Alice Morgan");
        assertEquals("This chat with the customer is blocked.", dialogText());
        device.tap("OK");
        assertNull(device.find("chat_msg_et"));
        // Both the input and the block/unblock control are hidden, so the provider cannot undo the
        // other side's block.
        assertNull(device.find("chat_block_unblock_tv"));
    }

    @Test
    public void anUnavailableProvidersChatIsReadOnly() {
        // Seeds a thread with provider 6 so that it appears in the customer's Messages list.
        api("send_chat", key("alice@example.com", "1"), "sender_id", "1", "receiver_id", "6", "message", "Back?", "chat_type", "1");
        openThread(false, "Fiona Patel");
        assertEquals("This provider is not available right now.", dialogText());
        device.tap("OK");
        assertNull(device.find("chat_msg_et"));
        assertNull(device.find("chat_button_book_now"));
    }

    @Test
    public void fromAProfileTheGalleryAndAChatWhoseBookNowBooksThatProvider() {
        // Marks provider 3 as a favourite so the favourites entry lists them.
        api("addtofavorites", key("alice@example.com", "1"), "service_provider_id", "3", "status", "1");
        drawer("alice@example.com", false, "fav_ll");
        see("Carlos Rivera");
        device.tap("Carlos Rivera");
        see("row_portfolio_iv");
        device.tap("row_portfolio_iv");
        top(GalleryActivity.class);
        assertEquals("Backyard make-over", text("gallery_des_tv"));
        device.tap("gallery_close_rl");
        device.tap("service_provider_details_chat_rl");
        assertTrue(device.until(() -> device.top() instanceof ChatActivity && rows() == 2, 8000));
        device.tap("chat_button_book_now");
        top(BookingServiceProviderActivity.class);
        // The booking screen receives the provider's id as the serviceProviderID string extra.
        assertEquals("3", device.top().getIntent().getStringExtra("serviceProviderID"));
        device.back();
        // Setting guestUser to 1 in the session turns the same screen into a guest's view, and
        // Book now then asks the user to log in instead of opening the booking.
        new SessionManager(device.top()).setIntData("guestUser", 1); // no screen lets a guest chat
        device.tap("chat_button_book_now");
        assertEquals("Please log in to continue.", dialogText());
    }
}
