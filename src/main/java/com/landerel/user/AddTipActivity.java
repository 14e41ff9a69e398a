/*
 * Collects a tip for a booking, checks it against the service amount the caller passed in, and
 * hands it back as an activity result. onCreate sets up the layout, the crash handler and
 * analytics, then intiUI reads the "amount" and "bookingNo" extras and wires the two buttons. The
 * apply button either rejects the tip with a message or returns it and closes the screen, and it
 * logs an analytics event either way.
 */
package com.landerel.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.databinding.ActivityAddTipBinding;
import com.landerel.managers.ConfigurationManager;
import com.landerel.utils.AppMethods;

public class AddTipActivity extends AppCompatActivity {
    private ActivityAddTipBinding binding;
    /**
     * Raw "amount" extra from the caller. It may carry a leading "$", which is stripped before
     * parsing.
     */
    String amount = "";
    String bookingID = "";
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_tip);
        // Replaces the process-wide default handler each time this activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(AddTipActivity.this));
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        intiUI();
    }

    private void intiUI() {
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
        bookingID = intent.getStringExtra("bookingNo");

        binding.tipBackRl.setOnClickListener(view -> finish());

        binding.applyTipTv.setOnClickListener(view -> {

            // A "$" is stripped from both values so that "$12.50" and "12.50" compare alike. An
            // entered tip that does not parse as a number is met with a message.
            double enteredTipAmount;
            try {
                enteredTipAmount = Double.parseDouble(binding.tipAmountEt.getText().toString().replace("$", ""));
            } catch (NumberFormatException e) {
                AppMethods.alertWithOk(this, "Please enter a valid tip amount");
                return;
            }
            // Example: amount "$40" parses to 40.0, so an entered "45" is rejected and "$40" is
            // accepted.
            double serviceAmount = Double.parseDouble(amount.replace("$", ""));

            // The comparison is strict, so a tip equal to the service amount is allowed.
            if (enteredTipAmount > serviceAmount) {
                // tip amount is more than service amount
                Bundle bundle = new Bundle();
                bundle.putString("Amount", binding.tipAmountEt.getText().toString());
                bundle.putString("BookingID", bookingID);
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventTipTooHigh, bundle);
                AppMethods.alertWithOk(this, "Tip amount should not be more than service amount");
            } else {
                // return the tip amount to the caller through onActivityResult
                Intent intent1 = new Intent();
                // Returns the text exactly as typed, including any "$", not the parsed number.
                intent1.putExtra("tipAmount", binding.tipAmountEt.getText().toString());
                // The result must be set before finish() so that the caller receives RESULT_OK
                // with the tip extra.
                setResult(RESULT_OK, intent1);
                Bundle bundle = new Bundle();
                bundle.putString("Amount", binding.tipAmountEt.getText().toString());
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventCustomerAcceptTip, bundle);
                finish();
            }
        });
    }
}
