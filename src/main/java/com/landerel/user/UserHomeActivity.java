/*
 * Runs the user's main screen: a side drawer whose rows swap fragments into the single home_fl
 * container, plus a toolbar, a location button and a done button whose visibility each screen
 * sets. onCreate reads the stored coordinates and session fields, builds the drawer and picks the
 * first screen from the launching intent. Every drawer row goes through onClick, where the guest
 * flag in SessionManager sends most rows to a dialog instead of a screen. Logout, badge count,
 * notification status and booking history requests go out through AsyncHttpResponse with this
 * activity as listener, and onAsyncHttpResponseGet matches the request URL to pick the handler.
 * The static instance, lat and lng fields are shared with other classes, and the address editor
 * reports back through an activity result launcher.
 */
package com.landerel.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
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
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {
    private static final String TAG = "UserHomeActivity";
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Local database; its table is wiped on every logout path, both for a guest and after a
     * successful logout response.
     */
    DataBase db;
    DrawerLayout drawer;
    /**
     * Session store for the guest flag ("guestUser" equal to 1), user id, API key, profile fields
     * and saved coordinates; each guard re-reads the flag from it rather than caching it in a
     * field.
     */
    SessionManager sm;
    /**
     * Holds the first drawer toggle until intiUI replaces it with the toggle that refreshes badges
     * when the drawer opens.
     */
    ActionBarDrawerToggle toggle;
    TextView side_menu_name_tv, side_menu_email_tv, home_title_tv, user_side_menu_logout_tv, user_side_notification_count_tv, user_side_msgs_count_tv;
    Toolbar toolbar;
    NavigationView navigationView;
    ImageView side_menu_pic_iv, user_side_menu_home_iv, user_side_menu_profile_iv, user_side_menu_history_iv, user_side_menu_fav_iv,
            user_side_menu_notify_iv, user_side_menu_ratings_iv, user_side_menu_review_iv, user_side_menu_terms_iv,
            user_side_menu_about_iv, user_side_menu_faq_iv, user_side_menu_msg_iv, user_side_menu_pp_iv, user_side_menu_support_iv;
    LinearLayout user_side_menu_home_ll, user_side_menu_profile_ll, user_side_menu_history_ll, user_side_menu_fav_ll,
            user_side_menu_notify_ll, user_side_menu_rating_ll, user_side_menu_review_ll, user_side_menu_terms_ll,
            user_side_menu_about_ll, user_side_menu_faq_ll, user_side_menu_logout_ll, user_side_menu_msg_ll, user_side_menu_pp_ll, user_side_menu_support_ll;
    FrameLayout home_fl;
    RelativeLayout home_sidemenu_rl, home_location_rl, home_done_rl;
    /**
     * Set in intiUI so other classes can reach the running home activity through a static
     * reference.
     */
    public static UserHomeActivity instance;
    /**
     * Map coordinates shared with other classes; they start at the configured defaults and intiUI
     * overwrites them from the session. The location button passes them to the address editor
     * unless an edited address is pending.
     */
    public static double lat = ConfigurationManager.defaultLatitude, lng = ConfigurationManager.defaultLongitude;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the quit dialog and is consumed; other keys go to the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks before leaving: the positive button finishes this activity, and the negative button
     * only dismisses the dialog, so the user stays on the current screen.
     */
    private void showQuit() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.dialog_quit);
        alertDialog.setPositiveButton(R.string.quit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before intiUI runs, because every findViewById there looks up
        // views in activity_user_home.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);
        // Installs a process-wide handler for uncaught exceptions on every thread, replacing the
        // earlier default handler each time this activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Records the creation through the app's LogManager, separately from the Android log calls
        // used elsewhere in this class.
        LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeInfo, "UserHomeActivity created"));
        intiUI();
    }

    /**
     * Binds the views, reads session state, shows the first screen and registers the click
     * listeners. It runs once per onCreate, and onResume relies on sm and the views it sets up.
     */
    private void intiUI() {
        // Published before anything else, so code reached from the fragments created below can
        // already find this activity.
        instance = this;
        sm = new SessionManager(this);
        db = new DataBase(this);
        // The session must hold parseable "latitude" and "longitude" strings: parseDouble throws
        // on null or non-numeric text, and nothing here catches it.
        lat = Double.parseDouble(sm.getStringData("latitude"));
        lng = Double.parseDouble(sm.getStringData("longitude"));
        drawer = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.home_toolbar);
        // First toggle, wired to the toolbar so the hamburger icon opens the drawer; syncState
        // aligns the icon with the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        toggle.setDrawerIndicatorEnabled(true);
        // Replaces the toggle's default drawer icon with the app's own menu drawable after the
        // indicator is enabled.
        toolbar.setNavigationIcon(R.drawable.ic_menu_icon_green);
        side_menu_name_tv = findViewById(R.id.side_menu_name_tv);
        side_menu_email_tv = findViewById(R.id.side_menu_email_tv);
        home_title_tv = findViewById(R.id.home_title_tv);
        user_side_menu_logout_tv = findViewById(R.id.user_side_menu_logout_tv);
        user_side_notification_count_tv = findViewById(R.id.user_side_notification_count_tv);
        user_side_msgs_count_tv = findViewById(R.id.user_side_msgs_count_tv);


        user_side_menu_home_ll = findViewById(R.id.user_side_menu_home_ll);
        user_side_menu_profile_ll = findViewById(R.id.user_side_menu_profile_ll);
        user_side_menu_history_ll = findViewById(R.id.user_side_menu_history_ll);
        user_side_menu_fav_ll = findViewById(R.id.user_side_menu_fav_ll);
        user_side_menu_notify_ll = findViewById(R.id.user_side_menu_notify_ll);
        user_side_menu_rating_ll = findViewById(R.id.user_side_menu_rating_ll);
        user_side_menu_review_ll = findViewById(R.id.user_side_menu_review_ll);
        user_side_menu_terms_ll = findViewById(R.id.user_side_menu_terms_ll);
        user_side_menu_about_ll = findViewById(R.id.user_side_menu_about_ll);
        user_side_menu_faq_ll = findViewById(R.id.user_side_menu_faq_ll);
        user_side_menu_logout_ll = findViewById(R.id.user_side_menu_logout_ll);
        user_side_menu_msg_ll = findViewById(R.id.user_side_menu_msg_ll);
        user_side_menu_pp_ll = findViewById(R.id.user_side_menu_pp_ll);
        home_sidemenu_rl = findViewById(R.id.home_sidemenu_rl);
        user_side_menu_support_ll = findViewById(R.id.user_side_menu_support_ll);


        side_menu_pic_iv = findViewById(R.id.side_menu_pic_iv);
        user_side_menu_home_iv = findViewById(R.id.user_side_menu_home_iv);
        user_side_menu_profile_iv = findViewById(R.id.user_side_menu_profile_iv);
        user_side_menu_history_iv = findViewById(R.id.user_side_menu_history_iv);
        user_side_menu_fav_iv = findViewById(R.id.user_side_menu_fav_iv);
        user_side_menu_notify_iv = findViewById(R.id.user_side_menu_notify_iv);
        user_side_menu_ratings_iv = findViewById(R.id.user_side_menu_ratings_iv);
        user_side_menu_review_iv = findViewById(R.id.user_side_menu_review_iv);
        user_side_menu_terms_iv = findViewById(R.id.user_side_menu_terms_iv);
        user_side_menu_about_iv = findViewById(R.id.user_side_menu_about_iv);
        user_side_menu_faq_iv = findViewById(R.id.user_side_menu_faq_iv);
        user_side_menu_msg_iv = findViewById(R.id.user_side_menu_msg_iv);
        user_side_menu_pp_iv = findViewById(R.id.user_side_menu_pp_iv);
        user_side_menu_support_iv = findViewById(R.id.user_side_menu_support_iv);
        home_fl = findViewById(R.id.home_fl);
        // The side menu layout starts hidden; nothing else in this class makes it visible again.
        home_sidemenu_rl.setVisibility(View.GONE);
        home_location_rl = findViewById(R.id.home_location_rl);
        home_done_rl = findViewById(R.id.home_done_rl);

        // Guests get a login label on the last row and no profile data; registered users get their
        // name, picture and contact line filled in first.
        if (sm.getIntData("guestUser") == 1) {
            user_side_menu_logout_tv.setText(getString(R.string.label_login));
        } else {
            setUserData();
            user_side_menu_logout_tv.setText(getString(R.string.label_logout));
        }
        // The home screen is shown before the intent is read, so it stays in place if
        // getIntentData fails. When the intent names another screen, a second replace swaps the
        // home fragment out.
        setHome();
        user_side_menu_home_ll.setOnClickListener(this);
        user_side_menu_profile_ll.setOnClickListener(this);
        user_side_menu_history_ll.setOnClickListener(this);
        user_side_menu_fav_ll.setOnClickListener(this);
        user_side_menu_notify_ll.setOnClickListener(this);
        user_side_menu_rating_ll.setOnClickListener(this);
        user_side_menu_review_ll.setOnClickListener(this);
        user_side_menu_terms_ll.setOnClickListener(this);
        user_side_menu_about_ll.setOnClickListener(this);
        user_side_menu_faq_ll.setOnClickListener(this);
        user_side_menu_support_ll.setOnClickListener(this);
        user_side_menu_logout_ll.setOnClickListener(this);
        user_side_menu_pp_ll.setOnClickListener(this);
        home_done_rl.setOnClickListener(this);
        home_location_rl.setOnClickListener(this);
        user_side_menu_msg_ll.setOnClickListener(this);

        // Refresh the badge counts whenever a registered user opens the side menu; a guest has
        // no counts to ask for.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (sm.getIntData("guestUser") != 1) {
                    badgecount();
                }
            }
        };
        // Only the toggle field changes; the first toggle added above stays registered too, so
        // both receive drawer events.
        drawer.addDrawerListener(toggle);
        try {
            getIntentData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }


    /**
     * Maps the "type_from" extra to a screen: "1" opens notifications, "2" ratings and reviews,
     * "fromReschedule" booking history, and any other value home. For example, a launch with
     * type_from "2" ends on "My Rating and Review".
     */
    public void getIntentData() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // getExtras() returns null when the intent carries no extras, and getString
                // returns null for a missing key. Either case throws at the calls below, the catch
                // swallows it, and the home screen already set by intiUI stays.
                String fromnot = intent.getExtras().getString("type_from");
                Log.e(TAG, "getIntentData: " + fromnot);
                if (fromnot.equals("1")) {
                    setNotifications();
                } else if (fromnot.equals("2")) {
                    setRatingReview();
                } else if (fromnot.equals("fromReschedule")) {
                    setBookingHistory();
                } else {
                    setHome();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the drawer header from the session: a round profile picture, the user name, and one
     * contact line.
     */
    public void setUserData() {
        Log.e(TAG, "profile pic: " + sm.getStringData("profile_pic"));
        AppMethods.setRoundImage(side_menu_pic_iv, sm.getStringData("profile_pic"), UserHomeActivity.this);
        side_menu_name_tv.setText(sm.getStringData("user_name"));
        // Show the e-mail, or the phone number when there is no e-mail
        if (sm.getStringData("email").isEmpty()) {
            // For an empty e-mail the branches give: a non-empty phone shows the phone number, and
            // an empty phone shows the empty e-mail string. A non-empty e-mail is always shown as
            // is.
            if (sm.getStringData("email").isEmpty() && !sm.getStringData("phone_number").isEmpty()) {
                if (sm.getStringData("email").isEmpty() || !sm.getStringData("phone_number").isEmpty()) {
                    side_menu_email_tv.setText(sm.getStringData("phone_number"));
                }
            } else {
                side_menu_email_tv.setText(sm.getStringData("email"));
            }
        } else {
            side_menu_email_tv.setText(sm.getStringData("email"));
        }
    }


    /**
     * Tints the icon with the grey colour resource; the tint replaces any earlier colour filter on
     * that view.
     */
    public void setGreyIcon(ImageView imageView) {
        imageView.setColorFilter(getResources().getColor(R.color.icons_grey));
    }

    /**
     * Greys twelve drawer icons so that only the one tinted next stands out; the support icon is
     * not in this set and keeps its own colour.
     */
    public void updateIcons() {
        setGreyIcon(user_side_menu_home_iv);
        setGreyIcon(user_side_menu_profile_iv);
        setGreyIcon(user_side_menu_history_iv);
        setGreyIcon(user_side_menu_fav_iv);
        setGreyIcon(user_side_menu_notify_iv);
        setGreyIcon(user_side_menu_ratings_iv);
        setGreyIcon(user_side_menu_review_iv);
        setGreyIcon(user_side_menu_terms_iv);
        setGreyIcon(user_side_menu_about_iv);
        setGreyIcon(user_side_menu_faq_iv);
        setGreyIcon(user_side_menu_msg_iv);
        setGreyIcon(user_side_menu_pp_iv);
    }

    /**
     * Greys all the icons first, then tints the selected one with the vivid_orange colour, so one
     * highlighted icon remains. It also closes the drawer, which each screen setter does as well.
     */
    public void setGreenIcons(ImageView imageView) {
        updateIcons();
        imageView.setColorFilter(getResources().getColor(R.color.vivid_orange));
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Opens the drawer from the start edge, which is left in left-to-right layouts and right in
     * right-to-left ones.
     */
    public void menuClick() {
        drawer.openDrawer(GravityCompat.START);
    }

    /**
     * Each screen setter follows this pattern: it replaces whatever fragment home_fl holds with a
     * new instance, closes the drawer, highlights the row icon and sets the title and toolbar
     * buttons. Only the home screen hides the toolbar and shows the location button.
     */
    public void setHome() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        NewHomeFragment home = new NewHomeFragment();
        // The tag comes from a string resource, so FragmentManager.findFragmentByTag with the same
        // string finds the home fragment.
        ft.replace(R.id.home_fl, home, getString(R.string.user_home_frag));
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(user_side_menu_home_iv);
        home_title_tv.setText(getString(R.string.home));
        toolbar.setVisibility(View.GONE);
        // mapView runs last so home always ends with the location button shown and the done button
        // gone, whatever the previous screen left.
        mapView();
    }

    public void setProfile() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        UserProfileFragment profileFragment = new UserProfileFragment();
        ft.replace(R.id.home_fl, profileFragment, "UserProfileFragment");
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        home_title_tv.setText(getString(R.string.profile));
        // INVISIBLE keeps the buttons' space in the toolbar layout, while GONE, as used in mapView
        // and listView, removes it.
        home_location_rl.setVisibility(View.INVISIBLE);
        home_done_rl.setVisibility(View.INVISIBLE);
        setGreenIcons(user_side_menu_profile_iv);
        toolbar.setVisibility(View.VISIBLE);
    }

    public void setBookingHistory() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        BookingHistoryTabFragment bookingHistoryFragment = new BookingHistoryTabFragment();
        ft.replace(R.id.home_fl, bookingHistoryFragment, "BookingHistoryFragment");
        // commit() only schedules the replace, so the new fragment is attached after this method
        // returns, while the title and icon changes below apply at once.
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(user_side_menu_history_iv);
        home_title_tv.setText(getString(R.string.booking_history));
        home_location_rl.setVisibility(View.INVISIBLE);
        home_done_rl.setVisibility(View.INVISIBLE);
        toolbar.setVisibility(View.VISIBLE);


    }

    public void setTermsConditions() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        TermsConditionsFragment termsConditionsFragment = new TermsConditionsFragment();
        ft.replace(R.id.home_fl, termsConditionsFragment, "TermsConditionsFragment");
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        home_title_tv.setText(getString(R.string.terms_conditions));
        home_location_rl.setVisibility(View.INVISIBLE);
        home_done_rl.setVisibility(View.INVISIBLE);
        setGreenIcons(user_side_menu_terms_iv);
        toolbar.setVisibility(View.VISIBLE);
    }

    public void setPrivacyPolicy() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        PrivacyPolicyFragment privacyPolicyFragment = new PrivacyPolicyFragment();
        ft.replace(R.id.home_fl, privacyPolicyFragment, "PrivacyPolicyFragment");
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        home_title_tv.setText(getString(R.string.privacy_policy));
        home_location_rl.setVisibility(View.INVISIBLE);
        home_done_rl.setVisibility(View.INVISIBLE);
        setGreenIcons(user_side_menu_pp_iv);
        toolbar.setVisibility(View.VISIBLE);
    }

    public void setFAQ() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        FaqFragment faqFragment = new FaqFragment();
        ft.replace(R.id.home_fl, faqFragment, "FaqFragment");
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        // The second setGreenIcons call below greys everything again, so only the FAQ icon ends
        // highlighted.
        setGreenIcons(user_side_menu_home_iv);
        home_title_tv.setText("FAQ");
        home_location_rl.setVisibility(View.INVISIBLE);
        home_done_rl.setVisibility(View.INVISIBLE);
        setGreenIcons(user_side_menu_faq_iv);
        toolbar.setVisibility(View.VISIBLE);
    }

    public void setAboutUs() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        AboutUsFragment aboutUsFragment = new AboutUsFragment();
        ft.replace(R.id.home_fl, aboutUsFragment, "AboutUsFragment");
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        // As in setFAQ, the later call re-greys all icons and leaves only the About Us icon
        // highlighted.
        setGreenIcons(user_side_menu_home_iv);
        home_title_tv.setText("About Us");
        home_location_rl.setVisibility(View.INVISIBLE);
        home_done_rl.setVisibility(View.INVISIBLE);
        setGreenIcons(user_side_menu_about_iv);
        toolbar.setVisibility(View.VISIBLE);
    }

    public void setFavorites() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        FavoriteListFragment favoriteListFragment = new FavoriteListFragment();
        ft.replace(R.id.home_fl, favoriteListFragment, "FavoriteListFragment");
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(user_side_menu_fav_iv);
        home_title_tv.setText("Favorites");
        home_location_rl.setVisibility(View.INVISIBLE);
        home_done_rl.setVisibility(View.INVISIBLE);
        toolbar.setVisibility(View.VISIBLE);

    }


    public void setWriteAReview() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        WriteReviewListFragment writeReviewListFragment = null;
        writeReviewListFragment = new WriteReviewListFragment();
        ft.replace(R.id.home_fl, writeReviewListFragment, "WriteReviewListFragment");
        ft.commit();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        // The arguments are attached after commit() but before the scheduled transaction runs, so
        // the fragment sees type 1 in its arguments once it is created.
        writeReviewListFragment.setArguments(bundle);
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(user_side_menu_review_iv);
        home_title_tv.setText(R.string.write_a_review);
        home_location_rl.setVisibility(View.INVISIBLE);
        home_done_rl.setVisibility(View.INVISIBLE);
        toolbar.setVisibility(View.VISIBLE);

    }

    /**
     * Unlike most screens, this setter does not touch home_done_rl, so the done button keeps
     * whatever visibility the previous screen gave it; the message and notification setters do the
     * same.
     */
    public void setRatingReview() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        RatingReviewsFragment ratingReviewsFragment = null;
        ratingReviewsFragment = new RatingReviewsFragment();
        ft.replace(R.id.home_fl, ratingReviewsFragment, "RatingReviewsFragment");
        ft.commit();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        ratingReviewsFragment.setArguments(bundle);
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(user_side_menu_ratings_iv);
        home_title_tv.setText("My Rating and Review");
        home_location_rl.setVisibility(View.INVISIBLE);
        toolbar.setVisibility(View.VISIBLE);

    }

    public void setMessage() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        MessagesListFragment messagesListFragment = new MessagesListFragment();
        ft.replace(R.id.home_fl, messagesListFragment, "MessagesListFragment");
        ft.commit();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        messagesListFragment.setArguments(bundle);
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(user_side_menu_msg_iv);
        home_title_tv.setText("Chat History");
        home_location_rl.setVisibility(View.INVISIBLE);
        toolbar.setVisibility(View.VISIBLE);
    }

    public void setNotifications() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        NotificationsFragment notificationsFragment = new NotificationsFragment();
        ft.replace(R.id.home_fl, notificationsFragment, "NotificationsFragment");
        ft.commit();
        drawer.closeDrawer(GravityCompat.START);
        setGreenIcons(user_side_menu_notify_iv);
        home_title_tv.setText("Notifications");
        home_location_rl.setVisibility(View.INVISIBLE);
        toolbar.setVisibility(View.VISIBLE);
    }


    /**
     * Map mode: the location button is shown and the done button removed from the layout; listView
     * is its mirror for list mode.
     */
    public void mapView() {
        Log.e(TAG, "mapView:123 " );
        home_location_rl.setVisibility(View.VISIBLE);
        home_done_rl.setVisibility(View.GONE);
    }

    /**
     * List mode hides the location button and keeps the done button's space but not its drawing.
     */
    public void listView() {
        home_location_rl.setVisibility(View.GONE);
        home_done_rl.setVisibility(View.INVISIBLE);
    }


    /**
     * Asks the server to end the session for this user and device. The local session and database
     * are cleared only in logoutResponse, after a success status comes back.
     */
    public void logoutApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            Bundle params1 = null;
            // The analytics event is logged with no parameter bundle, before the request is sent,
            // whether or not the server later accepts the logout.
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventLogout, params1);
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams param = new RequestParams();
            param.put("user_id", sm.getStringData("user_id"));
            param.put("device_id", sm.getStringData("device_id"));
            // user_type is sent as the integer 1, the same 1 that badgecount appends to its URL
            // path.
            param.put("user_type", 1);
            asyncHttpResponse.postAsyncHttp(RestApis.logout, param, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    public void badgecount() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            // The user id and "/1" are appended to the endpoint path; onAsyncHttpResponseGet
            // rebuilds this exact string to recognise the reply, so user_id must not change while
            // the request is pending.
            asyncHttpResponse.getAsync(RestApis.badgecount + sm.getStringData("user_id") + "/1", sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }


    /**
     * Hides or shows the two drawer badges. The counts are compared as strings, so "0" hides a
     * badge, while a missing key gives optString's empty string, which shows an empty badge. For
     * example, notifications_count "3" shows "3", and unreadmessages_count "0" hides the message
     * badge.
     */
    public void badgeCountResponse(String response) {
        Log.e(TAG, "badgeCountResponse: " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                if (jsonObject.optString("notifications_count").equals("0")) {
                    user_side_notification_count_tv.setVisibility(View.GONE);
                } else {
                    user_side_notification_count_tv.setVisibility(View.VISIBLE);
                    user_side_notification_count_tv.setText(jsonObject.optString("notifications_count"));
                }
                if (jsonObject.optString("unreadmessages_count").equals("0")) {
                    user_side_msgs_count_tv.setVisibility(View.GONE);
                } else {
                    user_side_msgs_count_tv.setVisibility(View.VISIBLE);
                    user_side_msgs_count_tv.setText(jsonObject.optString("unreadmessages_count"));
                }
            } else {
                // Any status other than "success" shows the server's message in an OK dialog, and
                // the badges keep their previous state.
                AppMethods.alertWithOk(this, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            // Malformed JSON is only printed to the log; the badges are left as they were.
            e.printStackTrace();
        }
    }

    /**
     * On success the session is cleared before the database table and the redirect, so the welcome
     * screen no longer finds the old user data. On failure the user stays signed in and sees the
     * server message.
     */
    public void logoutResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                sm.logoutUser();
                db.deleteTable();
                AppMethods.redirectToWelcomeActivity(this);
            } else {
                AppMethods.alertWithOk(this, jsonObject.optString("message"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports every menu item as handled without changing the screen; the drawer rows are plain
     * views whose clicks go to onClick instead.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return true;
    }

    /**
     * Dispatches on the clicked view's id. Home, support, logout, location and done work for
     * everyone; every other row shows the guest dialog when guestUser is 1 and opens its screen
     * otherwise.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_side_menu_home_ll:
                // Resetting the flag to "0" makes the location button send the shared lat and lng
                // again instead of the edited coordinates.
                sm.setStringData("edit_address_data", "0");
                setHome();
                break;
            case R.id.user_side_menu_profile_ll:
                if (sm.getIntData("guestUser") == 1) {
                    AppMethods.guestUserDialog(this);
                } else {
                    setProfile();
                }
                break;
            case R.id.user_side_menu_history_ll:
                if (sm.getIntData("guestUser") == 1) {
                    AppMethods.guestUserDialog(this);
                } else {
                    setBookingHistory();
                }
                break;
            case R.id.user_side_menu_fav_ll:
                if (sm.getIntData("guestUser") == 1) {
                    AppMethods.guestUserDialog(this);
                } else {
                    setFavorites();
                }
                break;
            case R.id.user_side_menu_notify_ll:
                if (sm.getIntData("guestUser") == 1) {
                    AppMethods.guestUserDialog(this);
                } else {
                    setNotifications();
                }

                break;
            case R.id.user_side_menu_rating_ll:
                if (sm.getIntData("guestUser") == 1) {
                    AppMethods.guestUserDialog(this);
                } else {
                    setRatingReview();
                }
                break;
            case R.id.user_side_menu_review_ll:
                if (sm.getIntData("guestUser") == 1) {
                    AppMethods.guestUserDialog(this);
                } else {
                    setWriteAReview();
                }
                break;
            case R.id.user_side_menu_msg_ll:
                if (sm.getIntData("guestUser") == 1) {
                    AppMethods.guestUserDialog(this);
                } else {
                    setMessage();
                }
                break;
            case R.id.user_side_menu_terms_ll:
                if (sm.getIntData("guestUser") == 1) {
                    AppMethods.guestUserDialog(this);
                } else {
                    setTermsConditions();
                }
                break;
            case R.id.user_side_menu_pp_ll:
                if (sm.getIntData("guestUser") == 1) {
                    AppMethods.guestUserDialog(this);
                } else {
                    setPrivacyPolicy();
                }
                break;
            case R.id.user_side_menu_about_ll:
                if (sm.getIntData("guestUser") == 1) {
                    AppMethods.guestUserDialog(this);
                } else {
                    setAboutUs();
                }
                break;
            case R.id.user_side_menu_faq_ll:
                if (sm.getIntData("guestUser") == 1) {
                    AppMethods.guestUserDialog(this);
                } else {
                    setFAQ();
                }
                break;
            case R.id.user_side_menu_support_ll:
                // Support opens as its own activity on top of this one, with no guest check, so
                // the drawer screen underneath is unchanged.
                startActivity(new Intent(this, SupportActivity.class));
                break;
            case R.id.user_side_menu_logout_ll:
                // A guest has no server session to end, so the local session and database are
                // cleared and the welcome screen opens straight away, with no network call.
                if (sm.getIntData("guestUser") == 1) {
                    sm.logoutUser();
                    db.deleteTable();
                    AppMethods.redirectToWelcomeActivity(this);
                } else {
                    // Registered users go through a confirmation dialog first; the 1 passed here
                    // matches the user_type 1 sent by logoutApi.
                    AppMethods.logoutDialog(this, 1);
                }
                break;
            case R.id.home_location_rl:
                redirectToEditAddressActivity();
                break;
            case R.id.home_done_rl:

                // Reaches a ListViewFragment through its static instance, so one must have been
                // created and have set that field before this button is tapped.
                ListViewFragment.instance.redirectToCategorySelectedListActivity();
                break;
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String URL) throws JSONException {

        if (URL.equals(RestApis.logout)) {
            logoutResponse(response);
        } else if (URL.equals(RestApis.badgecount + sm.getStringData("user_id") + "/1")) {
            badgeCountResponse(response);
        } else if (URL.equals(RestApis.get_notification_status + sm.getStringData("user_id"))) {
            getNotificationResponse(response);
        } else if (URL.equals(RestApis.user_booking_history)) {
            getuserBookingHistoryResponse(response);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (sm.getIntData("guestUser") == 1) {
            user_side_menu_logout_tv.setText(getString(R.string.label_login));
        } else {
            setUserData();
            getNotificationsStatus();
            user_side_menu_logout_tv.setText(getString(R.string.label_logout));
        }
    }

    /**
     * Opens the address editor at the edited coordinates when edit_address_data is "1", and at the
     * shared lat and lng otherwise. Both edit coordinates must then be parseable, or parseDouble
     * throws.
     */
    public void redirectToEditAddressActivity() {
        Log.e(TAG, "redirectToEditAddressActivity:123 " );
        if (sm.getStringData("edit_address_data").equals("1")) {
            Intent intent = new Intent(this, EditAddressActivity.class);
            intent.putExtra("lat", Double.parseDouble(sm.getStringData("edit_latitude")));
            intent.putExtra("lng", Double.parseDouble(sm.getStringData("edit_longitude")));
            someActivityResultLauncher.launch(intent);
        } else {
            Intent intent = new Intent(this, EditAddressActivity.class);
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            someActivityResultLauncher.launch(intent);

        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, which
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only result code 401 rebuilds the home screen. Any other code, including
                    // RESULT_OK (-1) and RESULT_CANCELED (0), leaves the current screen as it is.
                    if (result.getResultCode() == 401) {
                        Intent data = result.getData();
                        setHome();
                    }
                }
            });

    /**
     * Fetches the user's notification setting; getNotificationResponse stores the answer in the
     * session under "notificationStatus".
     */
    public void getNotificationsStatus() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            asyncHttpResponse.getAsync(RestApis.get_notification_status + sm.getStringData("user_id"), sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * Posts the user id with min 0, max 5 and type 1 to the booking history endpoint. The reply is
     * handled in getuserBookingHistoryResponse, which only looks at the pending payment count.
     */
    public void bookingHistoryApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, false);
            RequestParams param = new RequestParams();
            param.put("user_id", sm.getStringData("user_id"));
            param.put("min", 0);
            param.put("max", 5);
            param.put("type", 1);
            asyncHttpResponse.postAsyncHttp(RestApis.user_booking_history, param, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }


    /**
     * Stores true only when notification_status is the string "1"; any other value stores false. A
     * non-success status or bad JSON leaves the stored flag unchanged.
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

    public void getuserBookingHistoryResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                // optInt returns 0 for a missing or non-numeric count, so no alert appears then.
                // For example, a count of 2 shows the payment message once.
                if (jsonObject.optInt("pending_payments_count") >= 1) {
                    AppMethods.alertWithokCancel(this, getString(R.string.payment_message));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable dialog whose only button dismisses it, using the AppCompat builder
     * instead of the framework one in showQuit. A missing OK string resource is caught and
     * printed, so no dialog appears.
     */
    public void alertWithOk(Context mContext, String message) {
        try {
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(mContext);
            alertDialog.setMessage(message).setCancelable(false)
                    .setPositiveButton(mContext.getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                            dialog.cancel();
                            }
                            });
            androidx.appcompat.app.AlertDialog alert = alertDialog.create();
            alert.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


}
