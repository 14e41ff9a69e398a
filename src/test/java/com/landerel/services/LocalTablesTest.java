/*
 * Logs a customer in, adds a row to both local tables (amounts and chat) and checks that logout
 * leaves both of them empty.
 */
package com.landerel.services;

import com.landerel.database.DataBase;
import com.landerel.host.AppTest;
import com.landerel.register.WelcomeActivity;
import com.landerel.user.UserHomeActivity;

import org.junit.Test;

import static org.junit.Assert.*;

/** The amount table the job request screen keeps is covered by serviceprovider.PaymentRequestTest, the provider's logout by ProviderHomeTest. */
public class LocalTablesTest extends AppTest {

    @Test
    public void aCustomersLogoutClearsBothTables() {
        // The false flag here is the one the provider tests pass as true to login().
        login("alice@example.com", "secret123", false);
        assertTrue(device.untilTop(UserHomeActivity.class));
        DataBase db = new DataBase(device.app);
        // One row per table, so that a zero count afterwards shows that logout cleared them.
        db.insertAmountTable("1003", "5", "90", "2");
        db.insertChatTable("3", "1", "2026-01-01 10:00:00", "Hi", "Alice Morgan", "", "", "Carlos Rivera", "1");
        device.tap("home_side_menu_iv");
        device.tap("user_side_menu_logout_ll");
        device.tap("OK");
        assertTrue(device.untilTop(WelcomeActivity.class));
        // getAllData reads the chat table filled above.
        assertEquals("0 0", db.getAmountData().getCount() + " " + db.getAllData().getCount());
    }
}
