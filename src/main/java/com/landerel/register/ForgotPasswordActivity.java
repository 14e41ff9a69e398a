/*
 * Lets a user ask for a password reset. The submit button posts the typed email or phone text
 * along with the user type taken from the launching intent. The reply comes back through
 * onAsyncHttpResponseGet, which routes it by heading to forgotPasswordResponse. A successful reply
 * shows a dialog that cannot be cancelled, and its OK button sends the user to the login screen
 * for the same user type. Any other status shows the server's message and leaves the user here to
 * try again.
 */
package com.landerel.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {


    private static final String TAG = "ForgotPasswordActivity";
    Toolbar otp_toolbar;
    EditText forgot_password_email_phone_et;
    TextView forgot_password_submit_tv;
    int user_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Installs the handler for every thread in the process, replacing whichever handler an
        // earlier screen installed.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));
        initUi();
        setuptoolbar();
    }

    private void initUi() {
        Intent intent = getIntent();
        // A missing extra yields 0. The value is sent unchanged as user_type and passed back to
        // the login redirect, so it must match the caller's type.
        user_type = intent.getIntExtra("userType", 0);
        Log.e(TAG, "initUi: "+user_type );
        otp_toolbar = findViewById(R.id.otp_toolbar);
        forgot_password_email_phone_et = findViewById(R.id.forgot_password_email_phone_et);
        forgot_password_submit_tv = findViewById(R.id.forgot_password_submit_tv);
        forgot_password_submit_tv.setOnClickListener(this);
    }

    public void setuptoolbar() {
        otp_toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        otp_toolbar.setTitle(R.string.forgotpassword);
        otp_toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.mipmap.back));
        otp_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void forgotPasswordApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asc = new AsyncHttpResponse(this, true);
            RequestParams rp = new RequestParams();
            // Whatever the user typed, including an empty string, is sent under the key "email";
            // no local validation happens before posting.
            rp.put("email", forgot_password_email_phone_et.getText().toString());
            rp.put("user_type", user_type);
            asc.postApiAsyncHttp(RestApis.forgotpassword, rp);
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    public void forgotPasswordResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optString returns an empty string for a missing key, so a reply without a status
            // falls to the error branch. A body that is not JSON is only logged, with no alert
            // shown.
            if (jsonObject.optString("status").equals("success")) {
                alertWithOk(jsonObject.optString("message"));
                Toast.makeText(this, jsonObject.optString("resetpassword"), Toast.LENGTH_LONG).show();
            } else {
                AppMethods.alertWithOk(this, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void alertWithOk(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Because cancelling is off, back or an outside tap cannot dismiss the dialog. The OK
        // handler is the only exit, and it finishes this screen after starting login so back does
        // not return here.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        AppMethods.redirectToLoginActivity(ForgotPasswordActivity.this, user_type);
                        finish();
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.forgot_password_submit_tv) {
            forgotPasswordApi();
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String heading) throws JSONException {
        // The heading is compared with the same RestApis constant used when posting, so replies
        // from other endpoints are ignored.
        if (heading.equals(RestApis.forgotpassword)) {
            forgotPasswordResponse(response);
        }
    }
}
