/*
 * Tests the drawer sections for both roles. The FAQ differs by role, the about, privacy and terms
 * pages load from the backend, ratings show their average, and a provider writes a review that the
 * backend then returns. page checks a WebView's loaded URL, then simulates a failed load and
 * expects the no-internet alert and the view hidden.
 */
package com.landerel.common;

import android.webkit.WebView;

import com.landerel.register.SignUpActivity;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SectionsTest extends Screens {

    /** The backend's page loads; a failed load hides it, alerts no internet. */
    void page(String webView, String name) {
        see(webView);
        WebView web = (WebView) device.find(webView);
        // The shadow records the last URL loaded, which must be the backend's /pages/ path for
        // that page.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + device.backend.port() + "/pages/" + name, url);
        // Feeds the WebViewClient a load error for that same URL, as if the host name could not be
        // resolved.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        assertEquals("No internet connection. Please check your connection and try again.", dialogText());
        device.tap("OK");
        assertNull(device.find(webView));
    }

    @Test
    public void aCustomerReadsTheFaqThePagesAndTheRatingsReceived() {
        drawer("alice@example.com", false, "faq_ll");
        see("1.How do I book a service provider?");
        // The provider's first FAQ question must be absent from the customer's list.
        assertNull(device.find("1.How do I get booking requests?"));
        drawer(false, "about_ll");
        page("about_wb", "aboutus");
        drawer(false, "pp_ll");
        page("pp_wb", "privacypolicy");
        drawer(false, "terms_ll");
        page("term_wb", "termsofuse");
        drawer(false, "rating_ll");
        see("Clear instructions, easy to work with.");
        assertEquals("5/5", text("rate_avg_tv"));
        drawer(false, "review_ll");
        // Polled because the list loads asynchronously; with nothing to review, the screen shows
        // its empty text.
        assertTrue(device.until(() -> "There is nothing to review right now.".equals(text("write_review_tv")), 8000));
    }

    @Test
    public void theTermsOpenFromSignUp() {
        openWelcome();
        device.tap("welcome_customer_tv");
        device.tap("login_signup_tv");
        top(SignUpActivity.class);
        device.tap("signup_tc_tv");
        top(TermsConditionsActivity.class);
        page("term_wb", "termsofuse");
    }

    @Test
    public void aProviderReadsTheirFaqAndRatingsAndOpensAReviewToWrite() {
        drawer("dana@example.com", true, "faq_ll");
        see("1.How do I get booking requests?");
        drawer(true, "rating_ll");
        see("Very thorough, a little late.");
        assertEquals("4/5", text("rate_avg_tv"));
        drawer(true, "review_ll");
        see("row_write_review_name_tv");
        device.tap("row_write_review_name_tv");
        top(WriteReviewActivity.class);
        // The name and city come from two fields on the review screen.
        assertEquals("Ben Carter Brooklyn", text("wr_name_tv") + " " + text("wr_city_tv"));
        // Tapping the fifth star gives the review five stars.
        device.tap("wr_star_five_iv");
        device.type("wr_review_et", "Kind and on time.");
        device.tap("wr_submit_tv");
        assertEquals("Thank you for your review.", dialogText());
        // The new review is confirmed through the backend's rating list for user 2, fetched with
        // min 0 and max 10.
        assertTrue(call("ben", "user_rating_reviews", "user_id", "2", "min", "0", "max", "10").toString().contains("Kind and on time."));
    }
}
