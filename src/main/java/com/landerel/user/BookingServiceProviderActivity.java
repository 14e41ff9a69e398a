/*
 * Runs the customer's booking form for one provider. initUI reads the intent extras, prefills the
 * address from the session, sets up the time-slot grid and photo strip, and wires the clicks. It
 * then asks the server for provider info when no rate was passed, and for the booking when a
 * bookingID was passed. onAsyncHttpResponseGet routes each reply by URL to its handler.
 * selectedDate drives setDate and then setTimeSlots, which rebuild the slots and clear
 * selectedTime. hours and offerPrice feed setTotal. Submitting runs validation, then
 * bookServiceProviderApi, and its reply decides which screen comes next.
 */
package com.landerel.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.databinding.ActivityBookingServiceProviderBinding;
import com.landerel.handlers.BookServiceImagesAdapter;
import com.landerel.handlers.BookServiceTimeAdapter;
import com.landerel.managers.Logging.LogEntry;
import com.landerel.managers.Logging.LogManager;
import com.landerel.model.BookServiceImagesModel;
import com.landerel.model.BookServiceTimeModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.AppStrings;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The customer's booking form for one provider: address, day and start time (or "need it now"),
 * estimated hours, description, photos, repeat choice and, for negotiable providers, a price offer.
 * A non-empty bookingID books over that booking (reschedule, new offer or another provider); with
 * type_from 1 (reschedule) success returns to the booking history, otherwise to BookingSuccessActivity.
 */
public class BookingServiceProviderActivity extends AppCompatActivity implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {

    private static final String TAG = "BookingServiceProvider";
    /**
     * Request code for MakeOfferActivity. onActivityResult treats 101 as a returned photo, so this
     * value must stay different from 101.
     */
    private static final int MAKE_OFFER_REQUEST = 102;
    /** "Not sure" in the hours picker; the server then estimates rate to 8 x rate. */
    private static final int HOURS_NOT_SURE = 9;

    private ActivityBookingServiceProviderBinding binding;
    SessionManager sm;
    /**
     * Each string field holds "" when its extra was not passed, so an isEmpty() check throughout
     * means "not known yet". The server replies fill these fields only in that case.
     */
    String serviceProviderID = "", bookingID = "", availableStatus = "", jobStatus = "", startTime = "", endTime = "";
    String hourlyRate = "", serviceCategoryID = "", statusType = "", offerPrice = "", selectedTime = "";
    String latitude = "", longitude = "";
    /**
     * hours is kept between 1 and HOURS_NOT_SURE by the plus and minus buttons and by the
     * booking-details reply. negotiable is 1 only for a provider who takes offers.
     */
    int negotiable = 0, typeFrom = 0, hours = 1;
    /**
     * getIntExtra returns 0 both for a missing extra and for an explicit 0. This flag lets the
     * provider-info reply overwrite negotiable only when the caller passed nothing.
     */
    boolean hasNegotiableExtra;
    /** Days (yyyy-MM-dd) the provider works; empty = any day. */
    ArrayList<String> availableDates = new ArrayList<>();
    /**
     * The day being booked, which starts at the current moment. Only its date part is used, and
     * the previous-day button never moves it before today.
     */
    Calendar selectedDate = Calendar.getInstance();
    /**
     * The adapters keep references to these lists, so the lists are cleared, filled and notified
     * in place and never replaced.
     */
    ArrayList<BookServiceTimeModel> timeArrayList;
    BookServiceTimeAdapter timeAdapter;
    ArrayList<BookServiceImagesModel> imagesArrayList;
    BookServiceImagesAdapter imagesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_booking_service_provider);
        // This handler is process-wide and replaces whatever default handler was set before, each
        // time this screen is created.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(BookingServiceProviderActivity.this));
        initUI();
    }

    private void initUI() {
        sm = new SessionManager(this);
        Intent intent = getIntent();
        serviceProviderID = extra(intent, "serviceProviderID");
        bookingID = extra(intent, "bookingID");
        availableStatus = extra(intent, "availableStatus");
        jobStatus = extra(intent, "job_status");
        startTime = extra(intent, "startTime");
        endTime = extra(intent, "endTime");
        hourlyRate = extra(intent, "hourlyRate");
        serviceCategoryID = extra(intent, "service_category_id");
        statusType = extra(intent, "statusType");
        hasNegotiableExtra = intent.hasExtra("negotiable");
        negotiable = intent.getIntExtra("negotiable", 0);
        typeFrom = intent.getIntExtra("type_from", 0);
        setAvailableDates(extra(intent, "availableDates"));
        Log.e(TAG, "initUI: provider " + serviceProviderID + " booking " + bookingID + " type_from " + typeFrom + " statusType " + statusType);
        LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeInfo, "Booking screen opened for provider: " + serviceProviderID + " booking: " + bookingID));

        // Address of the last search (MapListActivity), else the customer's own.
        boolean searched = !sm.getStringData("bookingStreet").isEmpty() || !sm.getStringData("bookingCity").isEmpty();
        // If either search key holds text, all six address values come from the search keys;
        // otherwise all six come from the profile keys. Latitude and longitude therefore always
        // come from the same source as the shown address. Newlines in the street become ", ", so
        // "1 Main St\nApt 4" shows as "1 Main St, Apt 4".
        binding.bookServiceStreetEt.setText(sm.getStringData(searched ? "bookingStreet" : "address").replace("\n", ", "));
        binding.bookServiceCityEt.setText(sm.getStringData(searched ? "bookingCity" : "city"));
        binding.bookServiceStateEt.setText(sm.getStringData(searched ? "bookingState" : "state"));
        binding.bookServiceZipEt.setText(sm.getStringData(searched ? "bookingZip" : "zipcode"));
        latitude = sm.getStringData(searched ? "bookingLat" : "latitude");
        longitude = sm.getStringData(searched ? "bookingLng" : "longitude");

        timeArrayList = new ArrayList<>();
        // The adapter must exist before the first setDate call below, because setTimeSlots
        // notifies it.
        timeAdapter = new BookServiceTimeAdapter(this, timeArrayList, sendDate());
        binding.bookServiceTimeRv.setLayoutManager(AppMethods.getGridLayoutManager(this, 3));
        binding.bookServiceTimeRv.setAdapter(timeAdapter);
        binding.bookServiceTimeRv.setNestedScrollingEnabled(false);

        imagesArrayList = new ArrayList<>();
        imagesAdapter = new BookServiceImagesAdapter(this, imagesArrayList, 2);
        binding.bookServicePhotoRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.bookServicePhotoRv.setAdapter(imagesAdapter);
        // The list starts empty here, so this shows the placeholder and hides the photo strip.
        checkImages(imagesArrayList);

        // The server takes only yes/no for repeating, so there is no frequency to pick.
        binding.bookServiceRecurringSp.setVisibility(View.GONE);
        // "Need it now" only while the provider is available and not busy on another job.
        binding.bookServiceImmediatelyIv.setEnabled(!availableStatus.equals("0") && !jobStatus.equals("1"));
        // Checking the box hides the day and time pickers and resets the day to today.
        binding.bookServiceImmediatelyIv.setOnCheckedChangeListener((buttonView, isChecked) -> setImmediate(isChecked));

        binding.bookServiceBackRl.setOnClickListener(this);
        binding.bookServiceCancelTv.setOnClickListener(this);
        binding.bookServiceSubmitTv.setOnClickListener(this);
        binding.bookServicePreviousDateRl.setOnClickListener(this);
        binding.bookServiceNextDateRl.setOnClickListener(this);
        binding.bookServiceHourMinusRl.setOnClickListener(this);
        binding.bookServicePlusRl.setOnClickListener(this);
        binding.bookServiceAddPhotoTv.setOnClickListener(this);
        binding.bookServiceDummyIv.setOnClickListener(this);
        binding.bookServiceMakeOfferTv.setOnClickListener(this);

        // setNegotiable and setHours both end in setTotal, so the labels match the current rate,
        // hours and offer. setDate builds the first day's slots.
        setNegotiable();
        setDate();
        setHours();

        // Rate (and the provider's hours) are missing when opened from a booking or a notification.
        if (hourlyRate.isEmpty()) getServiceProviderInfoApi();
        // Both requests can be in flight at once. Each reply is handled on its own, and either
        // order leaves the form consistent.
        if (!bookingID.isEmpty()) getBookingDetailsApi();
    }

    private static String extra(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    /** Accepts a JSON array string (["2024-05-01",...]) or a comma list. */
    private void setAvailableDates(String dates) {
        // Blank input leaves the list empty, which setTimeSlots treats as "any day".
        availableDates.clear();
        String list = dates.trim();
        try {
            // For a JSON array, the entries are joined into a comma list; for example [" a ", "b"]
            // becomes " a ,b,". If parsing fails, the raw text is split as it is.
            if (list.startsWith("[")) {
                JSONArray array = new JSONArray(list);
                list = "";
                for (int i = 0; i < array.length(); i++) list += array.optString(i) + ",";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Entries are trimmed and blanks are dropped, so the trailing comma from the JSON join
        // adds nothing. Entries must use the yyyy-MM-dd form to match serverDate.
        for (String date : list.split(",")) {
            if (!date.trim().isEmpty()) availableDates.add(date.trim());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_service_back_rl:
            case R.id.book_service_cancel_tv:
                finish();
                break;
            case R.id.book_service_previous_date_rl:
                // Going back stops at today, so a past day can't be chosen. Going forward has no
                // limit.
                if (!isToday()) {
                    selectedDate.add(Calendar.DAY_OF_MONTH, -1);
                    setDate();
                }
                break;
            case R.id.book_service_next_date_rl:
                selectedDate.add(Calendar.DAY_OF_MONTH, 1);
                setDate();
                break;
            case R.id.book_service_hour_minus_rl:
                // hours stays within 1 to HOURS_NOT_SURE. Its top value is shown as "Not sure",
                // not as a count.
                if (hours > 1) {
                    hours--;
                    setHours();
                }
                break;
            case R.id.book_service_plus_rl:
                if (hours < HOURS_NOT_SURE) {
                    hours++;
                    setHours();
                }
                break;
            case R.id.book_service_add_photo_tv:
            case R.id.book_service_dummy_iv:
                // A chosen photo comes back through onActivityResult with request code 101.
                AppMethods.photoTakeOption(this);
                break;
            case R.id.book_service_make_offer_tv:
                // The offer comes back in the "makeOffer" extra and is read only on RESULT_OK.
                startActivityForResult(new Intent(this, MakeOfferActivity.class), MAKE_OFFER_REQUEST);
                break;
            case R.id.book_service_submit_tv:
                AppMethods.hideKeyboard(this);
                validation();
                break;
        }
    }

    private boolean isToday() {
        // Both sides are formatted as yyyy-MM-dd, so the time of day is ignored and only the
        // calendar day is compared.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(selectedDate.getTime())
                .equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
    }

    /** The chosen day as MM/dd/yyyy; BookServiceTimeAdapter joins it with a slot for dateConversion6. */
    public String sendDate() {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(selectedDate.getTime());
    }

    private String serverDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(selectedDate.getTime());
    }

    public void setDate() {
        binding.bookServiceDateTv.setText(new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.US).format(selectedDate.getTime()));
        // Dims the previous-day button on exactly the day its click is refused.
        binding.bookServicePreviousDateRl.setAlpha(isToday() ? 0.3f : 1f);
        setTimeSlots();
    }

    /**
     * Hourly slots (hh:mm a) from the provider's start time up to its end time, 08:00-20:00 when
     * none are known; none on a day outside the provider's available dates. Past slots stay listed
     * and BookServiceTimeAdapter refuses them.
     */
    public void setTimeSlots() {
        timeArrayList.clear();
        // The slots are rebuilt on every day change, so a time picked for another day is dropped
        // and must be picked again.
        selectedTime = "";
        // Matches the yyyy-MM-dd string exactly against the stored list. A day missing from a
        // non-empty list gets no slots, and validation then blocks a non-immediate booking.
        boolean workDay = availableDates.isEmpty() || availableDates.contains(serverDate());
        binding.bookServiceTimeTv.setText(workDay ? "Choose a start time" : "The provider is not available on this day");
        if (workDay) {
            int start = minutes(startTime), end = minutes(endTime);
            // The fallback applies when the start is unreadable, or when the end is unreadable
            // (-1) or not after the start. For example, "09:30" to "17:00" gives 570 to 1020 and
            // eight slots, 09:30 AM through 04:30 PM. An unreadable end gives the twelve slots
            // 08:00 AM through 07:00 PM.
            if (start < 0 || end <= start) {
                start = 8 * 60;
                end = 20 * 60;
            }
            // Only the time part is formatted, so the date this calendar carries does not matter.
            Calendar slot = Calendar.getInstance();
            for (int m = start; m < end; m += 60) {
                slot.set(Calendar.HOUR_OF_DAY, m / 60);
                slot.set(Calendar.MINUTE, m % 60);
                BookServiceTimeModel model = new BookServiceTimeModel();
                model.setTime(new SimpleDateFormat("hh:mm a", Locale.US).format(slot.getTime()));
                // New slots start unselected; selectTime marks one.
                model.setStatus(false);
                timeArrayList.add(model);
            }
        }
        timeAdapter.notifyDataSetChanged();
    }

    /** Minutes after midnight of "HH:mm" (or "HH:mm:ss"); -1 when empty or unreadable. */
    private static int minutes(String time) {
        // For example, "14:05:00" gives 845. "9", "" and "ab:cd" give -1, either because there are
        // fewer than two parts or because the number cannot be parsed.
        String[] parts = time.trim().split(":");
        try {
            return parts.length < 2 ? -1 : Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Called by BookServiceTimeAdapter for a slot that lies ahead of now. */
    public void selectTime(int position) {
        // Keeps at most one slot marked. position must be a valid index into the current list.
        for (int i = 0; i < timeArrayList.size(); i++) {
            timeArrayList.get(i).setStatus(i == position);
        }
        // Kept in hh:mm a form. The submit converts it to 24-hour time with convert12To24Hours2.
        selectedTime = timeArrayList.get(position).getTime();
        timeAdapter.notifyDataSetChanged();
    }

    private void setImmediate(boolean immediate) {
        int visibility = immediate ? View.GONE : View.VISIBLE;
        binding.bookServiceDateRl.setVisibility(visibility);
        binding.bookServiceTimeRl.setVisibility(visibility);
        binding.bookServiceTimeRv.setVisibility(visibility);
        // Resetting to now and calling setDate also clears selectedTime. Unchecking the box later
        // leaves the day at today with no time chosen.
        if (immediate) {
            selectedDate = Calendar.getInstance();
            setDate();
        }
    }

    public void setHours() {
        binding.bookServiceHourTv.setText(hours == HOURS_NOT_SURE ? "Not sure" : String.valueOf(hours));
        setTotal();
    }

    private void setTotal() {
        // number strips "$", so "$25.5" reads as 25.5. An empty or unreadable rate reads as 0.
        double rate = number(hourlyRate);
        binding.bookServiceHourRateTv.setText(hourlyRate.isEmpty() ? "" : getString(R.string.dollar) + amount(rate) + " / hour");
        // A price offer replaces the estimate. Without a rate, the total is left blank.
        if (!offerPrice.isEmpty()) {
            binding.bookServiceTotalTv.setText("Your offer: " + getString(R.string.dollar) + offerPrice);
        } else if (hourlyRate.isEmpty()) {
            binding.bookServiceTotalTv.setText("");
        } else if (hours == HOURS_NOT_SURE) {
            // For "Not sure" the range runs from one hour to eight hours. For example, a rate of
            // 25.5 shows "$25.50 - $204".
            binding.bookServiceTotalTv.setText("Estimated total: " + getString(R.string.dollar) + amount(rate) + " - " + getString(R.string.dollar) + amount(rate * 8));
        } else {
            // For example, a rate of 40 for 3 hours shows "$120".
            binding.bookServiceTotalTv.setText("Estimated total: " + getString(R.string.dollar) + amount(rate * hours));
        }
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value.replace("$", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String amount(double value) {
        // Whole values print without decimals, so 40.0 becomes "40"; any other value gets two
        // decimals, so 12.5 becomes "12.50".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.2f", value);
    }

    private void setNegotiable() {
        int visibility = negotiable == 1 ? View.VISIBLE : View.GONE;
        binding.orLl.setVisibility(visibility);
        binding.bookServiceMakeOfferLl.setVisibility(visibility);
        // A non-negotiable provider can never carry an offer, even one prefilled from a booking.
        if (negotiable != 1) offerPrice = "";
        binding.bookSeviceTv.setText(offerPrice.isEmpty() ? "Offer your own price" : "Your offer: " + getString(R.string.dollar) + offerPrice);
        binding.bookServiceMakeOfferTv.setText(offerPrice.isEmpty() ? "Make an offer" : "Change offer");
        setTotal();
    }

    /** Called by BookServiceImagesAdapter after a photo is removed. */
    public void checkImages(ArrayList<BookServiceImagesModel> arrayList) {
        // Shows the placeholder only while no photo is attached, and the strip only while at least
        // one is.
        binding.bookServiceDummyIv.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.bookServicePhotoRv.setVisibility(arrayList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not checked here. A photo is added only when the extras carry a
        // non-empty path.
        if (requestCode == 101 && data != null && data.getExtras() != null) {
            String path = data.getExtras().getString("selected_image_path");
            if (path != null && !path.isEmpty()) {
                BookServiceImagesModel model = new BookServiceImagesModel();
                model.setImage(path);
                imagesArrayList.add(model);
                imagesAdapter.notifyDataSetChanged();
                checkImages(imagesArrayList);
            }
        } else if (requestCode == MAKE_OFFER_REQUEST && resultCode == RESULT_OK && data != null) {
            String offer = data.getStringExtra("makeOffer");
            // A missing or blank offer becomes "", which clears any earlier offer. setNegotiable
            // then refreshes both labels and the total.
            offerPrice = offer == null ? "" : offer.trim();
            setNegotiable();
        }
    }

    public void validation() {
        // The checks run in order and only the first failure is shown. The start time is required
        // only when "need it now" is off.
        boolean immediate = binding.bookServiceImmediatelyIv.isChecked();
        if (binding.bookServiceStreetEt.getText().toString().trim().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_address));
        } else if (binding.bookServiceCityEt.getText().toString().trim().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_city));
        } else if (binding.bookServiceStateEt.getText().toString().trim().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_state));
        } else if (binding.bookServiceZipEt.getText().toString().trim().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.enter_zipcode));
        } else if (!immediate && selectedTime.isEmpty()) {
            AppMethods.alertWithOk(this, "Please select a start time");
        } else if (binding.bookServiceComplaintEt.getText().toString().trim().isEmpty()) {
            AppMethods.alertWithOk(this, getString(R.string.plz_enter_des));
        } else {
            bookServiceProviderApi(immediate);
        }
    }

    public void bookServiceProviderApi(boolean immediate) {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse response = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("service_provider_id", serviceProviderID);
            params.put("service_category_id", serviceCategoryID);
            // "Need it now" sends the current date and the current HH:mm time; otherwise it sends
            // the chosen day and the chosen slot in 24-hour form.
            params.put("booking_date", immediate ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) : serverDate());
            params.put("start_time", immediate ? new SimpleDateFormat("HH:mm", Locale.US).format(new Date()) : AppMethods.convert12To24Hours2(selectedTime));
            // Sends the raw counter, so "Not sure" goes as HOURS_NOT_SURE.
            params.put("estimate_hours", hours);
            params.put("description", binding.bookServiceComplaintEt.getText().toString().trim());
            params.put("address", binding.bookServiceStreetEt.getText().toString().trim());
            params.put("city", binding.bookServiceCityEt.getText().toString().trim());
            params.put("state", binding.bookServiceStateEt.getText().toString().trim());
            params.put("zipcode", binding.bookServiceZipEt.getText().toString().trim());
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            params.put("immediate_status", immediate ? 1 : 0);
            params.put("recurring_status", binding.bookServiceRecurringYesRb.isChecked() ? 1 : 0);
            // The offer is sent only for a negotiable provider that has one.
            if (negotiable == 1 && !offerPrice.isEmpty()) params.put("negotiable_price", offerPrice);
            // Always sent, as "" for a new booking.
            params.put("booking_id", bookingID);
            try {
                for (int i = 0; i < imagesArrayList.size(); i++) {
                    // Each photo goes as booking_images[i]. If a file is missing, RequestParams
                    // throws FileNotFoundException, and the whole submit stops with an alert
                    // instead of sending without that photo.
                    params.put("booking_images[" + i + "]", new File(imagesArrayList.get(i).getImage()));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                AppMethods.alertWithOk(this, "A selected photo could not be read. Please remove it and try again.");
                return;
            }
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "User submitted booking for provider: " + serviceProviderID + (bookingID.isEmpty() ? "" : " over booking: " + bookingID)));
            // Booking and booking-detail requests pass the session api_key; the provider-info
            // request uses postApiAsyncHttp, which takes none.
            response.postAsyncHttp(RestApis.user_book_serviceprovider, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    public void getServiceProviderInfoApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse response = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("service_provider_id", serviceProviderID);
            response.postApiAsyncHttp(RestApis.get_service_providerinfo, params);
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    public void getBookingDetailsApi() {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse response = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("booking_id", bookingID);
            response.postAsyncHttp(RestApis.user_booking_details, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String url) throws JSONException {
        // The reply URL decides the handler. A JSONException from any handler propagates to the
        // caller.
        if (url.equals(RestApis.user_book_serviceprovider)) {
            bookServiceProviderResponse(response);
        } else if (url.equals(RestApis.get_service_providerinfo)) {
            getServiceProviderInfoResponse(response);
        } else if (url.equals(RestApis.user_booking_details)) {
            getBookingDetailsResponse(response);
        }
    }

    /** Fills what the caller did not pass: rate, negotiability and working days/hours. */
    private void getServiceProviderInfoResponse(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        if (!jsonObject.optString("status").equals("success")) {
            AppMethods.alertWithOk(this, jsonObject.optString("message"));
            return;
        }
        // details arrives as text inside the reply and is parsed again. A missing details value
        // gives "", which throws JSONException.
        JSONObject details = new JSONObject(jsonObject.optString("details"));
        // The rate is always replaced by the server's price. The other values are filled only
        // where the intent left them empty.
        hourlyRate = details.optString("price");
        if (!hasNegotiableExtra) negotiable = details.optInt("negotiable");
        if (availableStatus.isEmpty()) availableStatus = details.optString("available_status");
        if (jobStatus.isEmpty()) jobStatus = details.optString("job_status");
        // Applies the same "need it now" rule as initUI, using the values just filled in.
        binding.bookServiceImmediatelyIv.setEnabled(!availableStatus.equals("0") && !jobStatus.equals("1"));
        // The times are replaced only as a pair and only when neither was passed, so a passed
        // start never pairs with a fetched end.
        if (startTime.isEmpty() && endTime.isEmpty()) {
            startTime = details.optString("start_time");
            endTime = details.optString("end_time");
        }
        if (availableDates.isEmpty()) setAvailableDates(details.optString("available_dates"));
        setNegotiable();
        // Rebuilds the slots with the fetched hours and days, which also clears any time picked
        // before this reply.
        setDate();
    }

    /** Prefills the form with the booking being changed. */
    private void getBookingDetailsResponse(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        if (!jsonObject.optString("status").equals("success")) {
            AppMethods.alertWithOk(this, jsonObject.optString("message"));
            return;
        }
        JSONObject details = new JSONObject(jsonObject.optString("details"));
        binding.bookServiceComplaintEt.setText(details.optString("description"));
        // The address and coordinates are replaced together, and only when the booking has a
        // street, so they can't come from different sources.
        if (!details.optString("address").isEmpty()) {
            binding.bookServiceStreetEt.setText(details.optString("address"));
            binding.bookServiceCityEt.setText(details.optString("city"));
            binding.bookServiceStateEt.setText(details.optString("state"));
            binding.bookServiceZipEt.setText(details.optString("zipcode"));
            latitude = details.optString("latitude");
            longitude = details.optString("longitude");
        }
        if (serviceCategoryID.isEmpty()) serviceCategoryID = details.optString("service_category_id");
        // Rounds up and caps. For example, "2.5" gives 3 and "12" gives 9, which shows "Not sure".
        // A value of 0, or an empty or unreadable one, leaves hours unchanged.
        int estimate = (int) Math.ceil(number(details.optString("estimate_hours")));
        if (estimate >= 1) hours = Math.min(estimate, HOURS_NOT_SURE);
        // Can only turn repeating on; a booking that does not repeat leaves the choice as it is.
        if (details.optString("recurring_booking_status").equals("1")) binding.bookServiceRecurringYesRb.setChecked(true);
        // An offer already picked on this screen wins. Otherwise only a positive booking price is
        // kept.
        if (offerPrice.isEmpty() && !details.optString("negotiable_price").isEmpty() && number(details.optString("negotiable_price")) > 0) {
            offerPrice = details.optString("negotiable_price");
        }
        Date date = parseDate("yyyy-MM-dd", details.optString("booking_date"));
        // The date parses as midnight, so today and past days fail after(now) and keep the current
        // day. This preserves the no-past-day rule.
        if (date != null && date.after(new Date())) {
            selectedDate.setTime(date);
            setDate();
        }
        setNegotiable();
        setHours();
    }

    private void bookServiceProviderResponse(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        if (!jsonObject.optString("status").equals("success")) {
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeError, "Booking failed: " + jsonObject.optString("message")));
            AppMethods.alertWithOk(this, jsonObject.optString("message"));
            return;
        }
        // typeFrom 1 skips the success screen.
        if (typeFrom == 1) {
            // Reschedule: back to the booking history, replacing the screens above home.
            AppMethods.showToast(this, jsonObject.optString("message"));
            Intent intent = new Intent(this, UserHomeActivity.class);
            intent.putExtra("type_from", AppStrings.typeValue.fromReschedule);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }
        String bookingDetails = jsonObject.optString("booking_details");
        // When booking_details is not a JSON object, an empty object is used so every value below
        // falls back to the local form.
        JSONObject details = bookingDetails.startsWith("{") ? new JSONObject(bookingDetails) : new JSONObject();
        String date = details.optString("booking_date", serverDate());
        // optString with a fallback returns the fallback only when the key is absent.
        String time = details.optString("start_time", AppMethods.convert12To24Hours2(selectedTime));
        // SimpleDateFormat.parse(String) ignores trailing text, so a time such as "14:00:00" still
        // parses. On failure the day alone is passed, through dateToMillis.
        Date start = parseDate("yyyy-MM-dd HH:mm", date + " " + time);
        Intent intent = new Intent(this, BookingSuccessActivity.class);
        intent.putExtra("bookingNo", jsonObject.optString("booking_id"));
        intent.putExtra("startDate", start != null ? start.getTime() : AppMethods.dateToMillis(date));
        intent.putExtra("description", details.optString("description", binding.bookServiceComplaintEt.getText().toString().trim()));
        startActivity(intent);
        finish();
    }

    /**
     * Returns null on any parse failure, including a null value.
     */
    private static Date parseDate(String pattern, String value) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(value);
        } catch (Exception e) {
            return null;
        }
    }
}
