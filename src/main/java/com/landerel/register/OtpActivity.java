/*
 * Verifies the one-time code and decides where the user goes next. The submit button runs
 * validation and then otpApi, and the resend button runs resendApi. Both post the stored user_id
 * with the session's api_key, and onAsyncHttpResponseGet routes each reply by heading to
 * otpResponse or resendResponse. userType, read from the launching intent, and the server's
 * profile_status together pick the next screen.
 */
package com.landerel.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.goodiebag.pinview.Pinview;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.user.ProfileActivity;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpActivity extends AppCompatActivity implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {

    Toolbar otp_toolbar;
    TextView otp_resent_tv, otp_submit_tv;
    Pinview otp_code_pv;
    int userType = 0;

    String otp = "";
    SessionManager sm;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));
        intiUI();
    }

    private void intiUI() {
        intent = getIntent();
        // A missing extra gives 0, which otpResponse treats like any type other than 1, sending
        // the user down the service-provider path.
        userType = intent.getIntExtra("userType", 0);
        sm = new SessionManager(this);
        otp_toolbar = findViewById(R.id.otp_toolbar);
        otp_code_pv = findViewById(R.id.otp_code_pv);
        otp_submit_tv = findViewById(R.id.otp_submit_tv);
        otp_resent_tv = findViewById(R.id.otp_resent_tv);
        otp_resent_tv.setOnClickListener(this);
        otp_submit_tv.setOnClickListener(this);
        setuptoolbar();
    }

    public void setuptoolbar() {
        otp_toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        otp_toolbar.setTitle(R.string.otp_verifications);
        otp_toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.mipmap.back));
        otp_toolbar.setNavigationOnClickListener(view -> finish());
    }

    public void validation() {
        // Only emptiness is checked here; any non-empty value is posted for the server to judge.
        if (otp_code_pv.getValue().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_otp_code));
        } else {
            otpApi();
        }
    }

    public void otpApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asc = new AsyncHttpResponse(this, true);
            RequestParams rp = new RequestParams();
            // user_id and api_key are read from SessionManager, not from this screen's input.
            rp.put("user_id", sm.getStringData("user_id"));
            rp.put("otp", otp_code_pv.getValue());
            asc.postAsyncHttp(RestApis.verifyotp, rp, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    public void resendApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asc = new AsyncHttpResponse(this, true);
            RequestParams rp = new RequestParams();
            rp.put("user_id", sm.getStringData("user_id"));
            asc.postAsyncHttp(RestApis.resendotp, rp, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    public void redirectToProfileActivity() {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("userType", userType);
        startActivity(intent);
        finish();
    }


    public void otpResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                // profile_status "0" means the profile still has to be filled in, while a missing
                // field reads as an empty string and counts as complete. For example, userType 1
                // with "0" opens ProfileActivity. userType 1 with "1" opens home, sets guestUser
                // to 0 and creates the login session.
                if (userType == 1) {
                    if (jsonObject.optString("profile_status").equals("0")) {
                        redirectToProfileActivity();
                    } else {
                        AppMethods.redirectToHomeActivity(this);
                        // createUserLoginSession is called only on the complete-profile branches,
                        // so a user sent to fill in a profile has no login session created here.
                        sm.setIntData("guestUser",0);
                        sm.createUserLoginSession();
                    }
                } else {
                    if (jsonObject.optString("profile_status").equals("0")) {
                        // Service providers with an incomplete profile go to the service profile
                        // screen as type 2, whatever userType value is held here.
                        AppMethods.redirectToServiceProfileActivity(this, 2);
                    } else {
                        AppMethods.redirectToServiceHomeActivity(this);
                        sm.createUserLoginSession();
                    }
                }
            } else {
                AppMethods.alertWithOk(this, jsonObject.optString("message"));

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when the body is not JSON, so the user still gets feedback on a malformed
            // reply.
            AppMethods.alertWithOk(this, "Something went wrong, please try again.");
        }
    }


    public void resendResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                // The server's message is shown as-is for both outcomes, and no screen change
                // follows a resend.
                AppMethods.alertWithOk(this, jsonObject.optString("message"));
            } else {
                AppMethods.alertWithOk(this, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppMethods.alertWithOk(this, "Something went wrong, please try again.");
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; only the two text views register this listener in intiUI.
        switch (view.getId()) {
            case R.id.otp_resent_tv:
                resendApi();
                break;
            case R.id.otp_submit_tv:
                validation();
                break;
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String heading) throws JSONException {
        // Replies are matched by the endpoint constant they were posted to; other headings are
        // ignored.
        if (heading.equals(RestApis.verifyotp)) {
            otpResponse(response);
        } else if (heading.equals(RestApis.resendotp)) {
            resendResponse(response);
        }
    }
}
