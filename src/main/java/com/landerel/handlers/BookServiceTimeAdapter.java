/*
 * Lists bookable time slots as text cells: green with white text when the model's status is true,
 * and grey with black text otherwise. On a tap, it gets the chosen date from
 * BookingServiceProviderActivity.sendDate and joins it to the slot time after
 * AppMethods.convert12To24Hours. It then parses the result with dateConversion6 and tests it
 * against the current date-time with checkTimings. If that check returns true, the activity's
 * selectTime receives the position; otherwise an alert asks for a valid time. The date is read
 * from the activity when the cell is tapped.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.model.BookServiceTimeModel;
import com.landerel.user.BookingServiceProviderActivity;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

public class BookServiceTimeAdapter extends RecyclerView.Adapter<BookServiceTimeAdapter.ViewHolder> {

    private static final String TAG = "BookServiceTimeAdapter";
    Activity activity;
    ArrayList<BookServiceTimeModel> arrayList;
    String date;

    public BookServiceTimeAdapter(Activity activity, ArrayList<BookServiceTimeModel> arrayList, String date) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.date = date;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the cell gets no parent layout params.
        View view = View.inflate(activity, R.layout.row_book_service_time, null);
        ViewHolder rcv = new ViewHolder(view);
        return rcv;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BookServiceTimeModel bookServiceTimeModel = arrayList.get(position);

        // Both branches set the background and the text colour, since recycled cells keep their
        // previous styling.
        if (bookServiceTimeModel.isStatus()) {
            holder.row_book_service_time_tv.setBackgroundResource(R.drawable.border_box_green);
            holder.row_book_service_time_tv.setTextColor(Color.WHITE);
        } else {
            holder.row_book_service_time_tv.setBackgroundResource(R.drawable.border_box_grey);
            holder.row_book_service_time_tv.setTextColor(Color.BLACK);
        }

        holder.row_book_service_time_tv.setText(bookServiceTimeModel.getTime());

        holder.itemView.setOnClickListener(v -> {
            // The date is read from the activity on each tap, so it reflects the activity's
            // current selection.
            String date_str = ((BookingServiceProviderActivity) activity).sendDate();
            Log.e(TAG, "onBindViewHolder: "+date_str);

            // Logs the result of the same check that the condition below runs; the check is
            // computed again there with a fresh current time.
            Log.e(TAG, "onBindViewHolder: "+ AppMethods.checkTimings(AppMethods.getCurrentDateTime(),AppMethods.dateConversion6(date_str + " " + AppMethods.convert12To24Hours(bookServiceTimeModel.getTime()))));

            // The string is the date, a space, then the 24-hour time, which dateConversion6 parses
            // before checkTimings compares it to the current date-time.
            if (AppMethods.checkTimings(AppMethods.getCurrentDateTime(),AppMethods.dateConversion6(date_str + " " + AppMethods.convert12To24Hours(bookServiceTimeModel.getTime())))) {
                ((BookingServiceProviderActivity) activity).selectTime(position);
            } else {
                // When the check returns false, nothing is selected and only this alert appears.
                AppMethods.alertWithOk(activity, "Please select valid time");
            }

        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the single time text view, found once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView row_book_service_time_tv;

        ViewHolder(View itemView) {
            super(itemView);
            row_book_service_time_tv = (AppCompatTextView) itemView.findViewById(R.id.row_book_service_time_tv);
        }
    }
}
