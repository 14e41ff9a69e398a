/*
 * Shows a booking's payment details and lets the user either pay or open a chat with the service
 * provider. On creation it binds the views, reads the booking id from the launching intent and
 * posts a booking-details request with the session's user id and api key. The reply comes back
 * through onAsyncHttpResponseGet, which passes it to getUserDetailsResponse. That parser fills the
 * text views and sets two fields that later clicks rely on: userID, sent to the chat screen as
 * receiver, and amountPaid, sent with the booking id to PaymentActivity.
 */
package com.landerel.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.common.ChatActivity;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentNotificationActivity extends AppCompatActivity implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {

    private static final String TAG = "PaymentNotificationActi";
    RelativeLayout pay_notifi_back_rl, pay_notifi_chat_rl;
    TextView pay_notifi_name_tv, pay_notifi_des_tv, pay_notifi_no_tv, pay_notifi_date_tv, pay_notifi_est_hr_tv,
            pay_notifi_act_hr_tv, pay_notifi_est_amount_tv, pay_notifi_act_amount_tv, pay_notifi_accept_tv;
    SessionManager sm;
    String bookingId;
    /**
     * Keeps the empty string unless a success reply is parsed, and is passed unchanged to the
     * payment screen.
     */
    String amountPaid = "";
    /**
     * Stays null until the details reply supplies service_provider_id.
     */
    String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_notification);
        // Replaces the default handler for every thread in the process, not just this screen's.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));
        intiUI();
    }

    private void intiUI() {

        sm = new SessionManager(this);
        bookingId = getIntent().getStringExtra("bookingID");

        pay_notifi_back_rl = findViewById(R.id.pay_notifi_back_rl);
        pay_notifi_chat_rl = findViewById(R.id.pay_notifi_chat_rl);
        pay_notifi_name_tv = findViewById(R.id.pay_notifi_name_tv);
        pay_notifi_des_tv = findViewById(R.id.pay_notifi_des_tv);
        pay_notifi_no_tv = findViewById(R.id.pay_notifi_no_tv);

        pay_notifi_date_tv = findViewById(R.id.pay_notifi_date_tv);
        pay_notifi_est_hr_tv = findViewById(R.id.pay_notifi_est_hr_tv);
        pay_notifi_act_hr_tv = findViewById(R.id.pay_notifi_act_hr_tv);
        pay_notifi_est_amount_tv = findViewById(R.id.pay_notifi_est_amount_tv);
        pay_notifi_act_amount_tv = findViewById(R.id.pay_notifi_act_amount_tv);
        pay_notifi_accept_tv = findViewById(R.id.pay_notifi_accept_tv);

        pay_notifi_back_rl.setOnClickListener(this);
        pay_notifi_chat_rl.setOnClickListener(this);
        pay_notifi_accept_tv.setOnClickListener(this);

        // Issued only after every view is bound, because the response handler writes into those
        // views.
        getUserDetailsApi();

    }

    public void getUserDetailsApi() {
        if (AppMethods.isConnectingToInternet(PaymentNotificationActivity.this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(PaymentNotificationActivity.this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("booking_id", bookingId);
            asyncHttpResponse.postAsyncHttp(RestApis.user_booking_details, params,
                    sm.getStringData("api_key"));

        } else {
            // No request is sent here, so userID and amountPaid keep their initial values.
            AppMethods.alertForNoInternet(PaymentNotificationActivity.this);
        }
    }

    public void getUserDetailsResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            String status = jsonObject.optString("status");
            if (status.equals("success")) {
                // details is read as a string and parsed again; if it is missing, optString yields
                // "" and parsing throws, which lands in the catch below.
                JSONObject detailsObject = new JSONObject(jsonObject.optString("details"));
                userID = detailsObject.optString("service_provider_id");
                pay_notifi_des_tv.setText(getString(R.string.label_description) + detailsObject.optString("description"));
                pay_notifi_name_tv.setText(getString(R.string.lable_insta_provider) + detailsObject.optString("service_provider_name"));
                pay_notifi_date_tv.setText(getString(R.string.lable_booking_date) + AppMethods.dateConversion1(detailsObject.optString("booking_date")));
                pay_notifi_no_tv.setText(getString(R.string.label_booking_no) + detailsObject.optString("booking_id"));
                pay_notifi_est_hr_tv.setText(getString(R.string.estimated_hours_for_job) + detailsObject.optString("estimate_hours"));
                pay_notifi_act_hr_tv.setText(getString(R.string.actual_hours_for_job) + detailsObject.optString("actual_hours"));

                // A negotiated price takes precedence; otherwise the actual amount, falling back to the estimate
                if (!detailsObject.optString("negotiable_price").equals("")) {
                    pay_notifi_est_amount_tv.setVisibility(View.GONE);
                    pay_notifi_act_amount_tv.setText(getString(R.string.actual_amount_job) +
                            "$" + detailsObject.optString("negotiable_price"));
                    // For example, negotiable_price "55" hides the estimate line and sets
                    // amountPaid to "$55"; the dollar sign is part of the string the payment
                    // screen receives.
                    amountPaid = "$" + detailsObject.optString("negotiable_price");
                } else if (detailsObject.optString("negotiable_price").equals("") &&
                        detailsObject.optString("actual_amount").equals("")) {
                    // Reached when both negotiable_price and actual_amount are empty or absent,
                    // since optString returns "" for missing keys. For example, estimated_amount
                    // "40" gives amountPaid "$40", while the actual line shows only the label and
                    // "$".
                    pay_notifi_est_amount_tv.setText(getString(R.string.estimated_amount_job) +
                            "$" + detailsObject.optString("estimated_amount"));
                    pay_notifi_act_amount_tv.setText(getString(R.string.actual_amount_job) +
                            "$" + detailsObject.optString("actual_amount"));
                    amountPaid = "$" + detailsObject.optString("estimated_amount");
                } else {
                    // Reached when actual_amount is non-empty. For example, estimated "40" and
                    // actual "48" show both lines and set amountPaid to "$48".
                    pay_notifi_est_amount_tv.setText(getString(R.string.estimated_amount_job) +
                            "$" + detailsObject.optString("estimated_amount"));
                    pay_notifi_act_amount_tv.setText(getString(R.string.actual_amount_job) +
                            "$" + detailsObject.optString("actual_amount"));
                    amountPaid = "$" + detailsObject.optString("actual_amount");
                }
            } else {
                // The server's message is shown, the fields keep their defaults and the accept
                // button stays enabled.
                AppMethods.alertWithOk(PaymentNotificationActivity.this, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Blocks the move to payment after a reply that could not be parsed; back and chat
            // still respond.
            pay_notifi_accept_tv.setEnabled(false);
            AppMethods.alertWithOk(PaymentNotificationActivity.this, "Unable to load booking details.");
        }
    }

    public void redirectToPaymentActivity() {
        Intent intent = new Intent(PaymentNotificationActivity.this, PaymentActivity.class);
        intent.putExtra("bookingID", bookingId);
        // The amount is the display string with its "$" prefix, not a number.
        intent.putExtra("amount", amountPaid);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_notifi_back_rl:
                finish();
                break;
            case R.id.pay_notifi_chat_rl:
                redirectToChatActivity();
                break;
            case R.id.pay_notifi_accept_tv:
                redirectToPaymentActivity();
                break;
        }
    }

    public void redirectToChatActivity() {
        Log.e(TAG, "redirectToChatActivity: " + sm.getStringData("user_id"));
        Log.e(TAG, "redirectToChatActivity:userID------------- " + userID);
        Intent intent = new Intent(PaymentNotificationActivity.this, ChatActivity.class);
        intent.putExtra("senderID", sm.getStringData("user_id"));
        intent.putExtra("receiverID", userID);
        // chatID is always empty and conversationType is the fixed value 2; receiverID is null if
        // no details reply has been parsed yet.
        intent.putExtra("chatID", "");
        intent.putExtra("conversationType", 2);
        startActivity(intent);
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String url) throws JSONException {

        // Only the booking-details URL is handled and other URLs are ignored. The parser catches
        // its own exceptions, so none reach the caller through this path.
        if (url.equals(RestApis.user_booking_details)) {
            getUserDetailsResponse(response);
        }

    }
}
