/*
 * Lets a service provider request payment for a booking. The screen is prefilled from intent
 * extras with an amount. When the booking is not negotiable it also gets estimated hours, which
 * recompute the amount from the session's hourly price as they change. The amount line keeps a
 * leading "$" and mirrors its text into the total line. Submit posts the hours and the total,
 * without "$", to the send or resend endpoint chosen by the type extra. The reply is routed by URL
 * to acceptRejectStartedResponse, which opens PaymentSuccessActivity on success or shows the
 * server's message.
 */
package com.landerel.serviceprovider;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.databinding.ActivityPaymentRequestBinding;
import com.landerel.managers.ConfigurationManager;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequestActivity extends AppCompatActivity implements AsyncHttpResponse.AsyncHttpResponseListener {
    private static final String TAG = "PaymentRequestActivity";
    private ActivityPaymentRequestBinding binding;
    private SessionManager sm;
    /**
     * All filled from intent extras in initUI; getStringExtra yields null for a missing one, and
     * negotiableStatus is compared with equals straight away.
     */
    private String bookingID = "", payment = "",userID = "", negotiableStatus = "", estimate_hours= "";
    /**
     * A type of 2 selects the resend endpoint on submit; any other value, including the default 0,
     * selects the first-time send.
     */
    private int type;
    private FirebaseAnalytics firebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_request);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initUI();
    }

    private void initUI() {
        sm = new SessionManager(this);
        type = getIntent().getIntExtra("type", 0);
        payment = getIntent().getStringExtra("payment");
        bookingID = getIntent().getStringExtra("bookingID");
        userID = getIntent().getStringExtra("userID");
        negotiableStatus = getIntent().getStringExtra("negotiableStatus");
        estimate_hours = getIntent().getStringExtra("estimate_hours");
        Log.e(TAG, "initUI: "+ negotiableStatus);

         if (negotiableStatus.equals("1")) {
            binding.paymentReqEditRl.setVisibility(View.INVISIBLE);
         } else {
             binding.paymentReqEditRl.setVisibility(View.INVISIBLE);
             // The hours are set before the watcher below is attached, so this prefill does not
             // recompute the amount.
             binding.paymentHoursTv.setText(estimate_hours);
        }
         // Only non-negotiable bookings get hour-driven pricing; when the status is "1", editing
         // the hours changes nothing else on screen.
         if(!negotiableStatus.equals("1")) {
             binding.paymentHoursTv.addTextChangedListener(new TextWatcher() {
                 @Override
                 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                 }

                 @Override
                 public void onTextChanged(CharSequence s, int start, int before, int count) {
                     if (!s.toString().isEmpty()){
                         try {
                             // Hours times the session's "price", so hours "3" with price "20"
                             // gives "$60.0". A non-numeric hours or price, or an emptied field,
                             // shows "$0" instead.
                             double service_charge = Double.parseDouble(s.toString()) * Double.parseDouble(sm.getStringData("price"));
                             // Setting paymentReqTv also fires its own watcher, which copies the
                             // same text into the total line again.
                             binding.paymentReqTv.setText("$" + service_charge);
                             binding.paymentReqTotalTv.setText("$" + service_charge);
                         } catch (NumberFormatException e) {
                             binding.paymentReqTv.setText("$" + 0);
                             binding.paymentReqTotalTv.setText("$" + 0);
                         }
                     } else {
                         binding.paymentReqTv.setText("$" + 0);
                         binding.paymentReqTotalTv.setText("$" + 0);
                     }
                 }

                 @Override
                 public void afterTextChanged(Editable s) {

                 }
             });
         }
        // The "payment" extra overwrites both amount lines. The paymentReqTv watcher is attached
        // only after this, so these initial values pass through no watcher.
        binding.paymentReqTotalTv.setText("$" + payment);
        binding.paymentReqTv.setText("$" + payment);
        // Moves the cursor to the end of the amount text, so typing appends after the "$" and
        // digits.
        Selection.setSelection(binding.paymentReqTv.getText(), binding.paymentReqTv.getText().length());
        binding.paymentReqTv.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // If an edit removes the leading "$", the whole field is reset to just "$". That
                // reset re-enters this method, but the new text starts with "$", so it does not
                // loop. The total line then copies whatever the amount line holds.
                if (!s.toString().startsWith("$")) {
                    binding.paymentReqTv.setText("$");
                    Selection.setSelection(binding.paymentReqTv.getText(),
                            binding.paymentReqTv.getText().length());
                }
                binding.paymentReqTotalTv.setText(binding.paymentReqTv.getText().toString());

            }

            public void beforeTextChanged(CharSequence s,
                                          int start,
                                          int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s,
                                      int start,
                                      int before,
                                      int count) {

            }

        });
        binding.paymentReqBackRl.setOnClickListener(v -> finish());
        binding.paymentReqSubmitTv.setOnClickListener(v -> {
            // Hours are the only input checked before sending. The amount goes out as displayed,
            // so a bare "$" is sent as an empty amount.
            if (binding.paymentHoursTv.getText().toString().isEmpty()){
                AppMethods.alertWithOk(PaymentRequestActivity.this, "Please enter hours");
            }else{
                if (type == 2){
                    sendRepaymentRequest();
                }else {
                    sendPaymentRequest();
                }
            }

        });
    }

    /**
     * Posts the provider, booking and customer ids with the hours and total amount to the send
     * endpoint, logging a payment-requested analytics event first. Without a connection it logs an
     * error event carrying "No Connectivity" and shows the offline alert instead.
     */
    public void sendPaymentRequest() {
        if (AppMethods.isConnectingToInternet(PaymentRequestActivity.this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(PaymentRequestActivity.this, true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));
            params.put("booking_id", bookingID);
            params.put("user_id", userID);
            if (negotiableStatus.equals("1")) {
                params.put("hours_to_fix", binding.paymentHoursTv.getText().toString());
                // The "$" prefix is stripped, so "$60.0" is sent as "60.0".
                params.put("amount", binding.paymentReqTotalTv.getText().toString().replace("$", ""));
            } else {
                params.put("hours_to_fix", binding.paymentHoursTv.getText().toString());
                params.put("amount", binding.paymentReqTotalTv.getText().toString().replace("$", ""));
            }
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventBookingPaymentRequested, null);

            asyncHttpResponse.postAsyncHttp(RestApis.send_requestto_user_payment, params, sm.getStringData("api_key"));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("Error", "No Connectivity");
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventPaymentRequestError, bundle);
            AppMethods.alertForNoInternet(PaymentRequestActivity.this);
        }
    }
    /**
     * Same request fields and analytics events as sendPaymentRequest, but posted to the resend
     * endpoint.
     */
    public void sendRepaymentRequest() {
        if (AppMethods.isConnectingToInternet(PaymentRequestActivity.this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(PaymentRequestActivity.this, true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));
            params.put("booking_id", bookingID);
            params.put("user_id", userID);
            params.put("hours_to_fix", binding.paymentHoursTv.getText().toString());
            if (negotiableStatus.equals("1")) {
                params.put("amount", binding.paymentReqTotalTv.getText().toString().replace("$", ""));
            } else {
                params.put("amount", binding.paymentReqTotalTv.getText().toString().replace("$", ""));
            }
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventBookingPaymentRequested, null);

            asyncHttpResponse.postAsyncHttp(RestApis.resend_requestto_user_payment, params, sm.getStringData("api_key"));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("Error", "No Connectivity");
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventPaymentRequestError, bundle);
            AppMethods.alertForNoInternet(PaymentRequestActivity.this);
        }
    }

    /**
     * Both payment endpoints share this handler. On success it opens PaymentSuccessActivity and
     * finishes this screen, so back does not return to the form. An unparsable reply shows a
     * generic retry message.
     */
    public void acceptRejectStartedResponse(String result) {
        try {

            JSONObject resp = new JSONObject(result);
            if (resp.optString("status").equals("success")) {
                startActivity(new Intent(PaymentRequestActivity.this, PaymentSuccessActivity.class));
                finish();
            }else{
                AppMethods.alertWithOk(PaymentRequestActivity.this, resp.optString("message"));
            }


        } catch (Exception e) {
            e.printStackTrace();
            AppMethods.alertWithOk(PaymentRequestActivity.this, "Something went wrong, please try again");
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String result, String url) throws JSONException {
        // A reply for any URL other than the two payment endpoints is ignored.
        if (url.equals(RestApis.send_requestto_user_payment)) {
            acceptRejectStartedResponse(result);
        } else if (url.equals(RestApis.resend_requestto_user_payment)) {
            acceptRejectStartedResponse(result);
        }
    }
}
