/*
 * Shared steps for the screen tests, built on AppTest's device and backend. They log in and open
 * drawer entries as customer or provider, open a chat thread, and wait for views, activities and
 * chat rows. Each wait polls with a timeout, and see and top fail the test when it runs out.
 */
package com.landerel.common;

import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.host.AppTest;

import java.net.*;

import static org.junit.Assert.assertTrue;

abstract class Screens extends AppTest {

    /** Logged in, then a drawer entry (id without "user_side_menu_"). */
    void drawer(String email, boolean provider, String entry) {
        login(email, "secret123", provider);
        drawer(provider, entry);
    }

    void drawer(boolean provider, String entry) {
        // The customer's home screen has its own menu icon, while other customer screens use the
        // toolbar's navigate button.
        if (provider || device.find("home_side_menu_iv") != null) {
            device.tap(provider ? "home_sidemenu_rl" : "home_side_menu_iv");
        } else {
            device.tap("navigate"); // the toolbar's menu
        }
        device.tap((provider ? "service_side_menu_" : "user_side_menu_") + entry);
    }

    /** Drawer, Messages, the thread with that person. */
    void openThread(boolean provider, String name) {
        drawer(provider ? "carlos@example.com" : "alice@example.com", provider, "msg_ll");
        see(name);
        device.tap(name);
        // Stops waiting once the chat has rows or an alert is up, so callers can go on to check a
        // blocked or unavailable thread's dialog.
        device.until(() -> device.top() instanceof ChatActivity && rows() > 0 || device.dialog() != null, 8000);
    }

    void see(String idOrText) {
        assertTrue(idOrText, device.until(() -> device.find(idOrText) != null, 8000));
    }

    void top(Class<? extends android.app.Activity> screen) {
        assertTrue(device.untilTop(screen));
    }

    int rows() {
        RecyclerView.Adapter<?> list = ((RecyclerView) device.top().findViewById(R.id.chat_rv)).getAdapter();
        return list == null ? 0 : list.getItemCount();
    }

    /** The view with this id, if shown, in the list row that shows this text. */
    View inRow(String text, int id) {
        View row = device.find(text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // A view that is present but hidden counts as absent and gives null.
        return row.findViewById(id).isShown() ? row.findViewById(id) : null;
    }
}
