/*
 * Covers sign up for customers and providers. A customer with only an e-mail must open the
 * confirmation link before login works, and a provider with a phone must verify a code. A provider
 * who confirms the e-mail and then changes it in the profile is asked for the phone code. The
 * form's validation order is also checked. The helpers openSignUp, fill, logIn and confirm all act
 * on the shared device, and confirm opens the link through download.
 */
package com.landerel.register;

import com.landerel.common.TermsConditionsActivity;
import com.landerel.host.AppTest;
import com.landerel.serviceprovider.NewServiceProviderProfileActivity;
import com.landerel.serviceprovider.ServiceProviderHomeActivity;
import com.landerel.user.ProfileActivity;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SignUpTest extends AppTest {

    /**
     * Picks the provider or the customer path on the welcome screen, then checks that the sign up
     * form is in front.
     */
    private void openSignUp(boolean provider) {
        openWelcome();
        device.tap(provider ? "welcome_service_tv" : "welcome_customer_tv");
        device.tap("login_signup_tv");
        assertTrue(device.top() instanceof SignUpActivity);
    }

    /**
     * Types all four fields, empty strings included, so each call overwrites whatever the previous
     * step left.
     */
    private void fill(String name, String phone, String email, String password) {
        device.type("signup_username_et", name);
        device.type("signup_phone_et", phone);
        device.type("signup_email_et", email);
        device.type("signup_password_et", password);
    }

    private void logIn(String login, String password) {
        device.type("login_email_phone_et", login);
        device.type("login_password_et", password);
        device.tap("login_submit_tv");
    }

    @Test
    public void customerWithEmailOnlyConfirmsItThenCompletesTheProfile() throws Exception {
        openSignUp(false);
        fill("Hana", "", "hana@example.com", "abc12!x");
        device.tap("signup_tc_cb");
        device.tap("signup_submit_tv");
        // Keeps the notice text because it holds the confirmation link that confirm opens later.
        String notice = dialogText();
        device.tap("OK");
        assertTrue(device.untilTop(LoginActivity.class));
        logIn("hana@example.com", "abc12!x");
        // Logging in before confirming must show the prompt and stay on the login screen.
        assertTrue(dialogText().startsWith("Please confirm your e-mail address"));
        device.tap("OK");
        assertTrue(device.top() instanceof LoginActivity);
        confirm(notice);
        logIn("hana@example.com", "abc12!x");
        assertTrue(device.untilTop(ProfileActivity.class));
    }

    @Test
    public void providerWithPhoneVerifiesTheCodeThenCompletesTheProfile() {
        openSignUp(true);
        fill("Hank", "5553000001", "hank@example.com", "abc12!x");
        device.tap("signup_tc_cb");
        device.tap("signup_submit_tv");
        assertTrue(device.untilTop(OtpActivity.class));
        String code = device.top().getIntent().getStringExtra("otp");
        // Types whichever of "1111" and "2222" differs from the real code, so this guess never
        // matches; for example, a code of "1111" gets "2222".
        device.type("otp_code_pv", code.equals("1111") ? "2222" : "1111");
        device.tap("otp_submit_tv");
        assertEquals("The code is not correct.", dialogText());
        device.tap("OK");
        device.type("otp_code_pv", code);
        device.tap("otp_submit_tv");
        assertTrue(device.untilTop(NewServiceProviderProfileActivity.class));
    }

    /** Opens the confirmation link of a message, as the person would from the e-mail. */
    private static void confirm(String message) throws Exception {
        // Takes the first run of non-space characters that starts with "http" as the link; the
        // test fails if there is none.
        Matcher link = Pattern.compile("http\\S+").matcher(message);
        assertTrue(link.find());
        download(link.group());
    }

    @Test
    public void providerProfileLeavingBothUnconfirmedAsksForTheCodeThenOpensTheProviderHome() throws Exception {
        openSignUp(true);
        fill("Kim", "5553000009", "kim@example.com", "abc12!x");
        device.tap("signup_tc_cb");
        device.tap("signup_submit_tv");
        assertTrue(device.untilTop(OtpActivity.class));
        String code = device.top().getIntent().getStringExtra("otp");
        // Backing out twice leaves the phone unverified, so this login goes by e-mail.
        device.back();
        device.back();
        logIn("kim@example.com", "abc12!x");
        // The dialog from this first login holds the link, which is opened before the dialog is
        // closed.
        confirm(dialogText());
        device.tap("OK");
        logIn("kim@example.com", "abc12!x");
        assertTrue(device.untilTop(NewServiceProviderProfileActivity.class));
        // Changing the e-mail in the profile leaves both unconfirmed, so saving leads to the code
        // screen; the sign up code still works because no resend took place.
        device.type("new_profile_email_et", "kim2@example.com");
        device.tap("edit_profile_save_tv");
        assertTrue(device.untilTop(OtpActivity.class));
        device.type("otp_code_pv", code);
        device.tap("otp_submit_tv");
        assertTrue(device.untilTop(ServiceProviderHomeActivity.class));
    }

    @Test
    public void formRulesShowTheirMessagesAndTheTermsPageOpens() {
        openSignUp(false);
        // Each row holds name, phone, e-mail and password, then the expected message, and each row
        // passes the checks of the rows before it; for example, "a1!" has 3 characters and
        // "abcdefgh12345!@#" has 16, so both are outside 6 to 15.
        String[][] steps = {
                {"", "", "", "", "Please enter a user name"},
                {"Lu", "", "", "", "Please enter a phone number or an e-mail"},
                {"Lu", "", "lu@example.com", "", "Please enter your password"},
                {"Lu", "", "lu@example.com", "abcdefg1", "The password needs a letter, a digit and a special character"},
                {"Lu", "", "lu@example.com", "a1!", "The password must be 6 to 15 characters long"},
                {"Lu", "", "lu@example.com", "abcdefgh12345!@#", "The password must be 6 to 15 characters long"},
                {"Lu", "", "lu@example.com", "ab 12 !x", "Please accept the terms and conditions"}};
        for (String[] step : steps) {
            fill(step[0], step[1], step[2], step[3]);
            device.tap("signup_submit_tv");
            assertEquals(step[4], dialogText());
            device.tap("OK");
        }
        // The field must hold the last password without its spaces, which leaves six characters,
        // within the allowed length.
        assertEquals("ab12!x", text("signup_password_et"));
        device.tap("signup_tc_tv");
        assertTrue(device.top() instanceof TermsConditionsActivity);
        device.back();
        device.tap("signup_tc_cb");
        device.tap("signup_submit_tv");
        // With the terms accepted and no phone given, the account is created without a code
        // screen.
        assertTrue(dialogText().startsWith("Your account has been created."));
    }
}
