/*
 * Lets a service provider pick available dates on a month grid and returns them to the caller as
 * one comma-separated string. Dates passed in as a JSON array are preselected. Three radio buttons
 * choose between weekdays of the shown month, every future day, or tapping days by hand. The
 * visible month is held in cal_month, which the prev/next buttons move one month at a time before
 * the adapter and labels are refreshed. Selection state is split between the static
 * CalendarCollection.date_collection_arr list of date/flag entries handed to CalendarAdapter,
 * CalendarAdapter's static day_string and selectedPositions, and the local selectedStrings list
 * that is actually returned.
 */
package com.landerel.serviceprovider;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.landerel.R;
import com.landerel.handlers.CalendarAdapter;
import com.landerel.model.CalendarCollection;
import com.landerel.utils.AppIntegers;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class CalendarActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "CalendarActivity";
    /**
     * cal_month is the month on screen; cal_month_copy is a snapshot of the starting month taken
     * in intiUI.
     */
    GregorianCalendar cal_month, cal_month_copy;
    CalendarAdapter cal_adapter;
    TextView calendar_month_tv, calendar_year_tv;
    FrameLayout calendar_prev_fl, calendar_next_fl;
    GridView calendar_gv;
    RelativeLayout calendar_done_rl, calendar_back_rl;
    AppCompatRadioButton calendar_mon_fri_rb, calendar_seven_rb, calendar_select_rb;
    SessionManager sm;
    /**
     * Formatted once at start-up from the current date: month as "MM", year as "yyyy", and today
     * as "yyyy-MM-dd".
     */
    String cur_mnth, cur_year, comp_cur_date;
    String comp_date;
    /**
     * Filled by get_cal_month: comp_month is zero-based as in Calendar.MONTH, and comp_year is the
     * four-digit year.
     */
    int comp_month, comp_year;
    String availableDates = "";
    /**
     * Dates as "yyyy-MM-dd" that Done sends back; each add is guarded by a contains check, so the
     * list holds no duplicates.
     */
    ArrayList<String> selectedStrings;
    View view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // Makes every SimpleDateFormat in this class that is created without a locale format and
        // parse with US conventions.
        Locale.setDefault(Locale.US);
        // The static list is replaced before intiUI hands it to the adapter, so entries from an
        // earlier visit to this screen do not carry over.
        CalendarCollection.date_collection_arr = new ArrayList<>();
        intiUI();
    }

    private void intiUI() {
        availableDates = getIntent().getStringExtra("availableDates");
        sm = new SessionManager(this);
        calendar_gv = findViewById(R.id.calendar_gv);
        calendar_month_tv = findViewById(R.id.calendar_month_tv);
        calendar_year_tv = findViewById(R.id.calendar_year_tv);
        calendar_prev_fl = findViewById(R.id.calendar_prev_fl);
        calendar_next_fl = findViewById(R.id.calendar_next_fl);
        calendar_done_rl = findViewById(R.id.calendar_done_rl);
        calendar_back_rl = findViewById(R.id.calendar_back_rl);
        calendar_mon_fri_rb = findViewById(R.id.calendar_mon_fri_rb);
        calendar_seven_rb = findViewById(R.id.calendar_seven_rb);
        calendar_select_rb = findViewById(R.id.calendar_select_rb);
        Calendar calendar = Calendar.getInstance();
        cur_mnth = new SimpleDateFormat("MM").format(calendar.getTime());
        cur_year = new SimpleDateFormat("yyyy").format(calendar.getTime());
        comp_cur_date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        cal_month = (GregorianCalendar) GregorianCalendar.getInstance();
        cal_month_copy = (GregorianCalendar) cal_month.clone();
        cal_adapter = new CalendarAdapter(this, cal_month, CalendarCollection.date_collection_arr);
        calendar_gv.setAdapter(cal_adapter);
        get_cal_month(String.valueOf(DateFormat.format("MM", cal_month)), String.valueOf(DateFormat.format("yyyy", cal_month)));
        try {
            // "MM" yields "01" to "12", which parseInt turns into 1 to 12 for the month-name
            // lookup.
            int c_month = Integer.parseInt(String.valueOf(DateFormat.format("MM", cal_month)).trim());
            calendar_year_tv.setText(String.valueOf(DateFormat.format("yyyy", cal_month)));
            calendar_month_tv.setText(AppMethods.getMonthName(c_month, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectedStrings = new ArrayList<>();

        // Each preset date is marked "1" and selected. Malformed JSON is only logged, which leaves
        // nothing preselected.
        try {
            JSONArray array = new JSONArray(availableDates);
            for (int i = 0; i < array.length(); i++) {
                String date = array.getString(i);
                CalendarCollection.date_collection_arr.add(new CalendarCollection(date, "1"));
                selectedStrings.add(date);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        calendar_next_fl.setOnClickListener(this);
        calendar_prev_fl.setOnClickListener(this);
        calendar_done_rl.setOnClickListener(this);
        calendar_back_rl.setOnClickListener(this);

        calendar_mon_fri_rb.setOnCheckedChangeListener((compoundButton, b) -> {
            // isPressed is true only for a change made by the user's touch, so the
            // setChecked(false) calls from the sibling listeners do not re-enter these handlers;
            // together the three listeners keep the buttons mutually exclusive.
            if (compoundButton.isPressed()) {
                if (b) {
                    calendar_seven_rb.setChecked(false);
                    calendar_select_rb.setChecked(false);
                    selectMonToFri();
                }
            }
        });
        calendar_seven_rb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (compoundButton.isPressed()) {
                if (b) {
                    calendar_mon_fri_rb.setChecked(false);
                    calendar_select_rb.setChecked(false);
                    selectAll();
                }
            }
        });
        calendar_select_rb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (compoundButton.isPressed()) {
                if (b) {
                    calendar_mon_fri_rb.setChecked(false);
                    calendar_seven_rb.setChecked(false);
                    calendar_gv.setEnabled(true);
                    selectManually();
                }
            }
        });
    }

    public void previousMonth() {
        // cal_month is moved first, so the adapter refresh and the month and year labels all read
        // the new month.
        setPreviousMonth();
        refreshCalendar();
    }

    public void nextMonth() {
        setNextMonth();
        refreshCalendar();
    }

    protected void setPreviousMonth() {
        // Example: January 2024 (month 0, the actual minimum) moves to December 2023; any other
        // month drops by one. Setting the day to 1 keeps a date such as 31 March from rolling past
        // the end of a shorter target month.
        if (cal_month.get(GregorianCalendar.MONTH) == cal_month.getActualMinimum(GregorianCalendar.MONTH)) {
            cal_month.set((cal_month.get(GregorianCalendar.YEAR) - 1), cal_month.getActualMaximum(GregorianCalendar.MONTH), 1);
            get_cal_month(String.valueOf(DateFormat.format("MM", cal_month)), String.valueOf(DateFormat.format("yyyy", cal_month)));
        } else {
            cal_month.set(cal_month.get(GregorianCalendar.YEAR), cal_month.get(GregorianCalendar.MONTH) - 1, 1);
            get_cal_month(String.valueOf(DateFormat.format("MM", cal_month)), String.valueOf(DateFormat.format("yyyy", cal_month)));
        }
    }

    public void refreshCalendar() {
        cal_adapter.refreshDays();
        cal_adapter.notifyDataSetChanged();
        int shown_month = Integer.parseInt(String.valueOf(DateFormat.format("MM", cal_month)));
        calendar_month_tv.setText(AppMethods.getMonthName(shown_month, this));
        calendar_year_tv.setText(String.valueOf(DateFormat.format("yyyy", cal_month)));
    }

    protected void setNextMonth() {
        // Mirrors setPreviousMonth: December 2023 moves to January 2024, and any other month
        // advances by one with the day set to 1.
        if (cal_month.get(GregorianCalendar.MONTH) == cal_month.getActualMaximum(GregorianCalendar.MONTH)) {
            cal_month.set((cal_month.get(GregorianCalendar.YEAR) + 1), cal_month.getActualMinimum(GregorianCalendar.MONTH), 1);
            get_cal_month(String.valueOf(DateFormat.format("MM", cal_month)), String.valueOf(DateFormat.format("yyyy", cal_month)));
        } else {
            cal_month.set(cal_month.get(GregorianCalendar.YEAR), cal_month.get(GregorianCalendar.MONTH) + 1, 1);
            get_cal_month(String.valueOf(DateFormat.format("MM", cal_month)), String.valueOf(DateFormat.format("yyyy", cal_month)));
        }
    }

    /**
     * Builds the 18th of the given month, parses it and stores its zero-based month and its year;
     * for example ("03", "2024") gives "2024-03-18", comp_month 2 and comp_year 2024. A parse
     * failure is only logged, and the previous values stay.
     */
    public void get_cal_month(String month, String year) {
        comp_date = year + "-" + month + "-18";
        SimpleDateFormat date_formate_now = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = date_formate_now.parse(comp_date);
            Calendar this_cal = Calendar.getInstance();
            this_cal.setTime(date);
            comp_month = this_cal.get(Calendar.MONTH);
            this_cal.get(Calendar.DATE);
            comp_year = this_cal.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 when d1 is on or after d2, and -1 when d1 is earlier or either argument is null.
     * Because equal dates count, selectManually accepts today.
     */
    public static int compareTwoDates(Date d1, Date d2) {
        if (d1 != null && d2 != null) {
            int value = d1.compareTo(d2);
            Log.e(TAG, "compareTwoDates: " + value);
            if (value > 0) {
                Log.e(TAG, "compareTwoDates: greater");
                return 1;
            } else if (value == 0) {
                Log.e(TAG, "compareTwoDates: equal");
                return 1;
            } else {
                return -1;
            }
        }

        return -1;
    }

    public void redirectToServiceProfileActivity() {
        // List.toString gives "[2024-03-05, 2024-03-06]"; stripping brackets and spaces leaves
        // "2024-03-05,2024-03-06", and an empty selection gives "".
        String dates = String.valueOf(selectedStrings).replace("[", "").replace("]", "").replace(" ", "");
        Intent intent = new Intent();
        intent.putExtra("dates", dates);
        // The caller recognises this result by AppIntegers.serviceCalendarResult and reads the
        // dates from the "dates" extra.
        setResult(AppIntegers.serviceCalendarResult, intent);
        finish();
    }

    /**
     * Appends a "0" entry for every day the adapter currently lists. Earlier entries for the same
     * dates stay in the list, and selectedStrings is left unchanged.
     */
    public void removeDates() {
        for (int i = 0; i < CalendarAdapter.day_string.size(); i++) {
            String date = CalendarAdapter.day_string.get(i);
            CalendarCollection.date_collection_arr.add(new CalendarCollection(date, "0"));
        }
        cal_adapter.notifyDataSetChanged();
    }

    /**
     * Selects weekdays of the shown month that lie after the current moment and drops weekend days
     * from selectedStrings. The grid is disabled so taps cannot change this choice.
     */
    public void selectMonToFri() {
        removeDates();
        calendar_gv.setEnabled(false);
        for (int i = 0; i < CalendarAdapter.day_string.size(); i++) {
            try {
                String date;
                Date myDate = new SimpleDateFormat("yyyy-MM-dd").parse(CalendarAdapter.day_string.get(i));
                Log.e(TAG, "selalldates: " + myDate.toString());
                Date date1 = new Date();
                Date str_date = new SimpleDateFormat("yyyy-MM-dd").parse(CalendarAdapter.day_string.get(i));
                // new Date() is the current instant, not today's midnight, so today itself is
                // never included: its parsed midnight is already past.
                if (date1.before(str_date)) {
                    // Date.toString starts with English day and month abbreviations, e.g. "Sat Mar
                    // 09 00:00:00 ... 2024", and getsel splits this on spaces.
                    Boolean selected = getsel(myDate.toString());
                    if (selected) {
                        date = CalendarAdapter.day_string.get(i);
                        CalendarCollection.date_collection_arr.add(new CalendarCollection(date, "1"));
                        if (!selectedStrings.contains(date)) selectedStrings.add(date);
                    } else {
                        date = CalendarAdapter.day_string.get(i);
                        CalendarCollection.date_collection_arr.remove(new CalendarCollection(date, "0"));
                        selectedStrings.remove(date);
                    }
                }
            } catch (Exception e) {
                // A day that fails to parse is logged and skipped, and the loop goes on with the
                // next day.
                e.printStackTrace();
            }
            cal_adapter.notifyDataSetChanged();
        }
    }

    /**
     * True only when the first token is neither "Sun" nor "Sat" and the month label contains the
     * second token. For example, "Tue Mar 05 ..." passes if the label text contains "Mar", while a
     * day whose month abbreviation is absent from the label is rejected.
     */
    public boolean getsel(String date) {
        String sunday = "Sun";
        String saturday = "Sat";
        String[] ech = date.split(" ");
        if ((!ech[0].equals(sunday) && !ech[0].equals(saturday))) {
            if (calendar_month_tv.getText().toString().contains(ech[1])) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Unlike selectMonToFri, this has no weekday filter and no removeDates call first: every
     * listed day after the current moment is selected, and earlier ones are dropped.
     */
    public void selectAll() {
        calendar_gv.setEnabled(false);
        for (int i = 0; i < CalendarAdapter.day_string.size(); i++) {
            try {
                String date;
                Date myDate = new SimpleDateFormat("yyyy-MM-dd").parse(CalendarAdapter.day_string.get(i));
                Log.e(TAG, "selalldates: " + myDate.toString());
                Date date1 = new Date();
                Date str_date = new SimpleDateFormat("yyyy-MM-dd").parse(CalendarAdapter.day_string.get(i));
                if (date1.before(str_date)) {
                    date = CalendarAdapter.day_string.get(i);
                    CalendarCollection.date_collection_arr.add(new CalendarCollection(date, "1"));
                    if (!selectedStrings.contains(date)) selectedStrings.add(date);
                } else {
                    date = CalendarAdapter.day_string.get(i);
                    CalendarCollection.date_collection_arr.remove(new CalendarCollection(date, "0"));
                    selectedStrings.remove(date);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cal_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Re-enables the grid so that each tap toggles one day.
     */
    public void selectManually() {
        calendar_gv.setEnabled(true);
        calendar_gv.setClickable(true);
        removeDates();
        calendar_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                view = v;
                String date = CalendarAdapter.day_string.get(position);
                Integer.parseInt(date.split("-")[2].replaceFirst("^0*", ""));
                // Today is re-parsed from its "yyyy-MM-dd" text, so d2 is today's midnight, the
                // same time of day as the parsed tapped date d1.
                String currentDateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                Date d1, d2;
                try {
                    d1 = new SimpleDateFormat("yyyy-MM-dd").parse(date);
                    d2 = new SimpleDateFormat("yyyy-MM-dd").parse(currentDateString);
                    int valu = compareTwoDates(d1, d2);

                    if (valu > 0) {
                        // selectedPositions holds grid positions; indexOf finds the boxed
                        // position, and remove(index) then removes by that int index. Tapping a
                        // selected day clears it and shows the plain box; tapping an unselected
                        // day adds it and shows the green box.
                        int index = CalendarAdapter.selectedPositions.indexOf(position);
                        Log.e(TAG, "onItemClick:--------------------> " + index);
                        if (index > -1) {
                            CalendarAdapter.selectedPositions.remove(index);
                            view.setBackgroundResource(R.drawable.ic_box);
                            selectedStrings.remove((String) parent.getItemAtPosition(position));
                        } else {
                            CalendarAdapter.selectedPositions.add(position);
                            view.setBackgroundResource(R.drawable.ic_box_green);
                            if (!selectedStrings.contains((String) parent.getItemAtPosition(position))) selectedStrings.add((String) parent.getItemAtPosition(position));
                        }
                    } else {
                        // A day before today only raises this alert and changes nothing.
                        AppMethods.alertWithOk(CalendarActivity.this, "Please select valid date");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cal_adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Done returns the selection, back closes without setting a result here, and the arrows
        // move the shown month.
        switch (view.getId()) {
            case R.id.calendar_done_rl:
                redirectToServiceProfileActivity();
                break;
            case R.id.calendar_back_rl:
                finish();
                break;
            case R.id.calendar_next_fl:
                nextMonth();
                break;
            case R.id.calendar_prev_fl:
                previousMonth();
                break;
        }
    }
}
