/*
 * Takes the payment for one booking. initUI reads the booking id and the caller's amount text and
 * keeps only its bare number in serviceAmount. showTotal redraws the tip and the total each time
 * the tip changes through addTipLauncher. The pay button checks the card fields, has Stripe turn
 * the card into a token, and posts that token with both amounts; the server's reply comes back
 * through onAsyncHttpResponseGet to bookingPaymentResponse.
 */
package com.landerel.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.AppStrings;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The customer pays a booking whose payment the provider requested (status 7): shows the booking
 * number and amount, takes an optional tip through AddTipActivity and the card details, turns the
 * card into a token with the card-payment service and posts it to user_booking_payment. A paid
 * booking leads back to a fresh UserHomeActivity; a declined card or a refused payment stays here.
 */
public class PaymentActivity extends AppCompatActivity implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {

    private static final String TAG = "PaymentActivity";
    /**
     * Matches "40", "40.5" or "120.00" at the start of the text; trailing words such as " USD" are
     * ignored.
     */
    private static final Pattern LEADING_NUMBER = Pattern.compile("^\\d+(\\.\\d+)?");
    /**
     * A two-digit month from 01 to 12, a slash and a two-digit year; payWithCard builds the Card
     * from the two groups.
     */
    private static final Pattern EXPIRY = Pattern.compile("^(0[1-9]|1[0-2])/(\\d{2})$");

    RelativeLayout payment_back_rl;
    TextView payment_booking_no_tv, payment_amount_tv, payment_tip_tv, payment_total_tv, payment_add_tip_tv, payment_pay_tv;
    EditText payment_card_number_et, payment_card_expiry_et, payment_card_cvc_et;
    SessionManager sm;
    String bookingId = "";
    /**
     * The number after the last "$" of the caller's display text ("$40", "$20-$30" or a label
     * followed by "$120"), or "" when it has none.
     */
    String serviceAmount = "";
    /**
     * In dollars. It stays 0 until AddTipActivity returns a tip and is posted as String.valueOf
     * gives it, e.g. "5.0".
     */
    double tipAmount = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // This sets the process-wide default handler, so an uncaught exception on any thread goes
        // to UnhandledExceptionCatcher.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));
        initUI();
    }

    private void initUI() {
        Intent intent = getIntent();
        sm = new SessionManager(this);
        // Without the extra, bookingId stays "", is shown as an empty booking number and is posted
        // as such.
        if (intent.getStringExtra("bookingID") != null)
            bookingId = intent.getStringExtra("bookingID");
        // A missing extra becomes "", so parseAmount and contains never get null.
        String amountText = intent.getStringExtra("amount") == null ? "" : intent.getStringExtra("amount");
        serviceAmount = parseAmount(amountText);
        Log.e(TAG, "initUI: amount " + amountText + " -> " + serviceAmount);

        payment_back_rl = findViewById(R.id.payment_back_rl);
        payment_booking_no_tv = findViewById(R.id.payment_booking_no_tv);
        payment_amount_tv = findViewById(R.id.payment_amount_tv);
        payment_tip_tv = findViewById(R.id.payment_tip_tv);
        payment_total_tv = findViewById(R.id.payment_total_tv);
        payment_add_tip_tv = findViewById(R.id.payment_add_tip_tv);
        payment_pay_tv = findViewById(R.id.payment_pay_tv);
        payment_card_number_et = findViewById(R.id.payment_card_number_et);
        payment_card_expiry_et = findViewById(R.id.payment_card_expiry_et);
        payment_card_cvc_et = findViewById(R.id.payment_card_cvc_et);

        payment_booking_no_tv.setText(bookingId);
        // The caller's text from its first "$", so a label in front of it is dropped and a range
        // is shown as given.
        payment_amount_tv.setText(amountText.contains("$") ? amountText.substring(amountText.indexOf('$')).trim() : amountText);
        // This runs only after the views are bound, since showTotal writes to them. With an
        // unknown amount only the tip is shown, and the total keeps the text from the layout.
        showTotal();

        payment_back_rl.setOnClickListener(this);
        payment_add_tip_tv.setOnClickListener(this);
        payment_pay_tv.setOnClickListener(this);
    }

    /** The leading number after the last "$" (the whole text when there is none), or "". */
    static String parseAmount(String text) {
        // lastIndexOf gives -1 when there is no "$", so the substring starts at 0 and the whole
        // text is read. "$20-$30" yields "30" and "Total: $120.50" yields "120.50".
        Matcher matcher = LEADING_NUMBER.matcher(text.substring(text.lastIndexOf('$') + 1).trim());
        return matcher.find() ? matcher.group() : "";
    }

    static String money(double value) {
        // Whole values lose their decimals and others get two: 40.0 gives "$40" and 45.5 gives
        // "$45.50". Locale.US keeps the decimal separator a dot.
        return value == Math.rint(value) ? "$" + (long) value : String.format(Locale.US, "$%.2f", value);
    }

    private void showTotal() {
        payment_tip_tv.setText(money(tipAmount));
        if (!serviceAmount.isEmpty()) {
            // serviceAmount only ever holds a LEADING_NUMBER match, so parseDouble reads it. For
            // example, "40" plus a 5.5 tip shows "$45.50".
            payment_total_tv.setText(money(Double.parseDouble(serviceAmount) + tipAmount));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payment_back_rl:
                finish();
                break;
            case R.id.payment_add_tip_tv:
                redirectToAddTipActivity();
                break;
            case R.id.payment_pay_tv:
                payWithCard();
                break;
        }
    }

    /**
     * AddTipActivity compares the tip with this amount, so it gets the bare number.
     */
    public void redirectToAddTipActivity() {
        // Without a known amount there is nothing for the tip to be compared with, so the tip
        // screen is not opened.
        if (serviceAmount.isEmpty()) {
            AppMethods.alertWithOk(this, "The amount of this booking is not known yet.");
            return;
        }
        Intent intent = new Intent(PaymentActivity.this, AddTipActivity.class);
        intent.putExtra("amount", serviceAmount);
        intent.putExtra("bookingNo", bookingId);
        addTipLauncher.launch(intent);
    }

    /**
     * A canceled AddTipActivity keeps the current tip. The returned text may carry a "$".
     */
    ActivityResultLauncher<Intent> addTipLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        try {
                            // "$7.50" becomes 7.5. A missing extra or text such as "abc" throws,
                            // is caught and leaves the earlier tip in place; showTotal runs either
                            // way.
                            tipAmount = Double.parseDouble(result.getData().getStringExtra("tipAmount").replace("$", "").trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showTotal();
                    }
                }
            });

    /**
     * Checks the card fields, then asks the card-payment service for a token; only a token leads
     * to the payment request.
     */
    public void payWithCard() {
        // Spaces typed between digit groups are removed before the length check.
        String number = payment_card_number_et.getText().toString().replace(" ", "");
        Matcher expiry = EXPIRY.matcher(payment_card_expiry_et.getText().toString().trim());
        String cvc = payment_card_cvc_et.getText().toString().trim();

        // The checks run in this order and stop at the first failure, so the user sees one message
        // at a time.
        if (serviceAmount.isEmpty()) {
            AppMethods.alertWithOk(this, "The amount of this booking is not known yet.");
        } else if (!number.matches("\\d{12,19}")) {
            AppMethods.alertWithOk(this, "Please enter a valid card number.");
        } else if (!expiry.matches()) {
            AppMethods.alertWithOk(this, "Please enter the card expiry date as MM/YY.");
        } else if (!cvc.matches("\\d{3,4}")) {
            AppMethods.alertWithOk(this, "Please enter a valid CVC.");
        } else if (!AppMethods.isConnectingToInternet(this)) {
            AppMethods.alertForNoInternet(this);
        } else {
            // Disabled so that a second tap cannot request a second token while this one is
            // pending; both callbacks enable it again.
            payment_pay_tv.setEnabled(false);
            // The two-digit year is read as 20YY: "07/27" gives month 7 of 2027.
            Card card = new Card(number, Integer.parseInt(expiry.group(1)), 2000 + Integer.parseInt(expiry.group(2)), cvc);
            new Stripe(this, AppStrings.DefaultToken.stripeKey).createToken(card, new TokenCallback() {
                @Override
                public void onError(Exception error) {
                    payment_pay_tv.setEnabled(true);
                    // A declined or rejected card only shows the message, and nothing is posted.
                    AppMethods.alertWithOk(PaymentActivity.this, error.getMessage());
                }

                @Override
                public void onSuccess(Token token) {
                    payment_pay_tv.setEnabled(true);
                    // Only the token id, never the card number, goes to the server.
                    bookingPaymentApi(token.getId());
                }
            });
        }
    }

    public void bookingPaymentApi(String token) {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(PaymentActivity.this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("booking_id", bookingId);
            // The bare service amount and the tip are sent as separate values, not as their sum.
            params.put("amount", serviceAmount);
            params.put("tip_amount", String.valueOf(tipAmount));
            params.put("token", token);
            asyncHttpResponse.postAsyncHttp(RestApis.user_booking_payment, params, sm.getStringData("api_key"));
        } else {
            payment_pay_tv.setEnabled(true);
            AppMethods.alertForNoInternet(this);
        }
    }

    public void bookingPaymentResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Any status other than "success" shows the server's message and keeps this screen
            // open, so the customer can try again.
            if (jsonObject.optString("status").equals("success")) {
                paymentDoneAlert(jsonObject.optString("message"));
            } else {
                AppMethods.alertWithOk(this, jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An unreadable reply may still follow a completed charge, so the message asks the
            // user to check bookings rather than pay again.
            AppMethods.alertWithOk(this, "The payment reply could not be read. Please check your bookings before paying again.");
        }
    }

    /**
     * The booking screens behind this one still show the unpaid booking, so OK starts
     * UserHomeActivity as a new task and this screen finishes.
     */
    private void paymentDoneAlert(String message) {
        // A screen that is already closing cannot show a dialog, so it goes home straight away.
        if (isFinishing()) {
            AppMethods.redirectToHomeActivity(this);
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                    dialog.dismiss();
                    AppMethods.redirectToHomeActivity(PaymentActivity.this);
                })
                .show();
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String url) throws JSONException {
        // Only the payment reply is handled; replies for other urls are ignored.
        if (url.equals(RestApis.user_booking_payment)) {
            bookingPaymentResponse(response);
        }
    }
}
