/*
 * Drives the customer login screen's Google and Facebook buttons, with the e-mail each social
 * sign-in returns set per test through the static email fields on GoogleSignIn and LoginManager.
 * An unmatched account lands on sign-up and a matched one on the home. An account registered
 * moments earlier lands on the profile screen instead. The fields are captured when the instance
 * is built and put back after each test, so later tests see the same defaults.
 */
package com.landerel.register;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.landerel.host.AppTest;
import com.landerel.user.ProfileActivity;
import com.landerel.user.UserHomeActivity;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SocialLoginTest extends AppTest {

    /**
     * Captured when JUnit builds the instance, before any test body changes the statics; a
     * per-instance field works because JUnit creates a new instance for each test method.
     */
    private final String googleEmail = GoogleSignIn.email, facebookEmail = LoginManager.email;

    @After
    public void restoreAccounts() {
        GoogleSignIn.email = googleEmail;
        LoginManager.email = facebookEmail;
    }

    @Test
    public void unknownFacebookAccountOpensSignUpWithoutTheSocialButtons() {
        openWelcome();
        device.tap("welcome_customer_tv");
        device.tap("login_facebook_iv");
        assertTrue(device.untilTop(SignUpActivity.class));
        // Sign-up reached from a social login hides its own social-login row, so find gives null.
        assertNull(device.find("signup_social_ll"));
    }

    @Test
    public void knownGoogleAccountGoesHome() {
        GoogleSignIn.email = "alice@example.com";
        openWelcome();
        device.tap("welcome_customer_tv");
        device.tap("login_google_iv");
        assertTrue(device.untilTop(UserHomeActivity.class));
    }

    @Test
    public void newAccountSignedInWithFacebookCompletesItsProfile() {
        openWelcome();
        device.tap("welcome_customer_tv");
        device.tap("login_signup_tv");
        device.type("signup_username_et", "Jo");
        device.type("signup_email_et", "jo@example.com");
        device.type("signup_password_et", "abc12!x");
        device.tap("signup_tc_cb");
        device.tap("signup_submit_tv");
        // Registration waits on the backend, so the OK dialog may take up to 8000 ms to appear
        // before it can be tapped.
        assertTrue(device.until(() -> device.find("OK") != null, 8000));
        device.tap("OK");
        assertTrue(device.untilTop(LoginActivity.class));
        // Set only after sign-up completes, so the Facebook login below matches the account just
        // created.
        LoginManager.email = "jo@example.com";
        device.tap("login_facebook_iv");
        assertTrue(device.untilTop(ProfileActivity.class));
    }
}
