package com.landerel.serviceprovider;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.common.ChatActivity;
import com.landerel.database.DataBase;
import com.landerel.databinding.ActivityJobRequestDetailsBinding;
import com.landerel.handlers.PortfolioAdapter;
import com.landerel.managers.ConfigurationManager;
import com.landerel.model.PortfolioModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.services.PlayLocation;
import com.landerel.utils.AppMethods;
import com.landerel.utils.DirectionsJSONParser;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobRequestDetailsActivity extends AppCompatActivity implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {

    private static final String TAG = "JobRequestDetailsActivi";

    private ActivityJobRequestDetailsBinding binding;
    DataBase db;
    private ArrayList<PortfolioModel> arrayList;
    private PortfolioAdapter adapter;
    String bookingID, userID, dateTime;
    String response = "", immediate_status;
    SessionManager sm;
    public static double lat = ConfigurationManager.defaultLatitude, lng = ConfigurationManager.defaultLongitude;
    String startDate, startTime;
    private BroadcastReceiver receiver;
    String parsedDistance = "", negotiableStatus, latitude, longitude, job_status, amount, estimatedHours, hours;
    double lat_itude, long_itude;
    GoogleMap mMap;
    GoogleMap.OnCameraIdleListener onCameraIdleListener;
    LatLng user_location = null;
    int status = 0, rePay = 0;
    String actuval_amount_to_be_paid = "";
    int typeFrom = 0;
    private FirebaseAnalytics firebaseAnalytics;
    SupportMapFragment mapFragment;
    String ProviderAmount = "", AdminAmount = "", TipAmount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_job_request_details);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initUI();
    }

    private void initUI() {
        Intent intent = getIntent();
        typeFrom = intent.getIntExtra("type_from", 0);
        bookingID = intent.getStringExtra("bookingID");
        sm = new SessionManager(this);
        db = new DataBase(this);
        arrayList = new ArrayList<>();
        adapter = new PortfolioAdapter(this, arrayList, 1, 2);
        binding.jobReqImagesRv.setAdapter(adapter);
        binding.jobReqImagesRv.setLayoutManager(new GridLayoutManager(this, 3));
        if (mapFragment == null) {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.job_req_map);
            if (mapFragment != null) {
                // Copies the PlayLocation position into the shared static lat and lng, marks the
                // provider and centres on it at zoom 13. addMarker clears the map first, so a
                // route or marker drawn before this callback disappears.
                mapFragment.getMapAsync(googleMap -> {
                    mMap = googleMap;
                    try {
                        lat = PlayLocation.playlat;
                        lng = PlayLocation.playlog;
                        user_location = new LatLng(lat, lng);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addMarker(mMap, user_location);
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(user_location, 13));
                    mMap.setOnCameraIdleListener(onCameraIdleListener);
                });
            }
        }
        binding.jobReqAmountEt.setFocusable(true);
        binding.jobReqBackRl.setOnClickListener(this);
        binding.jobReqAcceptTv.setOnClickListener(this);
        binding.jobReqDeclineTv.setOnClickListener(this);
        binding.jobReqStartTv.setOnClickListener(this);
        binding.jobReqJobStartTv.setOnClickListener(this);
        binding.jobReqCompletedTv.setOnClickListener(this);
        binding.jobSendReqTv.setOnClickListener(this);
        binding.jobWaitingReqTv.setOnClickListener(this);
        binding.jobReqHrEditRl.setOnClickListener(this);
        binding.jobSendUpdateTv.setOnClickListener(this);
        binding.jobReqLocationTv.setOnClickListener(this);
        binding.jobReqChatRl.setOnClickListener(this);
        binding.jobReqRetryTv.setOnClickListener(this);
        getAmountData();
        // Enter or Done multiplies whole hours by the session "price" with the dollar string
        // removed. Hours "3" and a price of the dollar string plus "25" give 75. The product goes
        // into the amount field and into the local amount table, inserted and then updated.
        // Decimal text such as "2.5" or "25.50" makes parseInt throw, and the catch leaves both
        // fields unchanged. The product is an int, so results past Integer.MAX_VALUE wrap around.
        // Returning false still lets the editor run its default Done handling.
        binding.jobReqHrEt.setOnEditorActionListener((v, actionId, event) -> {
            try {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    int a = Integer.parseInt(binding.jobReqHrEt.getText().toString());
                    int b = Integer.parseInt(sm.getStringData("price").replace(getString(R.string.dollar), ""));
                    int c = (a * b);
                    Log.e(TAG, "onEditorAction: " + c);
                    binding.jobReqAmountEt.setText("" + c);
                    adData(binding.jobReqAmountEt.getText().toString(), binding.jobReqHrEt.getText().toString());
                    updateData(binding.jobReqAmountEt.getText().toString(), binding.jobReqHrEt.getText().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });

        bookingNotificationReceiver();
        binding.jobReqNegPriceTv.setFocusableInTouchMode(false);
        binding.jobReqEstimatedHrsTv.setFocusableInTouchMode(false);

        // Uses the amounts stored by the last details load; before one arrives, the fields hold
        // their initial values.
        binding.priceBreakUpTv.setOnClickListener(v -> priceDialog(actuval_amount_to_be_paid, AdminAmount, TipAmount, ProviderAmount));
    }

    /**
     * The receiver is built here and registered only between onStart and onStop, so it must exist
     * before the first onStart. A broadcast switches this screen to the booking id it carries and
     * reloads. Broadcasts sent while stopped are not received, but onResume reloads anyway.
     */
    public void bookingNotificationReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                bookingID = intent.getStringExtra("bookingID");
                getDetailsApi();
            }
        };

    }

    public void updateData(String amount, String hr) {
        db.updateData(bookingID, userID, amount, hr);
    }

    public void adData(String amount, String hr) {
        db.insertAmountTable(bookingID, userID, amount, hr);
    }

    /**
     * This runs from initUI, before any details load, and again after a status 4 load, to refill
     * amount and hours from the local table. It needs the "bookingID" intent extra, because
     * bookingID.equals throws on null.
     * When several rows carry this booking id, the last row read wins. An empty table skips the
     * loop, and the cursor is closed either way.
     */
    public void getAmountData() {
        Cursor data = db.getAmountData();
        if (data.moveToFirst()) {
            do {
                String booking_id = data.getString(data.getColumnIndex("booking_id"));
                if (bookingID.equals(booking_id)) {
                    binding.jobReqAmountEt.setText(data.getString(data.getColumnIndex("amount")));
                    binding.jobReqHrEt.setText(data.getString(data.getColumnIndex("time")));
                }
            } while (data.moveToNext());
        }
        data.close();
    }

    /**
     * Clears the map, removing all earlier markers and polylines, before adding the marker. A null
     * location changes nothing.
     */
    public void addMarker(GoogleMap map, LatLng user_location) {
        if (user_location != null) {
            MarkerOptions marker = new MarkerOptions().position(user_location);
            map.clear();

            map.addMarker(new MarkerOptions().position(this.user_location).icon(BitmapDescriptorFactory.defaultMarker()));
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(user_location, 13));
        }
    }

    /**
     * Offline, the retry layout jobReqRl replaces the scroll view, and its retry button calls this
     * again. The request sends the provider id from the session together with bookingID.
     */
    public void getDetailsApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            binding.jobReqRl.setVisibility(View.GONE);
            binding.jobReqSv.setVisibility(View.VISIBLE);
            AsyncHttpResponse response = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));
            params.put("booking_id", bookingID);
            response.postAsyncHttp(RestApis.serviceprovider_booking_details, params, sm.getStringData("api_key"));
        } else {
            binding.jobReqRl.setVisibility(View.VISIBLE);
            binding.jobReqSv.setVisibility(View.GONE);
        }

    }

    public void acceptApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse response = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));
            params.put("booking_id", bookingID);
            Bundle bundle = new Bundle();
            bundle.putString("ProviderID", sm.getStringData("user_id"));
            bundle.putString("BookingID", bookingID);
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventProviderBookingAccept, bundle);
            response.postAsyncHttp(RestApis.serviceprovider_accept_booking, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    public void startApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse response = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));
            params.put("booking_id", bookingID);
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventBookingEnRoute, null);
            response.postAsyncHttp(RestApis.serviceprovider_start_booking, params, sm.getStringData("api_key"));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("Error", "No Connectivity");
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventEnRouteBookingError, bundle);
            AppMethods.alertForNoInternet(this);
        }
    }

    public void startJobApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse response = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));
            params.put("booking_id", bookingID);
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventBookingStarted, null);
            response.postAsyncHttp(RestApis.serviceprovider_start_job_status, params, sm.getStringData("api_key"));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("Error", "No Connectivity");
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventStartBookingError, bundle);
            AppMethods.alertForNoInternet(this);
        }
    }

    public void completedApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse response = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));
            params.put("booking_id", bookingID);
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventBookingCompleted, null);
            response.postAsyncHttp(RestApis.serviceprovider_completed_booking, params, sm.getStringData("api_key"));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("Error", "No Connectivity");
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventCompleteBookingError, bundle);
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * message_type carries the reason chosen in reasonDialog. Success arrives as code 2.
     */
    public void rejectApi(int type) {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse response = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));
            params.put("booking_id", bookingID);
            params.put("message_type", type);
            Bundle bundle = new Bundle();
            bundle.putString("ProviderID", sm.getStringData("user_id"));
            bundle.putString("BookingID", bookingID);
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventProviderBookingReject, bundle);
            response.postAsyncHttp(RestApis.serviceprovider_reject_booking, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * This posts to the negotiable price endpoint. It logs the same reject analytics event as
     * rejectApi, with the reason code added. Success arrives as code 3 and, with status 2 from the
     * decline button, leads to the job history screen.
     */
    public void declineApi(int reasonCode) {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse response = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));
            params.put("booking_id", bookingID);
            params.put("message_type", reasonCode);
            Bundle bundle = new Bundle();
            bundle.putString("ProviderID", sm.getStringData("user_id"));
            bundle.putString("BookingID", bookingID);
            bundle.putInt("ReasonCode", reasonCode);
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventProviderBookingReject, bundle);
            response.postAsyncHttp(RestApis.serviceprovider_negotiable_price, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * Needs negotiableStatus from a parsed details response. Negotiable bookings send the
     * negotiated price with the dollar string removed. Others send the amount field and the
     * hours field it was computed from. onClick passes 1 here.
     */
    public void sendPaymentRequest(int i) {
        Intent intent = new Intent(JobRequestDetailsActivity.this, PaymentRequestActivity.class);
        intent.putExtra("bookingID", bookingID);
        intent.putExtra("userID", userID);
        intent.putExtra("negotiableStatus", negotiableStatus);
        intent.putExtra("type", i);
        if (negotiableStatus.equals("1")) {
            intent.putExtra("payment", binding.jobReqNegPriceTv.getText().toString().replace(getString(R.string.dollar), ""));
        } else {
            intent.putExtra("payment", binding.jobReqAmountEt.getText().toString());
            intent.putExtra("estimate_hours", binding.jobReqHrEt.getText().toString());
        }
        startActivity(intent);
    }

    /**
     * The extras are the same as in sendPaymentRequest; only the type passed by the caller
     * differs, and onClick passes 2.
     */
    public void sendRepaymentRequest(int i) {
        Intent intent = new Intent(JobRequestDetailsActivity.this, PaymentRequestActivity.class);
        intent.putExtra("bookingID", bookingID);
        intent.putExtra("userID", userID);
        intent.putExtra("negotiableStatus", negotiableStatus);
        intent.putExtra("type", i);
        if (negotiableStatus.equals("1")) {
            intent.putExtra("payment", binding.jobReqNegPriceTv.getText().toString().replace(getString(R.string.dollar), ""));
        } else {
            intent.putExtra("payment", binding.jobReqAmountEt.getText().toString());
            intent.putExtra("estimate_hours", binding.jobReqHrEt.getText().toString());
        }
        startActivity(intent);
    }

    public void alertWithOk(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    // What OK does depends on the status field set by the button last tapped in
                    // onClick, not on which request answered. Decline (2) leaves for the job
                    // history screen. Start, job start, complete and payment request (3, 6, 4, 5)
                    // reload the booking, and 0 does nothing. A new action that ends in this
                    // dialog needs its own status value set before its request is posted.
                    public void onClick(DialogInterface dialog, int id) {
                        if (status == 1) {
                            getDetailsApi();
                        } else if (status == 2) {
                            redirectToJobHistoryDetailsActivity();
                        } else if (status == 3) {
                            getDetailsApi();
                        } else if (status == 4) {
                            getDetailsApi();
                        } else if (status == 5) {
                            getDetailsApi();
                        } else if (status == 6) {
                            getDetailsApi();
                        }
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Only a "success" status counts. With i == 1 (accept), the accept screen gets the booking id,
     * the description text, the formatted dateTime and startDate converted to milliseconds. Any
     * other successful call shows the server message through alertWithOk above. A failed call
     * shows the message through AppMethods.alertWithOk, which does not reload. A response that is
     * not JSON is only printed.
     */
    public void acceptRejectStartedResponse(String response, int i) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                if (i == 1) {
                    Intent intent = new Intent(this, AcceptSuccessActivity.class);
                    intent.putExtra("bookingID", bookingID);
                    intent.putExtra("description", binding.jobReqDesTv.getText().toString());
                    intent.putExtra("dateTime", dateTime);
                    long milliSec = AppMethods.dateToMillis(startDate);
                    intent.putExtra("startDate", milliSec);
                    startActivity(intent);
                } else {
                    alertWithOk(jsonObject.optString("message"));
                }
            } else {
                AppMethods.alertWithOk(this, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void redirectToJobHistoryDetailsActivity() {
        Intent intent = new Intent(this, JobHistoryDetailsActivity.class);
        intent.putExtra("type_from", 2);
        intent.putExtra("bookingID", bookingID);
        startActivity(intent);
        finish();
    }

    public void redirectToMap() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("www.google.com")
                .appendPath("maps")
                .appendPath("dir")
                .appendPath("")
                .appendQueryParameter("api", "1")
                .appendQueryParameter("destination", latitude + "," + longitude);
        startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
    }

    /**
     * Clearing first keeps a reload from appending the same media a second time.
     */
    public void getDetailsResponse(String response) {
        arrayList.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                // details and media are read with optString and parsed again. The server may
                // therefore send each one either as a nested JSON value or as a string holding
                // that JSON.
                JSONObject details = new JSONObject(jsonObject.optString("details"));
                AppMethods.setRoundImage(binding.jobReqUserIv, details.optString("profile_pic"), this);
                userID = details.optString("user_id");
                binding.jobReqNameTv.setText(details.optString("user_name"));
                binding.jobReqDesTv.setText(details.optString("description"));
                binding.jobReqReviewCountTv.setText("(" + details.optString("user_reviews_count") + ")");
                binding.jobReqCountTv.setText(details.optString("user_rating"));
                setOneStar(details.optString("user_rating"));
                String locationName = details.optString("address");
                if (locationName != null && locationName.length() > 0) {
                    binding.jobReqLocationTv.setText(locationName);
                } else {
                    // This branch runs only with an empty address, so its first test always holds
                    // and the city is shown.
                    if (details.optString("address").equals("")) {
                        binding.jobReqLocationTv.setText(details.optString("city"));
                    } else if (details.optString("city").equals("")) {
                        binding.jobReqLocationTv.setText(details.optString("state"));
                    } else if (details.optString("state").equals("")) {
                        binding.jobReqLocationTv.setText(details.optString("address"));
                    } else {
                        binding.jobReqLocationTv.setText(details.optString("address"));
                    }

                }

                binding.jobReqNegPriceTv.setText(details.optString("negotiable_price"));
                startDate = details.optString("booking_date");
                startTime = details.optString("start_time");
                immediate_status = details.optString("immediate_status");
                binding.bookingNumberTv.setText("Booking Number " + details.optString("booking_id"));
                binding.jobRequestExpectStartTimeTv.setText(AppMethods.convert12To24Hours2(startTime) + " " + AppMethods.dateConversion4(startDate));
                dateTime = AppMethods.convert12To24Hours2(startTime) + " " + AppMethods.dateConversion8(startDate);
                job_status = details.optString("status");
                estimatedHours = details.optString("estimate_hours");
                // Negotiable bookings take hours and amount from estimate_hours and
                // negotiable_price. Other bookings take them from actual_hours and actual_amount,
                // and fall back to negotiable_price when actual_amount is empty, the estimated
                // amount shown then being estimated_amount. hours and amount
                // are the baselines the text watchers compare edits against. The total text set in
                // this block is always replaced by the status block below.
                // actuval_amount_to_be_paid holds the currency symbol plus that same amount.
                if (details.optString("negotiable").equals("1")) {
                    Log.e(TAG, "negotiable status1 : ");
                    hours = details.optString("estimate_hours");
                    amount = details.optString("negotiable_price");
                    binding.jobReqEstimatedAmountTv.setText(getString(R.string.dollar) + details.optString("negotiable_price"));
                    binding.jobRequestTotalOfferTv.setText(getString(R.string.dollar) + details.optString("negotiable_price"));
                    Log.e(TAG, "getDetailsResponse:FFFFF " + binding.jobRequestTotalOfferTv.getText().toString());
                    actuval_amount_to_be_paid = getString(R.string.dollar) + details.optString("negotiable_price");
                } else {
                    Log.e(TAG, "negotiable status1 else case: ");
                    hours = details.optString("actual_hours");
                    amount = details.optString("actual_amount");
                    binding.jobReqEstimatedAmountTv.setText(getString(R.string.dollar) + details.optString("actual_amount"));
                    Log.e(TAG, "getDetailsResponse:#### $" + details.optString("negotiable_price"));
                    binding.jobRequestTotalOfferTv.setText("$" + details.optString("negotiable_price"));
                    Log.e(TAG, "getDetailsResponse:total " + binding.jobRequestTotalOfferTv.getText().toString());
                    actuval_amount_to_be_paid = getString(R.string.dollar) + details.optString("actual_amount");

                    if (amount.isEmpty()) {
                        Log.e(TAG, "getDetailsResponse: ");
                        amount = details.optString("negotiable_price");
                        binding.jobReqEstimatedAmountTv.setText(getString(R.string.dollar) + details.optString("estimated_amount"));
                        Log.e(TAG, "getDetailsResponse:12344 " + details.optString("negotiable_price"));
                        binding.jobRequestTotalOfferTv.setText(details.optString("negotiable_price"));
                        Log.e(TAG, "getDetailsResponse:%%%%% " + binding.jobRequestTotalOfferTv.getText().toString());
                        actuval_amount_to_be_paid = getString(R.string.dollar) + details.optString("negotiable_price");

                    }
                }
                // Total shown: status 8 shows provider_amount, and 7 shows negotiable_price or
                // actual_amount. Any other status shows negotiable_price for negotiable bookings.
                // Otherwise it shows estimated_amount, or negotiable_price when estimated_amount
                // is empty.
                if (details.optString("status").equals("8")) {
                    Log.e(TAG, "getDetailsResponse:payment_success ");
                    binding.jobRequestTotalOfferTv.setText(getString(R.string.dollar) + details.optString("provider_amount"));
                    Log.e(TAG, "getDetailsResponse:qqqqq " + binding.jobRequestTotalOfferTv.getText().toString());
                } else {
                    if (details.optString("status").equals("7")) {
                        Log.e(TAG, "payment_request_sent: ");
                        if (details.optString("negotiable").equals("1")) {
                            binding.jobRequestTotalOfferTv.setText(getString(R.string.dollar) + details.optString("negotiable_price"));
                            Log.e(TAG, "getDetailsResponse: $$$$" + binding.jobRequestTotalOfferTv.getText().toString());
                        } else {
                            binding.jobRequestTotalOfferTv.setText(getString(R.string.dollar) + details.optString("actual_amount"));
                            Log.e(TAG, "getDetailsResponse: &&&&" + binding.jobRequestTotalOfferTv.getText().toString());
                        }
                    } else {

                        if (details.optString("negotiable").equals("1")) {
                            Log.e(TAG, "negotiable status: @@@@@@@");
                            binding.jobRequestTotalOfferTv.setText(getString(R.string.dollar) + details.optString("negotiable_price"));
                            Log.e(TAG, "getDetailsResponse:***** " + binding.jobRequestTotalOfferTv.getText().toString());
                        } else {
                            if (!details.optString("estimated_amount").isEmpty()) {
                                Log.e(TAG, "estimated_amount empty: ");
                                binding.jobRequestTotalOfferTv.setText(getString(R.string.dollar) + details.optString("estimated_amount"));
                            } else {
                                Log.e(TAG, "estimated_amount not empty:");
                                binding.jobRequestTotalOfferTv.setText(getString(R.string.dollar) + details.optString("negotiable_price"));
                            }
                            Log.e(TAG, "getDetailsResponse:ggggg " + binding.jobRequestTotalOfferTv.getText().toString());
                        }

                    }
                }
                // A missing "media" value gives an empty string, and JSONArray throws on it. The
                // catch at the end then skips everything below for this response: status branches,
                // map, watchers, user details and the total label.
                JSONArray jsonArray = new JSONArray(details.optString("media"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    PortfolioModel portfolioModel = new PortfolioModel();
                    portfolioModel.setId(json.optString("id"));
                    portfolioModel.setPic(json.optString("media"));
                    arrayList.add(portfolioModel);
                }
                adapter.notifyDataSetChanged();
                // immediate_status "1" replaces the date range with "Immediately".
                if (details.optString("immediate_status").equals("1")) {
                    binding.jobReqBookingDateTv.setText("Immediately");
                } else {
                    binding.jobReqBookingDateTv.setText(AppMethods.dateConversion1(details.optString("booking_date")) + ", " + AppMethods.convert24To12Hours(details.optString("start_time")) + " to " + AppMethods.convert24To12Hours(details.optString("end_time")));
                }
                negotiableStatus = details.optString("negotiable");

                // From here on, the server status code decides which controls show. Timeline icons
                // fill in the order Two, Three, Seven, Four, Five, Six. Status 1 lights Two, 2
                // adds Three, 3 adds Seven, 12 adds Four, 4 adds Five, and 9, 7, 11 and 8 light
                // all six. A code with no branch leaves every control as it was.
                if (details.optString("status").equals("1")) {
                    binding.jobReqLocationTv.setVisibility(View.VISIBLE);
                    binding.jobRequestExpectStatusTv.setText("New Job Request");
                    binding.jobReqStartTv.setVisibility(View.GONE);
                    binding.jobReqJobStartTv.setVisibility(View.GONE);
                    binding.jobReqAmountRl.setVisibility(View.GONE);
                    binding.jobSendReqTv.setVisibility(View.GONE);
                    binding.jobWaitingReqTv.setVisibility(View.GONE);
                    binding.jobSendUpdateTv.setVisibility(View.GONE);
                    binding.jobReqAcceptLl.setVisibility(View.VISIBLE);
                    binding.jobReqHrEditRl.setVisibility(View.GONE);
                    binding.jobReqStatusTwoIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusThreeIv.setImageResource(R.drawable.status_grey);
                    binding.jobReqStatusFourIv.setImageResource(R.drawable.status_grey);
                    binding.jobReqStatusFiveIv.setImageResource(R.drawable.status_grey);
                    binding.jobReqStatusSixIv.setImageResource(R.drawable.status_grey);
                    binding.jobReqStatusSevenIv.setImageResource(R.drawable.status_grey);
                    // Non-negotiable new requests prefill hours and amount from the server,
                    // overwriting anything getAmountData restored.
                    if (details.optString("negotiable").equals("1")) {
                        binding.jobReqNegLl.setVisibility(View.VISIBLE);
                    } else {
                        binding.jobReqNegLl.setVisibility(View.GONE);
                        binding.jobReqHrEt.setText(details.optString("actual_hours"));
                        binding.jobReqAmountEt.setText(details.optString("actual_amount"));

                    }
                    binding.jobReqPayCancelTv.setVisibility(View.GONE);
                    binding.priceBreakUpTv.setVisibility(View.GONE);
                } else if (details.optString("status").equals("2")) {
                    binding.jobReqLocationTv.setVisibility(View.VISIBLE);
                    binding.jobRequestExpectStatusTv.setText("Booked");
                    binding.jobReqStatusTwoIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusThreeIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusFourIv.setImageResource(R.drawable.status_grey);
                    binding.jobReqStatusFiveIv.setImageResource(R.drawable.status_grey);
                    binding.jobReqStatusSixIv.setImageResource(R.drawable.status_grey);
                    binding.jobReqStatusSevenIv.setImageResource(R.drawable.status_grey);
                    binding.jobReqStatusTwoVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStartTv.setVisibility(View.VISIBLE);
                    binding.jobReqJobStartTv.setVisibility(View.GONE);
                    binding.jobReqHrEditRl.setVisibility(View.GONE);
                    binding.jobReqAcceptLl.setVisibility(View.GONE);
                    binding.jobSendReqTv.setVisibility(View.GONE);
                    binding.jobWaitingReqTv.setVisibility(View.GONE);
                    binding.jobSendUpdateTv.setVisibility(View.GONE);
                    binding.jobReqHrEt.setText(details.optString("actual_hours"));
                    binding.jobReqAmountEt.setText(details.optString("actual_amount"));
                    if (details.optString("negotiable").equals("1")) {
                        binding.jobReqNegLl.setVisibility(View.VISIBLE);
                        binding.jobReqAmountRl.setVisibility(View.GONE);
                    } else {
                        binding.jobReqNegLl.setVisibility(View.GONE);
                        binding.jobReqAmountRl.setVisibility(View.VISIBLE);
                    }
                    // An estimate_hours of "9" is shown as "-".
                    if (details.optString("estimate_hours").equals("9")) {
                        binding.jobReqEstimatedHrsTv.setText("-");
                    } else {
                        binding.jobReqEstimatedHrsTv.setText(details.optString("estimate_hours"));
                    }
                    binding.jobReqPayCancelTv.setVisibility(View.GONE);
                    binding.priceBreakUpTv.setVisibility(View.GONE);
                } else if (details.optString("status").equals("3")) {
                    binding.jobReqLocationTv.setVisibility(View.VISIBLE);
                    binding.jobRequestExpectStatusTv.setText("En Route");
                    binding.jobRequestExpectRequestTv.setClickable(false);
                    binding.jobRequestExpectRequestTv.setTextColor(Color.GRAY);
                    binding.jobReqStatusTwoIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusThreeIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusSevenIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusFourIv.setImageResource(R.drawable.status_grey);
                    binding.jobReqStatusFiveIv.setImageResource(R.drawable.status_grey);
                    binding.jobReqStatusSixIv.setImageResource(R.drawable.status_grey);
                    binding.jobReqStatusSevenVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusTwoVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusThreeVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStartTv.setVisibility(View.GONE);
                    binding.jobReqJobStartTv.setVisibility(View.VISIBLE);
                    binding.jobReqCompletedTv.setVisibility(View.GONE);
                    binding.jobReqHrEditRl.setVisibility(View.GONE);
                    binding.jobReqAcceptLl.setVisibility(View.GONE);
                    binding.jobSendReqTv.setVisibility(View.GONE);
                    binding.jobWaitingReqTv.setVisibility(View.GONE);
                    binding.jobSendUpdateTv.setVisibility(View.GONE);
                    binding.jobReqHrEt.setText(details.optString("actual_hours"));
                    binding.jobReqAmountEt.setText(details.optString("actual_amount"));
                    if (details.optString("negotiable").equals("1")) {
                        binding.jobReqNegLl.setVisibility(View.VISIBLE);
                        binding.jobReqAmountRl.setVisibility(View.GONE);
                    } else {
                        binding.jobReqNegLl.setVisibility(View.GONE);
                        binding.jobReqAmountRl.setVisibility(View.VISIBLE);
                    }
                    if (details.optString("estimate_hours").equals("9")) {
                        binding.jobReqEstimatedHrsTv.setText("-");
                    } else {
                        binding.jobReqEstimatedHrsTv.setText(details.optString("estimate_hours"));
                    }
                    binding.jobReqPayCancelTv.setVisibility(View.GONE);
                    binding.priceBreakUpTv.setVisibility(View.GONE);
                } else if (details.optString("status").equals("12")) {
                    binding.jobReqLocationTv.setVisibility(View.VISIBLE);
                    binding.jobRequestExpectStatusTv.setText("Start");
                    binding.jobRequestExpectRequestTv.setClickable(false);
                    binding.jobRequestExpectRequestTv.setTextColor(Color.GRAY);
                    binding.jobReqStatusTwoIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusThreeIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusSevenIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusFourIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusFiveIv.setImageResource(R.drawable.status_grey);
                    binding.jobReqStatusSixIv.setImageResource(R.drawable.status_grey);
                    binding.jobReqStatusFourVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusSevenVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusTwoVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusThreeVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStartTv.setVisibility(View.GONE);
                    binding.jobReqJobStartTv.setVisibility(View.GONE);
                    binding.jobReqCompletedTv.setVisibility(View.VISIBLE);
                    binding.jobReqHrEditRl.setVisibility(View.GONE);
                    binding.jobReqAcceptLl.setVisibility(View.GONE);
                    binding.jobSendReqTv.setVisibility(View.GONE);
                    binding.jobWaitingReqTv.setVisibility(View.GONE);
                    binding.jobSendUpdateTv.setVisibility(View.GONE);
                    binding.jobReqHrEt.setText(details.optString("actual_hours"));
                    binding.jobReqAmountEt.setText(details.optString("actual_amount"));
                    if (details.optString("negotiable").equals("1")) {
                        binding.jobReqNegLl.setVisibility(View.VISIBLE);
                        binding.jobReqAmountRl.setVisibility(View.GONE);
                    } else {
                        binding.jobReqNegLl.setVisibility(View.GONE);
                        binding.jobReqAmountRl.setVisibility(View.VISIBLE);
                    }
                    if (details.optString("estimate_hours").equals("9")) {
                        binding.jobReqEstimatedHrsTv.setText("-");
                    } else {
                        binding.jobReqEstimatedHrsTv.setText(details.optString("estimate_hours"));
                    }
                    binding.jobReqPayCancelTv.setVisibility(View.GONE);
                    binding.priceBreakUpTv.setVisibility(View.GONE);
                } else if (details.optString("status").equals("4")) {
                    binding.jobReqLocationTv.setVisibility(View.VISIBLE);
                    binding.jobRequestExpectStatusTv.setText("Payment Requested");
                    binding.jobRequestExpectRequestTv.setClickable(false);
                    binding.jobRequestExpectRequestTv.setTextColor(Color.GRAY);
                    binding.jobReqStatusTwoIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusThreeIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusFourIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusFiveIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusSixIv.setImageResource(R.drawable.status_grey);
                    binding.jobReqStatusSevenIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusTwoVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusThreeVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusFourVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusFiveVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusSevenVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStartTv.setVisibility(View.GONE);
                    binding.jobReqJobStartTv.setVisibility(View.GONE);
                    binding.jobReqCompletedTv.setVisibility(View.VISIBLE);
                    binding.jobReqAcceptLl.setVisibility(View.GONE);
                    binding.jobReqCompletedTv.setVisibility(View.GONE);
                    binding.jobReqHrEditRl.setVisibility(View.GONE);
                    binding.jobSendReqTv.setVisibility(View.VISIBLE);
                    binding.jobWaitingReqTv.setVisibility(View.GONE);
                    binding.jobSendUpdateTv.setVisibility(View.GONE);
                    if (details.optString("negotiable").equals("1")) {
                        binding.jobReqNegLl.setVisibility(View.VISIBLE);
                        binding.jobReqAmountRl.setVisibility(View.GONE);
                        binding.jobReqPaymentLl.setVisibility(View.GONE);
                        binding.jobReqCompletedLl.setVisibility(View.VISIBLE);
                        binding.jobReqNegPriceTv.setFocusableInTouchMode(true);
                        binding.jobReqEstimatedHrsTv.setFocusableInTouchMode(true);
                    } else {
                        binding.jobReqNegLl.setVisibility(View.GONE);
                        binding.jobReqAmountRl.setVisibility(View.VISIBLE);
                        binding.jobReqPaymentLl.setVisibility(View.VISIBLE);
                        binding.jobReqCompletedLl.setVisibility(View.GONE);
                    }
                    // In status 4 the amount field becomes editable. It is filled from
                    // estimated_amount, and the hours field from estimate_hours, where "9" becomes
                    // "-", unless the local amount table holds what the provider entered.
                    binding.jobReqAmountEt.setFocusableInTouchMode(true);
                    binding.jobReqAmountEt.setFocusable(true);
                    if (details.optString("estimate_hours").equals("9")) {
                        binding.jobReqHrEt.setText("-");
                    } else {
                        binding.jobReqHrEt.setText(details.optString("estimate_hours"));
                    }
                    Log.e(TAG, "getDetailsResponse: " + details.optString("estimated_amount"));
                    Log.e(TAG, "getDetailsResponse: " + details.optString("estimate_hours"));
                    binding.jobReqAmountEt.setText(details.optString("estimated_amount"));
                    getAmountData();
                    Log.e(TAG, "getDetailsResponse:binding.jobReqAmountEt---------- " + binding.jobReqAmountEt.getText().toString());
                    binding.jobReqPayCancelTv.setVisibility(View.GONE);
                    binding.priceBreakUpTv.setVisibility(View.GONE);
                } else if (details.optString("status").equals("9") || details.optString("status").equals("7")) {
                    binding.jobReqStatusTwoIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusThreeIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusFourIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusFiveIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusSixIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusSevenIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusTwoVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusThreeVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusFourVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusFiveVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusSevenVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobRequestExpectStatusTv.setText("Payment Requested");
                    binding.jobRequestExpectRequestTv.setClickable(false);
                    binding.jobRequestExpectRequestTv.setTextColor(Color.GRAY);
                    // Routes later send taps to sendRepaymentRequest; see onClick.
                    rePay = 1;
                    Log.e(TAG, "getDetailsResponse: ");
                    binding.jobReqLocationTv.setVisibility(View.VISIBLE);
                    binding.jobReqStartTv.setVisibility(View.GONE);
                    binding.jobReqJobStartTv.setVisibility(View.GONE);
                    binding.jobReqCompletedTv.setVisibility(View.VISIBLE);
                    binding.jobReqAcceptLl.setVisibility(View.GONE);
                    binding.jobReqCompletedTv.setVisibility(View.GONE);
                    binding.jobSendUpdateTv.setVisibility(View.GONE);
                    binding.jobReqHrEditRl.setVisibility(View.VISIBLE);
                    binding.jobSendReqTv.setVisibility(View.GONE);
                    binding.jobWaitingReqTv.setVisibility(View.VISIBLE);
                    binding.jobSendReqTv.setClickable(true);
                    binding.jobReqHrEt.setFocusable(true);
                    if (details.optString("negotiable").equals("1")) {
                        binding.jobReqNegLl.setVisibility(View.VISIBLE);
                        binding.jobReqAmountRl.setVisibility(View.GONE);
                        binding.jobReqPaymentLl.setVisibility(View.GONE);
                        binding.jobReqCompletedLl.setVisibility(View.VISIBLE);
                        binding.jobReqNegPriceTv.setFocusableInTouchMode(true);
                        binding.jobReqEstimatedHrsTv.setFocusableInTouchMode(true);
                    } else {
                        binding.jobReqNegLl.setVisibility(View.GONE);
                        binding.jobReqAmountRl.setVisibility(View.VISIBLE);
                        binding.jobReqPaymentLl.setVisibility(View.VISIBLE);
                        binding.jobReqCompletedLl.setVisibility(View.GONE);
                        binding.jobReqHrEt.setText(details.optString("actual_hours"));
                        binding.jobReqAmountEt.setText(details.optString("actual_amount"));
                    }
                    if (details.optString("estimate_hours").equals("9")) {
                        binding.jobReqEstimatedHrsTv.setText("-");
                    } else {
                        binding.jobReqEstimatedHrsTv.setText(details.optString("actual_hours"));
                    }
                    binding.jobReqHrEt.setText(details.optString("actual_hours"));
                    binding.jobReqAmountEt.setText(details.optString("actual_amount"));
                    binding.jobReqPayCancelTv.setVisibility(View.GONE);
                    binding.priceBreakUpTv.setVisibility(View.GONE);
                } else if (details.optString("status").equals("11")) {
                    binding.jobReqPayCancelTv.setVisibility(View.GONE);
                    binding.priceBreakUpTv.setVisibility(View.GONE);
                    binding.jobReqStatusTwoIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusThreeIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusFourIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusFiveIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusSixIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusSevenIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusTwoVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusThreeVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusFourVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusFiveVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusSevenVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobRequestExpectStatusTv.setText("Paid the requested amount, but transaction takes some time");
                    binding.jobRequestExpectRequestTv.setClickable(false);
                    binding.jobRequestExpectRequestTv.setTextColor(Color.GRAY);
                    rePay = 1;
                    Log.e(TAG, "getDetailsResponse: ");
                        binding.jobReqLocationTv.setVisibility(View.VISIBLE);
                        binding.jobReqStartTv.setVisibility(View.GONE);
                        binding.jobReqJobStartTv.setVisibility(View.GONE);
                        binding.jobReqCompletedTv.setVisibility(View.VISIBLE);
                        binding.jobReqAcceptLl.setVisibility(View.GONE);
                        binding.jobReqCompletedTv.setVisibility(View.GONE);
                        binding.jobSendUpdateTv.setVisibility(View.GONE);
                        binding.jobReqHrEditRl.setVisibility(View.VISIBLE);
                        binding.jobSendReqTv.setVisibility(View.GONE);
                        binding.jobWaitingReqTv.setVisibility(View.INVISIBLE);
                        binding.jobSendReqTv.setClickable(true);
                        binding.jobReqHrEt.setFocusable(true);
                        if (details.optString("negotiable").equals("1")) {
                            binding.jobReqNegLl.setVisibility(View.VISIBLE);
                            binding.jobReqAmountRl.setVisibility(View.GONE);
                            binding.jobReqPaymentLl.setVisibility(View.GONE);
                            binding.jobReqCompletedLl.setVisibility(View.VISIBLE);
                            binding.jobReqNegPriceTv.setFocusableInTouchMode(true);
                            binding.jobReqEstimatedHrsTv.setFocusableInTouchMode(true);
                        } else {
                            binding.jobReqNegLl.setVisibility(View.GONE);
                            binding.jobReqAmountRl.setVisibility(View.VISIBLE);
                            binding.jobReqPaymentLl.setVisibility(View.VISIBLE);
                            binding.jobReqCompletedLl.setVisibility(View.GONE);
                            binding.jobReqHrEt.setText(details.optString("actual_hours"));
                            binding.jobReqAmountEt.setText(details.optString("actual_amount"));
                        }
                        if (details.optString("estimate_hours").equals("9")) {
                            binding.jobReqEstimatedHrsTv.setText("-");
                        } else {
                            binding.jobReqEstimatedHrsTv.setText(details.optString("actual_hours"));
                        }
                        binding.jobReqHrEt.setText(details.optString("actual_hours"));
                        binding.jobReqAmountEt.setText(details.optString("actual_amount"));

                }else if (details.optString("status").equals("8") || details.optString("status").equals("4")) {
                    // This marks the booking paid, shows the price breakdown link and hides the
                    // two estimate texts.
                    binding.priceBreakUpTv.setVisibility(View.VISIBLE);
                    binding.jobRequestExpectStatusTv.setText("Paid");
                    binding.estimatedPayTv.setVisibility(View.GONE);
                    binding.estimatedPayDesTv.setVisibility(View.GONE);
                    binding.jobReqPayCancelTv.setVisibility(View.VISIBLE);
                    binding.jobReqPayCancelTv.setText("Paid");
                    binding.jobReqStatusTwoIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusThreeIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusFourIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusFiveIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusSixIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusSevenIv.setImageResource(R.drawable.status_green);
                    binding.jobReqStatusTwoVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusThreeVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusFourVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusFiveVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqStatusSevenVv.setBackgroundColor(this.getResources().getColor(R.color.green));
                    binding.jobReqAcceptLl.setVisibility(View.GONE);
                } else if (details.optString("status").equals("5")) {
                    binding.jobReqPayCancelTv.setVisibility(View.VISIBLE);
                    binding.jobReqAcceptLl.setVisibility(View.GONE);
                    binding.jobReqPayCancelTv.setText(" User Cancelled");
                    binding.jobRequestExpectStatusTv.setText("User Cancelled");
                    binding.priceBreakUpTv.setVisibility(View.GONE);
                } else if (details.optString("status").equals("10") || details.optString("status").equals("6")) {
                    Log.e(TAG, "getDetailsResponse:123 ");
                    binding.jobReqPayCancelTv.setVisibility(View.VISIBLE);
                    binding.jobReqAcceptLl.setVisibility(View.GONE);
                    binding.jobReqPayCancelTv.setText("Provider Rejected");
                    binding.jobRequestExpectStatusTv.setText("Provider Rejected");
                    binding.priceBreakUpTv.setVisibility(View.GONE);
                } else if (details.optString("status").equals("13")) {
                    binding.jobReqPayCancelTv.setVisibility(View.VISIBLE);
                    binding.jobReqAcceptLl.setVisibility(View.GONE);
                    binding.jobReqPayCancelTv.setText("Cancelled");
                    binding.jobRequestExpectStatusTv.setText("Cancelled");
                    binding.priceBreakUpTv.setVisibility(View.GONE);
                }
                ProviderAmount = details.optString("provider_amount");
                AdminAmount = details.optString("admin_amount");
                TipAmount = details.optString("tip_amount");
                // This runs after every status branch, so it replaces the "-" or actual_hours that
                // those branches put in this view.
                binding.jobReqEstimatedHrsTv.setText(details.optString("estimate_hours"));
                latitude = details.optString("latitude");
                longitude = details.optString("longitude");
                // parseDouble throws on an empty or non-numeric coordinate. The outer catch then
                // skips the route, the text watchers, userDetailsLl and the total label, while the
                // status branches above have already run.
                long_itude = Double.parseDouble(longitude);
                lat_itude = Double.parseDouble(latitude);
                redirectToMap(mMap);
                // Each successful load attaches another set of watchers, and earlier ones stay on
                // the views. They act only while job_status is 9 or 7. An edit that differs from
                // hours or amount swaps the waiting label for the resubmit button, and typing the
                // loaded value back restores the waiting label. Negotiable bookings watch the
                // estimated-hours and negotiated-price views, other bookings the hours and amount
                // fields. job_status, hours and amount are read when the text changes, so the
                // latest load's values apply.
                if (details.optString("negotiable").equals("1")) {
                    binding.jobReqEstimatedHrsTv.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (job_status.equals("9") || job_status.equals("7")) {
                                if (!hours.equals(s.toString())) {
                                    binding.jobWaitingReqTv.setVisibility(View.GONE);
                                    binding.jobSendReqTv.setVisibility(View.VISIBLE);
                                    binding.jobSendReqTv.setText("Resubmit customer payment request");
                                } else {
                                    binding.jobWaitingReqTv.setVisibility(View.VISIBLE);
                                    binding.jobSendReqTv.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    binding.jobReqNegPriceTv.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (job_status.equals("9") || job_status.equals("7")) {
                                if (!amount.equals(s.toString())) {
                                    binding.jobWaitingReqTv.setVisibility(View.GONE);
                                    binding.jobSendReqTv.setVisibility(View.VISIBLE);
                                    binding.jobSendReqTv.setText("Resubmit customer payment request");
                                } else {
                                    binding.jobWaitingReqTv.setVisibility(View.VISIBLE);
                                    binding.jobSendReqTv.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                } else {
                    binding.jobReqHrEt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (job_status.equals("9") || job_status.equals("7")) {
                                if (!hours.equals(s.toString())) {
                                    binding.jobWaitingReqTv.setVisibility(View.GONE);
                                    binding.jobSendReqTv.setVisibility(View.VISIBLE);
                                    binding.jobSendReqTv.setText("Resubmit customer payment request");
                                } else {
                                    binding.jobWaitingReqTv.setVisibility(View.VISIBLE);
                                    binding.jobSendReqTv.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    binding.jobReqAmountEt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (job_status.equals("9") || job_status.equals("7")) {
                                if (!amount.equals(s.toString())) {
                                    binding.jobWaitingReqTv.setVisibility(View.GONE);
                                    binding.jobSendReqTv.setVisibility(View.VISIBLE);
                                    binding.jobSendReqTv.setText("Resubmit customer payment request");
                                } else {
                                    binding.jobWaitingReqTv.setVisibility(View.VISIBLE);
                                    binding.jobSendReqTv.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
                // userDetailsLl is visible for statuses 1, 2, 3, 4, 12, 7 and 11, and hidden for
                // every other code, including 8 and 9.
                if (details.optString("status").equals("1")){
                    binding.userDetailsLl.setVisibility(View.VISIBLE);
                }else if (details.optString("status").equals("2")){
                    binding.userDetailsLl.setVisibility(View.VISIBLE);
                }else if (details.optString("status").equals("3")){
                    binding.userDetailsLl.setVisibility(View.VISIBLE);
                }else if (details.optString("status").equals("4")){
                    binding.userDetailsLl.setVisibility(View.VISIBLE);
                }else if (details.optString("status").equals("12")){
                    binding.userDetailsLl.setVisibility(View.VISIBLE);
                }else if (details.optString("status").equals("7")){
                    binding.userDetailsLl.setVisibility(View.VISIBLE);
                }else if (details.optString("status").equals("11")){
                    binding.userDetailsLl.setVisibility(View.VISIBLE);
                }
                else {
                    binding.userDetailsLl.setVisibility(View.GONE);
                }

                // The label reads "Total Payment" for 8, 7 and 11, and "Total Offer" otherwise,
                // matching the amount chosen earlier for jobRequestTotalOfferTv.
                if (details.optString("status").equals("8")) {
                    binding.jobRequestTotalOfferStatusTv.setText("Total Payment");
                } else if (details.optString("status").equals("7")) {
                    binding.jobRequestTotalOfferStatusTv.setText("Total Payment");
                }else if (details.optString("status").equals("11")){
                    binding.jobRequestTotalOfferStatusTv.setText("Total Payment");

                }
                else {
                    binding.jobRequestTotalOfferStatusTv.setText("Total Offer");
                }
            } else {
                AppMethods.alertWithOk(this, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The service line shows amontToBePaid, which already starts with the dollar string. The other
     * three lines get the prefix here. All four values come from the last details load.
     */
    public void priceDialog(String amontToBePaid, String admin_amount, String tip_amount, String provider_amount) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_price_breakup);

        TextView tvService = (TextView) dialog.findViewById(R.id.dialog_service_tv);
        TextView tvAdmin = (TextView) dialog.findViewById(R.id.dialog_admin_tv);
        TextView tvTotal = (TextView) dialog.findViewById(R.id.dialog_total_tv);
        TextView tvTip = (TextView) dialog.findViewById(R.id.dialog_tip_tv);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.dialog_dismiss_tv);
        tvService.setText(amontToBePaid);
        tvAdmin.setText(getString(R.string.dollar) + admin_amount);
        tvTotal.setText(getString(R.string.dollar) +provider_amount);
        tvTip.setText(getString(R.string.dollar) +tip_amount);

        tvCancel.setOnClickListener(v -> dialog.cancel());
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    public void changePayment() {
        binding.jobSendReqTv.setVisibility(View.GONE);
        binding.jobSendUpdateTv.setVisibility(View.VISIBLE);
        binding.jobReqHrEt.setFocusable(true);
        binding.jobReqHrEt.setFocusableInTouchMode(true);
    }

    /**
     * type_from 1 opens ServiceProviderHomeActivity before closing; any other value only closes
     * this screen.
     */
    @Override
    public void onBackPressed() {
        if (typeFrom == 1) {
            startActivity(new Intent(this, ServiceProviderHomeActivity.class));
            finish();
        } else {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        // Each action sets status before its request, because alertWithOk reads status to decide
        // what follows a successful call.
        switch (v.getId()) {
            case R.id.job_req_back_rl:
                onBackPressed();
                break;
            case R.id.job_req_accept_tv:
                status = 1;
                acceptApi();
                break;
            case R.id.job_req_decline_tv:
                status = 2;
                reasonDialog();
                break;
            case R.id.job_req_start_tv:
                status = 3;
                if (immediate_status.equals("1")) {
                    startApi();
                } else {
                    startApi();
                }
                break;
            case R.id.job_req_job_start_tv:
                status = 6;
                startJobApi();
                break;
            case R.id.job_req_completed_tv:
                status = 4;
                completedApi();
                break;
            case R.id.job_send_req_tv:
                status = 5;
                // rePay becomes 1 in the 9/7 and 11 branches and is never reset in this class.
                // From then on both send buttons open PaymentRequestActivity with type 2 instead
                // of 1, unless the send button shows the waiting text.
                if (rePay == 1) {
                    if (binding.jobSendReqTv.getText().toString().equals("Waiting for Payment")) {
                        // still waiting for the customer's payment, nothing to resend
                    } else
                        sendRepaymentRequest(2);
                } else {
                    sendPaymentRequest(1);
                }
                break;
            case R.id.job_waiting_req_tv:
                status = 5;
                if (rePay == 1) {
                    if (binding.jobSendReqTv.getText().toString().equals("Waiting for Payment")) {
                        // still waiting for the customer's payment, nothing to resend
                    } else
                        sendRepaymentRequest(2);
                } else {
                    sendPaymentRequest(1);
                }
                break;
            case R.id.job_req_location_tv:
                redirectToMap();
                break;

            case R.id.job_req_chat_rl:
                redirectToChatActivity();
                break;
            case R.id.job_req_retry_tv:
                getDetailsApi();
                break;
        }

    }

    public void redirectToChatActivity() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("senderID", sm.getStringData("user_id"));
        intent.putExtra("receiverID", userID);
        intent.putExtra("chatID", "");
        intent.putExtra("conversationType", 2);
        startActivity(intent);
    }

    public boolean compareTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String getCurrentDateTime = df.format(c.getTime());

        String getMyTime = startDate + " " + startTime;
        Log.e(TAG, "getCurrentDateTime " + getCurrentDateTime);
        Log.e(TAG, "getMyTime " + getMyTime);
        boolean b1 = getCurrentDateTime.compareTo(getMyTime) < 0; //myTime still ahead of getCurrentDateTime

        if (b1) { //myTime still ahead of getCurrentDateTime
            Log.e(TAG, "compareTime: " + getMyTime + "-------------" + getCurrentDateTime);
            return false;
        }
        boolean b = getCurrentDateTime.equals(getMyTime);
        if (b) { //myTime equal to getCurrentDateTime
            Log.e(TAG, "compareTime: " + getMyTime + ".................." + getCurrentDateTime);
            return true;
        } else {//myTime older than getCurrentDateTime
            Log.d("Return", "getMyTime older than getCurrentDateTime ");
            return true;
        }
    }


    @Override
    public void onAsyncHttpResponseGet(String response, String url) throws JSONException {
        // Responses are routed by the URL that was posted to. Every call other than the details
        // fetch ends in acceptRejectStartedResponse. There the second argument only chooses
        // between the accept screen (1) and a message dialog (any other value).
        if (url.equals(RestApis.serviceprovider_booking_details)) {
            getDetailsResponse(response);
        } else if (url.equals(RestApis.serviceprovider_accept_booking)) {
            acceptRejectStartedResponse(response, 1);
        } else if (url.equals(RestApis.serviceprovider_reject_booking)) {
            acceptRejectStartedResponse(response, 2);
        } else if (url.equals(RestApis.serviceprovider_negotiable_price)) {
            acceptRejectStartedResponse(response, 3);
        } else if (url.equals(RestApis.serviceprovider_start_booking)) {
            acceptRejectStartedResponse(response, 4);
        } else if (url.equals(RestApis.serviceprovider_start_job_status)) {
            acceptRejectStartedResponse(response, 8);
        } else if (url.equals(RestApis.serviceprovider_completed_booking)) {
            acceptRejectStartedResponse(response, 5);
        } else if (url.equals(RestApis.send_requestto_user_payment)) {
            acceptRejectStartedResponse(response, 6);
        } else if (url.equals(RestApis.resend_requestto_user_payment)) {
            acceptRejectStartedResponse(response, 7);
        }
    }

    /**
     * The download runs on a background thread and hands its text to ParserTask. A failed download
     * returns "", which the parser cannot read, so no route is drawn.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... url) {

            String data = "";
            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            ParserTask parserTask = new ParserTask();
            parserTask.execute(result);
        }
    }


    /**
     * Origin is the provider position from PlayLocation, and destination is the booking's
     * coordinates. This starts the route fetch, marks the destination and moves the camera there
     * at zoom 10, replacing the zoom-13 view of the provider.
     */
    public void redirectToMap(GoogleMap mMap) {
        LatLng origin = new LatLng(PlayLocation.playlat, PlayLocation.playlog);
        LatLng dest = new LatLng(lat_itude, long_itude);
        String url = getDirectionsUrl(origin, dest);
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.execute(url);

        MarkerOptions markerOptions = new MarkerOptions().position(dest);
        mMap.addMarker(new MarkerOptions().position(dest).icon(BitmapDescriptorFactory.defaultMarker()));

        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(dest, 10));
    }


    /**
     * Origin 12.5,77.25 and destination 12.75,77.5 give
     * ".../directions/json?origin=12.5,77.25&destination=12.75,77.5&sensor=false&mode=driving&key=...".
     * Coordinates are joined as printed by Double.toString, without encoding.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String sensor = "sensor=false";
        String mode = "mode=driving";
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode;
        String output = "json";
        String url = RestApis.maps_host + "maps/api/directions/" + output + "?" + parameters + "&key=" + "YOUR_GOOGLE_MAPS_API_KEY";
        Log.e(TAG, "getDirectionsUrl: " + url);
        return url;
    }

    /**
     * readLine strips line breaks, which the JSON parse does not need.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);

            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.connect();

            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();

        } catch (Exception e) {
            Log.d("Exception", e.toString());
        } finally {
            iStream.close();
            urlConnection.disconnect();
        }
        return data;
    }

    /**
     * Parsing runs off the main thread; only onPostExecute touches mMap, and it does so on the
     * main thread.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(
                String... jsonData) {
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();

                routes = parser.parse(jObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;
            MarkerOptions markerOptions = new MarkerOptions();

            // no route could be downloaded or parsed
            if (result == null) {
                return;
            }

            // Each pass replaces lineOptions, so the polyline drawn is the last route in the list.
            // An empty list leaves lineOptions null, and the try below keeps that failure inside
            // this method.
            for (int i = 0; i < result.size(); i++) {
                points = new ArrayList<LatLng>();
                lineOptions = new PolylineOptions();

                List<HashMap<String, String>> path = result.get(i);

                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);

                    // Each point holds its coordinates as the strings "lat" and "lng"; parseDouble
                    // throws on a point missing either.
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);

                    points.add(position);
                }

                lineOptions.addAll(points);
                lineOptions.width(12);
                lineOptions.color(Color.RED);
                lineOptions.geodesic(true);
            }

            try {
                mMap.addPolyline(lineOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Tapping dialog_reason_price_ll sets msg_type to 1, and confirming sends it through
     * declineApi. Tapping dialog_reason_not_ll sets 2, which goes through rejectApi. Each tap
     * swaps the icon pairs so that only the chosen row shows its selected image.
     */
    public void reasonDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_reason);

        LinearLayout linearLayoutPrice = (LinearLayout) dialog.findViewById(R.id.dialog_reason_price_ll);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.dialog_reason_price_iv);
        ImageView imageViewPrice = (ImageView) dialog.findViewById(R.id.dialog_reason_price_sel_iv);
        ImageView imageViewSelectedNot = (ImageView) dialog.findViewById(R.id.dialog_reason_not_sel_iv);
        LinearLayout linearLayoutNot = (LinearLayout) dialog.findViewById(R.id.dialog_reason_not_ll);
        ImageView imageViewNot = (ImageView) dialog.findViewById(R.id.dialog_reason_not_iv);
        TextView textViewOn = (TextView) dialog.findViewById(R.id.dialog_reason_on_tv);
        TextView textViewCancel = (TextView) dialog.findViewById(R.id.dialog_reason_cancel_tv);

        linearLayoutPrice.setOnClickListener(v -> {
            msg_type = 1;
            imageView.setVisibility(View.GONE);
            imageViewPrice.setVisibility(View.VISIBLE);
            imageViewNot.setVisibility(View.VISIBLE);
            imageViewSelectedNot.setVisibility(View.GONE);
        });

        linearLayoutNot.setOnClickListener(v -> {
            msg_type = 2;
            imageView.setVisibility(View.VISIBLE);
            imageViewPrice.setVisibility(View.GONE);
            imageViewNot.setVisibility(View.GONE);
            imageViewSelectedNot.setVisibility(View.VISIBLE);
        });

        textViewOn.setOnClickListener(v -> {
            // 0 means no reason has been picked yet; the prompt shows and the dialog stays open.
            if (msg_type == 0) {
                AppMethods.alertWithOk(this, "please select reason.");
            } else {
                try {
                    if (msg_type == 1) {

                        declineApi(msg_type);
                    } else if (msg_type == 2) {

                        rejectApi(msg_type);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.cancel();
            }

        });

        textViewCancel.setOnClickListener(v -> dialog.cancel());

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Only the first character counts: "4.7" lights 4 stars and "1.9" lights 1. An empty rating,
     * "0" or any other first character matches no branch and leaves the star images as they were.
     */
    public void setOneStar(String star) {
        String nn = "";
        if (!star.isEmpty()) {
            nn = star.substring(0, 1);
        }
        if (nn.contains("1")) {
            binding.rateStarOneIv.setImageResource(R.mipmap.ratings_selected);
            binding.rateStarTwoIv.setImageResource(R.mipmap.ratings);
            binding.rateStarThreeIv.setImageResource(R.mipmap.ratings);
            binding.rateStarFourIv.setImageResource(R.mipmap.ratings);
            binding.rateStarFiveIv.setImageResource(R.mipmap.ratings);
        } else if (nn.contains("2")) {
            binding.rateStarOneIv.setImageResource(R.mipmap.ratings_selected);
            binding.rateStarTwoIv.setImageResource(R.mipmap.ratings_selected);
            binding.rateStarThreeIv.setImageResource(R.mipmap.ratings);
            binding.rateStarFourIv.setImageResource(R.mipmap.ratings);
            binding.rateStarFiveIv.setImageResource(R.mipmap.ratings);
        } else if (nn.contains("3")) {
            binding.rateStarOneIv.setImageResource(R.mipmap.ratings_selected);
            binding.rateStarTwoIv.setImageResource(R.mipmap.ratings_selected);
            binding.rateStarThreeIv.setImageResource(R.mipmap.ratings_selected);
            binding.rateStarFourIv.setImageResource(R.mipmap.ratings);
            binding.rateStarFiveIv.setImageResource(R.mipmap.ratings);
        } else if (nn.contains("4")) {
            binding.rateStarOneIv.setImageResource(R.mipmap.ratings_selected);
            binding.rateStarTwoIv.setImageResource(R.mipmap.ratings_selected);
            binding.rateStarThreeIv.setImageResource(R.mipmap.ratings_selected);
            binding.rateStarFourIv.setImageResource(R.mipmap.ratings_selected);
            binding.rateStarFiveIv.setImageResource(R.mipmap.ratings);
        } else if (nn.contains("5")) {
            binding.rateStarOneIv.setImageResource(R.mipmap.ratings_selected);
            binding.rateStarTwoIv.setImageResource(R.mipmap.ratings_selected);
            binding.rateStarThreeIv.setImageResource(R.mipmap.ratings_selected);
            binding.rateStarFourIv.setImageResource(R.mipmap.ratings_selected);
            binding.rateStarFiveIv.setImageResource(R.mipmap.ratings_selected);
        }
    }

    int msg_type = 0;


    @Override
    protected void onStart() {
        // The action string must match the one the sender broadcasts through
        // LocalBroadcastManager, or this screen gets no live booking updates.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("com.landerel.serviceprovider.JobRequestDetailsActivity"));
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Pairs with the registration in onStart, so the receiver is never registered twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first details fetch happens here, not in onCreate. Every return to this screen, for
        // instance back from PaymentRequestActivity or ChatActivity, fetches the booking again and
        // rebuilds the view from the new response.
        getDetailsApi();
    }
}
