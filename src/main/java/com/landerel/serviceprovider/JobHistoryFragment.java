/*
 * Shows a service provider's bookings in a paged RecyclerView, either as plain history or as a
 * summary filtered by day, week, month or year. initUI calls datadisplay. For history, datadisplay
 * sends a type 0 request; for summary, it shows the filter spinner, defaults it to Month and sends
 * a type 3 request for the current month. After each first-page request, minMax installs a scroll
 * listener that advances the min offset by ten and requests again when the list end is reached.
 * Every request goes through getHistoryApi, and every reply returns through onAsyncHttpResponseGet
 * to getHistoryResponse, which appends rows and drops repeated booking ids. The filter dialogs
 * fill the shared date fields, and callHistoryApi then clears the list and restarts paging from
 * offset zero.
 */
package com.landerel.serviceprovider;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landerel.R;
import com.landerel.handlers.JobHistoryAdapter;
import com.landerel.model.JobHistoryModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.landerel.widgets.ReSelectSpinner;
import com.loopj.android.http.RequestParams;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paging state is shared across callbacks. min is the offset last requested by the scroll
 * listener, stepped by ten. max is the size sent with scroll and refresh requests and is reset to
 * 10 on refresh. pro_count is the total from the last successful reply. loading goes false when
 * the end is reached and back to true on every scroll state change. pageRequested stays true from
 * a scroll request until its reply or a failed connectivity check, so one scroll does not stack a
 * second page request on a pending one.
 */
public class JobHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AsyncHttpResponse.AsyncHttpResponseListener {

    /**
     * Log tag
     */
    private static final String TAG = "JobHistoryFragment";
    /**
     * TextViews
     */
    TextView total_amount_tv,details_nodata_tv;
    /**
     * SwipeRefreshLayout
     */
    SwipeRefreshLayout job_history_srl;
    /**
     * RecyclerView
     */
    RecyclerView job_history_rv;
    /**
     * ArrayList
     */
    ArrayList<JobHistoryModel> arrayList;
    /**
     * RecyclerViewAdapter
     */
    JobHistoryAdapter adapter;
    /**
     * LinearLayoutManager
     */

    LinearLayoutManager manager;
    /**
     * visibleItemCount,totalItemCount,pastVisiblesItems
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * min,max,pro_count
     */
    int min = 0, max = 10, pro_count = 0;
    /**
     * Whether the next page may be loaded
     */
    boolean loading = true;
    /**
     * Whether a scroll page request still awaits its reply
     */
    boolean pageRequested = false;
    /**
     * SessionManager
     */
    SessionManager sm;
    /**
     * Screen type: "history" or "summary"
     */
    String type_from;
    /**
     * Selected filter type
     */
    int filter_type = 0;
    /**
     * RelativeLayout
     */
    RelativeLayout history_rl;
    /**
     * ReSelectSpinner spinner
     */
    ReSelectSpinner history_sp;

    /**
     * Date filter values sent with every request. clearfilter empties all of them before a dialog
     * fills its own, so only the active filter's fields are non-empty. In history mode they stay
     * empty, because only the summary path and its dialogs ever set them.
     */
    String day = "", month = "", year = "", week_start_date = "", week_end_date = "";

    /**
     * istTimeLoad check for First time load
     */
    boolean istTimeLoad = false;

    /**
     * Date filter options
     */
    private String[] dateSp = {"Day", "Week", "Month", "Year"};

    /**
     * Requires an arguments bundle carrying type_from. It is read before initUI because the
     * adapter, datadisplay and the refresh path all branch on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_job_history, container, false);
        /*
         * Get Type from
         * */
        type_from = getArguments().getString("type_from");
        /*
         * Initialize UI
         * */
        initUI(view);
        /*
         * return View
         * */
        return view;
    }

    /**
     * Initialize UI
     */
    private void initUI(View view) {
        /**
         * SessionManager
         */
        sm = new SessionManager(getActivity());
        /**
         * TextViews
         */
        details_nodata_tv = view.findViewById(R.id.details_nodata_tv);
        /**
         * SwipeRefreshLayout
         */
        job_history_srl = view.findViewById(R.id.job_history_srl);
        /**
         * RecyclerView
         */
        job_history_rv = view.findViewById(R.id.job_history_rv);
        /**
         * TextViews
         */
        total_amount_tv = view.findViewById(R.id.total_amount_tv);
        /*
         * ReSelectSpinner spinner
         * */
        history_sp = view.findViewById(R.id.history_sp);
        /*
         * RelativeLayout
         * */
        history_rl = view.findViewById(R.id.history_rl);
        /*
         * arrayList
         * */
        arrayList = new ArrayList<>();
        /*
         * adapter
         * */
        adapter = new JobHistoryAdapter(getActivity(), arrayList, type_from);
        /**
         * LinearLayoutManager
         */
        manager = new LinearLayoutManager(getActivity());
        /**
         * RecyclerView
         */
        job_history_rv.setAdapter(adapter);
        /**
         * Vertical LayoutManager
         */
        job_history_rv.setLayoutManager(manager);
        /**
         * SwipeRefreshLayout refresh
         */
        job_history_srl.setOnRefreshListener(this);
        /**
         * Refresh indicator color
         */
        job_history_srl.setColorSchemeResources(R.color.green);
        /**
         * SwipeRefreshLayout post
         */
        job_history_srl.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until after initUI returns, so datadisplay below has already
                // sent its first request by then. If no reply has filled the list yet, onRefresh
                // finds it empty and calls datadisplay again rather than callRefreshApi.
                onRefresh();
            }
        });
        /*
         * API call
         * */
        datadisplay();
    }

    /**
     * Load the next page when scrolled to the end
     */
    public void minMax() {
        // Old listeners are removed first because minMax runs after every new first-page request:
        // callHistorydata, callSummarydata, callCurrentMonthApi and callHistoryApi. Without this,
        // listeners would stack up, and one scroll could fire several page requests.
        job_history_rv.clearOnScrollListeners();
        job_history_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                /*
                 * Recyclerview call
                 * */
                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                pastVisiblesItems = manager.findFirstVisibleItemPosition();
                if (loading && !pageRequested) {
                    // The end counts as reached when the first visible position plus the attached
                    // child count covers the item count. For example, 10 items with positions 3 to
                    // 9 attached give 3 + 7 = 10 >= 10.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Clearing loading makes later onScrolled calls in the same scroll do
                        // nothing. onScrollStateChanged sets it back to true when the state next
                        // changes.
                        loading = false;
                        // Paging is bounded by pro_count from the last reply. With pro_count 25
                        // and min starting at 0, successive end-of-list scrolls request offsets
                        // 10, 20 and 30. After that, 30 > 25 is false and no further request is
                        // sent.
                        if (pro_count > min) {
                            min += 10;
                            pageRequested = true;
                            /*
                             * Check type from and call Type=3 for summary
                             * */
                            if (type_from.equals("summary")) {
                                getHistoryApi(min, max, 3);
                            } else {
                                getHistoryApi(min, max, 0);
                            }

                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the start of a new drag, re-arms the
                // end-of-list check.
                loading = true;
            }
        });
    }

    /**
     * get History API call
     */
    public void getHistoryApi(int min, int max, int type) {
        // Sends one POST to service_provider_bookings_history with the stored user_id, the paging
        // window and every date field, authenticated with the stored api_key. The reply arrives
        // later in onAsyncHttpResponseGet. The min and max parameters shadow the fields, so each
        // caller picks the offset.
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, false);
            RequestParams params = new RequestParams();
            params.put("service_provider_id", sm.getStringData("user_id"));
            params.put("min", min);
            params.put("max", max);
            // type is 0 for history and 3 for summary. Only summary requests also carry
            // filter_type, which callHistoryApi sets to 1 to 4 and callCurrentMonthApi sets to 3.
            params.put("type", type);
            params.put("day", day);
            params.put("month", month);
            params.put("year", year);
            params.put("week_start_date", week_start_date);
            params.put("week_end_date", week_end_date);
            /*
             * Type=3 for summary
             * */
            if (type == 3)
                params.put("filter_type", filter_type);

            asyncHttpResponse.postAsyncHttp(RestApis.service_provider_bookings_history, params,
                    sm.getStringData("api_key"));
        } else {
            // No reply will come without a connection, so the pending flag and the refresh spinner
            // are reset here instead of in getHistoryResponse.
            pageRequested = false;
            job_history_srl.setRefreshing(false);
            AppMethods.alertForNoInternet(getActivity());
        }

    }

    /**
     * get History Response
     */
    public void getHistoryResponse(String dataResponse) {
        // Both flags are reset before parsing, so a malformed reply still stops the spinner and
        // lets the next scroll request a page.
        job_history_srl.setRefreshing(false);
        pageRequested = false;
        Log.e(TAG, "getHistoryResponse:0000 " + dataResponse);
        try {
            // Set on any reply, even one that fails to parse or reports failure. From here on,
            // selections in the summary spinner open filter dialogs.
            istTimeLoad = true;
            final JSONObject jsonObject = new JSONObject(dataResponse);
            if (jsonObject.optString("status").equals("success")) {
                // count is the total available for the current filter and bounds paging in minMax.
                // A non-numeric value throws NumberFormatException, which the catch below
                // swallows, leaving the list and its visibility unchanged.
                pro_count = Integer.parseInt(jsonObject.optString("count"));
                total_amount_tv.setText("# " + jsonObject.optString("total_amount"));
                // bookings is read as a string and parsed again, so it may arrive as a JSON array
                // or as a string holding one. Rows are appended rather than replacing the list,
                // because each scroll page adds to the rows already shown.
                final JSONArray jsonArray = new JSONArray(jsonObject.optString("bookings"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject object = jsonArray.getJSONObject(i);
                    final JobHistoryModel model = new JobHistoryModel();
                    model.setBooking_id(object.optString("booking_id"));
                    model.setUser_id(object.optString("user_id"));
                    model.setUser_name(object.optString("user_name"));
                    model.setBooking_date(object.optString("booking_date"));
                    model.setDescription(object.optString("description"));
                    model.setImmediate_status(object.optString("immediate_status"));
                    // Only created_at is transformed, through AppMethods.getDate1. Every other
                    // field is stored as the raw string, and missing keys become empty strings
                    // through optString.
                    model.setCreated_at(AppMethods.getDate1(object.optString("created_at")));
                    model.setNegotiable_price(object.optString("negotiable_price"));
                    model.setNegotiable(object.optString("negotiable"));
                    model.setActual_amount(object.optString("actual_amount"));
                    model.setEstimated_amount(object.optString("estimated_amount"));
                    model.setMedia(object.optString("media"));
                    model.setBooking_status(object.optString("booking_status"));
                    model.setPaid_date(object.optString("paid_date"));
                    arrayList.add(model);
                }
                /*
                 * Bookid match to check duplicates data
                 * */
                hasDuplicates(arrayList);
                // Repeats are removed before notifying, so a booking that arrives in two pages is
                // shown once, at its first position.
                adapter.notifyDataSetChanged();
            }

            /**
             * HIDE LAYOUT IF DATA NOT AVAILABLE
             */
            if (arrayList.size() == 0) {
                // Reached whenever the list is still empty after this reply, including a failure
                // reply on an empty list. The server's message replaces the list. A failure reply
                // on a non-empty list leaves the old rows visible.
                details_nodata_tv.setVisibility(View.VISIBLE);
                job_history_srl.setVisibility(View.GONE);
                details_nodata_tv.setText(jsonObject.optString("message"));
            } else {
                details_nodata_tv.setVisibility(View.GONE);
                job_history_srl.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bookid match to check duplicates data
     */
    public void hasDuplicates(List<JobHistoryModel> list) {
        // Keeps the first occurrence of each booking_id and removes later ones in place. Removing
        // through the iterator avoids ConcurrentModificationException. For example, ids A, B, A, C
        // become A, B, C. HashSet accepts null, so only the first row with a null id stays.
        Set<String> set = new HashSet<>();
        for (Iterator<JobHistoryModel> iterator = list.iterator(); iterator.hasNext();) {
            String booking_id = iterator.next().getBooking_id();
            if (set.contains(booking_id)) {
                iterator.remove();
            } else
            {
                set.add(booking_id);
            }
        }
    }

    @Override
    public void onRefresh() {
        /**
         * min,max
         */
        pageRequested = false;
        // Refresh restarts from offset 0 with size 10. The date fields are kept, so a summary
        // refresh reloads the same filter.
        min = 0;
        max = 10;
        try {
            job_history_srl.setRefreshing(true);
            // A non-empty list means a filter has already loaded, so only its first page is
            // refetched. An empty list falls back to datadisplay, which for summary resets the
            // spinner to Month and reloads the current month.
            if (!arrayList.isEmpty()) {
                arrayList.clear();
                /*
                 * Call Refresh  api
                 * */
                callRefreshApi();
                // The old rows disappear at once. New rows come later through getHistoryResponse.
                adapter.notifyDataSetChanged();
            } else {
                /*
                 * API call
                 * */
                datadisplay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Refresh Data
    private void callRefreshApi() {
        // A type_from other than history or summary sends no request here.
        switch (type_from) {
            case "history":
                getHistoryApi(min, max, 0);
                break;
            case "summary":
                getHistoryApi(min, max, 3);
                break;
        }
    }

    /**
     * onAsyncHttpResponse listener
     */
    @Override
    public void onAsyncHttpResponseGet(String responseString, String url) throws JSONException {
        // get History Response
        if (url.equals(RestApis.service_provider_bookings_history)) {
            // Only replies for the bookings history URL are handled; any other URL is ignored.
            getHistoryResponse(responseString);
        }
    }

    /*
     * call Date Filter and first defult value set
     * */
    private void setDateFilter() {
        /**
         * Adapter
         */
        final ArrayAdapter duration_adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, dateSp);
        // Spinner positions follow dateSp: 0 Day, 1 Week, 2 Month, 3 Year. callApiData switches on
        // the same order.
        duration_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        /**
         * Set spinner adapter
         */
        istTimeLoad = false;
        // The adapter and the default selection are set before the listener is attached. The
        // default Month therefore opens no dialog by itself; its request is sent directly by
        // callCurrentMonthApi.
        history_sp.setAdapter(duration_adapter);
        /**
         * setSelection
         */
        history_sp.setSelection(2);
        /*
         * Call current month filter
         * */
        callCurrentMonthApi();
        /*
         * Spinner list
         * */

        history_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Position 2 is Month, matching the default selected before this listener existed.
            // Until the reply to the default Month request arrives istTimeLoad is false, so selections open no dialog;
            // after that, each selection opens the dialog for its position.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e(TAG, "onItemSelected: " + istTimeLoad);
                /*
                 * only after the first response has arrived
                 * */
                if (istTimeLoad) {
                    // Only a successful apply in the opened dialog clears and reloads the list, so
                    // cancelling keeps the current rows.
                    callApiData(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Call Date Filter and first defult value set
     */
    private void callCurrentMonthApi() {
        /*
         * Filter type set 3
         * */
        filter_type = 3;
        /*
         * current month get
         * */
        month = String.valueOf(AppMethods.getCurrentMonth() + 1);
        /*
         * current year get
         * */
        year = String.valueOf(AppMethods.getCurrentYear());
        /*
         * Type 3 and min and max pass
         * */
        getHistoryApi(0, 10, 3);
        /*
         * minmax call
         * */
        minMax();
    }

    /*
     * history api and summary api diff
     * */
    public void datadisplay() {
        /*
         * check type_from previous
         * */
        switch (type_from) {
            // Any other type_from loads nothing and leaves the filter row as inflated.
            case "history":
                callHistorydata();
                break;
            case "summary":
                callSummarydata();
                break;
        }
    }

    /*
     * For Summary Api Call
     * */
    private void callSummarydata() {
        /*
         * Day,month,year filter set
         * */
        history_rl.setVisibility(View.VISIBLE);
        /*
         * Date Filter and first defult value set
         * */
        setDateFilter();
        /*
         * minmax call
         * */
        minMax();
    }

    /*
     * History API call
     * */
    private void callHistorydata() {
        // History mode hides the filter row and loads the first ten rows unfiltered.
        history_rl.setVisibility(View.GONE);
        /*
         * HISTORY API CALL
         * */
        getHistoryApi(0, 10, 0);
        /*
         * minmax call
         * */
        minMax();
    }

    /**
     * Maps a spinner position to its dialog. Positions outside 0 to 3 do nothing.
     */
    public void callApiData(int pos) {

        switch (pos) {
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

    public void callHistoryApi(int type) {
        // filter_type is the position plus one: Day 1, Week 2, Month 3, Year 4. The default of 3
        // from callCurrentMonthApi therefore matches Month.
        filter_type = type + 1;
        // The list, min and pageRequested are reset before the request so the new filter starts
        // from its first page instead of appending to the old filter's rows.
        arrayList.clear();
        adapter.notifyDataSetChanged();
        pageRequested = false;
        min = 0;
        // Every handled position sends the same type 3 request for offset 0 and size 10. The
        // filter differs only through filter_type and the date field the dialog just set.
        switch (type) {
            case 0:
                getHistoryApi(0, 10, 3);
                minMax();
                break;
            case 1:
                getHistoryApi(0, 10, 3);
                minMax();
                break;
            case 2:
                getHistoryApi(0, 10, 3);
                minMax();
                break;
            case 3:
                getHistoryApi(0, 10, 3);
                minMax();
                break;
        }
    }
    /*
     * DEFULT DATE PASS ONLY SELECT DATE
     *
     * */
    private void displaySimpleDatePickerDialogFragment(TextView day_tv) {
        /**
         * SET CURRENT DATE DIALOG
         */
        Calendar myCalendar1 = Calendar.getInstance(Locale.getDefault());
        // Despite their names, the three values are read as year, month and day of month. They are
        // passed in that order, which matches DatePickerDialog's year, month, dayOfMonth
        // parameters, so the picker opens on today.
        int dayofmonth1 = myCalendar1.get(Calendar.YEAR);
        int year1 = myCalendar1.get(Calendar.MONTH);
        int month1 = myCalendar1.get(Calendar.DAY_OF_MONTH);
        /**
         * Log current date
         */
        Log.e(TAG, "displaySimpleDatePickerDialogFragment: " + month1 + "-" + year1 + "-" + dayofmonth1);
        // Formats the pick as MM/dd/yyyy with zero padding, which is the text the apply handler
        // passes to AppMethods.getServerDate. monthOfYear is 0-based, so monthOfYear 2 and
        // dayOfMonth 5 give "03/05/" followed by the year.
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String dateString = dayOfMonth + "";
                String monthString = (monthOfYear + 1) + "";
                if (dayOfMonth <= 9)
                    dateString = "0" + dayOfMonth;
                if (monthOfYear + 1 <= 9)
                    monthString = "0" + (monthOfYear + 1);
                String date = monthString + "/" + dateString + "/" + year;
                day_tv.setText(date);
            }
        }, dayofmonth1, year1, month1);

        // Future days cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /*
     * Start and end date picker
     * */
    private void displayStartAndEndTime(TextView Startdate_tv,TextView Enddate_tv,int type) {
        /**
         * SET CURRENT DATE DIALOG
         */
        Calendar myCalendar1 = Calendar.getInstance(Locale.getDefault());
        // Read as year, month and day despite the names, and passed in DatePickerDialog's order,
        // so this picker also opens on today.
        int dayofmonth1 = myCalendar1.get(Calendar.YEAR);
        int year1 = myCalendar1.get(Calendar.MONTH);
        int month1 = myCalendar1.get(Calendar.DAY_OF_MONTH);
        /**
         * Log current date
         */
        Log.e(TAG, "displaySimpleDatePickerDialogFragment: " + month1 + "-" + year1 + "-" + dayofmonth1);
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String dateString = dayOfMonth + "";
                String monthString = (monthOfYear + 1) + "";
                if (dayOfMonth <= 9)
                    dateString = "0" + dayOfMonth;
                if (monthOfYear + 1 <= 9)
                    monthString = "0" + (monthOfYear + 1);
                String date = monthString + "/" + dateString + "/" + year;
                // type picks the target: 0 writes the start text, 1 the end text. Other values
                // write nothing.
                switch (type) {
                    case 0:
                        Startdate_tv.setText(date);
                        break;
                    case 1:
                        Enddate_tv.setText(date);
                        break;
                }
            }
        }, dayofmonth1, year1, month1);
        // The end picker's bounds come from AppMethods applied to the start text: milliseconds for
        // the lower bound and millisecondsplus7 for the upper. The start picker only blocks future
        // days. WeekDialog opens the end picker only when the start text is non-empty.
        if (type==1) {
            dialog.getDatePicker().setMinDate(AppMethods.milliseconds(Startdate_tv.getText().toString()));
            dialog.getDatePicker().setMaxDate(AppMethods.millisecondsplus7(Startdate_tv.getText().toString()));
            dialog.show();
        } else {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dialog.show();
        }
    }

    /*
     * Day Dialog code
     * */
    public void DayDialog(Activity ck) {
        final Dialog dialog = new Dialog(ck);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_day);


        // In each filter dialog, logout_yes_tv is used as the cancel button and logout_no_tv as
        // the apply button.
        TextView cancel_tv = (TextView) dialog.findViewById(R.id.logout_yes_tv);
        final LinearLayout daypick_ll = dialog.findViewById(R.id.day_ll);
        final TextView day_tv = dialog.findViewById(R.id.day_tv);
        TextView apply_tv = (TextView) dialog.findViewById(R.id.logout_no_tv);
        /*
         * show date picker
         * */
        daypick_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displaySimpleDatePickerDialogFragment(day_tv);
            }
        });
        // The row and the text both open the same picker, and both write into day_tv.
        day_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displaySimpleDatePickerDialogFragment(day_tv);
            }
        });
        /*
         * cancel_tv code
         * */
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        /*
         * apply_tv  Date pass submit
         * */
        apply_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearfilter runs before validation. Even a rejected apply therefore leaves every
                // earlier date field empty and the total blank.
                clearfilter();
                // The apply goes through only if AppMethods.getServerDate yields a non-empty
                // string from day_tv's text.
                day = AppMethods.getServerDate(day_tv.getText().toString());
                if (day.isEmpty()) {
                    AppMethods.showToast(getActivity(), getString(R.string.empty_date));
                } else {
                    // Sets filter_type 1 and reloads from offset 0, with day as the only non-empty
                    // date field.
                    callHistoryApi(0);
                    dialog.cancel();
                }

            }
        });
        dialog.show();
        // Outside taps no longer close the dialog; the cancel button or a successful apply does.
        dialog.setCanceledOnTouchOutside(false);
    }

    /*
     * Week Dialog code
     * */
    public void WeekDialog(Activity ck) {
        final Dialog dialog = new Dialog(ck);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_week);


        TextView cancel_tv = (TextView) dialog.findViewById(R.id.logout_yes_tv);
        final LinearLayout startdate_ll = dialog.findViewById(R.id.startdate_ll);
        final LinearLayout enddate_ll = dialog.findViewById(R.id.enddate_ll);
        final TextView startdate_tv = dialog.findViewById(R.id.startdate_tv);
        // The start is prefilled from AppMethods.getCurrentDateweekAgo, so the end picker can open
        // before the user picks a start.
        startdate_tv.setText(AppMethods.getCurrentDateweekAgo());
        final TextView enddate_tv = dialog.findViewById(R.id.enddate_tv);
        TextView apply_tv = (TextView) dialog.findViewById(R.id.logout_no_tv);
        startdate_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new start picked through the row clears the end, because the end picker's
                // range depends on the start. Tapping the start text itself, below, does not clear
                // it.
                enddate_tv.setText("");
                displayStartAndEndTime(startdate_tv,enddate_tv,0);
            }
        });
        enddate_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end picker is refused while the start is blank, because its range is derived
                // from the start text.
                if (startdate_tv.getText().toString().trim().isEmpty())
                    AppMethods.showToast(getActivity(), getString(R.string.empty_start_date));
                else
                    displayStartAndEndTime(startdate_tv,enddate_tv,1);
            }
        });
        startdate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayStartAndEndTime(startdate_tv,enddate_tv,0);
            }
        });
        enddate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startdate_tv.getText().toString().trim().isEmpty())
                    AppMethods.showToast(getActivity(), getString(R.string.empty_start_date));
                else
                    displayStartAndEndTime(startdate_tv,enddate_tv,1);
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        apply_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearfilter();
                week_start_date = AppMethods.getServerDate(startdate_tv.getText().toString());
                week_end_date = AppMethods.getServerDate(enddate_tv.getText().toString());
                if (week_start_date.isEmpty()) {
                    AppMethods.showToast(getActivity(), getString(R.string.empty_start_date));
                } else if (week_end_date.isEmpty()) {
                    AppMethods.showToast(getActivity(), getString(R.string.empty_end_date));
                } else if (AppMethods.getCountOfdays(startdate_tv.getText().toString(),enddate_tv.getText().toString())!=7) {
                    AppMethods.showToast(getActivity(), getString(R.string.valid_week_sel));
                }else {
                    // Sets filter_type 2 and sends week_start_date and week_end_date as the only
                    // non-empty date fields.
                    callHistoryApi(1);
                    dialog.cancel();
                }
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /*
     * Month Dialog code
     * */
    public void MonthDialog(Activity ck) {
        final Dialog dialog = new Dialog(ck);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_month);


        TextView cancel_tv = (TextView) dialog.findViewById(R.id.logout_yes_tv);
        final LinearLayout month_ll = dialog.findViewById(R.id.month_ll);
        final LinearLayout year_ll = dialog.findViewById(R.id.year_ll);
        final TextView month_tv = dialog.findViewById(R.id.month_tv);
        final TextView year_tv = dialog.findViewById(R.id.year_tv);
        TextView apply_tv = (TextView) dialog.findViewById(R.id.logout_no_tv);

        // A year must be chosen first, because monthPicker uses it to set the last selectable
        // month.
        month_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*
                 * PASS YEAR
                 * */
                if (year_tv.getText().toString().trim().isEmpty())
                    AppMethods.showToast(getActivity(), getString(R.string.empty_year));
                else
                    monthPicker(month_tv, year_tv.getText().toString().trim());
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
                /*
                 * PASS YEAR
                 * */
                if (year_tv.getText().toString().trim().isEmpty())
                    AppMethods.showToast(getActivity(), getString(R.string.empty_year));
                else
                    monthPicker(month_tv, year_tv.getText().toString().trim());
            }
        });
        year_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yearPicker(year_tv);
            }
        });
        /*
         * cancel_tv code
         * */
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        /*
         * apply_tv code
         * */
        apply_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearfilter();
                /*
                 * MONTH CONVERT MMM TO MM PATTERN
                 * */
                month = AppMethods.getConversionDatePattern("MMM", "MM", month_tv.getText().toString());
                // Year is checked before month. month has just been converted from the MMM text
                // that monthPicker writes back to the MM pattern.
                year = year_tv.getText().toString();
                Log.e(TAG, "onClick month:year == " + month + ":" + year);
                if (year.isEmpty()) {
                    AppMethods.showToast(getActivity(), getString(R.string.empty_year));
                } else if (month.isEmpty()) {
                    AppMethods.showToast(getActivity(), getString(R.string.empty_month));
                } else {
                    // Sets filter_type 3 with month and year as the only non-empty date fields.
                    callHistoryApi(2);
                    dialog.cancel();
                }
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /*
     * Year Dialog code
     * */
    public void YearDialog(Activity ck) {
        final Dialog dialog = new Dialog(ck);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_year);


        TextView cancel_tv = (TextView) dialog.findViewById(R.id.logout_yes_tv);
        final LinearLayout year_ll = dialog.findViewById(R.id.year_ll);
        final TextView year_tv = dialog.findViewById(R.id.year_tv);
        TextView apply_tv = (TextView) dialog.findViewById(R.id.logout_no_tv);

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
        /*
         * cancel_tv code
         * */
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        /*
         * apply code
         * */
        apply_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearfilter();
                year = year_tv.getText().toString();
                if (year.isEmpty()) {
                    AppMethods.showToast(getActivity(), getString(R.string.empty_year));
                } else {
                    // Sets filter_type 4 with year as the only non-empty date field.
                    callHistoryApi(3);
                    dialog.cancel();
                }
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Month Picker code
     */
    public void monthPicker(final TextView month_tv, String curr_year) {
        // The builder opens on the current year and month in month-only mode. The last selectable
        // month comes from AppMethods.getRangeompareMOnth for the year already chosen in the Month
        // dialog.
        java.util.Calendar c = java.util.Calendar.getInstance();
        MonthPickerDialog.Builder fragment = new MonthPickerDialog.Builder(getActivity(),
                new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
                        // selectedMonth is 0-based, so adding one gives the 1-based number that is
                        // converted from the MM pattern to MMM text for display.
                        month_tv.setText(AppMethods.getConversionDatePattern("MM",
                                "MMM", String.valueOf(selectedMonth + 1)));
                    }
                }, c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH));
        /*
         * For current year and month Code
         * */
        fragment.setActivatedMonth(AppMethods.getCurrentMonth())
                .setMinYear(2018)
                .setActivatedYear(AppMethods.getCurrentYear())
                .setMaxYear(AppMethods.getCurrentYear())
                .setMinMonth(Calendar.JANUARY)
                .setMonthRange(Calendar.JANUARY, AppMethods.getRangeompareMOnth(curr_year))
                .showMonthOnly()
                .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int selectedMonth) {
                        Log.d(TAG, "Selected month : " + selectedMonth);

                        // Both callbacks write month_tv the same way, so whichever one the picker
                        // fires leaves the same text for the apply handler to convert.
                        month_tv.setText(AppMethods.getConversionDatePattern("MM",
                                "MMM", String.valueOf(selectedMonth + 1)));
                    }
                })
                .build()
                .show();
    }

    /**
     * Year Picker code
     */
    public void yearPicker(final TextView year_tv) {
        // Reuses the month picker in year-only mode with years up to the current one. Both
        // callbacks write the chosen year as plain digits into year_tv, which the Month and Year
        // dialogs read on apply.
        java.util.Calendar c = java.util.Calendar.getInstance();
        MonthPickerDialog.Builder fragment = new MonthPickerDialog.Builder(getActivity(),
                new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
                        year_tv.setText(selectedYear + "");
                    }
                }, c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH));
        /*
         * For current year and month Code
         * */
        fragment.setActivatedMonth(AppMethods.getCurrentMonth())
                .setMinYear(2018)
                .setActivatedYear(AppMethods.getCurrentYear())
                .setMaxYear(AppMethods.getCurrentYear())
                .setMinMonth(Calendar.JANUARY)
                .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                .showYearOnly()
                .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                    @Override
                    public void onYearChanged(int selectedYear) {
                        Log.d(TAG, "Selected year : " + selectedYear);
                        year_tv.setText(selectedYear + "");

                    }
                })
                .build()
                .show();
    }

    /**
     * Clear Filter
     */
    public void clearfilter() {
        // Empties every date field so that only the one a dialog sets afterwards reaches the
        // server. The total stays blank until the next successful reply fills it.
        day = "";
        month = "";
        year = "";
        week_start_date = "";
        week_end_date = "";
        total_amount_tv.setText("");
    }

    @Override
    public void onResume() {
        // Only logs. Nothing reloads on resume, so the list keeps the rows already loaded.
        super.onResume();
        Log.e(TAG, "onResume: " );
    }

}
