/*
 * Shows one booking fetched from the server and adapts the screen to the booking's numeric status
 * code. initUI reads the intent extras, builds the media grid and the suggested-provider list,
 * wires the click handlers and fires the details request. The reply arrives through
 * onAsyncHttpResponseGet and goes to getUserDetailsResponse. That method fills the views and
 * stores the provider id, category id and coordinates. The chat, payment, tracking and reschedule
 * redirects read those stored values later. Until a response is parsed, those fields stay empty
 * strings, so a redirect made too early forwards "".
 */
package com.landerel.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.common.ChatActivity;
import com.landerel.handlers.CategoryAdapter;
import com.landerel.handlers.PortfolioAdapter;
import com.landerel.model.CategoryListModel;
import com.landerel.model.PortfolioModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingDetailsActivity extends AppCompatActivity implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {

    /**
     * Log tag for every Log.e call in this class.
     */
    private static final String TAG = "BookingDetailsActivity";
    RelativeLayout booking_details_back_rl;
    TextView booking_details_chat_tv, booking_details_des_tv, booking_details_name_tv, booking_details_no_tv;
    TextView booking_details_date_tv, booking_details_tip_tv, booking_details_total_tv, booking_details_payment_tv;
    TextView request_tv, booking_details_reason_tv, booking_details_track_provider_tv, booking_details_pay_service_tv;
    TextView booking_details_status_tv, booking_details_re_schedule_tv;
    RecyclerView image_rv, service_rv;
    private PortfolioAdapter adapter;
    private ArrayList<PortfolioModel> arrayList;
    SessionManager sm;
    /**
     * Both values are forwarded to reschedule, provider-details and chat screens.
     * serviceProviderID is filled only by a successful details response.
     */
    String bookingId = "", serviceProviderID = "";
    CategoryAdapter categoryAdapter;
    ArrayList<CategoryListModel> categoryArrayList;
    LinearLayoutManager manager;
    /**
     * When the "type_from" extra is 1, both back paths open UserHomeActivity instead of only
     * closing this screen.
     */
    int typeFrom = 0;
    /**
     * Latitude and longitude of the booking from the details response, passed on to the tracking
     * screen. "log" here means longitude.
     */
    String lat = "", log = "";
    String notification_type = "", service_category_id = "";
    LinearLayout tip_amount_ll, total_amount_ll;
    /**
     * Optional extra, forwarded unchanged to ServiceProviderDetailsActivity. It stays "" when the
     * extra is absent.
     */
    String statusType = "";
    /**
     * Passed straight through to PaymentActivity and not used otherwise here.
     */
    int userpayment = 0;
    /**
     * Parsed price, set only for the payment statuses 7, 8 and 11, where it is summed with the
     * tip.
     */
    double serviceAmount = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_details);
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(BookingDetailsActivity.this));
        initUI();
    }

    private void initUI() {
        Intent intent = getIntent();
        typeFrom = intent.getIntExtra("type_from", 0);
        bookingId = intent.getStringExtra("bookingID");
        Log.e(TAG, "initUI:bookingid " + intent.getStringExtra("bookingID"));
        Log.e(TAG, "initUI:typeform " + intent.getStringExtra("type_from"));

        userpayment = intent.getIntExtra("userpayment", 0);

        // The hasExtra check keeps the "" default instead of storing null when the caller omits
        // the extra.
        if (intent.hasExtra("statusType"))
            statusType = intent.getStringExtra("statusType");

        Log.e(TAG, "statusType " + statusType);
        sm = new SessionManager(BookingDetailsActivity.this);
        image_rv = (RecyclerView) findViewById(R.id.image_rv);
        service_rv = (RecyclerView) findViewById(R.id.service_rv);
        arrayList = new ArrayList<>();
        categoryArrayList = new ArrayList<>();
        // The adapter wraps categoryArrayList itself. The response handler refills that same list
        // and calls notifyDataSetChanged rather than replacing the list.
        categoryAdapter = new CategoryAdapter(BookingDetailsActivity.this, categoryArrayList, 1, bookingId);
        manager = new LinearLayoutManager(BookingDetailsActivity.this);
        service_rv.setAdapter(categoryAdapter);
        service_rv.setLayoutManager(manager);
        adapter = new PortfolioAdapter(this, arrayList, 1, 2);
        image_rv.setAdapter(adapter);
        // Booking media is laid out three images per row.
        image_rv.setLayoutManager(new GridLayoutManager(this, 3));
        booking_details_back_rl = (RelativeLayout) findViewById(R.id.booking_details_back_rl);
        booking_details_chat_tv = (TextView) findViewById(R.id.booking_details_chat_tv);
        booking_details_des_tv = (TextView) findViewById(R.id.booking_details_des_tv);
        booking_details_name_tv = (TextView) findViewById(R.id.booking_details_name_tv);
        booking_details_no_tv = (TextView) findViewById(R.id.booking_details_no_tv);
        request_tv = (TextView) findViewById(R.id.request_tv);
        booking_details_date_tv = (TextView) findViewById(R.id.booking_details_date_tv);
        booking_details_tip_tv = (TextView) findViewById(R.id.booking_details_tip_tv);
        booking_details_total_tv = (TextView) findViewById(R.id.booking_details_total_tv);
        booking_details_payment_tv = (TextView) findViewById(R.id.booking_details_payment_tv);
        booking_details_reason_tv = (TextView) findViewById(R.id.booking_details_reason_tv);
        booking_details_pay_service_tv = (TextView) findViewById(R.id.booking_details_pay_service_tv);
        booking_details_track_provider_tv = (TextView) findViewById(R.id.booking_details_track_provider_tv);
        booking_details_status_tv = (TextView) findViewById(R.id.booking_details_status_tv);
        booking_details_re_schedule_tv = (TextView) findViewById(R.id.booking_details_re_schedule_tv);

        tip_amount_ll = (LinearLayout) findViewById(R.id.tip_amount_ll);
        total_amount_ll = (LinearLayout) findViewById(R.id.total_amount_ll);

        booking_details_back_rl.setOnClickListener(this);
        booking_details_chat_tv.setOnClickListener(this);
        booking_details_pay_service_tv.setOnClickListener(this);
        booking_details_track_provider_tv.setOnClickListener(this);
        booking_details_re_schedule_tv.setOnClickListener(this);

        // The request is fired on every create, and the views stay at their layout defaults until
        // the reply is parsed.
        getUserDetailsApi();
    }

    public void getUserDetailsApi() {
        // When offline, only an alert is shown and no request is made, so the screen stays
        // unfilled.
        if (AppMethods.isConnectingToInternet(BookingDetailsActivity.this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(BookingDetailsActivity.this, true);
            RequestParams requestParams = new RequestParams();
            requestParams.put("user_id", sm.getStringData("user_id"));
            requestParams.put("booking_id", bookingId);
            // Posts the session user id and this booking id, authenticated with the stored
            // api_key.
            asyncHttpResponse.postAsyncHttp(RestApis.user_booking_details, requestParams, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(BookingDetailsActivity.this);
        }
    }

    public void getUserDetailsResponse(String response) {
        Log.e(TAG, "getUserDetailsResponse:@@@ " + response);
        // Clears the media list first so that a repeated response does not append duplicate
        // images.
        arrayList.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                // "details" is re-parsed from its string form. If the key is absent, optString
                // gives "" and the constructor throws, which the outer catch swallows.
                JSONObject jsonObject1 = new JSONObject(jsonObject.optString("details"));
                lat = jsonObject1.optString("latitude");
                log = jsonObject1.optString("longitude");
                service_category_id = jsonObject1.optString("service_category_id");
                serviceProviderID = jsonObject1.optString("service_provider_id");
                booking_details_no_tv.setText(jsonObject1.optString("booking_id"));
                booking_details_des_tv.setText(jsonObject1.optString("description"));
                booking_details_name_tv.setText(jsonObject1.optString("service_provider_name"));
                // Shows the 12-hour start time followed by the converted booking date.
                booking_details_date_tv.setText(AppMethods.convert24To12Hours(jsonObject1.optString("start_time")) + " " + AppMethods.dateConversion5(jsonObject1.optString("booking_date")));

                // The pay button appears only for status 7 and the track button only for 3. Any
                // other status hides pay but leaves track as the layout defines it.
                if (jsonObject1.optString("status").equals("7")) {
                    booking_details_pay_service_tv.setVisibility(View.VISIBLE);
                    booking_details_track_provider_tv.setVisibility(View.GONE);
                } else if (jsonObject1.optString("status").equals("3")) {
                    booking_details_pay_service_tv.setVisibility(View.GONE);
                    booking_details_track_provider_tv.setVisibility(View.VISIBLE);
                } else {
                    booking_details_pay_service_tv.setVisibility(View.GONE);
                }

                // Sets the status label and row visibility. Statuses 4, 8 and 11 leave the tip and
                // total rows untouched here, and an unknown status changes nothing.
                if (jsonObject1.optString("status").equals("1")) {
                    booking_details_status_tv.setText("Booked");
                    request_tv.setVisibility(View.GONE);
                    tip_amount_ll.setVisibility(View.GONE);
                    total_amount_ll.setVisibility(View.VISIBLE);
                    booking_details_re_schedule_tv.setVisibility(View.VISIBLE);
                } else if (jsonObject1.optString("status").equals("2")) {
                    booking_details_status_tv.setText("Accepted");
                    request_tv.setVisibility(View.GONE);
                    tip_amount_ll.setVisibility(View.GONE);
                    total_amount_ll.setVisibility(View.VISIBLE);
                    booking_details_re_schedule_tv.setVisibility(View.VISIBLE);
                } else if (jsonObject1.optString("status").equals("3")) {
                    booking_details_status_tv.setText("En Route");
                    request_tv.setVisibility(View.GONE);
                    tip_amount_ll.setVisibility(View.GONE);
                    total_amount_ll.setVisibility(View.VISIBLE);
                    booking_details_re_schedule_tv.setVisibility(View.GONE);
                } else if (jsonObject1.optString("status").equals("12")) {
                    booking_details_status_tv.setText("Started");
                    request_tv.setVisibility(View.GONE);
                    tip_amount_ll.setVisibility(View.GONE);
                    total_amount_ll.setVisibility(View.VISIBLE);
                    booking_details_re_schedule_tv.setVisibility(View.GONE);
                } else if (jsonObject1.optString("status").equals("5")) {
                    booking_details_status_tv.setText("Cancelled");
                    request_tv.setVisibility(View.VISIBLE);
                    tip_amount_ll.setVisibility(View.GONE);
                    total_amount_ll.setVisibility(View.VISIBLE);
                    booking_details_re_schedule_tv.setVisibility(View.GONE);
                } else if (jsonObject1.optString("status").equals("6")) {
                    booking_details_status_tv.setText("Booking is rejected");
                    request_tv.setVisibility(View.VISIBLE);
                    tip_amount_ll.setVisibility(View.GONE);
                    total_amount_ll.setVisibility(View.VISIBLE);
                    booking_details_re_schedule_tv.setVisibility(View.GONE);
                } else if (jsonObject1.optString("status").equals("10")) {
                    booking_details_status_tv.setText("Booking is rejected");
                    request_tv.setVisibility(View.VISIBLE);
                    tip_amount_ll.setVisibility(View.GONE);
                    total_amount_ll.setVisibility(View.VISIBLE);
                    booking_details_re_schedule_tv.setVisibility(View.GONE);
                } else if (jsonObject1.optString("status").equals("4")) {
                    booking_details_status_tv.setText("Completed");
                    request_tv.setVisibility(View.VISIBLE);
                    booking_details_re_schedule_tv.setVisibility(View.GONE);
                } else if (jsonObject1.optString("status").equals("7")) {
                    booking_details_status_tv.setText("Completed");
                    request_tv.setVisibility(View.GONE);
                    tip_amount_ll.setVisibility(View.GONE);
                    total_amount_ll.setVisibility(View.VISIBLE);
                    booking_details_re_schedule_tv.setVisibility(View.GONE);
                } else if (jsonObject1.optString("status").equals("11")) {
                    booking_details_status_tv.setText("Payment done successfully, but transaction takes some time.");
                    request_tv.setVisibility(View.GONE);
                    booking_details_re_schedule_tv.setVisibility(View.GONE);
                } else if (jsonObject1.optString("status").equals("8")) {
                    booking_details_status_tv.setText("Payment Success.");
                    request_tv.setVisibility(View.GONE);
                    booking_details_re_schedule_tv.setVisibility(View.GONE);
                } else if (jsonObject1.optString("status").equals("13")) {
                    booking_details_status_tv.setText("Cancelled");
                    request_tv.setVisibility(View.VISIBLE);
                    tip_amount_ll.setVisibility(View.GONE);
                    total_amount_ll.setVisibility(View.VISIBLE);
                    booking_details_re_schedule_tv.setVisibility(View.GONE);
                }

                // For payment statuses 7, 8 and 11, the tip and total rows are forced visible.
                // This overrides the 7 branch above, which had hidden the tip row.
                if (jsonObject1.optString("status").equals("7") || jsonObject1.optString("status").equals("8") || jsonObject1.optString("status").equals("11")) {
                    booking_details_reason_tv.setVisibility(View.GONE);
                    //payment details
                    tip_amount_ll.setVisibility(View.VISIBLE);
                    total_amount_ll.setVisibility(View.VISIBLE);
                    booking_details_re_schedule_tv.setVisibility(View.GONE);

                    // The tip is shown with the dollar string resource as prefix, exactly as
                    // received.
                    booking_details_tip_tv.setText(getString(R.string.dollar) + jsonObject1.optString("tip_amount"));

                    try {
                        // Price precedence: negotiable_price first, then estimated_amount when
                        // both negotiable_price and actual_amount are empty, otherwise
                        // actual_amount. The same order is repeated in the display-only branches
                        // below.
                        if (!jsonObject1.optString("negotiable_price").equals("")) {
                            booking_details_payment_tv.setText(getString(R.string.dollar) + jsonObject1.optString("negotiable_price"));
                            // The chosen amount must be a plain number here. A range such as "20-30"
                            // makes parseDouble throw, and the total row is then hidden.
                            serviceAmount = Double.parseDouble(jsonObject1.optString("negotiable_price"));
                        } else if (jsonObject1.optString("negotiable_price").equals("") && jsonObject1.optString("actual_amount").equals("")) {
                            booking_details_payment_tv.setText(getString(R.string.dollar) + jsonObject1.optString("estimated_amount"));
                            serviceAmount = Double.parseDouble(jsonObject1.optString("estimated_amount"));
                        } else {
                            booking_details_payment_tv.setText(getString(R.string.dollar) + jsonObject1.optString("actual_amount"));
                            serviceAmount = Double.parseDouble(jsonObject1.optString("actual_amount"));

                        }

                        // Example: negotiable_price "50" and tip_amount "5" give 55.0, shown as
                        // the dollar prefix plus "55.0". An empty tip_amount throws, and the total
                        // row is hidden.
                        double totalAmt = serviceAmount + Double.parseDouble(jsonObject1.optString("tip_amount"));

                        booking_details_total_tv.setText(getString(R.string.dollar) + totalAmt);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        total_amount_ll.setVisibility(View.GONE);
                    }

                } else if (jsonObject1.optString("status").equals("6")) {
                    booking_details_reason_tv.setVisibility(View.GONE);
                    tip_amount_ll.setVisibility(View.GONE);
                    total_amount_ll.setVisibility(View.GONE);
                    booking_details_total_tv.setText(getString(R.string.dollar) + jsonObject1.optString("estimated_amount"));

                    if (!jsonObject1.optString("negotiable_price").equals("")) {
                        booking_details_payment_tv.setText(getString(R.string.dollar) + jsonObject1.optString("negotiable_price"));
                    } else {
                        booking_details_payment_tv.setText(getString(R.string.dollar) + jsonObject1.optString("estimated_amount"));
                    }
                } else {
                    // All other statuses show prices as text only, with no parsing, so ranges can
                    // be displayed.
                    booking_details_reason_tv.setVisibility(View.GONE);

                    // Example: estimated_amount "20-30" splits into "20" and "30" and is shown as
                    // the dollar prefix, "20-", the dollar prefix again, then "30". This applies
                    // only when neither negotiable_price nor actual_amount is set.
                    if (jsonObject1.optString("estimated_amount").contains("-")) {
                        String[] isRangeArrived = jsonObject1.optString("estimated_amount").split("-");
                        String firstAmount = isRangeArrived[0];
                        String secondAmount = isRangeArrived[1];

                        if (!jsonObject1.optString("negotiable_price").equals("")) {
                            booking_details_payment_tv.setText(getString(R.string.dollar) + jsonObject1.optString("negotiable_price"));
                            booking_details_total_tv.setText(getString(R.string.dollar) + jsonObject1.optString("negotiable_price"));
                        } else if (jsonObject1.optString("negotiable_price").equals("") && jsonObject1.optString("actual_amount").equals("")) {
                            booking_details_payment_tv.setText(getString(R.string.dollar) + firstAmount + "-" + getString(R.string.dollar) + secondAmount);
                            booking_details_total_tv.setText(getString(R.string.dollar) + firstAmount + "-" + getString(R.string.dollar) + secondAmount);
                        } else {
                            booking_details_payment_tv.setText(getString(R.string.dollar) + jsonObject1.optString("actual_amount"));
                            booking_details_total_tv.setText(getString(R.string.dollar) + jsonObject1.optString("actual_amount"));
                        }

                    } else {
                        if (!jsonObject1.optString("negotiable_price").equals("")) {
                            booking_details_payment_tv.setText(getString(R.string.dollar) + jsonObject1.optString("negotiable_price"));
                            booking_details_total_tv.setText(getString(R.string.dollar) + jsonObject1.optString("negotiable_price"));
                        } else if (jsonObject1.optString("negotiable_price").equals("") && jsonObject1.optString("actual_amount").equals("")) {
                            booking_details_payment_tv.setText(getString(R.string.dollar) + jsonObject1.optString("estimated_amount"));
                            booking_details_total_tv.setText(getString(R.string.dollar) + jsonObject1.optString("estimated_amount"));
                        } else {
                            booking_details_payment_tv.setText(getString(R.string.dollar) + jsonObject1.optString("actual_amount"));
                            booking_details_total_tv.setText(getString(R.string.dollar) + jsonObject1.optString("actual_amount"));
                        }
                    }
                }
                // "media" is also re-parsed from its string form. If it is missing, the
                // constructor throws and neither list adapter is refreshed.
                JSONArray jsonArray = new JSONArray(jsonObject1.optString("media"));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    PortfolioModel portfolioModel = new PortfolioModel();
                    portfolioModel.setId(jsonObject2.optString("id"));
                    portfolioModel.setPic(jsonObject2.optString("media"));
                    arrayList.add(portfolioModel);
                }
                adapter.notifyDataSetChanged();

                categoryArrayList.clear();
                // Clearing the provider list here keeps a repeated response from duplicating
                // suggestions.
                JSONArray jsonArray1 = new JSONArray(jsonObject1.optString("suggested_providers"));
                for (int j = 0; j < jsonArray1.length(); j++) {
                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                    CategoryListModel categoryListModel = new CategoryListModel();
                    categoryListModel.setRating(jsonObject2.optString("rating"));
                    categoryListModel.setUser_reviews_count(jsonObject2.optString("user_reviews_count"));
                    categoryListModel.setService_provider_id(jsonObject2.optString("service_provider_id"));
                    categoryListModel.setUser_name(jsonObject2.optString("user_name"));
                    categoryListModel.setProfile_pic(jsonObject2.optString("profile_pic"));
                    categoryListModel.setNegotiable(jsonObject2.optString("negotiable"));
                    categoryListModel.setMilitary_affiliation_status(jsonObject2.optString("military_affiliation_status"));
                    categoryListModel.setMilitary_affiliation_status_name(jsonObject2.optString("military_affiliation_status_name"));
                    categoryListModel.setMillitary_affiliation_image(jsonObject2.optString("millitary_affiliation_image"));
                    categoryListModel.setMillitary_affiliation_name(jsonObject2.optString("millitary_affiliation_name"));
                    categoryListModel.setPrice_per_hour(jsonObject2.optString("price_per_hour"));
                    categoryListModel.setProviderBooking(jsonObject2.optString("providerBooking"));


                    // Each provider's portfolio is read from its own string-encoded array. A
                    // missing key throws and stops the whole loop.
                    JSONArray jsonArray2 = new JSONArray(jsonObject2.optString("portfolio"));
                    // A new list per provider, so each model keeps its own images.
                    ArrayList<String> images = new ArrayList<>();
                    images.clear();
                    if (jsonArray2.length() != 0) {
                        // at most five portfolio images per provider
                        for (int i = 0; i < (jsonArray2.length() <= 5 ? jsonArray2.length() : 5); i++) {
                            JSONObject jsonObject3 = jsonArray2.getJSONObject(i);
                            images.add(jsonObject3.optString("media"));
                        }
                    }
                    categoryListModel.setImages(images);

                    categoryArrayList.add(categoryListModel);
                }
                categoryAdapter.notifyDataSetChanged();
                // Runs after the status chain, so the request view ends up visible only when
                // suggestions exist, whatever the status branch chose.
                if (categoryArrayList.size() == 0) {
                    request_tv.setVisibility(View.GONE);
                } else {
                    request_tv.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-success status shows the server's "message" and leaves the views unfilled.
                AppMethods.alertWithOk(BookingDetailsActivity.this, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the session's email_verify is something other than "0". email_pos
     * indexes categoryArrayList. A providerBooking of "0" shows the range alert instead of opening
     * the provider screen.
     */
    public void getVerifyStatus1(int email_pos) {
        if (!sm.getStringData("email_verify").equals("0")) {
            if (categoryArrayList.get(email_pos).getProviderBooking().equals("0")) {
                AppMethods.alertWithOk(BookingDetailsActivity.this, "You can book a service provider with in your profile range.");
            } else {
                Intent intent = new Intent(BookingDetailsActivity.this, ServiceProviderDetailsActivity.class);
                intent.putExtra("serviceProviderID", categoryArrayList.get(email_pos).getService_provider_id());
                intent.putExtra("userID", sm.getStringData("user_id"));
                intent.putExtra("service_category_id", service_category_id);
                intent.putExtra("bookingID", bookingId);
                intent.putExtra("statusType", statusType);
                startActivity(intent);
            }
        }
    }

    /**
     * Returns the provider from the last parsed response, or "" before any response arrives.
     */
    public String getSelectedProviderID() {
        return serviceProviderID;
    }

    /**
     * Opens chat with the session user as sender and the booking's provider as receiver. An empty
     * chatID and conversationType 1 are passed as given.
     */
    public void redirectToChatActivity() {

        Intent intent = new Intent(BookingDetailsActivity.this, ChatActivity.class);
        intent.putExtra("senderID", sm.getStringData("user_id")); //user id
        intent.putExtra("receiverID", serviceProviderID); //Provider id
        intent.putExtra("chatID", "");
        intent.putExtra("conversationType", 1);
        startActivity(intent);
    }

    /**
     * Sends the amount exactly as displayed, including its currency prefix, not the parsed
     * serviceAmount.
     */
    public void redirectToPaymentActivity() {
        Intent intent = new Intent(BookingDetailsActivity.this, PaymentActivity.class);
        intent.putExtra("bookingID", bookingId);
        intent.putExtra("amount", booking_details_payment_tv.getText().toString());
        intent.putExtra("userpayment", userpayment);
        startActivity(intent);
    }

    /**
     * The coordinates come from the details response, so they are empty strings before it arrives.
     */
    public void redirectToTrackproviderActivity() {
        Intent intent = new Intent(BookingDetailsActivity.this, TrackProviderActivity.class);
        intent.putExtra("type_from", 2);
        intent.putExtra("latitude", lat);
        intent.putExtra("longitude", log);
        intent.putExtra("serviceProviderID", serviceProviderID);
        startActivity(intent);
    }

    /**
     * Behaves the same as the on-screen back button: with typeFrom 1, the home screen is started
     * before this one finishes.
     */
    @Override
    public void onBackPressed() {
        if (typeFrom == 1) {
            Intent intent = new Intent(BookingDetailsActivity.this, UserHomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // A click from any other view falls through the switch and is ignored.
        switch (view.getId()) {
            case R.id.booking_details_back_rl:
                if (typeFrom == 1) {
                    Intent intent = new Intent(BookingDetailsActivity.this, UserHomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;

            case R.id.booking_details_chat_tv:
                redirectToChatActivity();
                break;
            case R.id.booking_details_pay_service_tv:
                redirectToPaymentActivity();
                break;
            case R.id.booking_details_track_provider_tv:
                redirectToTrackproviderActivity();
                break;
            // Opens BookingServiceProviderActivity in reschedule mode (type_from 1) with empty
            // availability strings.
            case R.id.booking_details_re_schedule_tv:
                Intent intent = new Intent(BookingDetailsActivity.this, BookingServiceProviderActivity.class);
                intent.putExtra("bookingID", bookingId);
                intent.putExtra("serviceProviderID", serviceProviderID);
                intent.putExtra("availableStatus", "");
                intent.putExtra("availableDates", "");
                intent.putExtra("type_from", 1);//reschedule type
                startActivity(intent);
                break;
        }
    }

    /**
     * Only the booking-details URL is handled, and responses for any other request are ignored.
     */
    @Override
    public void onAsyncHttpResponseGet(String response, String requestURL) throws JSONException {
        if (requestURL.equals(RestApis.user_booking_details)) {
            getUserDetailsResponse(response);
        }

    }
}
