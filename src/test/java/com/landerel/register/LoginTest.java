/*
 * Drives the login screen and the screens next to it through the device helper: it types into and
 * taps views by their id names, reads the shown dialog with dialogText and closes it with OK. The
 * tests cover a provider logging in by phone and keeping the session across a relaunch, a stored
 * provider session awaiting approval, touches on a screen under a dialog, validation messages,
 * phone code verification with resend, and password recovery. Each test starts from openWelcome or
 * login from the base class.
 */
package com.landerel.register;

import com.landerel.host.AppTest;
import com.landerel.serviceprovider.ServiceProviderHomeActivity;
import com.landerel.utils.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    /**
     * Fills both fields and taps submit; callers read the outcome from dialogText or from the
     * activity on top.
     */
    private void submit(String login, String password) {
        device.type("login_email_phone_et", login);
        device.type("login_password_et", password);
        device.tap("login_submit_tv");
    }

    @Test
    public void providerLogsInByPhoneAndStaysLoggedIn() {
        // The true flag takes the provider path; relaunching afterwards must land on the provider
        // home again, which shows that the session was kept.
        assertTrue(login("555-200-0001", "secret123", true) instanceof ServiceProviderHomeActivity);
        device.launch(LauncherActivity.class);
        device.settle(2100);
        assertTrue(device.top() instanceof ServiceProviderHomeActivity);
    }

    @Test
    public void providerAwaitingApprovalStartedAgainGetsTheLoginAndBackLeavesTheApp() {
        // The session is written directly, with user type "2" and admin status "0", so the
        // launcher sees a logged-in provider that is not yet approved.
        SessionManager session = new SessionManager(device.app);
        session.setStringData("user_type", "2");
        session.setStringData("admin_status", "0");
        session.createUserLoginSession();
        device.grantLocation();
        device.launch(LauncherActivity.class);
        device.settle(2100);
        assertTrue(device.top() instanceof LoginActivity);
        // Back from that login screen must leave no activity at all.
        device.back();
        device.settle(2100);
        assertNull(device.top());
    }

    /** A dialog in front takes the touches; a screen's dialogs leave with the screen. */
    @Test
    public void onlyTheDialogOfTheScreenInFrontTakesTouches() {
        openWelcome();
        device.tap("welcome_customer_tv");
        submit("alice@example.com", "wrong123");
        // Called only to ensure the error dialog is showing; its text is not checked here.
        dialogText();
        // This tap targets a view of the screen under the dialog, so it must not open sign up.
        device.tap("login_signup_tv");   // under the dialog
        assertTrue(device.top() instanceof LoginActivity);
        // After a restart the welcome screen returns, and the old screen's dialog must be gone
        // with it.
        device.restart();
        assertTrue(device.untilTop(WelcomeActivity.class));
        assertNull(device.dialog());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordShowTheirMessages() {
        openWelcome();
        device.tap("welcome_customer_tv");
        // The checks run in order: an empty login first, then an empty password, then a credential
        // mismatch.
        device.tap("login_submit_tv");
        assertEquals("Please enter your e-mail or phone", dialogText());
        device.tap("OK");
        device.type("login_email_phone_et", "alice@example.com");
        device.tap("login_submit_tv");
        assertEquals("Please enter your password", dialogText());
        device.tap("OK");
        submit("alice@example.com", "wrong123");
        assertEquals("The e-mail or phone number and password do not match an account.", dialogText());
        device.tap("OK");
        // A provider's account is not found from the customer's login.
        submit("carlos@example.com", "secret123");
        assertEquals("The e-mail or phone number and password do not match an account.", dialogText());
    }

    @Test
    public void unverifiedPhoneAsksForTheCodeAgainAndResendReplacesIt() {
        openWelcome();
        device.tap("welcome_customer_tv");
        device.tap("login_signup_tv");
        device.type("signup_username_et", "Ivy");
        device.type("signup_phone_et", "5553000002");
        device.type("signup_password_et", "abc12!x");
        device.tap("signup_tc_cb");
        device.tap("signup_submit_tv");
        assertTrue(device.untilTop(OtpActivity.class));
        // The code is read from the "otp" extra of the code screen before backing out twice to the
        // login screen.
        String code = device.top().getIntent().getStringExtra("otp");
        device.back();
        device.back();
        assertTrue(device.top() instanceof LoginActivity);
        submit("5553000002", "abc12!x");
        assertTrue(device.untilTop(OtpActivity.class));
        // Submitting with no code must prompt for one.
        device.tap("otp_submit_tv");
        assertEquals("Please enter the code", dialogText());
        device.tap("OK");
        // Resend replaces the code, so the code kept from sign up is rejected at the end of the
        // test.
        device.tap("otp_resent_tv");
        assertEquals("A new code has been sent to 5553000002.", dialogText());
        device.tap("OK");
        device.type("otp_code_pv", code);
        device.tap("otp_submit_tv");
        assertEquals("The code is not correct.", dialogText());
    }

    @Test
    public void forgotPasswordGivesANewOneAndReturnsToTheLoginOfThatType() {
        openWelcome();
        device.tap("welcome_service_tv");
        device.tap("login_forgot_password_tv");
        assertTrue(device.top() instanceof ForgotPasswordActivity);
        device.type("forgot_password_email_phone_et", "nobody@example.com");
        device.tap("forgot_password_submit_tv");
        assertEquals("No account was found for nobody@example.com.", dialogText());
        device.tap("OK");
        device.type("forgot_password_email_phone_et", "carlos@example.com");
        device.tap("forgot_password_submit_tv");
        assertTrue(dialogText().startsWith("A temporary password has been sent"));
        // The temporary password is taken from the latest toast.
        String password = ShadowToast.getTextOfLatestToast();
        device.tap("OK");
        assertTrue(device.untilTop(LoginActivity.class));
        // After the reset the old password must no longer match.
        submit("carlos@example.com", "secret123");
        assertEquals("The e-mail or phone number and password do not match an account.", dialogText());
        device.tap("OK");
        submit("carlos@example.com", password);
        assertTrue(device.untilTop(ServiceProviderHomeActivity.class));
    }
}
