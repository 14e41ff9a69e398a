/*
 * Checks the filter screen against the results map and list. The filter helper opens the filter
 * screen, sets a seek bar, taps choices, applies them and waits to return to the results. The
 * tests then check the list, the map's markers and circle, and that reopening the filter shows the
 * kept choices. The second test signs up eleven haulers to check that the list loads in pages of
 * 10 and starts again from the top after a filter.
 */
package com.landerel.user;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FilterTest extends Finding {

    private void filter(int progress, String bar, String... taps) {
        device.tap("filter_tv");
        assertTrue(device.untilTop(FilterActivity.class));
        // Sets the named seek bar to this progress value.
        device.set(bar, String.valueOf(progress));
        for (String tap : taps) device.tap(tap);
        device.tap("filter_apply_tv");
        assertTrue(device.untilTop(MapListActivity.class));
    }

    @Test
    public void theChoicesGoBackToTheResultsWhichReload() {
        customer();
        results("home_cleaning_ll", "Fiona Patel", "Dana Lee");
        filter(30, "filter_price_sb", "filter_rate_four_rl");
        assertTrue(device.until(() -> texts("row_category_user_name_tv").equals(List.of("Dana Lee")), 5000));
        // The list narrows to Dana, while the map is expected to hold two markers.
        assertTrue(device.until(() -> map().getMarkers().size() == 2, 5000));
        filter(2, "filter_distance_sb");
        assertTrue(device.until(() -> rows("user_list_rv") == 0, 5000));
        assertTrue(device.until(() -> "No service providers were found near this location.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A 2-mile distance draws a circle of 2 × 1609 = 3218 metres, allowed to be off by 1.
        assertEquals(2 * 1609, map().getCircles().get(0).getRadius(), 1);
        device.tap("filter_tv");
        assertEquals("$30", text("filter_price_range_tv"));
        assertEquals("2 miles", text("filter_distance_range_tv"));
        assertTrue(device.find("filter_select_four_iv") != null);
        device.back();
        // After four, one and three are tapped in turn, the reopened filter shows three selected
        // and two not.
        filter(2, "filter_distance_sb", "filter_rate_four_rl", "filter_rate_one_rl", "filter_rate_three_rl");
        device.tap("filter_tv");
        assertTrue(device.find("filter_select_three_iv") != null && device.find("filter_select_two_iv") == null);
    }

    @Test
    public void aReloadedListPagesFromItsStart() throws Exception {
        // Eleven providers signed up in category 3 at $20 give the hauling list more than one
        // page.
        for (int i = 1; i <= 11; i++) {
            String email = "hauler" + i + "@example.com", key = api("signup", null, "user_type", "2", "user_name", "Hauler " + i,
                    "email", email, "password", "secret123", "latitude", "40.72", "longitude", "-74.0")
                    .getJSONObject("user_details").getString("api_key");
            api("edit_serviceprovider_profile", key, "email", email, "available_categories", "3", "price", "20");
        }
        customer();
        device.tap("home_hauling_ll");
        assertTrue(device.untilTop(MapListActivity.class));
        for (int round = 0; round < 2; round++) {
            // In the second round a price filter reloads the list, which must start again at 10
            // rows rather than keep the 12 already loaded.
            if (round == 1) filter(40, "filter_price_sb");
            // The first page holds 10 rows; scrolling to the tenth must bring the count to 12.
            assertTrue(device.until(() -> rows("user_list_rv") == 10, 5000));
            ((RecyclerView) device.find("user_list_rv")).smoothScrollToPosition(9);
            assertTrue(device.until(() -> rows("user_list_rv") == 12, 5000));
        }
    }
}
