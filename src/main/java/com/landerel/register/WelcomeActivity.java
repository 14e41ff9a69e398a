/*
 * Runs the app's entry screen, which sends the user to customer login, provider login, or guest
 * browsing and records each choice in Firebase Analytics and the LogManager log. While it is being
 * created, it tags the analytics user with the environment and gives both configuration managers
 * the application context. The version label carries a hidden triple-tap gesture. Outside
 * production it opens a management console, and in production it starts an e-mail that attaches
 * the log file from external storage. A tap counter and a two-second CountDownTimer are shared by
 * the gesture handler to tell a quick triple tap from scattered taps.
 */
package com.landerel.register;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendalia.ioginfrastructure.Managers.Configuration.IoGConfigurationManager;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.common.ManagementConsoleFragment;
import com.landerel.managers.ConfigurationManager;
import com.landerel.managers.Logging.LogEntry;
import com.landerel.managers.Logging.LogManager;
import com.landerel.services.PlayLocation;
import com.landerel.user.UserHomeActivity;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

/**
 * Only the three choice labels use this click listener. The version label is handled by its own
 * touch listener.
 */
public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {
    TextView welcome_customer_tv, welcome_service_tv, welcome_skip_tv, version_tv;
    SessionManager sm;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Counts version-label taps that are close together. It is reset to 0 two seconds after a tap,
     * and an action fires when it reaches exactly 3.
     */
    private int speedTapNumber = 0;
    /**
     * Holds only the most recently started reset timer and is cleared when a timer finishes.
     * Earlier timers keep running, because assigning a new one does not cancel them.
     */
    private CountDownTimer setTapTimer = null;

    /* ----------------------------------------------------------------------------------------------------------*/
    /* Method           : onCreate             */
    /*                                                                                                                                */
    /* Description      : called on android on create                                                                          */
    /*                                                                                                                                */
    /* Arguments        :                                                                                                           */
    /*                                                                                                                                */
    /* ----------------------------------------------------------------------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Installs the crash handler here because this is the first screen. Any other screen that
        // sets its own handler later replaces this one.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeInfo, "WelcomeActivity created"));

        // Analytics tags every non-production default environment as "Beta", whatever its actual
        // name.
        if (ConfigurationManager.defaultEnvironment != ConfigurationManager.Environment.Production)
            firebaseAnalytics.setUserProperty("Environment", "Beta");
        else
            firebaseAnalytics.setUserProperty("Environment", "Production");

        // Both configuration managers get the application context rather than the activity, so
        // they do not keep this screen alive after it closes.
        IoGConfigurationManager.getSharedManager().setApplicationContext(getApplicationContext());
        ConfigurationManager.getSharedManager().setApplicationContext(getApplicationContext());

        initUI();
    }

    /* ----------------------------------------------------------------------------------------------------------*/
    /* Method           :   initUI            */
    /*                                                                                                                                */
    /* Description      : to initialize ui view     */
    /*                                                                                                                                */
    /* Arguments        :                                                                                                           */
    /*                                                                                                                                */
    /* ----------------------------------------------------------------------------------------------------------*/
    private void initUI() {
        sm = new SessionManager(this);
        welcome_customer_tv = (TextView) findViewById(R.id.welcome_customer_tv);
        welcome_service_tv = (TextView) findViewById(R.id.welcome_service_tv);
        welcome_skip_tv = (TextView) findViewById(R.id.welcome_skip_tv);
        version_tv = (TextView) findViewById(R.id.app_version_tv);

        welcome_customer_tv.setOnClickListener(this);
        welcome_service_tv.setOnClickListener(this);
        welcome_skip_tv.setOnClickListener(this);

        // If the package lookup or label building fails, the exception is swallowed and version_tv
        // keeps its layout text.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String label = pInfo.versionName;

            // The label uses the current environment from the manager, while the tap gesture below
            // uses defaultEnvironment. The two can differ if the current environment was changed
            // at run time.
            if (ConfigurationManager.getSharedManager().getCurrentEnvironment() == ConfigurationManager.Environment.Production)
                version_tv.setText(getString(R.string.version) + label);
            else
                version_tv.setText(getString(R.string.version) + label + " (" + ConfigurationManager.getSharedManager().getCurrentEnvironmentName() + ")");
        } catch (Exception ex) {
        }

        // Returning true consumes every touch on the label. Only finger-up events are counted, so
        // one tap counts once no matter how many move events it makes.
        version_tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP && ConfigurationManager.defaultEnvironment != ConfigurationManager.Environment.Production) {
                    speedTapNumber++;
                    // The check is exact equality, so only the third tap fires. For taps at 0 s,
                    // 0.5 s and 1.0 s the count reaches 3 at 1.0 s and the console opens once. A
                    // fourth tap at 1.5 s makes 4 and does nothing. The timer started by the first
                    // tap resets the count to 0 at 2.0 s.
                    if (speedTapNumber == 3) {
                        ManagementConsoleFragment managementConsoleFragment = ManagementConsoleFragment.newInstance(WelcomeActivity.this);
                        firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventViewManagementConsole, null);
                        managementConsoleFragment.show(getFragmentManager(), "ManagementConsole");
                        LogManager.getSharedManager(WelcomeActivity.this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "User launched Management Console"));
                    }
                    // Reset the counter after 2 seconds
                    setTapTimer = new CountDownTimer(2000, 500) {

                        // The tick interval is not used. Only onFinish matters.
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Called every 500 ms for 2 seconds
                        }

                        @Override
                        public void onFinish() {
                            // Each tap starts its own timer, so the earliest unfinished one clears
                            // the count two seconds after that tap, even if later taps came in
                            // between.
                            speedTapNumber = 0;
                            setTapTimer = null;
                        }
                    }.start();
                } else if (event.getAction() == MotionEvent.ACTION_UP && ConfigurationManager.defaultEnvironment == ConfigurationManager.Environment.Production) {
                    // Production uses the same counting and reset rules as above, but the third
                    // tap composes a support e-mail instead of opening the console.
                    speedTapNumber++;
                    if (speedTapNumber == 3) {
                        try {
                            Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
                            DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM);

                            // Points at a fixed file name in the root of external storage. The
                            // file is not checked for existence here, so a missing log still
                            // produces an e-mail with the attachment reference.
                            Uri fileUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "HirehandyLog.txt"));

                            emailIntent.setType("text/plain");
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hirehandy (Android) Log " + df.format(new Date()));
                            // ACTION_SENDTO with a mailto URI limits the chooser to e-mail apps.
                            // The setData call also clears the "text/plain" type set just above,
                            // because Intent.setData resets the type.
                            emailIntent.setData(Uri.parse("mailto:support@app.example"));
                            emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Asks the receiving mail app to be given read access to the attached
                            // URI.
                            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(emailIntent, "Send email..."));

                            LogManager.getSharedManager(WelcomeActivity.this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "User initiating log e-mail request"));
                        } catch (Exception ex) {
                            // Any failure here, including when no app can handle the intent, is
                            // logged as an error, and the user sees a toast instead of a crash.
                            LogManager.getSharedManager(WelcomeActivity.this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeError, "Encountered exception attempting to export log: " + ex.toString()));
                            Toast.makeText(WelcomeActivity.this, "Unable to export the log.", Toast.LENGTH_LONG).show();
                        }
                    }
                    // Reset the counter after 2 seconds
                    setTapTimer = new CountDownTimer(2000, 500) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Called every 500 ms for 2 seconds
                        }

                        @Override
                        public void onFinish() {
                            // Clears the count and the stored timer reference, matching the
                            // non-production reset.
                            speedTapNumber = 0;
                            setTapTimer = null;
                        }
                    }.start();
                }

                // true is returned for every event, including ones that are not finger-up, so the
                // touch stays consumed.
                return true;
            }
        });
    }

    /* ----------------------------------------------------------------------------------------------------------*/
    /* Method           :redirectToSignUpTypeActivity          */
    /*                                                                                                                                */
    /* Description      : to navigate to SignUpTypeActivity       */
    /*                                                                                                                                */
    /* Arguments        :                                                                                                           */
    /*                                                                                                                                */
    /* ----------------------------------------------------------------------------------------------------------*/
    public void redirectToSignUpTypeActivity(int type) {
        // The type value becomes the "userType" extra that SignUpTypeActivity reads in initUI.
        // This screen stays on the back stack.
        Intent intent = new Intent(this, SignUpTypeActivity.class);
        intent.putExtra("userType", type);
        startActivity(intent);
    }

    /* ----------------------------------------------------------------------------------------------------------*/
    /* Method           :redirectToUserHomeActivity          */
    /*                                                                                                                                */
    /* Description      : to navigate to UserHomeActivity       */
    /*                                                                                                                                */
    /* Arguments        :                                                                                                           */
    /*                                                                                                                                */
    /* ----------------------------------------------------------------------------------------------------------*/
    public void redirectToUserHomeActivity() {
        Intent intent = new Intent(this, UserHomeActivity.class);
        // Guests have no account coordinates, so the current PlayLocation position is saved as the
        // session location before the home screen opens.
        sm.setStringData("latitude", String.valueOf(PlayLocation.playlat));
        sm.setStringData("longitude", String.valueOf(PlayLocation.playlog));
        // Marks the session as a guest session. Nothing in this class clears this flag when the
        // user later picks a login.
        sm.setIntData("guestUser", 1);
        startActivity(intent);
    }

    /* ----------------------------------------------------------------------------------------------------------*/
    /* Method           :onClick          */
    /*                                                                                                                                */
    /* Description      : to onclick event       */
    /*                                                                                                                                */
    /* Arguments        :                                                                                                           */
    /*                                                                                                                                */
    /* ----------------------------------------------------------------------------------------------------------*/
    @Override
    public void onClick(View v) {
        // A new bundle is made for each click, so the UserType value from one choice never leaks
        // into another event. The skip event sends no bundle.
        Bundle eventBundle = new Bundle();

        switch (v.getId()) {
            case R.id.welcome_customer_tv:
                eventBundle.putString("UserType", "Customer");
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventSelectUserType, eventBundle);
                LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "User selected customer login"));
                // Customer login passes 1, the value SignUpTypeActivity treats as the customer
                // branch.
                AppMethods.redirectToLoginActivity(WelcomeActivity.this, 1);
                break;
            case R.id.welcome_service_tv:
                eventBundle.putString("UserType", "Provider");
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventSelectUserType, eventBundle);
                LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "User selected provider login"));
                // Provider login passes 2, which SignUpTypeActivity routes to the service-provider
                // screens.
                AppMethods.redirectToLoginActivity(WelcomeActivity.this, 2);
                break;
            case R.id.welcome_skip_tv:
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventSkipButtonPressed, null);
                LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "User chose to skip login"));
                // Skipping goes straight to the home screen as a guest, with no login or sign-up
                // step.
                redirectToUserHomeActivity();
                break;
        }
    }
}
