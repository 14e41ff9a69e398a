/*
 * Confirmation screen opened after a successful payment request. Its dashboard button starts
 * ServiceProviderHomeActivity and finishes this screen, so it is removed from the back stack.
 */
package com.landerel.serviceprovider;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.landerel.R;
import com.landerel.databinding.ActivityPaymentSuccessBinding;

public class PaymentSuccessActivity extends AppCompatActivity {
    private ActivityPaymentSuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_success);
        initUI();
    }

    private void initUI() {
        binding.paymentSuccessDashboardTv.setOnClickListener(v -> {
            startActivity(new Intent(PaymentSuccessActivity.this, ServiceProviderHomeActivity.class));
            finish();
        });

    }
}
