/*
 * Checks paying for booking 1003 after Evan asks for $90: a paid request with a tip, a refused
 * tip, a declined card, and reaching payment from a push notification. paymentDue sets up the
 * request and dismisses the reminder; toPayment goes on to the payment screen and adds a tip; card
 * fills in the card and pays. Stripe.approveCharges decides whether a charge passes.
 */
package com.landerel.user;

import android.app.NotificationManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends Customer {

    @After
    public void declineAgain() {
        // The flag is static, so it is reset after every test to keep a passed charge from
        // carrying into the next one.
        Stripe.approveCharges = false;
    }

    /** Evan asks $90 for 1003; Alice is reminded. */
    private void paymentDue() throws Exception {
        evan(PAYMENT_DUE);
        customer();
        assertEquals("You have a payment due. Please pay for your completed booking.", dialogText());
        tap("OK");
    }

    /** The history's Payment, the details' Pay, a tip. */
    private void toPayment(String tip) throws Exception {
        paymentDue();
        drawer("history");
        row("1003", "row_current_payment_tv");
        see("booking_details_pay_service_tv");
        tap("booking_details_pay_service_tv");
        see("payment_amount_tv", "$90");
        tap("payment_add_tip_tv");
        fill("tip_amount_et", tip);
        tap("apply_tip_tv");
    }

    private void card() {
        fill("payment_card_number_et", "4242 4242 4242 4242", "payment_card_expiry_et", "12/30", "payment_card_cvc_et", "123");
        tap("payment_pay_tv");
    }

    @Test
    public void theRequestedAmountIsPaidWithATip() throws Exception {
        toPayment("10");
        see("payment_total_tv", "$100");
        assertEquals("$10", text("payment_tip_tv"));
        // Charges pass only once this flag is set.
        Stripe.approveCharges = true;
        card();
        assertEquals("Thank you, your payment of $100 was successful.", dialogText());
        tap("OK");
        top(UserHomeActivity.class);
        // The paid booking reads status 8 with a tip of 10.
        assertEquals("8 10", booking("1003", "status", "tip_amount"));
    }

    @Test
    public void aTipAboveTheAmountAndADeclinedCardPayNothing() throws Exception {
        toPayment("95");
        // A $95 tip over the $90 amount is refused.
        assertEquals("Tip amount should not be more than service amount", dialogText());
        tap("OK");
        fill("tip_amount_et", "");
        // An empty tip is refused too, with a different message.
        tap("apply_tip_tv");
        assertEquals("Please enter a valid tip amount", dialogText());
        tap("OK");
        // Back leaves the tip dialog with no tip applied, so the total stays at $90.
        device.back();
        see("payment_total_tv", "$90");
        assertEquals("$0", text("payment_tip_tv"));
        card();
        assertEquals(Stripe.DECLINED_MESSAGE, dialogText());
        // After the declined card the booking keeps status 7.
        assertEquals("7", booking("1003", "status"));
    }

    @Test
    public void thePaymentRequestNotificationLeadsToPayment() throws Exception {
        paymentDue();
        // Delivers a push whose body has type 7 for booking 1003.
        FirebaseMessaging.deliver(device.app, Map.of("body", "{\"type\":\"7\",\"booking_id\":\"1003\",\"message\":\"$90 asked\"}"));
        // Sends the content intent of the first posted notification, as tapping it would.
        shadowOf(device.app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).contentIntent.send();
        top(PaymentNotificationActivity.class);
        see("pay_notifi_act_amount_tv", "Actual amount for the job$90");
        tap("pay_notifi_accept_tv");
        see("payment_amount_tv", "$90");
        assertEquals("1003", text("payment_booking_no_tv"));
    }
}
