/*
 * Collects an offer amount in a field kept starting with "$" and mirrors the text into a label as
 * it changes. Saving strips the "$" and returns the amount to the caller with RESULT_OK under the
 * extra "makeOffer".
 */
package com.landerel.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.databinding.ActivityMakeOfferBinding;
import com.landerel.utils.AppMethods;

public class MakeOfferActivity extends AppCompatActivity {
    private ActivityMakeOfferBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(MakeOfferActivity.this, R.layout.activity_make_offer);
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));
        intiUI();
    }

    private void intiUI() {
        binding.makeOfferBackRl.setOnClickListener(v -> finish());
        binding.makeOfferAmountEt.setText("$");
        // Puts the cursor after the "$" so that typing appends to it.
        Selection.setSelection(binding.makeOfferAmountEt.getText(), binding.makeOfferAmountEt.getText().length());
        binding.makeOfferAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // unused
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // unused
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the "$" resets the whole entry to "$"; that setText runs this watcher
                // again, which now passes the check and mirrors "$" into makeOfferAmountTv before
                // this call returns.
                if (!s.toString().startsWith("$")) {
                    binding.makeOfferAmountEt.setText("$");
                    Selection.setSelection(binding.makeOfferAmountEt.getText(), binding.makeOfferAmountEt.getText().length());
                    return;
                }
                binding.makeOfferAmountTv.setText(s.toString());
            }
        });

        binding.saveOfferTv.setOnClickListener(v -> {
            // Every "$" is removed before the check, so "$0" is refused with an alert, while e.g.
            // "$25" is returned as "25".
            if (binding.makeOfferAmountEt.getText().toString().replace("$", "").equals("0")) {
                AppMethods.alertWithOk(this, "please enter valid amount");
            } else {
                Intent intent = new Intent();
                intent.putExtra("makeOffer", binding.makeOfferAmountEt.getText().toString().replace("$", ""));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
