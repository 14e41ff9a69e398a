/*
 * Checks the favourites list. It starts empty, then shows the two providers added through the API.
 * Fiona's row shows a status message instead of opening. Carlos is removed from his details page
 * and drops out of the list.
 */
package com.landerel.user;

import com.landerel.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FavouritesTest extends Finding {

    /**
     * Opens favourites from the drawer and waits until the texts under this id equal the expected
     * list, in order.
     */
    private void favourites(String id, List<String> shown) {
        openDrawer();
        device.tap("user_side_menu_fav_ll");
        assertTrue(device.until(() -> texts(id).equals(shown), 5000));
    }

    @Test
    public void theListOpensOneAndLosesOneTakenOff() throws Exception {
        customer();
        favourites("fav_no_data_tv", List.of("You have no favorites yet."));
        for (String provider : new String[]{"3", "6"}) {
            // Adds providers 3 and 6 to Alice's favourites with status 1.
            api("addtofavorites", key("alice@example.com", "1"), "user_id", "1", "service_provider_id", provider, "status", "1");
        }
        favourites("row_favorites_user_name_tv", List.of("Carlos Rivera", "Fiona Patel"));
        tapRow("row_favorites_user_name_tv", "Fiona Patel");
        assertEquals(device.app.getString(R.string.status_message), dialogText());
        device.tap("OK");
        tapRow("row_favorites_user_name_tv", "Carlos Rivera");
        assertTrue(device.until(() -> "Carlos Rivera".equals(text("provider_name_tv")), 5000));
        device.tap("favorites_rl");
        assertTrue(dialogText().contains("removed"));
        device.tap("OK");
        back();
        // back() first waits for the removal dialog to close, then the home screen must come back.
        assertTrue(device.untilTop(UserHomeActivity.class));
        favourites("row_favorites_user_name_tv", List.of("Fiona Patel"));
    }
}
