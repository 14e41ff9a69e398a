/*
 * Runs a two-step exchange with a single payout endpoint: an optional view request that prefills
 * the form, and a save request sent once the local checks pass. Both requests go to the same url,
 * so the viewRequest flag, set before each send, decides which handler onAsyncHttpResponseGet
 * passes the reply to. accountLast4, filled from the view reply, lets validation accept an empty
 * account number field. Form values are trimmed by text() both before checking and before sending.
 */
package com.landerel.serviceprovider;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.landerel.R;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The provider's payout account: name, address and contact details plus the bank account the
 * earnings go to. The form starts from the intent extras and the session. With type 2, or once the
 * session "accountstatus" is "1", the stored account is loaded first; its account number comes
 * back as the last four digits only and may be left empty to keep it. Save stores the account,
 * sets "accountstatus" to "1" and finishes.
 */
public class ProviderAccountActivity extends AppCompatActivity implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {
    private static final String TAG = "ProviderAccountActivity";
    RelativeLayout account_back_rl;
    TextView account_save_tv;
    EditText account_first_name_et, account_last_name_et, account_address_et, account_city_et, account_state_et,
            account_zip_et, account_country_et, account_phone_et, account_email_et, account_holder_et,
            account_routing_et, account_number_et;
    SessionManager sm;
    /**
     * type comes from the intent extra and defaults to 1; only the value 2 forces the stored
     * account to load.
     */
    int type;
    // True while the stored account is being loaded; both requests use the same url.
    boolean viewRequest = false;
    /**
     * Empty means no stored account is known. It changes only when a view reply arrives, and it
     * stays empty if that reply lacks account_last4.
     */
    String accountLast4 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_account);
        initUI();
    }

    private void initUI() {
        sm = new SessionManager(this);
        type = getIntent().getIntExtra("type", 1);
        account_back_rl = findViewById(R.id.account_back_rl);
        account_save_tv = findViewById(R.id.account_save_tv);
        account_first_name_et = findViewById(R.id.account_first_name_et);
        account_last_name_et = findViewById(R.id.account_last_name_et);
        account_address_et = findViewById(R.id.account_address_et);
        account_city_et = findViewById(R.id.account_city_et);
        account_state_et = findViewById(R.id.account_state_et);
        account_zip_et = findViewById(R.id.account_zip_et);
        account_country_et = findViewById(R.id.account_country_et);
        account_phone_et = findViewById(R.id.account_phone_et);
        account_email_et = findViewById(R.id.account_email_et);
        account_holder_et = findViewById(R.id.account_holder_et);
        account_routing_et = findViewById(R.id.account_routing_et);
        account_number_et = findViewById(R.id.account_number_et);
        account_back_rl.setOnClickListener(this);
        account_save_tv.setOnClickListener(this);
        // The prefill runs before the view request, so the reply, when it comes, overwrites these
        // defaults field by field.
        setUserData();
        // The session flag is compared with the text "1"; any other stored value, when type is not
        // 2, leaves the form showing only extras and session values.
        if (type == 2 || sm.getStringData("accountstatus").equals("1")) {
            viewAccountApi();
        }
    }

    /** Extras first, then the values the profile screens stored in the session. */
    private void setUserData() {
        Intent i = getIntent();
        // First and last name have no session fallback, so without extras they start empty.
        account_first_name_et.setText(value(i.getStringExtra("firstname"), ""));
        account_last_name_et.setText(value(i.getStringExtra("lastname"), ""));
        account_address_et.setText(value(i.getStringExtra("address"), sm.getStringData("address")));
        account_city_et.setText(value(i.getStringExtra("city"), sm.getStringData("city")));
        account_state_et.setText(value(i.getStringExtra("state"), sm.getStringData("state")));
        account_zip_et.setText(value(i.getStringExtra("zipcode"), sm.getStringData("zipcode")));
        // Country reads no intent extra: the session country code is used, and the country name is
        // used only when the code is missing or blank.
        account_country_et.setText(value(sm.getStringData("countryCode"), sm.getStringData("country")));
        account_phone_et.setText(value(i.getStringExtra("phone"), sm.getStringData("phone_number")));
        account_email_et.setText(value(i.getStringExtra("email"), sm.getStringData("email")));
    }

    /**
     * Returns first, trimmed, when it has any non-space text; otherwise fallback is returned as it
     * is, even if it is null or untrimmed. For example, value(" 12 ", "34") gives "12" and value("
     * ", "34") gives "34".
     */
    private static String value(String first, String fallback) {
        return first != null && !first.trim().isEmpty() ? first.trim() : fallback;
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    public void viewAccountApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            // The flag is set before sending so that the reply is routed to viewAccountResponse.
            viewRequest = true;
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("action", "view");
            new AsyncHttpResponse(this, true).postAsyncHttp(RestApis.serviceprovider_payout_account, params, sm.getStringData("api_key"));
        } else
            AppMethods.alertForNoInternet(this);
    }

    /**
     * Checks run in form order and stop at the first failure, so each tap shows at most one alert
     * and nothing is sent until every check passes.
     */
    public void validation() {
        if (text(account_first_name_et).isEmpty()) {
            AppMethods.alertWithOk(this, "Please enter the first name");
        } else if (text(account_last_name_et).isEmpty()) {
            AppMethods.alertWithOk(this, "Please enter the last name");
        } else if (text(account_address_et).isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_address));
        } else if (text(account_city_et).isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_city));
        } else if (text(account_state_et).isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_state));
        } else if (text(account_zip_et).isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_zipcode));
        } else if (text(account_country_et).isEmpty()) {
            AppMethods.alertWithOk(this, "Please enter the country");
        } else if (text(account_phone_et).isEmpty() && text(account_email_et).isEmpty()) {
            AppMethods.alertWithOk(this, "Please enter the phone number or e-mail");
        } else if (text(account_holder_et).isEmpty()) {
            AppMethods.alertWithOk(this, "Please enter the account holder name");
        } else if (text(account_routing_et).isEmpty()) {
            AppMethods.alertWithOk(this, "Please enter the routing number");
        } else if (text(account_number_et).isEmpty() && accountLast4.isEmpty()) {
            AppMethods.alertWithOk(this, "Please enter the account number");
        } else {
            saveAccountApi();
        }
    }

    public void saveAccountApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            // Clearing the flag routes the coming reply to saveAccountResponse, even if an earlier
            // view reply never arrived.
            viewRequest = false;
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("first_name", text(account_first_name_et));
            params.put("last_name", text(account_last_name_et));
            params.put("address", text(account_address_et));
            params.put("city", text(account_city_et));
            params.put("state", text(account_state_et));
            params.put("zipcode", text(account_zip_et));
            params.put("country", text(account_country_et));
            params.put("phone_number", text(account_phone_et));
            // Phone and e-mail are both sent even when one of them is empty, since validation
            // required only one.
            params.put("email", text(account_email_et));
            params.put("account_holder_name", text(account_holder_et));
            params.put("routing_number", text(account_routing_et));
            // Empty keeps the stored account number.
            params.put("account_number", text(account_number_et));
            new AsyncHttpResponse(this, true).postAsyncHttp(RestApis.serviceprovider_payout_account, params, sm.getStringData("api_key"));
        } else
            AppMethods.alertForNoInternet(this);
    }

    /** Fills the form with the stored account; empty values keep what the form already shows. */
    public void viewAccountResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optString("status").equals("success")) {
                // details is read as a string and parsed again, with "{}" used when it is absent,
                // so a missing details key leaves every field as it was; a nested object yields
                // its JSON text from optString and parses the same way.
                JSONObject details = new JSONObject(json.optString("details", "{}"));
                setIfPresent(account_first_name_et, details.optString("first_name"));
                setIfPresent(account_last_name_et, details.optString("last_name"));
                setIfPresent(account_address_et, details.optString("address"));
                setIfPresent(account_city_et, details.optString("city"));
                setIfPresent(account_state_et, details.optString("state"));
                setIfPresent(account_zip_et, details.optString("zipcode"));
                setIfPresent(account_country_et, details.optString("country"));
                setIfPresent(account_phone_et, details.optString("phone_number"));
                setIfPresent(account_email_et, details.optString("email"));
                setIfPresent(account_holder_et, details.optString("account_holder_name"));
                setIfPresent(account_routing_et, details.optString("routing_number"));
                // Overwritten on each view reply; optString gives an empty string when the key is
                // absent, which again makes an empty account number field fail validation.
                accountLast4 = details.optString("account_last4");
                if (!accountLast4.isEmpty()) {
                    account_number_et.setHint("Ending in " + accountLast4 + " (leave empty to keep)");
                }
            } else {
                AppMethods.alertWithOk(this, json.optString("message"));
            }
        } catch (Exception e) {
            // A reply that is not JSON is only printed; the form keeps its extras and session
            // values, and no alert is shown.
            e.printStackTrace();
        }
    }

    private static void setIfPresent(EditText editText, String value) {
        // optString returns an empty string rather than null for absent keys, so this single
        // emptiness check also covers missing fields.
        if (!value.isEmpty()) editText.setText(value);
    }

    public void saveAccountResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optString("status").equals("success")) {
                // The flag is stored only on success, so later openings of this screen load the
                // saved account even with type 1.
                sm.setStringData("accountstatus", "1");
                AppMethods.showToast(this, json.optString("message"));
                // A failed save never reaches this line, so the form stays open for another try.
                finish();
            } else {
                AppMethods.alertWithOk(this, json.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A non-JSON save reply leaves accountstatus unchanged and the screen open, since the
            // outcome is unknown.
            AppMethods.alertWithOk(this, "Could not confirm that the account was saved. Please try again.");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_back_rl:
                finish();
                break;
            case R.id.account_save_tv:
                AppMethods.hideKeyboard(this);
                validation();
                break;
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String url) throws JSONException {
        // Replies from any other url are ignored; this screen calls only the payout endpoint.
        if (url.equals(RestApis.serviceprovider_payout_account)) {
            if (viewRequest) {
                // The flag is cleared before the reply is handled, so a later save reply cannot be
                // taken for a view reply.
                viewRequest = false;
                viewAccountResponse(response);
            } else
                saveAccountResponse(response);
        }
    }
}
