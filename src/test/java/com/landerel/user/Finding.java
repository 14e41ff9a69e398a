/*
 * Screen helpers for the user tests, built on AppTest's device. customer and guest reach the home
 * screen, and openDrawer waits for the drawer and for its badge request. texts, tapRow and rows
 * read views of the top activity by resource entry name; all walks the whole view tree breadth
 * first. map gets the results screen's GoogleMap through its fragment's callback.
 */
package com.landerel.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.landerel.R;
import com.landerel.host.AppTest;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

abstract class Finding extends AppTest {

    void customer() {
        login("alice@example.com", "secret123", false);
        assertTrue(device.untilTop(UserHomeActivity.class));
        // The home counts as ready once all eight service tiles are listed.
        assertTrue(device.until(() -> texts("row_service_tv").size() == 8, 5000));
    }

    void guest() {
        openWelcome();
        device.tap("welcome_skip_tv");
        assertTrue(device.untilTop(UserHomeActivity.class));
    }

    void openDrawer() {
        // The home screen has its own menu icon; other screens use a view named navigate.
        if (device.find("home_side_menu_iv") != null) device.tap("home_side_menu_iv");
        else device.tap("navigate");
        // Open, and the badge request its opening sends is back (its progress gone).
        assertTrue(device.until(() -> ((DrawerLayout) device.find("drawer_layout")).isDrawerOpen(GravityCompat.START)
                && (device.dialog() == null || device.dialog().findViewById(android.R.id.message) != null), 3000));
    }

    void results(String shortcut, String... names) {
        device.tap(shortcut);
        assertTrue(device.untilTop(MapListActivity.class));
        assertTrue(device.until(() -> texts("row_category_user_name_tv").equals(List.of(names)), 5000));
    }

    void back() {
        assertTrue(device.until(() -> device.dialog() == null, 5000));
        device.back();
    }

    void tapRow(String id, String text) {
        // Takes the first shown view that has this entry name and exactly this text.
        for (View v : all(device.top().getWindow().getDecorView())) {
            if (v.isShown() && id.equals(name(v)) && ((TextView) v).getText().toString().equals(text)) {
                while (!v.isClickable()) v = (View) v.getParent();
                v.performClick();
                // Gives the click 300 ms to take effect before returning.
                device.settle(300);
                return;
            }
        }
        throw new AssertionError("no " + id + " " + text);
    }

    List<String> texts(String id) {
        List<String> out = new ArrayList<>();
        for (View v : all(device.top().getWindow().getDecorView())) {
            // Only shown views are counted, and each one is cast to TextView, so the id must name
            // text views.
            if (v.isShown() && id.equals(name(v))) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    int rows(String id) {
        // Counts the adapter's items, including any not laid out on screen.
        return ((RecyclerView) device.find(id)).getAdapter().getItemCount();
    }

    GoogleMap map() {
        // A one-element array lets the callback store the map. After a 100 ms settle it returns
        // whatever the callback has set, or null if the callback has not run.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((MapListActivity) device.top()).getSupportFragmentManager()
                .findFragmentById(R.id.user_home_map)).getMapAsync(m -> map[0] = m);
        device.settle(100);
        return map[0];
    }

    void centredOn(LatLng at) {
        assertTrue(device.until(() -> at.equals(map().getCameraPosition().target), 5000));
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static List<View> all(View root) {
        List<View> out = new ArrayList<>(List.of(root));
        // The list grows while it is being looped over, so each child is added behind its parent
        // and every view is visited once, breadth first.
        for (int i = 0; i < out.size(); i++) {
            View v = out.get(i);
            for (int j = 0; v instanceof ViewGroup && j < ((ViewGroup) v).getChildCount(); j++) out.add(((ViewGroup) v).getChildAt(j));
        }
        return out;
    }
}
