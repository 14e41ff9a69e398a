/*
 * Starts each test from the welcome screen. It covers the management console hidden behind the
 * version label and the guest path. On that path, booking a Cleaning provider asks for login and
 * routes through quick links to either customer Google sign-in or provider e-mail login. book and
 * quickLinksAsGuest are shared steps; quickLinksAsGuest calls openWelcome itself, so it must run
 * first in a test.
 */
package com.landerel.register;


import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.landerel.host.AppTest;
import com.landerel.serviceprovider.ServiceProviderHomeActivity;
import com.landerel.user.BookingServiceProviderActivity;
import com.landerel.user.ServiceProviderDetailsActivity;
import com.landerel.user.UserHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WelcomeTest extends AppTest {

    @Test
    public void tripleTapOnTheVersionOpensTheConsole() {
        openWelcome();
        // The console fragment must be absent before each of the three taps and present after the
        // third; a fourth tap isn't tried.
        for (int i = 0; i < 3; i++) {
            assertNull(device.top().getFragmentManager().findFragmentByTag("ManagementConsole"));
            device.tap("app_version_tv");
        }
        assertNotNull(device.top().getFragmentManager().findFragmentByTag("ManagementConsole"));
        assertNotNull(device.dialog());
    }

    /** "Book now" on a provider found under Cleaning. */
    private void book() {
        device.tap("home_cleaning_ll");
        // The provider list loads asynchronously, so the test waits up to 8000 ms for the
        // provider's name before tapping it.
        assertTrue(device.until(() -> device.find("Dana Lee") != null, 8000));
        device.tap("Dana Lee");
        assertTrue(device.untilTop(ServiceProviderDetailsActivity.class));
        device.tap("service_provider_details_book_tv");
    }

    /** Skip, then "Book now" as a guest: the guest dialog's OK opens the quick links. */
    private void quickLinksAsGuest() {
        openWelcome();
        device.tap("welcome_skip_tv");
        assertTrue(device.untilTop(UserHomeActivity.class));
        book();
        assertNotNull(device.find("Please log in to continue."));
        device.tap("OK");
        // Checked at once rather than with untilTop, so the quick-links screen must already be on
        // top when OK returns.
        assertTrue(device.top() instanceof QuickLinksActivity);
    }

    @Test
    public void guestSignsInThroughACustomerQuickLinkAndCanBookThen() {
        // Restored in finally so a failed assertion still leaves the default Google e-mail for
        // later tests.
        String googleEmail = GoogleSignIn.email;
        try {
            quickLinksAsGuest();
            device.tap("quick_book_service_btn");
            assertTrue(device.top() instanceof SignUpTypeActivity);
            GoogleSignIn.email = "alice@example.com";
            device.tap("google_iv");
            assertTrue(device.untilTop(UserHomeActivity.class));
            // The same book steps as the guest ran, but now signed in, so the booking screen opens
            // instead of the login dialog.
            book();
            assertTrue(device.untilTop(BookingServiceProviderActivity.class));
        } finally {
            GoogleSignIn.email = googleEmail;
        }
    }

    @Test
    public void providerQuickLinkLeadsToTheProvidersLogin() {
        quickLinksAsGuest();
        device.tap("quick_dashboard_btn");
        device.tap("login_tv");
        assertTrue(device.top() instanceof LoginActivity);
        device.type("login_email_phone_et", "carlos@example.com");
        device.type("login_password_et", "secret123");
        device.tap("login_submit_tv");
        assertTrue(device.untilTop(ServiceProviderHomeActivity.class));
    }
}
