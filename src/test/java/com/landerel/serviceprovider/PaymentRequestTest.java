/*
 * Covers the payment request for a completed booking. Hours typed on the request screen set the
 * amount from the hourly rate and are kept in the local DataBase. The payment screen totals hours
 * times rate unless the booking carries an agreed offer. Submitting moves the backend status to
 * "7" with the actual amount. activeJob books, completes and opens the job; submit sends the
 * request and checks the record, so it needs PaymentRequestActivity on top.
 */
package com.landerel.serviceprovider;

import android.database.Cursor;

import com.landerel.database.DataBase;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.*;

public class PaymentRequestTest extends ProviderJobs {

    /** Ben's booking, completed, opened from active jobs. */
    private String activeJob(String provider, String providerId, String offer) throws Exception {
        // An empty offer books at the hourly rate and a non-empty one sets an agreed price;
        // complete gets null as its third argument here.
        String id = book(providerId, 1, "Clean", offer);
        complete(provider, id, null);
        provider(provider);
        device.tap("ACTIVE");
        assertTrue(shown("Clean"));
        device.tap("row_service_provider_review_tv");
        assertTrue(shows("job_request_expect_status_tv", "Payment Requested"));
        return id;
    }

    private void submit(String provider, String id, String amount) throws Exception {
        device.tap("payment_req_submit_tv");
        assertTrue(device.untilTop(PaymentSuccessActivity.class));
        device.tap("payment_success_dashboard_tv");
        assertTrue(device.untilTop(ServiceProviderHomeActivity.class));
        JSONObject b = booking(provider, id);
        // Status and amount are compared as one string, so a wrong status or a wrong amount both
        // fail.
        assertEquals("7 " + amount, b.getString("status") + " " + b.getString("actual_amount"));
    }

    @Test
    public void hoursSetTheAmountThenRequestAndResend() throws Exception {
        String id = activeJob("dana", "4", "");
        device.type("job_req_hr_et", "3");
        device.done("job_req_hr_et");
        assertEquals("84", text("job_req_amount_et"));   // 3 h x $28
        Cursor kept = new DataBase(device.app).getAmountData();
        // moveToLast takes the newest stored row; columns 1, 3 and 4 are read as booking id,
        // amount and hours, for example id 84 3 for 3 h at $28.
        assertTrue(kept.moveToLast() && (id + " 84 3").equals(kept.getString(1) + " " + kept.getString(3) + " " + kept.getString(4)));
        device.tap("job_send_req_tv");
        assertTrue(device.untilTop(PaymentRequestActivity.class));
        assertEquals("$84 3", text("payment_req_tv") + " " + text("payment_hours_tv"));   // the hours entered, not the estimate
        device.type("payment_hours_tv", "4");
        // Changing the hours to 4 makes the total 4 x $28 = $112, shown with a decimal.
        assertEquals("$112.0", text("payment_req_total_tv"));
        // The backend keeps the amount without the decimal, as 112.
        submit("dana", id, "112");

        device.tap("ACTIVE");
        device.tap("row_service_provider_review_tv");
        // After submitting, the job shows it is waiting, and the resend button is found by its
        // text.
        assertTrue(shows("job_waiting_req_tv", "Waiting for Payment"));
        device.type("job_req_hr_et", "5");
        device.tap("Resubmit customer payment request");
        assertTrue(device.untilTop(PaymentRequestActivity.class));
        device.type("payment_hours_tv", "5");
        // 5 h x $28 = 140 replaces the earlier 112 on the backend.
        submit("dana", id, "140");
    }

    @Test
    public void enteredHoursAndAmountStayOnReopening() throws Exception {
        activeJob("dana", "4", "");
        device.type("job_req_hr_et", "3");
        device.done("job_req_hr_et");
        // Backing out and reopening checks that the typed hours survive leaving the screen.
        device.back();
        assertTrue(shown("Clean"));
        device.tap("row_service_provider_review_tv");
        assertTrue(shows("job_request_expect_status_tv", "Payment Requested"));
        assertEquals("3 84", text("job_req_hr_et") + " " + text("job_req_amount_et"));   // not the estimate, 2 h and $56
        device.tap("job_send_req_tv");
        assertTrue(device.untilTop(PaymentRequestActivity.class));
        assertEquals("$84", text("payment_req_tv"));
    }

    @Test
    public void agreedPriceNeedsHoursAndAmount() throws Exception {
        // An offer of 80 makes this an agreed-price booking.
        String id = activeJob("carlos", "3", "80");
        device.tap("job_send_req_tv");
        assertTrue(device.untilTop(PaymentRequestActivity.class));
        device.tap("payment_req_submit_tv");
        assertEquals("Please enter hours", dialogText());
        device.tap("OK");
        device.type("payment_hours_tv", "3");
        assertEquals("$80", text("payment_req_total_tv"));   // not hours x rate
        // Clearing the amount makes the next submit fail on the amount once hours are given.
        device.type("payment_req_tv", "");
        device.tap("payment_req_submit_tv");
        assertEquals("Please enter the amount to be paid.", dialogText());
        device.tap("OK");
        // The typed $ is dropped, so 95 is stored.
        device.type("payment_req_tv", "$95");
        submit("carlos", id, "95");
    }
}
