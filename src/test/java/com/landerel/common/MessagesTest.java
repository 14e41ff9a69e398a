/*
 * Tests the Messages screen. A thread seeded through the backend shows an unread badge that goes
 * away once the chat has been read. A thread is deleted after a confirm dialog, and the backend's
 * count is checked afterwards. Promotions are deleted one by one until their card leaves the
 * messages list.
 */
package com.landerel.common;

import android.widget.TextView;

import com.landerel.R;

import org.junit.Test;

import static org.junit.Assert.*;

public class MessagesTest extends Screens {

    /**
     * Returns the badge text in that person's row, or null when the badge is hidden, which the
     * test reads as no unread messages.
     */
    String badge(String row) {
        TextView count = (TextView) inRow(row, R.id.row_msgs_count_tv);
        return count == null ? null : count.getText().toString();
    }

    @Test
    public void threadsShowTheirUnreadCountOpenTheChatAndAreDeleted() {
        api("send_chat", key("dana@example.com", "2"), "sender_id", "4", "receiver_id", "1", "message", "Any cleaning?", "chat_type", "1");
        drawer("alice@example.com", false, "msg_ll");
        see("Carlos Rivera");
        assertEquals("1", badge("Dana Lee"));
        device.tap("Dana Lee");
        see("Any cleaning?");
        device.tap("chat_back_rl");
        // After the chat is left the list reloads, and the badge must be gone from the row.
        assertTrue(device.until(() -> device.find("Dana Lee") != null && badge("Dana Lee") == null, 5000));

        inRow("Carlos Rivera", R.id.row_msgs_delete_rl).performClick();
        assertEquals("Do you want to delete this?", dialogText());
        device.tap("OK");
        assertEquals("The chat has been deleted.", dialogText());
        assertNull(device.find("Carlos Rivera"));
        // After the delete, the backend counts one remaining thread for the user.
        assertEquals("1", api("user_messageslist", key("alice@example.com", "1"), "user_id", "1").optString("count"));
    }

    @Test
    public void promotionsAreListedAndDeletedAndTheCardGoesWithTheLast() {
        drawer("alice@example.com", false, "msg_ll");
        see("message_ll");
        device.tap("message_ll");
        top(PromotionsActivity.class);
        see("Refer a friend");
        for (String title : new String[]{"Refer a friend", "Spring clean-up"}) {
            inRow(title, R.id.list_mps_delete_ll).performClick();
            assertEquals("Do you want to delete this?", dialogText());
            device.tap("OK");
            assertEquals("The promotion has been deleted.", dialogText());
            while (device.dialog() != null) device.tap("OK");
            assertNull(device.find(title));
        }
        assertEquals("0", api("promotionslist", key("alice@example.com", "1"), "user_id", "1").optString("count"));
        device.tap("promotion_back_rl");
        see("Carlos Rivera");
        // With no promotions left, the card leading to them is no longer shown.
        assertNull(device.find("message_ll"));
    }
}
