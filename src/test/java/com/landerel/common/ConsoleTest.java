/*
 * Tests the hidden management console and the log tools. A failed login first puts network traffic
 * in the log, and three taps on the version text open the console. The test switches environments
 * and checks the label, the persisted choice and the RestApis URLs. It then opens the log viewer,
 * filters it by category, clears it and checks the e-mail action, which the support screen also
 * offers.
 */
package com.landerel.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.*;
import android.widget.*;

import com.landerel.R;
import com.landerel.managers.Logging.LogManager;
import com.landerel.rest.RestApis;
import com.zendalia.ioginfrastructure.Managers.Persistence.IoGPersistenceManager;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.*;

public class ConsoleTest extends Screens {

    /**
     * Joins the description line of every log entry, one per line, so filters can be checked with
     * contains; an empty viewer gives "".
     */
    String log() {
        LinearLayout list = device.top().findViewById(R.id.logEntryLayout);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) all.append(((TextView) list.getChildAt(i).findViewById(R.id.logEntryDescriptionLine)).getText()).append('\n');
        return all.toString();
    }

    /** The button's chooser offers an e-mail with the log file attached. */
    void assertMailsTheLog(String button) {
        device.tap(button);
        // The tap launches a chooser, and the e-mail intent is carried as its EXTRA_INTENT.
        Intent mail = device.toOtherApp.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@helpdesk.example", mail.getDataString());
        // LogManager's private localLogFile field is read by reflection to learn the log file's
        // name.
        File log = org.robolectric.util.ReflectionHelpers.getField(LogManager.getSharedManager((androidx.fragment.app.FragmentActivity) device.top()), "localLogFile");
        // The attachment must be a file URI for a file of that name at the top of external
        // storage.
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), log.getName())), mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theConsoleSwitchesTheEnvironmentAndItsLogViewerFiltersClearsAndMails() {
        openWelcome(); // a failed login puts traffic in the log
        device.tap("welcome_customer_tv");
        device.type("login_email_phone_et", "alice@example.com");
        device.type("login_password_et", "wrong-password");
        device.tap("login_submit_tv");
        dialogText();
        device.tap("OK");
        device.back();
        for (int i = 0; i < 3; i++) device.tap("app_version_tv");
        assertEquals("Current Environment: Development", text("management_console_current_environment_textview"));
        // The current environment is not offered as a choice. After a switch, the previous one
        // becomes selectable and the new one disappears.
        assertNull(device.find("Development"));
        device.tap("QA");
        assertEquals("Current Environment: QA", text("management_console_current_environment_textview"));
        assertNotNull(device.find("Development"));
        assertNull(device.find("QA"));
        // The choice is persisted through IoGPersistenceManager under
        // persistenceItemCurrentEnvironment.
        assertEquals("QA", IoGPersistenceManager.getSharedManager().readValue("persistenceItemCurrentEnvironment",
                IoGPersistenceManager.PersistenceSource.SharedPreferences).get("persistenceReadResultValue"));
        // Switching rebuilds the RestApis URLs from the chosen environment's base URL.
        assertEquals(device.app.getString(R.string.base_url_qa) + "pages/aboutus", RestApis.aboutus);
        device.tap("Development");
        // Development resolves to the local backend the tests run, on its port.
        assertEquals("http://127.0.0.1:" + device.backend.port() + "/pages/aboutus", RestApis.aboutus);   // the stand-in
        device.tap("QA");

        device.tap("management_console_log_button");
        top(LogViewerActivity.class);
        device.answerPermissions(true);
        assertTrue(log().contains("LogViewerActivity created"));
        device.tap("Communications");
        // Communications keeps only network entries, so the login request stays and the creation
        // entry goes; Errors shows neither.
        assertTrue(log().contains("/api/login") && !log().contains("LogViewerActivity created"));
        device.tap("Errors");
        assertFalse(log().contains("/api/login") || log().contains("LogViewerActivity created"));
        device.tap("Clear");
        // Clear leaves the viewer with no entries.
        assertEquals("", log());
        assertMailsTheLog("E-mail");
    }

    @Test
    public void supportMailsTheLog() {
        drawer("alice@example.com", false, "support_ll");
        top(SupportActivity.class);
        device.answerPermissions(true);
        assertMailsTheLog("E-mail the log");
    }
}
