/*
 * Builds the rows of a booking history list from JobHistoryModel items. The mode string given at
 * construction applies to every row: "summary" adds a paid date, and any other value hides it.
 * Each row picks one amount from the actual, estimated and negotiable prices; the order depends on
 * whether the booking status is "8" and whether the negotiable flag is "1". The status code also
 * picks the status label and icon. Tapping a row opens JobHistoryDetailsActivity with the booking
 * id.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.model.JobHistoryModel;
import com.landerel.serviceprovider.JobHistoryDetailsActivity;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

public class JobHistoryAdapter extends RecyclerView.Adapter<JobHistoryAdapter.ViewHolder> {

    private static final String TAG = "JobHistoryAdapter";
    Activity activity;
    ArrayList<JobHistoryModel> arrayList;
    /**
     * Only the exact value "summary" shows the paid date. Because equals is called on it, it must
     * not be null.
     */
    String type_from;

    public JobHistoryAdapter(Activity activity, ArrayList<JobHistoryModel> arrayList, String type_from) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.type_from = type_from;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = View.inflate(activity, R.layout.row_job_history, null);
        return new ViewHolder((view));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final JobHistoryModel model = arrayList.get(position);

        holder.row_history_name_tv.setText("Hirehandy Customer :" + model.getUser_name());
        holder.row_history_work_tv.setText("Description of Work :" + model.getDescription());
        holder.row_history_id_tv.setText("Booking Number :" + model.getBooking_id());
        // The booking date is rewritten from the year-month-day pattern to the month-day-year
        // pattern before it is shown.
        holder.row_history_date_tv.setText("Booking Date :" + (AppMethods.getConversionDatePattern("yyyy-MM-dd", "MM-dd-yyyy", model.getBooking_date())));

        if (type_from.equals("summary")) {
            holder.row_history_paid_date_tv.setText("Paid Date :" + AppMethods.getConversionDatePattern("yyyy-MM-dd", "MM-dd-yyyy", model.getPaid_date()));
            holder.row_history_paid_date_tv.setVisibility(View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so the row closes up the space where the paid date would be.
            holder.row_history_paid_date_tv.setVisibility(View.GONE);
        }

        Log.e(TAG, "onBindViewHolder: " + model.toString());

        // Cleared first because every candidate amount may be empty, in which case no branch below
        // sets the text. Without this, a recycled row would keep the previous booking's amount.
        holder.row_history_total_amount_tv.setText("");
        // Status "8", labelled successful below, is checked before the negotiable flag. It prefers
        // the actual amount, then the estimated amount, then the negotiable price, under the
        // "Total Payment" label.
        if (model.getBooking_status().equals("8")) {
            if (!model.getActual_amount().equalsIgnoreCase("")) {
                holder.row_history_total_amount_tv.setText("Total Payment :" + activity.getString(R.string.dollar) + model.getActual_amount());
            } else if (!model.getEstimated_amount().equalsIgnoreCase("")) {
                holder.row_history_total_amount_tv.setText("Total Payment :" + activity.getString(R.string.dollar) + model.getEstimated_amount());
            } else if (!model.getNegotiable_price().equalsIgnoreCase("")) {
                holder.row_history_total_amount_tv.setText("Total Payment :" + activity.getString(R.string.dollar) + model.getNegotiable_price());
            }
        } else if (model.getNegotiable().equals("1")) {
            if (!model.getNegotiable_price().equalsIgnoreCase("")) {
                holder.row_history_total_amount_tv.setText("Service Total :" + activity.getString(R.string.dollar) + model.getNegotiable_price());
            } else if (!model.getEstimated_amount().equalsIgnoreCase("")) {
                holder.row_history_total_amount_tv.setText("Service Total :" + activity.getString(R.string.dollar) + model.getEstimated_amount());
            }
        } else {
            // The default order is estimated, then negotiable, then actual. For example, an empty
            // estimate and a negotiable price of "40" give "Service Total :" followed by the
            // dollar string and "40".
            if (!model.getEstimated_amount().equalsIgnoreCase("")) {
                holder.row_history_total_amount_tv.setText("Service Total :" + activity.getString(R.string.dollar) + model.getEstimated_amount());
            } else if (!model.getNegotiable_price().equalsIgnoreCase("")) {
                holder.row_history_total_amount_tv.setText("Service Total :" + activity.getString(R.string.dollar) + model.getNegotiable_price());
            } else if (!model.getActual_amount().equalsIgnoreCase("")) {
                holder.row_history_total_amount_tv.setText("Service Total :" + activity.getString(R.string.dollar) + model.getActual_amount());
            }
        }

        if (model.getBooking_status().equals("8")) {
            holder.row_job_history_status_tv.setText(R.string.successful);
            holder.row_job_history_status_iv.setImageResource(R.mipmap.successful);
            holder.row_job_history_status_iv.setVisibility(View.VISIBLE);
        } else if (model.getBooking_status().equals("5")) {
            holder.row_job_history_status_tv.setText(R.string.cancelled);
            holder.row_job_history_status_iv.setImageResource(R.mipmap.cancelled);
            holder.row_job_history_status_iv.setVisibility(View.VISIBLE);
        } else if (model.getBooking_status().equals("10") || model.getBooking_status().equals("6")) {
            holder.row_job_history_status_tv.setText(R.string.rejected);
            holder.row_job_history_status_iv.setImageResource(R.mipmap.cancelled);
            holder.row_job_history_status_iv.setVisibility(View.VISIBLE);
        } else if (model.getBooking_status().equals("13")) {
            holder.row_job_history_status_tv.setText(R.string.cancelled);
            holder.row_job_history_status_iv.setImageResource(R.mipmap.cancelled);
            holder.row_job_history_status_iv.setVisibility(View.VISIBLE);
        } else if (model.getBooking_status().equals("9")) {
            // A pending payment hides the icon rather than pointing it at another image.
            holder.row_job_history_status_tv.setText("Payment Pending");
            holder.row_job_history_status_iv.setVisibility(View.GONE);
        } else if (model.getBooking_status().equals("9") || model.getBooking_status().equals("6")) {
            holder.row_job_history_status_tv.setText("Payment Pending");
            holder.row_job_history_status_iv.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(activity, JobHistoryDetailsActivity.class);
                // This extra is the int 2, separate from this adapter's own string mode; the
                // booking id is the only row-specific extra.
                in.putExtra("type_from", 2);
                in.putExtra("bookingID", model.getBooking_id());
                activity.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView row_job_history_pic_iv, row_job_history_status_iv;
        TextView row_job_history_name_tv, row_job_history_des_tv, row_job_history_status_tv, row_history_name_tv, row_history_work_tv,
                row_history_id_tv, row_history_date_tv, row_history_total_amount_tv, row_history_paid_date_tv;

        ViewHolder(View v) {
            super(v);
            row_job_history_pic_iv = v.findViewById(R.id.row_job_history_pic_iv);
            row_job_history_name_tv = v.findViewById(R.id.row_job_history_name_tv);
            row_job_history_des_tv = v.findViewById(R.id.row_job_history_des_tv);
            row_job_history_status_tv = v.findViewById(R.id.row_job_history_status_tv);
            row_history_name_tv = v.findViewById(R.id.row_history_name_tv);
            row_history_work_tv = v.findViewById(R.id.row_history_work_tv);
            row_history_id_tv = v.findViewById(R.id.row_history_id_tv);
            row_history_date_tv = v.findViewById(R.id.row_history_date_tv);
            row_history_total_amount_tv = v.findViewById(R.id.row_history_total_amount_tv);
            row_job_history_status_iv = v.findViewById(R.id.row_job_history_status_iv);
            row_history_paid_date_tv = v.findViewById(R.id.row_history_paid_date_tv);
        }
    }
}
