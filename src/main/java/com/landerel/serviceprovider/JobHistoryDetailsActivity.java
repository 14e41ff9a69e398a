/*
 * Shows one past booking to a service provider. On creation it reads the booking id and an origin
 * flag from the launching intent, binds the views, and posts a booking-details request using the
 * stored session's user id and API key. The reply is routed by URL through onAsyncHttpResponseGet
 * to getHistoryDetailsResponse. That method fills the text fields, computes a total, and picks
 * labels and visibility from the booking's status code. It also keeps the customer id for the chat
 * screen, while typeFrom decides whether leaving returns to the provider home screen or just
 * closes.
 */
package com.landerel.serviceprovider;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.landerel.R;
import com.landerel.common.ChatActivity;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class JobHistoryDetailsActivity extends AppCompatActivity implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {
    RelativeLayout details_back_rl, details_chat_rl;
    ImageView details_iv, details_user_iv, details_status_iv;
    TextView details_name_tv, details_no_tv, details_location_tv, details_reason_tv, details_des_tv,
            details_booking_no_tv, details_booking_date_tv, details_booking_payment_tv,details_booking_total_payment_tv,
            details_status_tv, details_admin_amount_tv, details_provider_amount_tv,details_provider_tip_amount_tv;
    /**
     * Taken from the "bookingID" extra and sent unchanged as booking_id; getStringExtra gives null
     * here when the extra is absent.
     */
    String bookingId = "";
    /**
     * A value of 1 makes leaving open ServiceProviderHomeActivity before finishing; any other
     * value, including the default 0, only finishes.
     */
    int typeFrom = 0;
    /**
     * Set only by a successful details response and passed to the chat screen as receiverID, so it
     * holds the empty initial value until that reply is handled.
     */
    String userID = "";
    SessionManager sm;
    private static final String TAG = "JobHistoryDetailsActivi";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_history_details);
        initUI();
    }

    private void initUI() {
        Intent intent = getIntent();
        // The extras and the session are read first because the request sent at the end of this
        // method needs bookingId and sm.
        typeFrom = intent.getIntExtra("type_from", 0);
        bookingId = intent.getStringExtra("bookingID");
        sm = new SessionManager(JobHistoryDetailsActivity.this);

        details_back_rl = findViewById(R.id.details_back_rl);
        details_chat_rl = findViewById(R.id.details_chat_rl);
        details_iv = findViewById(R.id.details_iv);
        details_user_iv = findViewById(R.id.details_user_iv);
        details_status_iv = findViewById(R.id.details_status_iv);
        details_name_tv = findViewById(R.id.details_name_tv);
        details_no_tv = findViewById(R.id.details_no_tv);
        details_location_tv = findViewById(R.id.details_location_tv);
        details_reason_tv = findViewById(R.id.details_reason_tv);
        details_des_tv = findViewById(R.id.details_des_tv);
        details_booking_no_tv = findViewById(R.id.details_booking_no_tv);
        details_booking_date_tv = findViewById(R.id.details_booking_date_tv);
        details_booking_payment_tv = findViewById(R.id.details_booking_payment_tv);
        details_booking_total_payment_tv = findViewById(R.id.details_booking_total_payment_tv);
        details_status_tv = findViewById(R.id.details_status_tv);
        details_admin_amount_tv = findViewById(R.id.details_admin_amount_tv);
        details_provider_amount_tv = findViewById(R.id.details_provider_amount_tv);
        details_provider_tip_amount_tv = findViewById(R.id.details_provider_tip_amount_tv);


        details_back_rl.setOnClickListener(this);
        details_chat_rl.setOnClickListener(this);

        // Sent last, after every view is bound, because the response handler writes into these
        // fields.
        getHistoryDetailsApi();

    }

    public void getHistoryDetailsApi() {
        // Without a connection only the no-internet alert is shown; nothing is fetched and the
        // screen keeps its layout defaults.
        if (AppMethods.isConnectingToInternet(JobHistoryDetailsActivity.this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(JobHistoryDetailsActivity.this, true);
            RequestParams rp = new RequestParams();
            rp.put("service_provider_id", sm.getStringData("user_id"));
            rp.put("booking_id", bookingId);

            // The reply for this request is handled in onAsyncHttpResponseGet, matched against the
            // same RestApis constant.
            asyncHttpResponse.postAsyncHttp(RestApis.serviceprovider_booking_details, rp, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(JobHistoryDetailsActivity.this);
        }
    }

    /**
     * Any exception is caught at the end and only printed, including unparsable JSON, a missing
     * details object or a non-numeric service total. Fields set before the failure stay, and the
     * rest keep their defaults.
     */
    public void getHistoryDetailsResponse(String result) {
        try {
            JSONObject resp = new JSONObject(result);

            if (resp.optString("status").equals("success")) {
                // Reading details through optString and parsing it again accepts either a nested
                // object or a string holding JSON. If it is absent, the empty string fails to
                // parse and the catch below takes over.
                JSONObject details = new JSONObject(resp.optString("details"));

                details_name_tv.setText(details.optString("user_name"));
                // The booking's customer id, kept for redirectToChatActivity.
                userID = details.optString("user_id");
                details_no_tv.setText(details.optString("phone_number"));
                details_location_tv.setText(details.optString("address"));
                details_des_tv.setText(details.optString("description"));
                details_booking_no_tv.setText(getResources().getString(R.string.label_booking_no)+""+details.optString("booking_id"));
                // booking_date is reformatted by AppMethods.dateConversion1 before being joined to
                // the label.
                details_booking_date_tv.setText(getResources().getString(R.string.lable_booking_date)+""+AppMethods.dateConversion1(details.optString("booking_date")));
                if (details.optString("negotiable_price").equals("")) {
                    details_booking_payment_tv.setText("Service Total : $" + details.optString("actual_amount"));
                }
                // This chain runs after the check above and sets the text again. When both
                // negotiable_price and actual_amount are empty it shows estimated_amount, an empty
                // negotiable_price alone shows actual_amount, and any other case shows
                // negotiable_price.
                if (details.optString("negotiable_price").equals("") && details.optString("actual_amount").equals("")) {
                    details_booking_payment_tv.setText("Service Total : $" + details.optString("estimated_amount"));
                } else if (details.optString("negotiable_price").equals("")) {
                    details_booking_payment_tv.setText("Service Total : $" + details.optString("actual_amount"));

                } else {
                    details_booking_payment_tv.setText("Service Total : $" + details.optString("negotiable_price"));

                }
                details_provider_amount_tv.setText("Provider Amount : $" + details.optString("provider_amount"));
                details_admin_amount_tv.setText("Admin Amount : $" + details.optString("admin_amount"));
                details_provider_tip_amount_tv.setText("Tip Amount : $" + details.optString("tip_amount"));
                // The total is read back from the displayed service total and tip_amount is added
                // to it. For example, "Service Total : $40" with tip "5" gives "Total Payment :
                // $45.0". An empty service total leaves "$0.0", and an empty or non-numeric tip
                // counts as 0.
                double payment = 0;
                // The prefix is stripped from the displayed text, so this parse depends on the
                // exact "Service Total : $" string used in the setText calls above. Changing that
                // label in one place but not here breaks the number.
                if(!details_booking_payment_tv.getText().toString().replace("Service Total : $", "").isEmpty()){
                    payment = Double.parseDouble(details_booking_payment_tv.getText().toString().replace("Service Total : $", ""))+details.optDouble("tip_amount", 0);}
                details_booking_total_payment_tv.setText("Total Payment : $" + payment);
                // The same profile_pic value is loaded into both the header image and the user
                // image.
                AppMethods.setImage(details_iv, details.optString("profile_pic"), this);
                AppMethods.setImage(details_user_iv, details.optString("profile_pic"), this);
                // Status "4" or "8" is shown as successful: the amount lines are visible and the
                // customer's phone, address and reason are hidden.
                if (details.optString("status").equals("4") || details.optString("status").equals("8")) {
                    details_status_tv.setText(R.string.successful);
                    details_status_iv.setImageResource(R.mipmap.successful);
                    details_booking_payment_tv.setVisibility(View.VISIBLE);
                    details_no_tv.setVisibility(View.GONE);
                    details_location_tv.setVisibility(View.GONE);
                    details_reason_tv.setVisibility(View.GONE);
                    details_admin_amount_tv.setVisibility(View.VISIBLE);
                    details_provider_amount_tv.setVisibility(View.VISIBLE);
                } else if (details.optString("status").equals("5")) {
                    details_status_tv.setText(R.string.cancelled);
                    details_status_iv.setImageResource(R.mipmap.cancelled);
                    details_booking_payment_tv.setVisibility(View.GONE);
                    details_no_tv.setVisibility(View.GONE);
                    details_location_tv.setVisibility(View.GONE);
                    details_reason_tv.setVisibility(View.GONE);
                    details_admin_amount_tv.setVisibility(View.GONE);
                    details_provider_amount_tv.setVisibility(View.GONE);
                } else if (details.optString("status").equals("10") ||details.optString("status").equals("6") ) {
                    details_status_tv.setText(R.string.rejected);
                    details_status_iv.setImageResource(R.mipmap.cancelled);
                    details_booking_payment_tv.setVisibility(View.GONE);
                    details_no_tv.setVisibility(View.GONE);
                    details_location_tv.setVisibility(View.GONE);
                    details_reason_tv.setVisibility(View.VISIBLE);
                    details_admin_amount_tv.setVisibility(View.GONE);
                    details_provider_amount_tv.setVisibility(View.GONE);
                    details_reason_tv.setText(details.optString("message"));

                } else if (details.optString("status").equals("9")) {
                    details_status_tv.setText("Payment Pending");
                    details_status_iv.setVisibility(View.GONE);
                    details_booking_payment_tv.setVisibility(View.VISIBLE);
                    details_no_tv.setVisibility(View.VISIBLE);
                    details_location_tv.setVisibility(View.VISIBLE);
                    details_reason_tv.setVisibility(View.GONE);
                    details_admin_amount_tv.setVisibility(View.VISIBLE);
                    details_provider_amount_tv.setVisibility(View.VISIBLE);
                }else if (details.optString("status").equals("13")) {
                    details_status_tv.setText(R.string.cancelled);
                    details_status_iv.setImageResource(R.mipmap.cancelled);
                    details_booking_payment_tv.setVisibility(View.GONE);
                    details_no_tv.setVisibility(View.GONE);
                    details_location_tv.setVisibility(View.GONE);
                    details_reason_tv.setVisibility(View.GONE);
                    details_admin_amount_tv.setVisibility(View.GONE);
                    details_provider_amount_tv.setVisibility(View.GONE);
                }

            } else {

                // A non-success status shows the server's message and leaves every field unfilled.
                AppMethods.alertWithOk(JobHistoryDetailsActivity.this, resp.optString("message"));

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens ChatActivity with this provider as sender and the booking's customer as receiver. The
     * chat id is passed empty and conversationType is 2, and ChatActivity decides what to do with
     * them.
     */
    public void redirectToChatActivity() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("senderID", sm.getStringData("user_id"));
        intent.putExtra("receiverID", userID);
        intent.putExtra("chatID", "");
        intent.putExtra("conversationType", 2);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_back_rl:
                // Same two paths as onBackPressed: entry with type_from 1 returns to the provider
                // home screen, any other entry just closes.
                if (typeFrom == 1) {
                    startActivity(new Intent(JobHistoryDetailsActivity.this, ServiceProviderHomeActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;

            case R.id.details_chat_rl:
                redirectToChatActivity();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the on-screen back button in onClick.
        if (typeFrom == 1) {
            startActivity(new Intent(JobHistoryDetailsActivity.this, ServiceProviderHomeActivity.class));
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String result, String url) throws JSONException {
        // Only the booking-details URL is handled; a reply for any other URL is ignored.
        if (url.equals(RestApis.serviceprovider_booking_details)) {
            getHistoryDetailsResponse(result);
        }
    }
}
