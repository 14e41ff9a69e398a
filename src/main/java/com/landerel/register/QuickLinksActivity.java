/*
 * Offers shortcut buttons before sign-up, each opening SignUpTypeActivity with a user type.
 * Search, book-service and notification pass 1; dashboard and profile pass 2. The screen stays on
 * the back stack because nothing here calls finish.
 */
package com.landerel.register;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.databinding.ActivityQuickLinksBinding;
import com.landerel.services.PlayLocation;
import com.landerel.user.UserHomeActivity;
import com.landerel.utils.SessionManager;

public class QuickLinksActivity extends AppCompatActivity {
    private ActivityQuickLinksBinding binding;
    private SessionManager sm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quick_links);
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));
        initUI();
    }

    private void initUI() {
        sm = new SessionManager(this);
        binding.quickSearchBtn.setOnClickListener(view -> redirectToSignUpTypeActivity(1));
        binding.quickBookServiceBtn.setOnClickListener(view -> redirectToSignUpTypeActivity(1));
        binding.quickNotificationBtn.setOnClickListener(view -> redirectToSignUpTypeActivity(1));
        binding.quickDashboardBtn.setOnClickListener(view -> redirectToSignUpTypeActivity(2));
        binding.quickProfileBtn.setOnClickListener(view -> redirectToSignUpTypeActivity(2));
    }


    /**
     * status is passed unchanged as the userType extra, the same key that OtpActivity and
     * ForgotPasswordActivity read.
     */
    public void redirectToSignUpTypeActivity(int status) {
        Intent intent = new Intent(this, SignUpTypeActivity.class);
        intent.putExtra("userType", status);
        startActivity(intent);
    }


    /**
     * Stores the current PlayLocation coordinates as strings (12.5 becomes "12.5") and sets
     * guestUser to 1 before opening UserHomeActivity. OtpActivity sets guestUser back to 0 on a
     * full login.
     */
    public void redirectToUserHomeActivity() {
        Intent intent = new Intent(QuickLinksActivity.this, UserHomeActivity.class);
        sm.setStringData("latitude", String.valueOf(PlayLocation.playlat));
        sm.setStringData("longitude", String.valueOf(PlayLocation.playlog));
        sm.setIntData("guestUser",1);
        startActivity(intent);
    }
}
