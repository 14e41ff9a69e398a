package com.landerel.common;

import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.host.AppTest;

import org.json.JSONObject;

import java.net.*;

import static org.junit.Assert.assertTrue;

abstract class Screens extends AppTest {

    /** The other person's phone: a backend call. */
    JSONObject api(String name, String key, String... params) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + device.backend.port() + "/api/" + name).openConnection();
            c.setDoOutput(true);
            if (key != null) c.setRequestProperty("X-API-KEY", key);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            c.getOutputStream().write(body.substring(1).getBytes("UTF-8"));
            return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    String key(String email, String type) {
        return api("login", null, "email", email, "password", "secret123", "user_type", type).optJSONObject("user_details").optString("api_key");
    }

    /** Logged in, then a drawer entry (id without "user_side_menu_"). */
    void drawer(String email, boolean provider, String entry) {
        login(email, "secret123", provider);
        drawer(provider, entry);
    }

    void drawer(boolean provider, String entry) {
        if (provider || device.find("home_side_menu_iv") != null) {
            device.tap(provider ? "home_sidemenu_rl" : "home_side_menu_iv");
        } else { // the toolbar's menu
            ViewGroup bar = (ViewGroup) device.find("home_toolbar");
            for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
            device.settle(300);
        }
        device.tap((provider ? "service_side_menu_" : "user_side_menu_") + entry);
    }

    /** Drawer, Messages, the thread with that person. */
    void openThread(boolean provider, String name) {
        drawer(provider ? "carlos@example.com" : "alice@example.com", provider, "msg_ll");
        see(name);
        device.tap(name);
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

    /** Taps the item of a list (a dialog's choices) that shows this text. */
    void item(String text) {
        View view = device.find(text);
        while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        list.performItemClick(view, list.getPositionForView(view), 0);
        device.settle(300);
    }

    String dialogText() {
        device.until(() -> device.dialog() != null, 5000);
        return device.dialog() == null ? null : ((TextView) device.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The view with this id, if shown, in the list row that shows this text. */
    View inRow(String text, int id) {
        View row = device.find(text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row.findViewById(id).isShown() ? row.findViewById(id) : null;
    }
}
