/*
 * Shows a user's booking history as a paged, pull-to-refresh list, and lets the user cancel a
 * booking or a recurring booking. The "type" fragment argument picks the mode: type 3 shows a
 * Day/Week/Month/Year filter and starts with the current month, while every other type loads the
 * first page at once. Each request goes through bookingHistoryApi and answers arrive in
 * onAsyncHttpResponseGet, which routes them by URL to the history or cancel handlers. The
 * handlers, the scroll listener and the filter dialogs all share the fields min, pro_count,
 * pageRequested, arrayList and the filter strings, so any of them can change what the next request
 * sends.
 */
package com.landerel.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.handlers.BookingHistoryAdapter;
import com.landerel.model.BookingHistoryModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.landerel.widgets.ReSelectSpinner;
import com.loopj.android.http.RequestParams;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentPreviousHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AsyncHttpResponse.AsyncHttpResponseListener {
    private static final String TAG ="CurrentPreviousHistoryF" ;
    SwipeRefreshLayout current_previous_srl;
    RecyclerView current_previous_rv;

    SessionManager sm;
    LinearLayoutManager manager;
    BookingHistoryAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so every add, remove or clear here must be
     * followed by an adapter notify call before the RecyclerView next lays out.
     */
    ArrayList<BookingHistoryModel> arrayList;
    /**
     * min is the offset sent as "min" and moves in steps of 10; max is the page size sent as "max"
     * and stays 10.
     */
    int min=0,max=10;
    /**
     * pro_count holds the server's "count" from the last successful history response and decides
     * whether another page is fetched; type is the mode taken from the fragment arguments.
     */
    int pro_count=0,type=0;
    /**
     * Cleared when the end of the list is reached and set again on every scroll state change, so
     * one gesture cannot trigger several page loads.
     */
    boolean loading = true;
    /**
     * True while a page request is in flight; the scroll listener fetches nothing until a
     * response, a refresh, a new filter or the offline branch clears it.
     */
    boolean pageRequested = false;
    TextView no_data_tv,total_amount_tv;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    ReSelectSpinner history_sp;
    RelativeLayout history_rl;
    /**
     * Id of the last booking sent for cancellation; cancelBookingResponse uses it to find the row
     * to drop, so a second cancel sent before the first answer arrives replaces it.
     */
    String booking_id="";
    /**
     * Spinner labels; index 0 to 3 selects the dialog in callApiData and, plus one, becomes
     * filterType.
     */
    private String []dateSp={"Day","Week","Month","Year"};
    /**
     * Sent as "filter_type" only in type 3 mode: 1 day, 2 week, 3 month, 4 year, as set by
     * callHistoryApi and callCurrentMonthApi.
     */
    int filterType=1;
    /**
     * Filter values sent on every history request; clearfilter blanks them all, so only the field
     * or fields of the chosen filter carry a value.
     */
    String day="",month="",year="",week_start_date="",week_end_date="";
    /**
     * Stays false until the first history response arrives, so the spinner callback for the
     * initial selection does not open a filter dialog.
     */
    boolean intial=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_current_previous_history, container, false);
        // Replaces the process-wide default handler each time the view is created, not only for
        // this fragment.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(getActivity()));
        initUI(rootView);
        return rootView;
    }

    /**
     * Finds the views, wires the list and refresh control, then starts the first load in a way
     * that depends on the mode.
     */
    private void initUI(View rootView) {
        sm = new SessionManager(getActivity());
        // Requires an arguments bundle; Bundle.getInt returns 0 when the "type" key is absent,
        // which selects the non-filter path.
        type=getArguments().getInt("type");
        Log.e(TAG, "initUI@@@@@: "+type );
        current_previous_srl=(SwipeRefreshLayout)rootView.findViewById(R.id.current_previous_srl);
        current_previous_rv=(RecyclerView) rootView.findViewById(R.id.current_previous_rv);
        total_amount_tv=(TextView) rootView.findViewById(R.id.total_amount_tv);
        total_amount_tv.setText(getString(R.string.dollar)+"0");
        no_data_tv=(TextView) rootView.findViewById(R.id.no_data_tv);
        history_sp=(ReSelectSpinner) rootView.findViewById(R.id.history_sp);
        history_rl=(RelativeLayout)rootView.findViewById(R.id.history_rl);
        arrayList =new ArrayList<>();
        manager=new LinearLayoutManager(getActivity());
        adapter=new BookingHistoryAdapter(getActivity(),arrayList,type,CurrentPreviousHistoryFragment.this);
        current_previous_rv.setLayoutManager(manager);
        current_previous_rv.setAdapter(adapter);
        current_previous_srl.setOnRefreshListener(this);
        current_previous_srl.setColorSchemeResources(R.color.green);
        // Installs the paging scroll listener before any data arrives; the filter path installs it
        // again after each new query.
        minMax();
        Log.e(TAG, "initUI: "+type );
        // Type 3 gets the filter bar and its current-month query; the other types hide the bar and
        // load the first page with no filter values set.
        if(type==3){
            history_rl.setVisibility(View.VISIBLE);
            setDateFilter();
        }else{
            history_rl.setVisibility(View.GONE);
          // Posting delays onRefresh until the layout is attached, so the refresh indicator it
          // turns on can be drawn.
          current_previous_srl.post(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });}
    }

    public void minMax(){
        // Each call replaces the scroll listener; the listener fetches the next page when the last
        // loaded row comes into view. `loading` allows one fetch per scroll gesture, and `min`
        // advances by 10 while `max` stays 10. For example, with a count of 25 and `min` at 0,
        // reaching the end sends `min` 10.
        current_previous_rv.clearOnScrollListeners();
        current_previous_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                pastVisiblesItems = manager
                        .findFirstVisibleItemPosition();
                if (loading && !pageRequested) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;
                        if (pro_count >min){
                            min=min+10;
                            // Set before the call so further scroll events while the request is in
                            // flight do not queue a duplicate request for the same offset.
                            pageRequested = true;
                            bookingHistoryApi(min,max,type);

                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change, which arms the end-of-list check again for
                // the next onScrolled.
                loading = true;
            }
        });

    }
    /**
     * The order matters: the selection is set to Month and the month query is sent before the
     * listener is attached, and the intial flag then keeps that first selection from opening
     * MonthDialog.
     */
    private void setDateFilter() {
        ArrayAdapter<String> sp_ad = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, dateSp);
        sp_ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        history_sp.setAdapter(sp_ad);
        // Index 2 is "Month", which matches the filterType 3 query sent by callCurrentMonthApi
        // just below.
        history_sp.setSelection(2);
        callCurrentMonthApi();
        history_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e(TAG, "onItemSelected: "+intial );
                // Before the first response intial is false, so the selection event fired by the
                // setup is ignored and no dialog appears.
                if(intial){
                    callApiData(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
               Log.e(TAG, "onItemSelected:  onNothingSelected" );
            }
        });
    }

    /**
     * The type parameter hides the field of the same name. All five filter strings are posted on
     * every call, blank when unused, and "filter_type" is added only when type is 3. The answer
     * comes back through onAsyncHttpResponseGet.
     */
    public void bookingHistoryApi(int min, int max, int type){
        Log.e(TAG, "bookingHistoryApi: " );
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(
                    CurrentPreviousHistoryFragment.this, false);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("min", min);
            params.put("max", max);
            params.put("type", type);
            params.put("day", day);
            params.put("month", month);
            params.put("year", year);
            params.put("week_start_date", week_start_date);
            params.put("week_end_date", week_end_date);
            if(type==3){
                Log.e(TAG, "bookingHistoryApi:type 3 " );
                params.put("filter_type", filterType);
            }
            asyncHttpResponse.postAsyncHttp(RestApis.user_booking_history, params,
                    sm.getStringData("api_key"));
        } else {
            // With no connection no response will ever clear these, so the paging lock and the
            // refresh spinner are reset here.
            pageRequested = false;
            current_previous_srl.setRefreshing(false);
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    /**
     * Appends one page of bookings to the shared list and updates the total and the empty state.
     * It also releases the paging lock and sets intial whatever the content of the response is.
     */
    public void bookingHistoryJson(String json){
        Log.e(TAG, "bookingHistoryJson:@1234 "+json );
        current_previous_srl.setRefreshing(false);
        pageRequested = false;
        // From here on spinner selections open filter dialogs.
        intial=true;
        try{
            JSONObject object=new JSONObject(json);
            if (object.optString("status").equals("success"))
            {
                // optString returns an empty string when "count" is missing, and parseInt then
                // throws; the catch below swallows it, so no rows are added and the empty-state
                // check is skipped.
                pro_count=Integer.parseInt(object.optString("count"));
                total_amount_tv.setText(getString(R.string.dollar)+" "+object.optString("total_amount"));
                // "bookings" is read as a string and parsed again, so it must be a JSON array or
                // its text form; otherwise the exception skips the rest.
                JSONArray bookArray=new JSONArray(object.optString("bookings"));
                for (int i=0;i<bookArray.length();i++){
                    JSONObject booking=bookArray.getJSONObject(i);
                    BookingHistoryModel bmodel=new BookingHistoryModel();
                    bmodel.setBooking_id(booking.optString("booking_id"));
                    bmodel.setNegotiable_price(booking.optString("negotiable_price"));
                    bmodel.setService_provider_id(booking.optString("service_provider_id"));
                    bmodel.setService_provider_name(booking.optString("service_provider_name"));

                    bmodel.setDescription(booking.optString("description"));
                    bmodel.setImmediate_status(booking.optString("immediate_status"));
                    bmodel.setBooking_date(booking.optString("booking_date"));
                    bmodel.setEstimate_hours(booking.optString("estimate_hours"));
                    bmodel.setActual_amount(booking.optString("actual_amount"));
                    bmodel.setActual_hours(booking.optString("actual_hours"));
                    bmodel.setEstimated_amount(booking.optString("estimated_amount"));
                    bmodel.setStatus(booking.optString("status"));
                    bmodel.setMedia(booking.optString("media"));
                    bmodel.setTip_amount(booking.optString("tip_amount"));
                    bmodel.setPaid_date(booking.optString("paid_date"));
                    bmodel.setLat(booking.optString("latitude"));
                    bmodel.setLog(booking.optString("longitude"));
                    bmodel.setRecurring_booking_status(booking.optString("recurring_booking_status"));
                    // Rows are appended, never replaced; callers that start a new query must clear
                    // arrayList first, as onRefresh and callHistoryApi do.
                    arrayList.add(bmodel);
                }
                adapter.notifyDataSetChanged();
            }
            // Runs for a failed status as well; with an empty list the server's "message" is shown
            // in place of the list.
            if (arrayList.size()==0){
                current_previous_srl.setVisibility(View.GONE);
                no_data_tv.setVisibility(View.VISIBLE);
                no_data_tv.setText(object.optString("message"));
            }else{
                current_previous_srl.setVisibility(View.VISIBLE);
                no_data_tv.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Custom confirmation for cancelling a single booking. The view with id logout_no_tv carries
     * the ok label and sends the cancel request, while logout_yes_tv carries the cancel label and
     * only closes the dialog.
     */
    public void cancelConfirmationAlert(final String bookingID) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_cancel_order);
        TextView yes_tv = (TextView) dialog.findViewById(R.id.logout_yes_tv);
        TextView no_tv = (TextView) dialog.findViewById(R.id.logout_no_tv);
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        // The labels are set from code, so the layout's own texts for these ids are replaced.
        no_tv.setText(getActivity().getString(R.string.ok));
        yes_tv.setText(getActivity().getString(R.string.cancel));
        msg.setText(getActivity().getString(R.string.cancel_order_confirmation));
        yes_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Sends the request first and then closes the dialog; the result is shown later by
        // cancelBookingResponse.
        no_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cancelBookingApi(bookingID);
                dialog.cancel();
            }
        });

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Same confirmation for a recurring booking, built as an AlertDialog that back or outside taps
     * cannot dismiss; the positive button calls cancelRecBookingApi.
     */
    public void cancelRecConfirmationAlert(final String booking_id){
        AlertDialog.Builder bu;
        // On API 21 and above the Material light alert theme is applied; older devices use the
        // default theme.
        if (Build.VERSION.SDK_INT >= 21) {
            bu = new AlertDialog.Builder(getActivity(),
                    android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            bu = new AlertDialog.Builder(getActivity());
        }
        bu.setMessage(R.string.cancel_order_confirmation)
                .setCancelable(false)
                .setPositiveButton(getActivity().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                cancelRecBookingApi(booking_id);
                                dialog.cancel();
                            }
                        })
                .setNegativeButton(getActivity().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = bu.create();
        alert.show();
    }

    /**
     * Stores the id before the network check, so the stored id changes even when the request is
     * not sent because the device is offline.
     */
    public void cancelBookingApi(String booking_id){
        this.booking_id=booking_id;
        if (AppMethods.isConnectingToInternet(getActivity())){
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(
                    CurrentPreviousHistoryFragment.this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("booking_id", booking_id);
            asyncHttpResponse.postAsyncHttp(RestApis.user_cancel_booking, params,
                    sm.getStringData("api_key"));
        }else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    /**
     * Same as cancelBookingApi but posts to the recurring-cancel endpoint; both answers are
     * handled by cancelBookingResponse.
     */
    public void cancelRecBookingApi(String booking_id){
        this.booking_id=booking_id;
        if (AppMethods.isConnectingToInternet(getActivity())){
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(
                    CurrentPreviousHistoryFragment.this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("booking_id", booking_id);
            asyncHttpResponse.postAsyncHttp(RestApis.cancel_recurring_booking, params,
                    sm.getStringData("api_key"));
        }else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    /**
     * Handles the answer to either cancel call. On success it removes rows whose id equals the
     * stored booking_id, and it shows the server message whether or not the call succeeded.
     */
    public void cancelBookingResponse(String json){
        try{
            JSONObject object=new JSONObject(json);
            if (object.optString("status").equals("success")){
                for (int j=0;j<arrayList.size();j++){
                    // Matching uses the stored field, not a value carried in the response, so it
                    // relies on booking_id still naming the booking that was sent.
                    if (booking_id.equals(arrayList.get(j).getBooking_id())){
                        arrayList.remove(j);
                        adapter.notifyItemRemoved(j);
                        adapter.notifyDataSetChanged();
                    }
                }
                AppMethods.alertWithOk(getActivity(),object.optString("message"));
            }else{
                AppMethods.alertWithOk(getActivity(),object.optString("message"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Restarts paging from offset 0 with page size 10. The current filter strings and filterType
     * are kept, so in type 3 mode a refresh repeats the active filter.
     */
    @Override
    public void onRefresh() {
        pageRequested = false;
        min = 0;
        max = 10;
        try{
            current_previous_srl.setRefreshing(true);
            // The list is cleared before the request is sent and the adapter is told afterwards,
            // so old rows vanish at once and the response fills the list from empty.
            if (!arrayList.isEmpty()){
                arrayList.clear();
                bookingHistoryApi(min,max,type);
                adapter.notifyDataSetChanged();
            }else{
                bookingHistoryApi(min,max,type);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: "+intial );
    }

    /**
     * Routes by exact URL; both cancel endpoints share one handler, and any other URL is ignored.
     */
    @Override
    public void onAsyncHttpResponseGet(String json, String url) throws JSONException {
        if(url.equals(RestApis.user_booking_history)){
            bookingHistoryJson(json);
        }else if(url.equals(RestApis.user_cancel_booking)){
            cancelBookingResponse(json);
        }else if(url.equals(RestApis.cancel_recurring_booking)){
            cancelBookingResponse(json);
        }
    }

    /**
     * Maps the spinner position to its dialog: 0 Day, 1 Week, 2 Month, 3 Year; other positions do
     * nothing.
     */
    public void callApiData(int position){
        switch (position){
            case 0:
                DayDialog(getActivity());
                break;
            case 1:
                WeekDialog(getActivity());
                break;
            case 2:
                MonthDialog(getActivity());
                break;
            case 3:
                YearDialog(getActivity());
                break;
        }
    }

    /**
     * attempt is the spinner index, so filterType becomes index plus one: Week (1) sends
     * filter_type 2.
     */
    public void callHistoryApi(int attempt){
        filterType=attempt+1;
        // Resets to the first page. The adapter is notified at once, so it never reports rows
        // that were cleared, even if no response arrives.
        arrayList.clear();
        adapter.notifyDataSetChanged();
        pageRequested = false;
        min=0;
        // Every branch sends the same first-page request in mode 3 and then installs the scroll
        // listener again; an attempt outside 0 to 3 only sets filterType and clears the list.
        switch (attempt){
            case 0:
                bookingHistoryApi(0,10,3);
                minMax();
                break;
            case 1:
                bookingHistoryApi(0,10,3);
                minMax();
                break;
            case 2:
                bookingHistoryApi(0,10,3);
                minMax();
                break;
            case 3:
                bookingHistoryApi(0,10,3);
                minMax();
                break;
        }

    }

    /**
     * Opens a date picker that starts on today and writes the picked date into day_tv as
     * MM/dd/yyyy text.
     */
    private void displaySimpleDatePickerDialogFragment(final TextView day_tv) {

        Calendar calendar = Calendar.getInstance(Locale.getDefault());

        int Year = calendar.get(Calendar.YEAR);
        int Month = calendar.get(Calendar.MONTH);
        int Day = calendar.get(Calendar.DAY_OF_MONTH);

        Log.e(TAG, "displaySimpleDatePickerDialogFragment: "+Day+"-"+Month+"-"+Year);

        // Creating DatePickerDialog and register a listener
        DatePickerDialog mDateDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day_of_month) {
                // The picker's month is 0-based, hence the plus one; single digits get a leading
                // zero, so month index 2 and day 7 give "03/07/" followed by the year.
                String date_of_month = "" + day_of_month;
                int months=month+1;
                String mm = "" + months;
                String year_of=""+year;
                if (day_of_month <= 9) {
                    date_of_month = "0" + day_of_month;
                }
                if (months <= 9) {
                    mm = "0" + months;
                }
                mm=mm+"/"+date_of_month+"/"+year_of;
                day_tv.setText(mm);

            }
        }, Year, Month, Day);

        // Future days cannot be picked.
        mDateDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        // Show Date Picker
        mDateDialog.show();
    }

    /**
     * Shared picker for the week dialog: mode 0 writes the start text view and mode 1 writes the
     * end text view. The parameter type hides the field of the same name.
     */
    private void displayStartAndEndTime(final TextView Startdate_tv, final TextView Enddate_tv, final int type) {

        Calendar calendar = Calendar.getInstance(Locale.getDefault());

        int Year = calendar.get(Calendar.YEAR);
        int Month = calendar.get(Calendar.MONTH);
        int Day = calendar.get(Calendar.DAY_OF_MONTH);

        Log.e(TAG, "displaySimpleDatePickerDialogFragment: " + Day + "-" + Month + "-" + Year);

        // Creating DatePickerDialog and register a listener
        DatePickerDialog mDateDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day_of_month) {
                String date_of_month = "" + day_of_month;
                int months = month + 1;
                String mm = "" + months;
                String year_of = "" + year;
                if (day_of_month <= 9) {
                    date_of_month = "0" + day_of_month;
                }
                if (months <= 9) {
                    mm = "0" + months;
                }
                mm = mm + "/" + date_of_month + "/" + year_of;
                // Any mode other than 0 or 1 picks a date but writes it nowhere.
                if (type == 0) {
                Startdate_tv.setText(mm);
                } else if (type == 1) {
                    Enddate_tv.setText(mm);
                }
            }
        }, Year, Month, Day);

        // End date is limited to the seven days after the chosen start date
        if (type==1){
            // The end picker's range is computed from the start text, so that text must hold a
            // date AppMethods.milliseconds can read; callers check only that it is not blank.
            mDateDialog.getDatePicker().setMinDate(AppMethods.milliseconds(Startdate_tv.getText().toString()));
            mDateDialog.getDatePicker().setMaxDate(AppMethods.millisecondsplus7(Startdate_tv.getText().toString()));
            // Show Date Picker
            mDateDialog.show();
        }else{
            // Start dates are limited to today or earlier.
            mDateDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            // Show Date Picker
            mDateDialog.show();
        }

    }

    /**
     * Collects one day. Confirming converts the shown date with AppMethods.getServerDate and, when
     * that gives a non-empty value, reloads as filter type 1.
     */
    public void DayDialog(final Activity activity) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_day);

        TextView yes_tv = (TextView) dialog.findViewById(R.id.logout_yes_tv);
        LinearLayout day_ll = (LinearLayout) dialog.findViewById(R.id.day_ll);
        final TextView day_tv = (TextView) dialog.findViewById(R.id.day_tv);
        final TextView no_tv = (TextView) dialog.findViewById(R.id.logout_no_tv);

        // Both the row and its text open the same picker, so a tap anywhere on the field works.
        day_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displaySimpleDatePickerDialogFragment(day_tv);
            }
        });
        day_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displaySimpleDatePickerDialogFragment(day_tv);
            }
        });

        // if button is clicked, close the custom dialog
        yes_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        no_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filters are cleared before validation, so a rejected entry still leaves every
                // earlier filter value blank while the dialog stays open.
                clearfilter();
                day= AppMethods.getServerDate(day_tv.getText().toString());
                if(day.isEmpty()){
                    AppMethods.showToast(getActivity(),getString(R.string.empty_date));
                }else {
                    callHistoryApi(0);
                    dialog.cancel();
                }
            }
        });

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Collects a start and an end date for a week filter and reloads as filter type 2, but only
     * when both are set and AppMethods.getCountOfdays reports 7 for them.
     */
    public void WeekDialog(final Activity activity) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_week);

        TextView yes_tv = (TextView) dialog.findViewById(R.id.logout_yes_tv);
        LinearLayout startdate_ll = (LinearLayout) dialog.findViewById(R.id.startdate_ll);
        LinearLayout enddate_ll = (LinearLayout) dialog.findViewById(R.id.enddate_ll);
        final TextView startdate_tv = (TextView) dialog.findViewById(R.id.startdate_tv);
        // The start field is pre-filled, so the end picker can open without a start date being
        // chosen first.
        startdate_tv.setText(AppMethods.getCurrentDateweekAgo());
        final TextView enddate_tv = (TextView) dialog.findViewById(R.id.enddate_tv);
        final TextView no_tv = (TextView) dialog.findViewById(R.id.logout_no_tv);

        startdate_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the start row blanks the end date, which forces a new end pick within
                // the range of the new start; tapping the start text itself does not blank it.
                enddate_tv.setText("");
                displayStartAndEndTime(startdate_tv, enddate_tv, 0);
            }
        });

        enddate_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end picker's limits come from the start text, so it is only opened once the
                // start text is not blank.
                if (startdate_tv.getText().toString().trim().isEmpty()) {
                    AppMethods.showToast(getActivity(), getString(R.string.empty_start_date));
                } else {
                    displayStartAndEndTime(startdate_tv, enddate_tv, 1);
                }
            }

        });
        startdate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayStartAndEndTime(startdate_tv, enddate_tv, 0);
            }
        });

        enddate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startdate_tv.getText().toString().trim().isEmpty()) {
                    AppMethods.showToast(getActivity(), getString(R.string.empty_start_date));
                } else {
                    displayStartAndEndTime(startdate_tv, enddate_tv, 1);
                }
            }
        });
        yes_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        no_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearfilter();
                week_start_date=AppMethods.getServerDate(startdate_tv.getText().toString());
                week_end_date=AppMethods.getServerDate(enddate_tv.getText().toString());
                if(week_start_date.isEmpty()){
                    AppMethods.showToast(getActivity(),getString(R.string.empty_start_date));
                }else if(week_end_date.isEmpty()){
                    AppMethods.showToast(getActivity(),getString(R.string.empty_end_date));
                }else if(AppMethods.getCountOfdays(startdate_tv.getText().toString(),enddate_tv.getText().toString())!=7){
                    AppMethods.showToast(getActivity(),getString(R.string.valid_week_sel));
                }else {
                    callHistoryApi(1);
                    dialog.cancel();
                }
            }
        });

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Collects a year and then a month. The month text is converted from "MMM" to "MM" with
     * AppMethods.getConversionDatePattern, and the dialog reloads as filter type 3 when both are
     * non-empty.
     */
    public void MonthDialog(final Activity activity) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_month);

        TextView yes_tv = (TextView) dialog.findViewById(R.id.logout_yes_tv);
        LinearLayout month_ll = (LinearLayout) dialog.findViewById(R.id.month_ll);
        LinearLayout year_ll = (LinearLayout) dialog.findViewById(R.id.year_ll);
        final TextView month_tv = (TextView) dialog.findViewById(R.id.month_tv);
        final TextView year_tv = (TextView) dialog.findViewById(R.id.year_tv);
        final TextView no_tv = (TextView) dialog.findViewById(R.id.logout_no_tv);

        month_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A year is required first because monthPicker limits its month range according to
                // the chosen year.
                if (year_tv.getText().toString().trim().isEmpty()) {
                    AppMethods.showToast(getActivity(), getString(R.string.empty_year));
                } else {
                    monthPicker(month_tv, year_tv.getText().toString().trim());
                }

            }
        });

        year_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yearPicker(year_tv);
            }
        });

        month_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (year_tv.getText().toString().trim().isEmpty()) {
                    AppMethods.showToast(getActivity(), getString(R.string.empty_year));
                } else {
                    monthPicker(month_tv, year_tv.getText().toString().trim());
                }
            }

        });

        year_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yearPicker(year_tv);
            }
        });

        // if button is clicked, close the custom dialog
        yes_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        no_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearfilter();
                // The month is read from the text view in short-name form; if the text cannot be
                // converted the result is checked for emptiness just below.
                month= AppMethods.getConversionDatePattern("MMM","MM",month_tv.getText().toString());
                year=year_tv.getText().toString();
                Log.e(TAG, "onClick month:year == "+month+":"+year );
                if(year.isEmpty()){
                    AppMethods.showToast(getActivity(),getString(R.string.empty_year));
                }else if(month.isEmpty()){
                    AppMethods.showToast(getActivity(),getString(R.string.empty_month));
                }else {
                    callHistoryApi(2);
                    dialog.cancel();
                }
            }
        });

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Collects a year only and reloads as filter type 4; day, month and week stay blank because
     * clearfilter runs first.
     */
    public void YearDialog(final Activity activity) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_year);

        TextView yes_tv = (TextView) dialog.findViewById(R.id.logout_yes_tv);
        LinearLayout year_ll = (LinearLayout) dialog.findViewById(R.id.year_ll);
        final TextView year_tv = (TextView) dialog.findViewById(R.id.year_tv);
        final TextView no_tv = (TextView) dialog.findViewById(R.id.logout_no_tv);

        year_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yearPicker(year_tv);
            }
        });

        year_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yearPicker(year_tv);
            }
        });
        // if button is clicked, close the custom dialog
        yes_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        no_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearfilter();
                // The year is sent exactly as displayed, which is the number yearPicker wrote.
                year=year_tv.getText().toString();
                if(year.isEmpty()){
                    AppMethods.showToast(getActivity(),getString(R.string.empty_year));
                }else {
                    callHistoryApi(3);
                    dialog.cancel();
                }
            }
        });

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Month-only picker whose months end at AppMethods.getRangeompareMOnth(year), so the allowed
     * months depend on the year chosen in MonthDialog. Both the set and the change callbacks write
     * the month's short name into month_tv.
     */
    public void monthPicker(final TextView month_tv,String year) {
        Calendar now = Calendar.getInstance();
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(getActivity(),
                new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) { // on date set
                        Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
                        // selectedMonth is 0-based; adding one and converting "MM" to "MMM" turns
                        // index 0 into the short name of the first month.
                        month_tv.setText(AppMethods.getConversionDatePattern("MM","MMM",String.valueOf(selectedMonth+1)));

                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH));

        // Years are bounded from 2018 up to AppMethods.getCurrentYear(), and the activated month
        // and year start at the current ones.
        builder.setActivatedMonth(AppMethods.getCurrentMonth())
                .setMinYear(2018)
                .setActivatedYear(AppMethods.getCurrentYear())
                .setMaxYear(AppMethods.getCurrentYear())
                .setMinMonth(0)
                .setMonthRange(0, AppMethods.getRangeompareMOnth(year))
                .showMonthOnly()
                .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int selectedMonth) {
                        Log.d(TAG, "Selected month : " + selectedMonth);
                        month_tv.setText(AppMethods.getConversionDatePattern("MM","MMM",String.valueOf(selectedMonth+1)));
                    }
                })
                .build()
                .show();
    }

    /**
     * Year-only picker; both callbacks write the year as plain digits into year_tv, and the month
     * settings have no effect on what is shown.
     */
    public void yearPicker(final TextView year_tv) {
        Calendar now = Calendar.getInstance();
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(getActivity(),
                new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) { // on date set
                        Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
                        year_tv.setText(selectedYear+"");
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH));

        builder.setActivatedMonth(AppMethods.getCurrentMonth())
                .setMinYear(2018)
                .setActivatedYear(AppMethods.getCurrentYear())
                .setMaxYear(AppMethods.getCurrentYear())
                .setMinMonth(0)
                .setMonthRange(0, 11)
                .showYearOnly()
                .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                    @Override
                    public void onYearChanged(int selectedYear) {
                        Log.d(TAG, "Selected year : " + selectedYear);
                        year_tv.setText(selectedYear+"");
                    }
                })
                .build()
                .show();
    }

    /**
     * Starting query for type 3 mode: month filter for the current month and year, first page,
     * then the paging listener.
     */
    private void callCurrentMonthApi(){
        filterType=3;
        // One is added to AppMethods.getCurrentMonth() and the number is not zero-padded, unlike
        // the value MonthDialog gets from getConversionDatePattern.
        month = String.valueOf(AppMethods.getCurrentMonth()+1);
        year =String.valueOf(AppMethods.getCurrentYear());
        bookingHistoryApi(0,10,3);
        minMax();
    }

    /**
     * Blanks every filter value so the next request carries only what the confirming dialog sets,
     * and resets the total label to the dollar string followed by " 0".
     */
    public void clearfilter(){
        day="";
        month="";
        year="";
        week_start_date="";
        week_end_date="";
        total_amount_tv.setText(getString(R.string.dollar)+" 0");
    }

}
