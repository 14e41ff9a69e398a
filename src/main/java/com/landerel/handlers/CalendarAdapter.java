package com.landerel.handlers;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landerel.R;
import com.landerel.model.CalendarCollection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Day cells of one month for a seven-column GridView, whole weeks from Sunday to Saturday, so the
 * first and last rows may hold days of the neighbouring months (their numbers in dark grey, the
 * month's own in black). Each cell is a TextView with the day number.
 * <p>
 * day_string holds the cell dates as yyyy-MM-dd and selectedPositions the cells picked by hand;
 * both are static because CalendarActivity reads and changes them directly. A cell is shown picked
 * (ic_box_green) when its position is in selectedPositions or when the latest entry for its date
 * in the collection has state "1"; otherwise it shows ic_box.
 */
public class CalendarAdapter extends BaseAdapter {

    public static List<String> day_string;
    public static List<Integer> selectedPositions;

    private final Context context;
    private final GregorianCalendar month;
    private final ArrayList<CalendarCollection> date_collection_arr;
    /** Dates picked by hand, kept so a picked cell stays picked after moving to another month. */
    private final Set<String> selectedDates = new HashSet<>();
    private int shownMonth;

    public CalendarAdapter(Context context, GregorianCalendar month, ArrayList<CalendarCollection> date_collection_arr) {
        this.context = context;
        this.month = month;
        this.date_collection_arr = date_collection_arr;
        day_string = new ArrayList<>();
        selectedPositions = new ArrayList<>();
        refreshDays();
    }

    /**
     * Rebuilds the cells for the month the calendar given to the constructor is set to now.
     */
    public void refreshDays() {
        // Remember the hand-picked cells of the month being left, by date.
        for (int i = 0; i < day_string.size(); i++) {
            if (selectedPositions.contains(i)) {
                selectedDates.add(day_string.get(i));
            } else {
                selectedDates.remove(day_string.get(i));
            }
        }
        day_string.clear();
        selectedPositions.clear();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        GregorianCalendar day = new GregorianCalendar(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
        shownMonth = day.get(Calendar.MONTH);
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        GregorianCalendar last = new GregorianCalendar(month.get(Calendar.YEAR), month.get(Calendar.MONTH),
                month.getActualMaximum(Calendar.DAY_OF_MONTH));
        last.add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - last.get(Calendar.DAY_OF_WEEK));
        while (!day.after(last)) {
            String date = format.format(day.getTime());
            if (selectedDates.contains(date)) {
                selectedPositions.add(day_string.size());
            }
            day_string.add(date);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public int getCount() {
        return day_string.size();
    }

    @Override
    public Object getItem(int position) {
        return day_string.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView dayView;
        if (convertView instanceof TextView) {
            dayView = (TextView) convertView;
        } else {
            dayView = new TextView(context);
            int height = (int) (44 * context.getResources().getDisplayMetrics().density);
            dayView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            dayView.setGravity(Gravity.CENTER);
            dayView.setTextSize(16);
        }
        String date = day_string.get(position);
        String[] parts = date.split("-");
        dayView.setText(String.valueOf(Integer.parseInt(parts[2])));
        boolean inMonth = Integer.parseInt(parts[1]) - 1 == shownMonth;
        dayView.setTextColor(inMonth ? Color.BLACK : Color.parseColor("#505050"));
        dayView.setBackgroundResource(isSelected(position, date) ? R.drawable.ic_box_green : R.drawable.ic_box);
        return dayView;
    }

    private boolean isSelected(int position, String date) {
        if (selectedPositions.contains(position)) {
            return true;
        }
        String status = null;
        if (date_collection_arr != null) {
            for (CalendarCollection collection : date_collection_arr) {
                if (date.equals(collection.getDate())) {
                    status = collection.getStatus();
                }
            }
        }
        return "1".equals(status);
    }
}
