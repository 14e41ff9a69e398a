/*
 * Exercises a provider's portfolio from the profile: adding a picture with tags and a description,
 * tag ticks kept after a search, editing and deleting, the required fields, the cap of eight
 * pictures and loading more than eight on the completion screen. Assertions compare the app's
 * grid, counted by pictures, with the backend list from portfolio, and an upload's bytes with what
 * download returns. upload posts a small multipart form straight to the local test backend to add
 * pictures without the UI.
 */
package com.landerel.serviceprovider;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.serviceprovider.home.UpdateImageActivity;
import com.landerel.utils.SessionManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PortfolioTest extends ProfileSteps {

    /** The grid's pictures (its first tile adds one). */
    int pictures() {
        // Subtracts one for the adapter's first item, the add tile, so an empty portfolio gives 0.
        return ((RecyclerView) device.find("new_profile_images_rv")).getAdapter().getItemCount() - 1;
    }

    /** Dana's pictures on the backend. */
    JSONArray portfolio() throws Exception {
        // Asks for pictures 0 to 20 of provider id 4, a range wider than the eight-picture cap;
        // index 1 is then read as the second picture.
        return call("dana", "service_provider_portfolio_images", "service_provider_id", "4", "min", "0", "max", "20").getJSONArray("portfolio_images");
    }

    /** The gallery hands back its picture. */
    File pickPicture() {
        device.tap("update_image_iv");
        device.tap("Select from Gallery");
        assertTrue(device.untilTop(UpdateImageActivity.class));
        // The file handed back by the gallery pick, kept so the upload can be compared byte for
        // byte later.
        return device.picture;
    }

    @Test
    public void aProviderAddsAPictureWithATagAndADescription() throws Exception {
        provider("dana");
        profile();
        // The seeded provider starts with one picture.
        assertEquals(1, pictures());
        device.tap("row_add_image_iv");
        assertTrue(device.untilTop(UpdateImageActivity.class) && text("update_image_header_tv").equals("Add Image"));
        File png = pickPicture();
        device.tap("Add tag");
        tick("Garden");
        device.tap("dialog_tag_ok_tv");
        assertTrue(shown("Garden"));
        device.type("update_image_des_et", "New patio");
        device.tap("update_image_save_tv");
        assertEquals("The image has been added to your portfolio.", dialogText());
        device.tap("OK");
        assertTrue(device.untilTop(ServiceProviderHomeActivity.class));
        // Waits up to 5000 ms for the grid to reload with the new picture.
        assertTrue(device.until(() -> pictures() == 2, 5000));
        JSONObject added = portfolio().getJSONObject(1);
        // The tags come back as a JSON array, so their string form keeps the quotes.
        assertEquals("New patio [\"Garden\"]", added.getString("description") + " " + added.getJSONArray("tags"));
        // The stored media must be exactly the bytes of the picked file.
        assertArrayEquals(Files.readAllBytes(png.toPath()), download(added.getString("media")));
    }

    /** Whether the tag dialog's row of this tag is ticked. */
    boolean ticked(String tag) {
        // Finds the row's checkbox through the tag label's parent, so the tag's text must be on
        // screen.
        return ((CompoundButton) ((View) device.find(tag).getParent()).findViewById(R.id.row_tags_cb)).isChecked();
    }

    @Test
    public void aTagTickedAfterASearchIsTheOneTickedOnReopening() throws Exception {
        provider("dana");
        profile();
        device.tap("row_add_image_iv");
        assertTrue(device.untilTop(UpdateImageActivity.class));
        device.tap("Add tag");
        // The search narrows the list before ticking; on reopening with the full list the tick
        // must stay on that tag and not land on another, such as Before/After.
        device.type("dialog_tags_et", "ext");
        assertTrue(shown("Exterior"));
        tick("Exterior");
        device.tap("dialog_tag_ok_tv");
        device.tap("Add tag");
        assertTrue(shown("Before/After"));
        assertEquals("false true", ticked("Before/After") + " " + ticked("Exterior"));
    }

    @Test
    public void aPictureIsEditedKeepingItsImageThenDeleted() throws Exception {
        provider("dana");
        profile();
        // Counted before opening the picture so the wait below can see the loading spinner shown
        // and then closed.
        int dialogs = ShadowDialog.getShownDialogs().size();
        device.tap("row_portfolio_iv");
        assertTrue(device.untilTop(UpdateImageActivity.class));
        assertEquals("Update Image Kitchen deep clean", text("update_image_header_tv") + " " + text("update_image_des_et"));
        // The screen fetches the current picture (its spinner comes and goes) to send it again.
        assertTrue(device.until(() -> ShadowDialog.getShownDialogs().size() >= dialogs + 2 && device.dialog() == null, 8000));
        // Tapping Interior removes it, leaving only Before/After in the saved tags checked below.
        device.tap("Interior");
        device.type("update_image_des_et", "Kitchen, after");
        device.tap("update_image_save_tv");
        assertEquals("Your portfolio image has been updated.", dialogText());
        device.tap("OK");
        assertTrue(device.untilTop(ServiceProviderHomeActivity.class));
        JSONObject edited = portfolio().getJSONObject(0);
        // JSONArray's toString escapes the slash, hence Before\/After in the expected text.
        assertEquals("Kitchen, after [\"Before\\/After\"]", edited.getString("description") + " " + edited.getJSONArray("tags"));
        // The picture wasn't changed, yet sending the fetched one again must leave non-empty
        // media.
        assertTrue(download(edited.getString("media")).length > 0);
        assertTrue(device.until(() -> pictures() == 1, 5000));
        // After deletion both the grid and the backend list must be empty.
        device.tap("update_image_delete_rl");
        assertEquals("The image has been removed from your portfolio.", dialogText());
        assertEquals(0, pictures());
        assertEquals(0, portfolio().length());
    }

    @Test
    public void aPictureNeedsATagAndADescriptionAndAtMostEightAreKept() throws Exception {
        provider("dana");
        profile();
        device.tap("row_add_image_iv");
        assertTrue(device.untilTop(UpdateImageActivity.class));
        // Each save fails on the first missing item in this order; after each message the loop
        // supplies that item so the next save fails on the next one, and the description is never
        // typed, so nothing is saved.
        for (String missing : new String[]{"Please upload a picture", "Please choose tags", "Please enter a description"}) {
            device.tap("update_image_save_tv");
            assertEquals(missing, dialogText());
            device.tap("OK");
            if (missing.endsWith("picture")) pickPicture();
            if (missing.endsWith("tags")) {
                device.tap("Add tag");
                tick("Exterior");
                device.tap("dialog_tag_ok_tv");
            }
        }
        device.back();
        // Seven backend uploads plus the one seeded picture make eight.
        for (int i = 0; i < 7; i++) upload(key("dana@example.com", "2"), "4");
        profile();
        assertTrue(device.until(() -> pictures() == 8, 5000));
        device.tap("row_add_image_iv");
        // At eight pictures the add tile refuses before the editor opens.
        assertEquals("You cannot add more than 8 pictures", dialogText());
    }

    @Test
    public void theCompletionScreenAsksForStorageOnceAndShowsMorePicturesAfterTheFirstEight() throws Exception {
        signUp("Jade", "5553000079");
        SessionManager session = new SessionManager(device.app);
        // Ten pictures for the new provider, sent with the session's own key and id, two more than
        // the screen loads at first.
        for (int i = 0; i < 10; i++) upload(session.getStringData("api_key"), session.getStringData("user_id"));
        device.answerPermissions(false);   // the screen resumes and loads its first eight pictures
        // The storage permission was asked once and answered; resuming raises no second request.
        assertNull(device.permissionRequest());
        assertTrue(device.until(() -> pictures() == 8, 5000));
        device.tap("new_profile_more_images_tv");
        // The more link loads the remaining two.
        assertTrue(device.until(() -> pictures() == 10, 5000));
    }

    /** Another picture of this provider, sent to the backend as the app sends one. */
    void upload(String key, String providerId) throws Exception {
        // Posts to the local backend's port on the same path the app uses to add a portfolio
        // picture.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + device.backend.port() + "/api/add_serviceprovider_portfolio").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("X-API-KEY", key);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        // Each part opens with the boundary b0 declared in the header, and --b0-- closes the form.
        String part = "--b0\r\nContent-Disposition: form-data; name=";
        try (OutputStream out = c.getOutputStream()) {
            // The file part is named p.png and its body is the ASCII text PNG, so getBytes's
            // platform charset doesn't change it.
            out.write((part + "\"service_provider_id\"\r\n\r\n" + providerId + "\r\n" + part + "\"portfolio_pic\"; filename=\"p.png\"\r\n\r\nPNG\r\n--b0--\r\n").getBytes());
        }
        // Any status other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }
}
