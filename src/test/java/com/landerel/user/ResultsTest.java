package com.landerel.user;

import android.widget.AutoCompleteTextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

import java.util.List;

import static com.landerel.host.Device.LATITUDE;
import static com.landerel.host.Device.LONGITUDE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResultsTest extends Finding {

    @Test
    public void providersShowOnTheMapAndInTheListAndOpen() {
        customer();
        results("home_cleaning_ll", "Fiona Patel", "Dana Lee");
        GoogleMap map = map();
        assertTrue(device.until(() -> map.getMarkers().size() == 3, 3000));
        centredOn(new LatLng(LATITUDE, LONGITUDE));
        assertEquals(25 * 1609, map.getCircles().get(0).getRadius(), 1);
        Marker dana = map.getMarkers().stream().filter(m -> m.getPosition().latitude == 40.762).findFirst().get();
        map.clickMarker(dana);
        device.settle(600);
        shadowOf(device.app).getLatestPopupWindow().getContentView().performClick();
        assertTrue(device.until(() -> "Dana Lee".equals(text("provider_name_tv")), 5000));
    }

    @Test
    public void aSuggestedPlaceMovesTheSearchAndFarProvidersCannotBeOpened() {
        customer();
        results("home_yard_work_ll", "Carlos Rivera");
        AutoCompleteTextView box = (AutoCompleteTextView) device.find("map_search_data_tv");
        box.requestFocus();
        box.setText("Rittenhouse");
        // Its suggestions (the host shows no drop-down), then a tap on the first.
        assertTrue(device.until(() -> box.getAdapter().getCount() == 1, 5000));
        assertEquals("Rittenhouse Square, Philadelphia, PA 19103, USA", box.getAdapter().getItem(0));
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertTrue(device.until(() -> texts("row_category_user_name_tv").equals(List.of("George Kim")), 5000));
        centredOn(new LatLng(39.9496, -75.1718));
        tapRow("row_category_user_name_tv", "George Kim");
        assertEquals("You can book a service provider with in your profile range.", dialogText());
    }
}
