package com.landerel.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zendalia.ioginfrastructure.Managers.Configuration.IoGConfigurationManager;
import com.zendalia.ioginfrastructure.Managers.Persistence.IoGPersistenceManager;
import com.landerel.R;
import com.landerel.common.ChatLocationActivity;
import com.landerel.common.SocialLoginactivity;
import com.landerel.register.ForgotPasswordActivity;
import com.landerel.register.LoginActivity;
import com.landerel.register.OtpActivity;
import com.landerel.register.QuickLinksActivity;
import com.landerel.register.SignUpActivity;
import com.landerel.register.WelcomeActivity;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.serviceprovider.CalendarActivity;
import com.landerel.serviceprovider.NewServiceProviderProfileActivity;
import com.landerel.serviceprovider.ServiceProviderHomeActivity;
import com.landerel.services.AlaramService;
import com.landerel.services.LocationSyncService;
import com.landerel.services.PlayLocation;
import com.landerel.user.EditProfileDataActivity;
import com.landerel.user.UserHomeActivity;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.security.MessageDigest;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens: dialogs, navigation, location and alarm, device and
 * session, input checks, images, maps, list layouts and date conversions.
 *
 * Dates: the server sends dates as yyyy-MM-dd and time stamps as yyyy-MM-dd HH:mm:ss; the
 * history dialogs show picked dates as MM/dd/yyyy and the time fields show hh:mm a. Every date
 * helper returns "" (or 0) for an empty or unreadable value instead of throwing.
 */
public class AppMethods {

    private static final String TAG = "AppMethods";

    /** Request code of PicSelectActivity; callers read "selected_image_path" from its result. */
    private static final int PIC_SELECT_REQUEST = 101;
    private static final int PLACEHOLDER = R.drawable.grey_rect_round_bg;
    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String PICKER_DATE = "MM/dd/yyyy";
    private static final String TIME_12 = "hh:mm a";

    // ---------------------------------------------------------------------------------------
    // Dialogs
    // ---------------------------------------------------------------------------------------

    /** A dialog needs a live Activity; a Service or application context gets a toast instead. */
    private static boolean canShowDialog(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    private static void confirm(Activity activity, String message, Runnable onOk) {
        if (!canShowDialog(activity)) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> onOk.run())
                .setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> dialog.cancel())
                .show();
    }

    public static void alertWithOk(Context context, String message) {
        if (!canShowDialog(context)) {
            showToast(context, message);
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok), (dialog, which) -> dialog.cancel())
                .show();
    }

    public static void alertForNoInternet(Context context) {
        alertWithOk(context, "No internet connection. Please check your connection and try again.");
    }

    /** OK and Cancel both only close it; used as a reminder (pending payment). */
    public static void alertWithokCancel(Context context, String message) {
        if (!canShowDialog(context)) {
            showToast(context, message);
            return;
        }
        confirm((Activity) context, message, () -> { });
    }

    /** Shown to a provider whose payout account is not set up (session "accountstatus" "0"). */
    public static void alertWithMsg(Activity activity) {
        if (activity == null) return;
        alertWithOk(activity, activity.getString(R.string.set_up_a_payout_method_to_get_paid));
    }

    /** Optional update: "Later" stops the prompt through session int "versionStatus" = 1. */
    public static void alertWithMsg1(Activity activity, String message) {
        if (!canShowDialog(activity)) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> openStore(activity))
                .setNegativeButton("Later", (dialog, which) -> {
                    new SessionManager(activity).setIntData("versionStatus", 1);
                    dialog.cancel();
                })
                .show();
    }

    /** Forced update: the only way out is the store; the check shows it again on the next resume. */
    public static void alertVersionMessage(Activity activity, String message) {
        if (!canShowDialog(activity)) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> openStore(activity))
                .show();
    }

    private static void openStore(Activity activity) {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    /** After an e-mail sign-up: OK leaves the sign-up screen for the login of that user type. */
    public static void alertVerification(Activity activity, String message, int userType) {
        if (!canShowDialog(activity)) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> {
                    redirectToLoginActivity(activity, userType);
                    activity.finish();
                })
                .show();
    }

    public static void alertMessageNoGps(Activity activity) {
        if (!canShowDialog(activity)) return;
        new AlertDialog.Builder(activity)
                .setMessage("Your GPS seems to be disabled. Do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) ->
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("No", (dialog, which) -> dialog.cancel())
                .show();
    }

    /** OK opens the quick links, whose entries lead to sign-up or login as a customer or a provider. */
    public static void guestUserDialog(Activity activity) {
        confirm(activity, "Please log in to continue.", () -> activity.startActivity(new Intent(activity, QuickLinksActivity.class)));
    }

    /** type 1: customer home, type 2: provider home; each owns its logout request. */
    public static void logoutDialog(Activity activity, int type) {
        confirm(activity, "Do you want to log out?", () -> {
            if (type == 1) {
                ((UserHomeActivity) activity).logoutApi();
            } else if (type == 2) {
                ((ServiceProviderHomeActivity) activity).logoutApi();
            }
        });
    }

    /** The reply reaches the fragment's with-ID callback under "senderId,receiverId". */
    public static void chatDeleteAlert(Fragment fragment, String senderId, String receiverId) {
        Activity activity = fragment.getActivity();
        confirm(activity, activity == null ? "" : activity.getString(R.string.delete_confirmation), () -> {
            if (!isConnectingToInternet(activity)) {
                alertForNoInternet(activity);
                return;
            }
            SessionManager sm = new SessionManager(activity);
            RequestParams params = new RequestParams();
            params.put("sender_id", senderId);
            params.put("receiver_id", receiverId);
            params.put("user_id", sm.getStringData("user_id"));
            new AsyncHttpResponse((AsyncHttpResponse.AsyncHttpResponseListenerwithID) fragment, true, senderId + "," + receiverId)
                    .postAsyncHttp(RestApis.delete_chat, params, sm.getStringData("api_key"));
        });
    }

    /** The reply reaches the activity's with-ID callback under the promotion id. */
    public static void promonalAlert(Activity activity, String promotionId) {
        if (activity == null) return;
        confirm(activity, activity.getString(R.string.delete_confirmation), () -> {
            if (!isConnectingToInternet(activity)) {
                alertForNoInternet(activity);
                return;
            }
            SessionManager sm = new SessionManager(activity);
            RequestParams params = new RequestParams();
            params.put("promotion_id", promotionId);
            params.put("user_id", sm.getStringData("user_id"));
            new AsyncHttpResponse((AsyncHttpResponse.AsyncHttpResponseListenerwithID) activity, true, promotionId)
                    .postAsyncHttp(RestApis.delete_promotion, params, sm.getStringData("api_key"));
        });
    }

    // ---------------------------------------------------------------------------------------
    // Navigation
    // ---------------------------------------------------------------------------------------

    /**
     * Home and Welcome replace the whole task: the launcher does not finish itself on these paths
     * and would route again in onRestart.
     */
    private static void startAsNewTask(Activity activity, Class<?> target) {
        if (activity == null) return;
        Intent intent = new Intent(activity, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void redirectToHomeActivity(Activity activity) {
        startAsNewTask(activity, UserHomeActivity.class);
    }

    public static void redirectToServiceHomeActivity(Activity activity) {
        startAsNewTask(activity, ServiceProviderHomeActivity.class);
    }

    public static void redirectToWelcomeActivity(Activity activity) {
        startAsNewTask(activity, WelcomeActivity.class);
    }

    public static void redirectToLoginActivity(Activity activity, int userType) {
        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("userType", userType));
    }

    /** socialType 1 hides the social buttons of the sign-up screen. */
    public static void redirectToSignUpActivity(Activity activity, int userType, int socialType) {
        activity.startActivity(new Intent(activity, SignUpActivity.class)
                .putExtra("userType", userType)
                .putExtra("socialType", socialType));
    }

    public static void redirectToOtpActivity(Activity activity, int userType, String otp) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, OtpActivity.class)
                .putExtra("userType", userType)
                .putExtra("otp", otp));
    }

    public static void redirectToForgotPasswordActivity(Activity activity, int userType) {
        activity.startActivity(new Intent(activity, ForgotPasswordActivity.class).putExtra("userType", userType));
    }

    /** dataType 1 e-mail, 2 phone, 3 password; the result carries "dataType" and "profileData". */
    public static void redirectToEditProfileDataActivity(int userType, int dataType, Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EditProfileDataActivity.class)
                .putExtra("userType", userType)
                .putExtra("dataType", dataType), requestCode);
    }

    /** The chosen dates come back under "dates" with result 403. */
    public static void redirectToCalendarActivity(Activity activity, String dates) {
        activity.startActivityForResult(new Intent(activity, CalendarActivity.class)
                .putExtra("availableDates", dates), AppIntegers.serviceCalendarResult);
    }

    /** The provider's profile-completion screen after sign-up or login with profile_status "0". */
    public static void redirectToServiceProfileActivity(Activity activity, int userType) {
        activity.startActivity(new Intent(activity, NewServiceProviderProfileActivity.class)
                .putExtra("userType", userType));
    }

    /** socialType "1" Facebook, "2" Google; the account data comes back to onActivityResult. */
    public static void socialLoginIntent(Activity activity, int requestCode, String socialType) {
        activity.startActivityForResult(new Intent(activity, SocialLoginactivity.class)
                .putExtra("social_type", socialType), requestCode);
    }

    // ---------------------------------------------------------------------------------------
    // Location and alarm
    // ---------------------------------------------------------------------------------------

    /** True when the app holds neither location permission. */
    public static boolean checkinglocationPermissions(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    /** The answer comes to onRequestPermissionsResult with request code 1. */
    public static void permissionLocation(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
    }

    public static boolean isLocationServiceRunning(Activity activity) {
        return PlayLocation.isRunning;
    }

    private static PendingIntent alarmIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, AlaramService.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Publishes the provider's position every minute (AlaramService) and continuously (LocationSyncService),
     * from the first call until stopAlarm: a later call finds the alarm set and starts nothing, as each
     * start of the running service would leave another Timer thread behind.
     */
    public static void scheduleAlarm(Context context) {
        if (PendingIntent.getBroadcast(context, 0, new Intent(context, AlaramService.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE) != null) return;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 60000,
                60000, alarmIntent(context));
        try {
            context.startService(new Intent(context, LocationSyncService.class));
        } catch (IllegalStateException e) {
            // Not allowed while the app is in the background.
            Log.e(TAG, "scheduleAlarm: " + e);
        }
    }

    public static void stopAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarm = alarmIntent(context);
        alarmManager.cancel(alarm);
        alarm.cancel();
        context.stopService(new Intent(context, LocationSyncService.class));
    }

    // ---------------------------------------------------------------------------------------
    // Device and session
    // ---------------------------------------------------------------------------------------

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Logs the signing key hash (registered with the Facebook app settings). */
    public static void hashKey(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d(TAG, "KeyHash: " + Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            Log.e(TAG, "hashKey: " + e);
        }
    }

    /** Stores the push token as NotificationMessageService.onNewToken does and sends it to the server. */
    public static void requestDeviceID(Activity activity) {
        SessionManager sm = new SessionManager(activity);
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (!task.isSuccessful() || task.getResult() == null) return;
                String token = task.getResult();
                IoGPersistenceManager.getSharedManager().saveValue("persistenceItemPushToken", token, IoGPersistenceManager.PersistenceDataType.String, IoGPersistenceManager.PersistenceSource.SharedPreferences, IoGPersistenceManager.PersistenceProtectionLevel.Unsecured, IoGPersistenceManager.PersistenceLifespan.Immortal, null, true);
                RequestParams params = new RequestParams();
                params.put("user_id", sm.getStringData("user_id"));
                params.put("device_id", token);
                // The reply is not needed.
                new AsyncHttpResponse((response, url) -> { }, false)
                        .postAsyncHttp(RestApis.update_android_device_id, params, sm.getStringData("api_key"));
            });
        } catch (Exception e) {
            Log.e(TAG, "requestDeviceID: " + e);
        }
    }

    public static boolean isConnectingToInternet(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---------------------------------------------------------------------------------------
    // Input
    // ---------------------------------------------------------------------------------------

    /** Drops spaces (and other white space) from typed or pasted text. */
    public static InputFilter space_filter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (!Character.isWhitespace(source.charAt(i))) kept.append(source.charAt(i));
        }
        return kept.length() == end - start ? null : kept.toString();
    };

    /** True when every password given has a letter, a digit and a special character. */
    public static boolean ValidPasswordTest(String... passwords) {
        for (String password : passwords) {
            if (password == null || !password.matches("(?=.*[A-Za-z])(?=.*\\d)(?=.*[^A-Za-z\\d\\s]).+")) {
                return false;
            }
        }
        return passwords.length > 0;
    }

    // ---------------------------------------------------------------------------------------
    // Images
    // ---------------------------------------------------------------------------------------

    /** An empty or failing url shows the placeholder; Glide refuses a destroyed activity. */
    private static void load(ImageView imageView, String url, Context context, RequestOptions options) {
        if (imageView == null) return;
        Context c = context != null ? context : imageView.getContext();
        if (c instanceof Activity && ((Activity) c).isDestroyed()) return;
        Glide.with(c).load(url).apply(options.placeholder(PLACEHOLDER).error(PLACEHOLDER)).into(imageView);
    }

    private static RequestOptions roundedCorners(Context context, ImageView imageView, int dp) {
        Context c = context != null ? context : imageView.getContext();
        int px = Math.round(dp * c.getResources().getDisplayMetrics().density);
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(px, 1)));
    }

    public static void setRoundImage(ImageView imageView, String url, Context context) {
        load(imageView, url, context, RequestOptions.circleCropTransform());
    }

    public static void setImage(ImageView imageView, String url, Context context) {
        load(imageView, url, context, new RequestOptions());
    }

    public static void roundCornerProfileImageView(ImageView imageView, String url, Context context) {
        if (imageView == null) return;
        load(imageView, url, context, roundedCorners(context, imageView, 10));
    }

    /** Smaller corners, for list thumbnails. */
    public static void roundCornerProfileImageView1(ImageView imageView, String url, Context context) {
        if (imageView == null) return;
        load(imageView, url, context, roundedCorners(context, imageView, 5));
    }

    /** Camera or gallery through PicSelectActivity; the path comes back to onActivityResult (101). */
    public static void photoTakeOption(Activity activity) {
        if (!canShowDialog(activity)) return;
        final CharSequence[] items = {"Camera", "Select from Gallery", "Cancel"};
        new AlertDialog.Builder(activity).setItems(items, (dialog, item) -> {
            if (item == 0) selectPic(activity, "camera");
            else if (item == 1) selectPic(activity, "gallery");
        }).show();
    }

    /** As above, with the result going to the fragment's onActivityResult. */
    public static void photoTakeOption(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (!canShowDialog(activity)) return;
        final CharSequence[] items = {"Camera", "Select from Gallery", "Cancel"};
        new AlertDialog.Builder(activity).setItems(items, (dialog, item) -> {
            if (item == 0 || item == 1) {
                fragment.startActivityForResult(picSelectIntent(activity, item == 0 ? "camera" : "gallery"), PIC_SELECT_REQUEST);
            }
        }).show();
    }

    private static Intent picSelectIntent(Context context, String typeFrom) {
        Intent intent = new Intent(context, PicSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent.putExtra("type_from", typeFrom);
    }

    /** typeFrom "camera" or "gallery". */
    public static void selectPic(Activity activity, String typeFrom) {
        activity.startActivityForResult(picSelectIntent(activity, typeFrom), PIC_SELECT_REQUEST);
    }

    /** Picture (gallery, result 101) or location (ChatLocationActivity, result 406). */
    public static void chatAttachOption(Activity activity) {
        if (!canShowDialog(activity)) return;
        final CharSequence[] items = {"Picture", "Location", "Cancel"};
        new AlertDialog.Builder(activity).setItems(items, (dialog, item) -> {
            if (item == 0) selectPic(activity, "gallery");
            else if (item == 1) activity.startActivityForResult(new Intent(activity, ChatLocationActivity.class), AppIntegers.locationEditResult);
        }).show();
    }

    /** A new, not yet written file in the app's external files dir (or files dir) under folder; null without a context. */
    public static File getDownloadFile(String folder) {
        Context context = IoGConfigurationManager.getSharedManager().getApplicationContext();
        if (context == null) return null;
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), folder);
        if (!dir.exists() && !dir.mkdirs()) return null;
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public static void shareProfile(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, "Share profile"));
    }

    // ---------------------------------------------------------------------------------------
    // Maps
    // ---------------------------------------------------------------------------------------

    /** Replaces what the map shows with one marker and centres it. */
    public static void addMarker(GoogleMap map, LatLng latLng) {
        if (map == null || latLng == null) return;
        map.clear();
        map.addMarker(new MarkerOptions().position(latLng));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
    }

    /** The provider's service area: a circle of radius miles, zoomed so that it fits the map. */
    public static void geoFence(Context context, GoogleMap map, LatLng latLng, int radius) {
        if (context == null || map == null || latLng == null) return;
        double metres = radius * 1609.34;
        map.clear();
        map.addCircle(new CircleOptions()
                .center(latLng)
                .radius(metres)
                .strokeWidth(2f)
                .strokeColor(ContextCompat.getColor(context, R.color.green))
                .fillColor(ContextCompat.getColor(context, R.color.trans_green)));
        // Each zoom step halves the distance per pixel: 500 m fits at about zoom 14.5.
        float zoom = (float) (14.5 - Math.log(metres / 500) / Math.log(2));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    // ---------------------------------------------------------------------------------------
    // Layout and small UI helpers
    // ---------------------------------------------------------------------------------------

    public static LinearLayoutManager getlinearLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public static GridLayoutManager getGridLayoutManager(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }

    public static void showToast(Context context, String message) {
        if (context == null) {
            Log.e(TAG, "showToast: " + message);
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Writes the picked time as hh:mm a, which convert12To24Hours reads back. */
    public static void timeDialog(Activity activity, EditText editText) {
        if (!canShowDialog(activity)) return;
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(activity, (view, hourOfDay, minute) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
            picked.set(Calendar.MINUTE, minute);
            editText.setText(new SimpleDateFormat(TIME_12, Locale.US).format(picked.getTime()));
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show();
    }

    // ---------------------------------------------------------------------------------------
    // Dates
    // ---------------------------------------------------------------------------------------

    /** Parses value with pattern (a longer value is read up to the pattern's end); null if unreadable. */
    private static Date parse(String pattern, String value) {
        if (value == null || value.trim().isEmpty()) return null;
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(value.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static String format(String pattern, Date date) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static long millis(String pattern, String value) {
        Date date = parse(pattern, value);
        return date == null ? 0 : date.getTime();
    }

    public static String getConversionDatePattern(String fromPattern, String toPattern, String value) {
        return format(toPattern, parse(fromPattern, value));
    }

    /** Now, as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentDateTime() {
        return format(SERVER_DATE_TIME, new Date());
    }

    /** Whole hours from one yyyy-MM-dd HH:mm:ss to another; 0 if either is empty or unreadable. */
    public static long getCountOfHours(String from, String to) {
        Date start = parse(SERVER_DATE_TIME, from), end = parse(SERVER_DATE_TIME, to);
        return start == null || end == null ? 0 : (end.getTime() - start.getTime()) / DateUtils.HOUR_IN_MILLIS;
    }

    /** True when the slot (yyyy-MM-dd HH:mm:ss) lies after now (same format). */
    public static boolean checkTimings(String now, String slot) {
        Date current = parse(SERVER_DATE_TIME, now), chosen = parse(SERVER_DATE_TIME, slot);
        return current != null && chosen != null && chosen.after(current);
    }

    /** yyyy-MM-dd → MM/dd/yyyy (booking, paid and promotion dates). */
    public static String dateConversion1(String date) {
        return getConversionDatePattern(SERVER_DATE, PICKER_DATE, date);
    }

    /** Review time stamp → MMM dd, yyyy. */
    public static String dateConversion3(String date) {
        return getConversionDatePattern(SERVER_DATE, "MMM dd, yyyy", date);
    }

    /** yyyy-MM-dd → EEE, MMM dd, yyyy (expected start of a job request). */
    public static String dateConversion4(String date) {
        return getConversionDatePattern(SERVER_DATE, "EEE, MMM dd, yyyy", date);
    }

    /** yyyy-MM-dd → MMM dd, yyyy (booking details). */
    public static String dateConversion5(String date) {
        return getConversionDatePattern(SERVER_DATE, "MMM dd, yyyy", date);
    }

    /** "date HH:mm:ss", the date as MM/dd/yyyy or yyyy-MM-dd → yyyy-MM-dd HH:mm:ss (for checkTimings). */
    public static String dateConversion6(String dateTime) {
        String converted = getConversionDatePattern(PICKER_DATE + " HH:mm", SERVER_DATE_TIME, dateTime);
        return converted.isEmpty() ? getConversionDatePattern(SERVER_DATE + " HH:mm", SERVER_DATE_TIME, dateTime) : converted;
    }

    /** yyyy-MM-dd → MMMM dd, yyyy (accepted-job message). */
    public static String dateConversion8(String date) {
        return getConversionDatePattern(SERVER_DATE, "MMMM dd, yyyy", date);
    }

    /** HH:mm or HH:mm:ss → hh:mm a. */
    public static String convert24To12Hours(String time) {
        return getConversionDatePattern("HH:mm", TIME_12, time);
    }

    /** hh:mm a → HH:mm:ss, as the server stores times. */
    public static String convert12To24Hours(String time) {
        return getConversionDatePattern(TIME_12, "HH:mm:ss", time);
    }

    /** hh:mm a or HH:mm[:ss] → HH:mm, for display. */
    public static String convert12To24Hours2(String time) {
        String converted = getConversionDatePattern(TIME_12, "HH:mm", time);
        return converted.isEmpty() ? getConversionDatePattern("HH:mm", "HH:mm", time) : converted;
    }

    /** MM/dd/yyyy (picked) → yyyy-MM-dd; "" when nothing was picked. */
    public static String getServerDate(String date) {
        return getConversionDatePattern(PICKER_DATE, SERVER_DATE, date);
    }

    /** Seven days ago as MM/dd/yyyy: the default start of the week filter. */
    public static String getCurrentDateweekAgo() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return format(PICKER_DATE, calendar.getTime());
    }

    /** Days from start to end (both MM/dd/yyyy); a valid week filter gives 7. */
    public static int getCountOfdays(String start, String end) {
        Date from = parse(PICKER_DATE, start), to = parse(PICKER_DATE, end);
        return from == null || to == null ? 0 : (int) Math.round((to.getTime() - from.getTime()) / (double) DateUtils.DAY_IN_MILLIS);
    }

    /** MM/dd/yyyy → epoch milliseconds. */
    public static long milliseconds(String date) {
        return millis(PICKER_DATE, date);
    }

    /** MM/dd/yyyy plus seven days → epoch milliseconds: the last end date of the week filter. */
    public static long millisecondsplus7(String date) {
        Date start = parse(PICKER_DATE, date);
        if (start == null) return 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return calendar.getTimeInMillis();
    }

    /** 0-based, as Calendar.MONTH. */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Last month (0-based) the month picker offers for year: this month in the current year, else December. */
    public static int getRangeompareMOnth(String year) {
        try {
            return Integer.parseInt(year.trim()) < getCurrentYear() ? Calendar.DECEMBER : getCurrentMonth();
        } catch (Exception e) {
            return getCurrentMonth();
        }
    }

    /** month 1..12 → full month name; "" out of range. */
    public static String getMonthName(int month, Context context) {
        String[] months = new DateFormatSymbols(Locale.US).getMonths();
        return month >= 1 && month <= 12 ? months[month - 1] : "";
    }

    /** yyyy-MM-dd HH:mm:ss → MM/dd/yyyy. */
    public static String getDate1(String dateTime) {
        return getConversionDatePattern(SERVER_DATE, PICKER_DATE, dateTime);
    }

    /** yyyy-MM-dd HH:mm:ss → MMM dd, yyyy hh:mm a. */
    public static String getDate2(String dateTime) {
        return getConversionDatePattern(SERVER_DATE_TIME, "MMM dd, yyyy " + TIME_12, dateTime);
    }

    /** yyyy-MM-dd → epoch milliseconds (start of that day). */
    public static long dateToMillis(String date) {
        return millis(SERVER_DATE, date);
    }

    /** yyyy-MM-dd HH:mm:ss → "5 minutes ago", "2 hours ago", "Yesterday"...; "" if unreadable. */
    public static String DateToAgoFormat(String timeStamp) {
        Date date = parse(SERVER_DATE_TIME, timeStamp);
        if (date == null) return "";
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
