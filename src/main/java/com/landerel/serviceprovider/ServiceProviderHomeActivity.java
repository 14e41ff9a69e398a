/*
 * Runs the service-provider home screen. It is a drawer of menu rows, and each click swaps one
 * fragment into the home_fl container, tints that row's icon green and sets the toolbar title.
 * Values read from SessionManager feed the drawer header, the account-status alert, and the
 * user_id and api_key sent with each request. Logout, badge-count and notification-status requests
 * go out through AsyncHttpResponse. Their replies come back to onAsyncHttpResponseGet, which
 * routes each one by matching the service string it was sent with. onResume refreshes the header
 * and counters whenever the screen returns, and the back key asks for confirmation before
 * finishing.
 */
package com.landerel.serviceprovider;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.common.AboutUsFragment;
import com.landerel.common.FaqFragment;
import com.landerel.common.MessagesListFragment;
import com.landerel.common.PrivacyPolicyFragment;
import com.landerel.common.RatingReviewsFragment;
import com.landerel.common.SupportActivity;
import com.landerel.common.TermsConditionsFragment;
import com.landerel.common.WriteReviewListFragment;
import com.landerel.database.DataBase;
import com.landerel.managers.ConfigurationManager;
import com.landerel.managers.Logging.LogEntry;
import com.landerel.managers.Logging.LogManager;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.serviceprovider.home.NewServiceProviderProfile;
import com.landerel.serviceprovider.home.ServiceMainFragment;
import com.landerel.utils.AppMethods;
import com.landerel.utils.PermissionUtil;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is its own listener for drawer rows, navigation-menu items and HTTP replies, so every
 * click and every server reply ends up in one of its methods.
 */
public class ServiceProviderHomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {

    /**
     * Session store read on almost every path: for header text, request ids, the api_key and the
     * accountstatus check that shows an alert before most menu actions.
     */
    SessionManager sm;
    /**
     * Local database whose table logoutResponse deletes after a successful logout.
     */
    DataBase db;
    DrawerLayout drawer;
    NavigationView navigationView;
    /**
     * service_side_msgs_count_tv and service_side_notification_count_tv are the per-row counters
     * that badgeCountResponse shows or hides.
     */
    TextView side_menu_name_tv, side_menu_email_tv, home_title_tv, service_side_msgs_count_tv, service_side_notification_count_tv;
    Toolbar toolbar;
    FrameLayout home_fl;
    LinearLayout service_side_menu_home_ll, service_side_menu_profile_ll, service_side_menu_history_ll, service_side_menu_msg_ll, service_side_menu_notify_ll,
            service_side_menu_rating_ll, service_side_menu_review_ll, service_side_menu_terms_ll, service_side_menu_about_ll, service_side_menu_faq_ll,
            service_side_menu_support_ll, service_side_menu_logout_ll, service_side_menu_pp_ll;
    ImageView side_menu_pic_iv, service_side_menu_home_iv, service_side_menu_profile_iv, service_side_menu_history_iv, service_side_menu_msg_iv,
            service_side_menu_notify_iv, service_side_menu_ratings_iv, service_side_menu_review_iv, service_side_menu_terms_iv, service_side_menu_about_iv,
            service_side_menu_faq_iv, service_side_menu_support_iv, service_side_menu_pp_iv;
    /**
     * home_profile_rl is bound to R.id.home_location_rl; clicking it opens the profile, and it is
     * hidden only while the profile fragment is on screen.
     */
    RelativeLayout home_profile_rl, home_sidemenu_rl;
    /**
     * Shows the unread-message count plus the notification count as one number on the drawer
     * toggle.
     */
    TextView home_side_menu_not_iv;

    /**
     * Kept to 23 characters, the tag-length limit that older Android releases enforce for Log.
     */
    private static final String TAG = "ServiceProviderHomeActi";
    /**
     * Used only by logoutApi, to record the logout event.
     */
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider_home);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeInfo, "ServiceProviderHomeActivity created"));
        // Runs after setContentView because intiUI looks up every view by id in this layout.
        intiUI();
    }

    /**
     * Binds all views, wires the listeners, shows the account alert if needed, loads the dashboard
     * and then lets the launching intent switch to another screen.
     */
    private void intiUI() {
        Log.e(TAG, "ServiceProviderHomeActivity: ");
        sm = new SessionManager(this);
        db = new DataBase(this);
        drawer = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.home_toolbar);
        navigationView = findViewById(R.id.nav_view);
        // onNavigationItemSelected returns false for every item, so screen changes come from the
        // row click listeners set below, not from menu items.
        navigationView.setNavigationItemSelectedListener(this);

        side_menu_name_tv = findViewById(R.id.side_menu_name_tv);
        side_menu_email_tv = findViewById(R.id.side_menu_email_tv);
        home_title_tv = findViewById(R.id.home_title_tv);
        service_side_msgs_count_tv = findViewById(R.id.service_side_msgs_count_tv);
        service_side_notification_count_tv = findViewById(R.id.service_side_notification_count_tv);
        service_side_menu_home_ll = findViewById(R.id.service_side_menu_home_ll);
        service_side_menu_profile_ll = findViewById(R.id.service_side_menu_profile_ll);
        service_side_menu_history_ll = findViewById(R.id.service_side_menu_history_ll);
        service_side_menu_msg_ll = findViewById(R.id.service_side_menu_msg_ll);
        service_side_menu_notify_ll = findViewById(R.id.service_side_menu_notify_ll);
        service_side_menu_rating_ll = findViewById(R.id.service_side_menu_rating_ll);
        service_side_menu_review_ll = findViewById(R.id.service_side_menu_review_ll);
        service_side_menu_terms_ll = findViewById(R.id.service_side_menu_terms_ll);
        service_side_menu_about_ll = findViewById(R.id.service_side_menu_about_ll);
        service_side_menu_faq_ll = findViewById(R.id.service_side_menu_faq_ll);
        service_side_menu_support_ll = findViewById(R.id.service_side_menu_support_ll);
        service_side_menu_logout_ll = findViewById(R.id.service_side_menu_logout_ll);
        service_side_menu_pp_ll = findViewById(R.id.service_side_menu_pp_ll);
        home_profile_rl = findViewById(R.id.home_location_rl);
        home_sidemenu_rl = findViewById(R.id.home_sidemenu_rl);
        side_menu_pic_iv = findViewById(R.id.side_menu_pic_iv);
        service_side_menu_home_iv = findViewById(R.id.service_side_menu_home_iv);
        service_side_menu_profile_iv = findViewById(R.id.service_side_menu_profile_iv);
        service_side_menu_history_iv = findViewById(R.id.service_side_menu_history_iv);
        service_side_menu_msg_iv = findViewById(R.id.service_side_menu_msg_iv);
        service_side_menu_notify_iv = findViewById(R.id.service_side_menu_notify_iv);
        service_side_menu_ratings_iv = findViewById(R.id.service_side_menu_ratings_iv);
        service_side_menu_review_iv = findViewById(R.id.service_side_menu_review_iv);
        service_side_menu_terms_iv = findViewById(R.id.service_side_menu_terms_iv);
        service_side_menu_about_iv = findViewById(R.id.service_side_menu_about_iv);
        service_side_menu_faq_iv = findViewById(R.id.service_side_menu_faq_iv);
        service_side_menu_support_iv = findViewById(R.id.service_side_menu_support_iv);
        service_side_menu_pp_iv = findViewById(R.id.service_side_menu_pp_iv);
        home_side_menu_not_iv = findViewById(R.id.home_side_menu_not_iv);
        home_fl = findViewById(R.id.home_fl);

        // Every drawer row and the profile header share one onClick, which dispatches on the view
        // id.
        service_side_menu_home_ll.setOnClickListener(this);
        service_side_menu_profile_ll.setOnClickListener(this);
        service_side_menu_history_ll.setOnClickListener(this);
        service_side_menu_msg_ll.setOnClickListener(this);
        service_side_menu_notify_ll.setOnClickListener(this);
        service_side_menu_rating_ll.setOnClickListener(this);
        service_side_menu_review_ll.setOnClickListener(this);
        service_side_menu_terms_ll.setOnClickListener(this);
        service_side_menu_about_ll.setOnClickListener(this);
        service_side_menu_faq_ll.setOnClickListener(this);
        service_side_menu_support_ll.setOnClickListener(this);
        service_side_menu_logout_ll.setOnClickListener(this);
        service_side_menu_pp_ll.setOnClickListener(this);
        home_profile_rl.setOnClickListener(this);

        // Requests fresh counts each time the drawer is opened from the toolbar button, on top of
        // the request made in onResume.
        home_sidemenu_rl.setOnClickListener(v -> {
            badgecount();
            drawer.openDrawer(GravityCompat.START);
        });

        // An accountstatus of "0" only raises the alert; the dashboard below still loads.
        if (sm.getStringData("accountstatus").equals("0"))
            AppMethods.alertWithMsg(ServiceProviderHomeActivity.this);
        // The dashboard goes in first so getIntentData can replace it when the intent asks for
        // notifications or ratings.
        setServiceProviderHome();
        getIntentData();
    }

    /**
     * Reads "type_from" from the launching intent: "1" opens notifications, "2" opens ratings and
     * reviews, and any other value leaves the dashboard. With no extras or no such key, the
     * exception is caught and printed, so an ordinary launch stays on the dashboard.
     */
    public void getIntentData() {
        Log.e(TAG, "getIntentData: ");
        try {
            Intent intent = getIntent();
            if (intent != null) {
                String type = intent.getExtras().getString("type_from");
                Log.e(TAG, "setNotificationsgetIntentData: " + type);
                if (type.equals("1"))
                    setNotifications();
                else if (type.equals("2"))
                    setRatingReview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the e-mail address, or the phone number when only that is known
    public void setUserData() {
        // Draws the session's profile_pic value as a round image in the drawer header.
        AppMethods.setRoundImage(side_menu_pic_iv, sm.getStringData("profile_pic"), this);
        // Traced cases: email empty and phone set shows the phone number. Email set shows the
        // email whatever the phone holds. Both empty fall to the else branch and set the empty
        // email.
        if (sm.getStringData("email").isEmpty() || sm.getStringData("phone_number").isEmpty()) {
            if (sm.getStringData("email").isEmpty() && !sm.getStringData("phone_number").isEmpty()) {
                if (sm.getStringData("email").isEmpty() || !sm.getStringData("phone_number").isEmpty()) {
                    side_menu_email_tv.setText(sm.getStringData("phone_number"));
                }
            } else
                side_menu_email_tv.setText(sm.getStringData("email"));
        } else
            side_menu_email_tv.setText(sm.getStringData("email"));
    }

    /**
     * Tints the icon with a colour filter; the drawable itself is not changed.
     */
    public void setGreyIcon(ImageView imageView) {
        imageView.setColorFilter(getResources().getColor(R.color.icons_grey));
    }

    /**
     * Resets all twelve row icons to grey; the drawer profile picture is left alone.
     */
    public void updateIcons() {
        setGreyIcon(service_side_menu_home_iv);
        setGreyIcon(service_side_menu_profile_iv);
        setGreyIcon(service_side_menu_history_iv);
        setGreyIcon(service_side_menu_msg_iv);
        setGreyIcon(service_side_menu_notify_iv);
        setGreyIcon(service_side_menu_ratings_iv);
        setGreyIcon(service_side_menu_review_iv);
        setGreyIcon(service_side_menu_terms_iv);
        setGreyIcon(service_side_menu_about_iv);
        setGreyIcon(service_side_menu_faq_iv);
        setGreyIcon(service_side_menu_pp_iv);
        setGreyIcon(service_side_menu_support_iv);
    }

    /**
     * Greys every icon first so only the given one stays green, then closes the drawer. Each
     * screen method calls this after committing its fragment.
     */
    public void setGreenIcons(ImageView imageView) {
        updateIcons();
        imageView.setColorFilter(getResources().getColor(R.color.green));
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * replace keeps a single fragment in home_fl. No back-stack entry is recorded, so the back key
     * never steps to an earlier screen.
     */
    public void setServiceProviderHome() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.home_fl, new ServiceMainFragment(), "ServiceProviderHomeFragment");
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(service_side_menu_home_iv);
        home_title_tv.setText(getString(R.string.dashboard));
        // The profile header is shown on every screen except the profile itself.
        home_profile_rl.setVisibility(View.VISIBLE);
    }

    /**
     * setGreenIcons runs twice here, and the second call greys all icons again, so only the
     * history icon ends up green.
     */
    public void setJobHistory() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.home_fl, new JobHistoryTabFragment(), "JobHistoryFragment");
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(service_side_menu_home_iv);
        home_title_tv.setText("Job History");
        setGreenIcons(service_side_menu_history_iv);
        home_profile_rl.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the profile at once when the storage check passes. Otherwise, on API 23 and above, it
     * asks for storage and camera permissions with request code 1 and waits for
     * onRequestPermissionsResult. Below API 23 with a failed check, nothing opens.
     */
    public void checkPermission() {
        if (PermissionUtil.checkStoragePermission(this)) setProfile();
        else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0], the write-storage answer, decides whether the profile opens; the
        // read-storage and camera answers are not consulted. Other request codes and denials go to
        // the superclass, which passes results to fragments that made their own requests.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setProfile();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Hides the profile header because the profile is already on screen.
     */
    public void setProfile() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.home_fl, new NewServiceProviderProfile(), "ServiceProfileFragment");
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(service_side_menu_profile_iv);
        home_title_tv.setText("Profile");
        home_profile_rl.setVisibility(View.GONE);
    }

    /**
     * Passes type 2 in the fragment arguments, the same 2 this class sends as user_type and
     * appends to the badge-count path.
     */
    public void setWriteAReview() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        WriteReviewListFragment imageFragment = new WriteReviewListFragment();
        ft.replace(R.id.home_fl, imageFragment, "WriteReviewListFragment");
        ft.commit();
        // commit() queues the transaction instead of running it, which is why arguments set after
        // it still reach the fragment before it is created.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        imageFragment.setArguments(bundle);
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(service_side_menu_review_iv);
        home_title_tv.setText(R.string.write_a_review);
        home_profile_rl.setVisibility(View.VISIBLE);
    }

    public void setPrivacyPolicy() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.home_fl, new PrivacyPolicyFragment(), "PrivacyPolicyFragment");
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(service_side_menu_pp_iv);
        home_title_tv.setText(R.string.privacy_policy);
        home_profile_rl.setVisibility(View.VISIBLE);
    }

    /**
     * Also reached from getIntentData when type_from is "2"; it passes type 2 like the review and
     * message screens.
     */
    public void setRatingReview() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        RatingReviewsFragment imageFragment = new RatingReviewsFragment();
        ft.replace(R.id.home_fl, imageFragment, "RatingReviewsFragment");
        ft.commit();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        imageFragment.setArguments(bundle);

        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(service_side_menu_ratings_iv);
        home_title_tv.setText("My Rating and Review");
        home_profile_rl.setVisibility(View.VISIBLE);
    }

    public void setTermsConditions() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.home_fl, new TermsConditionsFragment(), "TermsConditionsFragment");
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(service_side_menu_terms_iv);
        home_title_tv.setText(getString(R.string.terms_conditions));
        home_profile_rl.setVisibility(View.VISIBLE);
    }

    /**
     * As in setJobHistory, the second setGreenIcons call overrides the first, leaving only the FAQ
     * icon green.
     */
    public void setFAQ() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.home_fl, new FaqFragment(), "FaqFragment");
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(service_side_menu_home_iv);
        home_title_tv.setText("FAQ");
        setGreenIcons(service_side_menu_faq_iv);
        home_profile_rl.setVisibility(View.VISIBLE);
    }

    public void setAboutUs() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.home_fl, new AboutUsFragment(), "AboutUsFragment");
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(service_side_menu_about_iv);
        home_title_tv.setText("About Us");
        home_profile_rl.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the chat list with type 2 in its arguments; the unread badge changes only on the next
     * badgecount reply.
     */
    public void setMessage() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        MessagesListFragment imageFragment = new MessagesListFragment();
        ft.replace(R.id.home_fl, imageFragment, "MessagesListFragment");
        ft.commit();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        imageFragment.setArguments(bundle);
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(service_side_menu_msg_iv);
        home_title_tv.setText("Chat History");
        home_profile_rl.setVisibility(View.VISIBLE);
    }

    /**
     * Also reached from getIntentData when type_from is "1". Opening this screen does not clear
     * the notification badge here; it changes only when a later badgecount reply arrives.
     */
    public void setNotifications() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.home_fl, new ServiceNotificationsFragment(), "ServiceNotificationsFragment");
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(service_side_menu_notify_iv);
        home_title_tv.setText("Notifications");
        home_profile_rl.setVisibility(View.VISIBLE);
    }

    /**
     * user_type 2 (provider) is sent with the user and device ids. The reply arrives through
     * onAsyncHttpResponseGet keyed by RestApis.logout.
     */
    public void logoutApi() {
        // Offline, only the no-internet alert shows and the session is left as it was.
        if (AppMethods.isConnectingToInternet(this)) {
            // The analytics event is logged before the request is sent, so it is recorded whatever
            // the server replies.
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventLogout, null);

            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("device_id", sm.getStringData("device_id"));
            params.put("user_type", 2);
            asyncHttpResponse.postAsyncHttp(RestApis.logout, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(ServiceProviderHomeActivity.this);
        }
    }

    /**
     * Clears the session, the local table and the alarm, then redirects to the welcome screen, but
     * only when status is "success". Any other status shows the server's message and keeps the
     * user signed in. Unparseable JSON is caught and printed, with nothing shown to the user.
     */
    public void logoutResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                sm.logoutUser();
                db.deleteTable();
                // Stops the alarm that onResume schedules, so it does not keep firing after the
                // session ends.
                AppMethods.stopAlarm(this);
                AppMethods.redirectToWelcomeActivity(this);
            } else {
                AppMethods.alertWithOk(ServiceProviderHomeActivity.this, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Builds the path as RestApis.badgecount + user_id + "/2"; for user_id "57" that is badgecount
     * + "57/2". onAsyncHttpResponseGet rebuilds the same string to recognise the reply, so both
     * places must change together.
     */
    public void badgecount() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            asyncHttpResponse.getAsync(RestApis.badgecount + sm.getStringData("user_id") + "/2", sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(ServiceProviderHomeActivity.this);
        }
    }

    public void badgeCountResponse(String response) {
        // The name is set before parsing, so the header updates even when the reply is an error or
        // malformed.
        side_menu_name_tv.setText(sm.getStringData("user_name"));
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {

                // A counter is hidden only when the field is exactly "0". A missing field becomes
                // "" through optString, which is not "0", so the counter shows with empty text.
                if (jsonObject.optString("notifications_count").equals("0")) {
                    service_side_notification_count_tv.setVisibility(View.GONE);
                } else {
                    service_side_notification_count_tv.setVisibility(View.VISIBLE);
                    service_side_notification_count_tv.setText(jsonObject.optString("notifications_count"));
                }

                if (jsonObject.optString("unreadmessages_count").equals("0")) {
                    service_side_msgs_count_tv.setVisibility(View.GONE);
                } else {
                    service_side_msgs_count_tv.setVisibility(View.VISIBLE);
                    service_side_msgs_count_tv.setText(jsonObject.optString("unreadmessages_count"));
                }

                // With 3 unread messages and 2 notifications the toggle shows "5". If either field
                // is missing or not an integer, parseInt throws, the exception is caught, and the
                // toggle badge keeps its previous text and visibility.
                if (jsonObject.optString("notifications_count").equals("0") && jsonObject.optString("unreadmessages_count").equals("0")) {
                    home_side_menu_not_iv.setVisibility(View.GONE);
                } else {
                    int a = Integer.parseInt(jsonObject.optString("unreadmessages_count"));
                    int b = Integer.parseInt(jsonObject.optString("notifications_count"));
                    int c = a + b;
                    home_side_menu_not_iv.setText(c + "");
                    home_side_menu_not_iv.setVisibility(View.VISIBLE);
                }
            } else {
                AppMethods.alertWithOk(ServiceProviderHomeActivity.this, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // Every case except logout and support first shows the account alert when accountstatus is
        // "0", then still performs the action.
        switch (view.getId()) {
            // The profile header and the profile row both go through checkPermission before the
            // profile fragment can open.
            case R.id.home_location_rl:
                if (sm.getStringData("accountstatus").equals("0"))
                    AppMethods.alertWithMsg(ServiceProviderHomeActivity.this);
                checkPermission();
                break;

            case R.id.service_side_menu_about_ll:
                if (sm.getStringData("accountstatus").equals("0"))
                    AppMethods.alertWithMsg(ServiceProviderHomeActivity.this);
                setAboutUs();
                break;

            case R.id.service_side_menu_faq_ll:
                if (sm.getStringData("accountstatus").equals("0"))
                    AppMethods.alertWithMsg(ServiceProviderHomeActivity.this);
                setFAQ();
                break;

            case R.id.service_side_menu_history_ll:
                if (sm.getStringData("accountstatus").equals("0"))
                    AppMethods.alertWithMsg(ServiceProviderHomeActivity.this);
                setJobHistory();
                break;

            case R.id.service_side_menu_home_ll:
                if (sm.getStringData("accountstatus").equals("0"))
                    AppMethods.alertWithMsg(ServiceProviderHomeActivity.this);
                setServiceProviderHome();
                break;

            case R.id.service_side_menu_logout_ll:
                // Passes 2, the same provider value used as user_type elsewhere in this class; the
                // dialog itself is built by AppMethods.
                AppMethods.logoutDialog(this,2);
                break;

            case R.id.service_side_menu_msg_ll:
                if (sm.getStringData("accountstatus").equals("0"))
                    AppMethods.alertWithMsg(ServiceProviderHomeActivity.this);
                setMessage();
                break;

            case R.id.service_side_menu_notify_ll:
                if (sm.getStringData("accountstatus").equals("0"))
                    AppMethods.alertWithMsg(ServiceProviderHomeActivity.this);
                setNotifications();
                break;

            case R.id.service_side_menu_pp_ll:
                if (sm.getStringData("accountstatus").equals("0"))
                    AppMethods.alertWithMsg(ServiceProviderHomeActivity.this);
                setPrivacyPolicy();
                break;

            case R.id.service_side_menu_profile_ll:
                if (sm.getStringData("accountstatus").equals("0"))
                    AppMethods.alertWithMsg(ServiceProviderHomeActivity.this);
                checkPermission();
                break;

            case R.id.service_side_menu_rating_ll:
                if (sm.getStringData("accountstatus").equals("0"))
                    AppMethods.alertWithMsg(ServiceProviderHomeActivity.this);
                setRatingReview();
                break;

            case R.id.service_side_menu_review_ll:
                if (sm.getStringData("accountstatus").equals("0"))
                    AppMethods.alertWithMsg(ServiceProviderHomeActivity.this);
                setWriteAReview();
                break;

            case R.id.service_side_menu_support_ll:
                // Support opens as a separate activity, so the drawer is not closed and no icon
                // changes.
                startActivity(new Intent(this, SupportActivity.class));
                break;

            case R.id.service_side_menu_terms_ll:
                if (sm.getStringData("accountstatus").equals("0"))
                    AppMethods.alertWithMsg(ServiceProviderHomeActivity.this);
                setTermsConditions();
                break;

        }
    }


    @Override
    public void onAsyncHttpResponseGet(String response, String service) throws JSONException {
        // Each reply is matched against the exact service string of its request. The badge and
        // notification-status paths embed user_id, so they are rebuilt here from the session. A
        // reply that matches none of them is ignored.
        if (service.equals(RestApis.logout)) {
            logoutResponse(response);
        } else if (service.equals(RestApis.badgecount + sm.getStringData("user_id") + "/2")) {
            badgeCountResponse(response);
        } else if (service.equals(RestApis.get_notification_status + sm.getStringData("user_id"))) {
            getNotificationResponse(response);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Returning false leaves every item unselected in the NavigationView; the drawer rows
        // handle navigation through onClick.
        return false;
    }

    /**
     * Asks the server whether notifications are on for this user; onResume calls it on each return
     * to the screen.
     */
    public void getNotificationsStatus() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            asyncHttpResponse.getAsync(RestApis.get_notification_status + sm.getStringData("user_id"), sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(ServiceProviderHomeActivity.this);
        }
    }

    /**
     * Stores true only when notification_status is "1", and false for any other value. A
     * non-success status leaves the stored flag unchanged and, unlike the other handlers, shows no
     * alert.
     */
    public void getNotificationResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                if (jsonObject.optString("notification_status").equals("1")) {
                    sm.setBooleanData("notificationStatus", true);
                } else {
                    sm.setBooleanData("notificationStatus", false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        // Runs after onCreate on first start and again on every return to the foreground. It
        // refreshes the header, both counters and the notification flag. Offline, badgecount and
        // getNotificationsStatus each raise their own no-internet alert.
        super.onResume();
        setUserData();
        badgecount();
        getNotificationsStatus();
        // The alarm is scheduled again on each resume and is stopped in logoutResponse.
        AppMethods.scheduleAlarm(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the system never finishes the activity
        // directly; only the quit dialog does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Quit finishes this activity. Cancel only dismisses the dialog and leaves the current
     * fragment in place.
     */
    private void showQuit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_quit);
        builder.setPositiveButton(R.string.quit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
}
