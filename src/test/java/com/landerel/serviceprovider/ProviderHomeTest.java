/*
 * Checks the provider home screen. The drawer's badges and every drawer row's title and screen are
 * covered, along with logout, which empties the session and the local amount table and stops
 * LocationSyncService. The dashboard part covers totals, a paged job list that refreshes and the
 * availability switch, plus a paid job's price break-up. The notifications list is tested for
 * opening each notice at its screen, deleting by long press and switching notifications off.
 * Backend state is set up first through call() and book(), then checked through the UI and again
 * through call().
 */
package com.landerel.serviceprovider;

import androidx.recyclerview.widget.RecyclerView;

import com.landerel.common.SupportActivity;
import com.landerel.database.DataBase;
import com.landerel.register.WelcomeActivity;
import com.landerel.services.LocationSyncService;
import com.landerel.utils.SessionManager;

import org.junit.Test;

import static org.junit.Assert.*;

public class ProviderHomeTest extends ProviderJobs {

    @Test
    public void drawerBadgesNotificationStatusLogout() throws Exception {
        // Sets up a chat message to provider 5 and turns that provider's notifications off, so the
        // drawer has counts and its Notifications screen offers to switch them on.
        call("ben", "send_chat", "sender_id", "2", "receiver_id", "5", "message", "Hi");
        call("evan", "update_notification_status", "status", "0");
        provider("evan");
        // The home badge shows 2, the sum of one notification and one unread message (the "1 1"
        // counts inside the drawer).
        assertTrue(shows("home_side_menu_not_iv", "2"));
        drawer(null);
        assertEquals("1 1", text("service_side_notification_count_tv") + " " + text("service_side_msgs_count_tv"));
        // Each entry is "<key> <title>". The key builds the row id, so "history Job History" taps
        // service_side_menu_history_ll and expects "Job History" as the home title.
        for (String entry : ("history Job History,msg Chat History,rating My Rating and Review,review Write a review,terms Terms "
                + "and conditions,faq FAQ,about About Us,pp Privacy policy,notify Notifications,home Dashboard").split(",")) {
            drawer("service_side_menu_" + entry.substring(0, entry.indexOf(' ')) + "_ll");
            // Putting the key back in front of the shown title must rebuild the whole entry, which
            // checks the title and the row together.
            assertEquals(entry, entry.substring(0, entry.indexOf(' ') + 1) + text("home_title_tv"));
            if (entry.startsWith("notify")) assertEquals("Do you want to switch on notifications?", text("notification_tv"));
        }
        drawer("service_side_menu_support_ll");
        assertTrue(device.untilTop(SupportActivity.class));
        device.back();
        // After these visits, the home badge has dropped to 1.
        assertTrue(shows("home_side_menu_not_iv", "1"));
        drawer("service_side_menu_profile_ll");
        // Opening Profile raises a permission request, which is granted here before checking the
        // title.
        device.answerPermissions(true);
        assertTrue(shows("home_title_tv", "Profile"));

        // Puts a row in the local amount table so that logout can be seen to empty it.
        new DataBase(device.app).insertAmountTable("1003", "1", "90", "2");
        drawer("service_side_menu_logout_ll");
        assertEquals("Do you want to log out?", dialogText());
        device.tap("OK");
        assertTrue(device.untilTop(WelcomeActivity.class));
        assertEquals("", new SessionManager(device.app).getStringData("user_id"));
        assertEquals(0, new DataBase(device.app).getAmountData().getCount());
        // No running LocationSyncService remains after logout.
        assertNull(device.service(LocationSyncService.class));
    }

    @Test
    public void dashboardEarningsAvailabilityListsBreakUp() throws Exception {
        // Twelve bookings for provider 3, one day ahead, so the job list needs more than one page.
        for (int i = 1; i <= 12; i++) book("3", 1, "Job " + i, "");
        provider("carlos");
        // 104.5 is the paid total; the break-up at the end gives $105 − $10.5 + $10 tip = $104.5.
        assertTrue(shows("main_service_total_tv", "104.5"));
        assertEquals("1 10", text("main_service_completed_tv") + " " + text("main_service_tip_total_tv"));
        RecyclerView list = (RecyclerView) device.find("service_home_rv");
        // The first page holds 10 rows.
        assertTrue(device.until(() -> list.getAdapter().getItemCount() == 10, 5000));
        String left = text("row_service_provider_count_tv");
        // Waits until the count text in the first row differs from its first reading.
        assertTrue(device.until(() -> !left.equals(text("row_service_provider_count_tv")), 5000));
        while (list.canScrollVertically(1)) device.scroll("service_home_rv", false);
        // Scrolling to the bottom loads the second page, giving 12 rows in all.
        assertTrue(device.until(() -> list.getAdapter().getItemCount() == 12, 5000));
        while (list.canScrollVertically(-1)) device.scroll("service_home_rv", true);
        book("3", 1, "Fresh job", "");
        // A pull-to-refresh after a new booking reloads from the first page. The fresh job is on
        // top, and the list is back to 10 rows.
        device.refresh("service_home_srl");
        assertTrue(shows("row_service_provider_des_tv", "Fresh job"));
        assertEquals(10, list.getAdapter().getItemCount());
        // Turning availability off asks for confirmation; once it is confirmed, the backend stores
        // available_status "0".
        device.tap("main_service_available_sc");
        assertEquals("You are now unavailable for new bookings.", dialogText());
        device.tap("OK");
        assertEquals("0", call("carlos", "service_provider_info").getString("available_status"));
        // The ACTIVE tab is empty after switching off, and the earlier paid job appears under
        // HISTORY.
        device.tap("ACTIVE");
        assertTrue(shown("No jobs here yet"));
        device.tap("HISTORY");
        assertTrue(shows("row_service_provider_payment_tv", "$104.5"));
        device.tap("row_service_provider_review_tv");
        assertTrue(shows("job_request_expect_status_tv", "Paid"));
        device.tap("price_break_up_tv");
        assertEquals("$105 $10.5 $10 $104.5", text("dialog_service_tv") + " " + text("dialog_admin_tv") + " "
                + text("dialog_tip_tv") + " " + text("dialog_total_tv"));
    }

    /**
     * Waits for a notice to appear in the list, taps it, then waits up to 5 s for the given view
     * to show the expected text.
     */
    private void openNotice(String notice, String id, String shows) {
        assertTrue(shown(notice));
        device.tap(notice);
        assertTrue(shows(id, shows));
    }

    @Test
    public void noticesOpenDeleteAndSwitchOff() throws Exception {
        // Two bookings: one left open and one completed with an amount of 70. With the $5 tip,
        // that gives the "$75" paid notice.
        String open = book("3", 1, "Paint", ""), paid = book("3", 1, "Gutters", "");
        complete("carlos", paid, "70");
        // Ben's 5-star rating adds the rating notice that is opened first.
        call("ben", "user_giveratingto_serviceprovider", "booking_id", paid, "user_id", "2", "service_provider_id", "3", "rating", "5");
        provider("carlos");
        drawer("service_side_menu_notify_ll");
        // This provider's notifications start on, so the screen offers to switch them off.
        assertTrue(shows("notification_tv", "Do you want to switch off notifications?"));
        openNotice("Ben Carter rated you 5 stars for booking #" + paid + ".", "home_title_tv", "My Rating and Review");
        drawer("service_side_menu_notify_ll"); // the home's Back key asks to quit
        // The payment notice opens the payment details, marked "Successful".
        openNotice("Ben Carter has paid $75 for booking #" + paid + " including a $5 tip.", "details_status_tv", "Successful");
        device.back();
        String request = "Ben Carter has requested booking #" + open + " for " + day(1) + " at 10:00.";
        openNotice(request, "job_request_expect_status_tv", "New Job Request");
        device.back();
        // A long press on the request notice asks to delete it; a short tap would open it.
        device.press(request);
        assertTrue(dialogText().startsWith("Do you want to delete"));
        device.tap("OK");
        assertEquals("The notification has been removed.", dialogText());
        device.tap("OK");
        assertEquals(ServiceProviderHomeActivity.class, device.top().getClass());   // the long press only asked
        assertNull(device.find(request));
        // The backend then reports a count of 3 notices for the provider.
        assertEquals("3", call("carlos", "getserviceprovidernotifications").getString("count"));
        // The switch turns notifications off, and the backend's notification_status becomes "0".
        device.tap("notification_sc");
        assertTrue(shows("notification_tv", "Do you want to switch on notifications?"));
        assertEquals("0", call("carlos", "get_notification_status").getString("notification_status"));
    }
}
