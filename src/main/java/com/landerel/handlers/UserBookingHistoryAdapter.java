/*
 * Binds booking-history rows from BookingHistoryModel items in the list given to the constructor.
 * Each bind fills the labelled text fields, picks which price to show, and hides several views. It
 * also sets the visibility of the five action views: only Payment is shown for status "7", and
 * other statuses get the visibilities captured from the inflated layout. Tapping a row opens
 * BookingDetailsActivity. Tapping the payment view on a status "7" row opens PaymentActivity with
 * the displayed amount text. The list is held by reference, so the caller must notify the adapter
 * after changing it.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.model.BookingHistoryModel;
import com.landerel.user.BookingDetailsActivity;
import com.landerel.user.PaymentActivity;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

public class UserBookingHistoryAdapter extends RecyclerView.Adapter<UserBookingHistoryAdapter.ViewHolder> {
    /**
     * Used as the context for inflating rows, resolving strings and starting the detail and
     * payment activities.
     */
    Activity activity;
    /**
     * Held by reference and read directly by binding and by getItemCount.
     */
    ArrayList<BookingHistoryModel> arrayList;
    private static final String TAG = "BookingHistoryAdapter";

    private int type;

    public UserBookingHistoryAdapter(Activity activity, ArrayList<BookingHistoryModel> arrayList, int type) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each new holder gets its own inflated row, and the ViewHolder constructor looks up the
        // child views once for all later binds.
        View view = View.inflate(activity, R.layout.row_booking_history, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The position indexes the current list directly, so the list must not shrink without the
        // adapter being notified.
        BookingHistoryModel model = arrayList.get(position);
        Log.e(TAG, "onBindViewHolder: " + model.getStatus());
        // Each text line is a localized label followed directly by the raw model value, with no
        // separator added here.
        holder.row_history_name_tv.setText(activity.getResources().getString(R.string.lable_insta_provider) + model.getService_provider_name());
        holder.row_history_work_tv.setText(activity.getString(R.string.des_work) + model.getDescription());
        holder.row_history_id_tv.setText(activity.getResources().getString(R.string.label_booking_no) + model.getBooking_id());
        // The booking date is formatted by AppMethods.dateConversion1 before it is appended.
        holder.row_history_date_tv.setText(activity.getResources().getString(R.string.lable_booking_date) + AppMethods.dateConversion1(model.getBooking_date()));
        // The tip text is filled here but the view is hidden a few lines below, so it is never
        // visible after a bind.
        holder.row_history_tip_amount_tv.setText(activity.getResources().getString(R.string.lable_tip_amount) + activity.getString(R.string.dollar) + model.getTip_amount());
        // These four views are hidden on every bind, so a recycled holder never carries them over
        // as visible.
        holder.row_history_ll.setVisibility(View.GONE);
        holder.row_history_paid_date_tv.setVisibility(View.GONE);
        holder.row_history_tip_amount_tv.setVisibility(View.GONE);
        holder.row_history_total_amount_tv.setVisibility(View.GONE);

        // Price choice: a non-empty negotiable price wins; otherwise the estimated amount is used
        // when the actual amount is also empty; otherwise the actual amount is used. For example,
        // negotiable "" and actual "" with estimated "1 200" shows the label, the dollar string
        // and "1200", since spaces are stripped. A null price from the getters would throw at the
        // equals call.
        if (!model.getNegotiable_price().equals("")) {
            holder.row_history_amount_tv.setText(activity.getResources().getString(R.string.label_total_payment) + activity.getString(R.string.dollar) + model.getNegotiable_price().replace(" ",""));
        } else if (model.getNegotiable_price().equals("") && model.getActual_amount().equals("")) {
            holder.row_history_amount_tv.setText(activity.getResources().getString(R.string.label_total_payment) + activity.getString(R.string.dollar) + model.getEstimated_amount().replace(" ",""));
        } else holder.row_history_amount_tv.setText(activity.getResources().getString(R.string.label_total_payment) + activity.getString(R.string.dollar) + model.getActual_amount().replace(" ",""));

        Log.e(TAG, "onBindViewHolder:getActual_amount--------> " + model.getActual_amount());
        Log.e(TAG, "onBindViewHolder:getEstimated_amount---------> " + model.getEstimated_amount());

        //Status 7: show Payment button to the user
         if (model.getStatus().equals("7")) {
            // A status "7" row hides track, cancel, cancel_rec and re_schedule so that only the
            // payment view is offered.
            holder.row_current_order_track_tv.setVisibility(View.GONE);
            holder.row_current_order_cancel_tv.setVisibility(View.GONE);
            holder.row_current_order_cancel_rec_tv.setVisibility(View.GONE);
            holder.row_current_payment_tv.setVisibility(View.VISIBLE);
            holder.row_current_order_re_schedule_tv.setVisibility(View.GONE);
            holder.row_current_payment_tv.setText("Payment");
        } else {
            // Restores the visibilities captured from the inflated layout. Without this, a holder
            // last bound to a status "7" row would keep payment shown and the other actions
            // hidden.
            holder.row_current_order_track_tv.setVisibility(holder.actionVisibility[0]);
            holder.row_current_order_cancel_tv.setVisibility(holder.actionVisibility[1]);
            holder.row_current_order_cancel_rec_tv.setVisibility(holder.actionVisibility[2]);
            holder.row_current_payment_tv.setVisibility(holder.actionVisibility[3]);
            holder.row_current_order_re_schedule_tv.setVisibility(holder.actionVisibility[4]);
        }

  // The listener is replaced on every bind, so the captured model always matches the row currently
  // shown in this holder.
  holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent intent = new Intent(activity, BookingDetailsActivity.class);
                    // The receiving activity reads the keys type_from, bookingID and userpayment,
                    // so they must match it exactly.
                    intent.putExtra("type_from", 2);
                    intent.putExtra("bookingID", model.getBooking_id());
                    intent.putExtra("userpayment",1);
                    activity.startActivity(intent);

            }
        });


        //get to paymentActivity
        holder.row_current_payment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment listener is set on every row, so the status is checked again. On
                // other rows, a click on the payment view does nothing even if the layout shows
                // it.
                if (model.getStatus().equals("7")) {
                    Intent intent = new Intent(activity, PaymentActivity.class);
                    intent.putExtra("bookingID", model.getBooking_id());
                    // The amount is sent as the full displayed text, including the label and
                    // dollar prefix, not as a bare number.
                    intent.putExtra("amount", holder.row_history_amount_tv.getText().toString());
                    intent.putExtra("userpayment",1);
                    activity.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the current list size, so the row count follows the list passed to the
        // constructor.
        return arrayList.size();
    }

    /**
     * Static, so it holds no adapter reference. Views are looked up once per inflated row and
     * reused across binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout row_current_order_status_ll, row_history_ll, row_status_history_ll;
        TextView row_history_name_tv, row_history_work_tv, row_history_total_amount_tv, row_history_tip_amount_tv,
                row_history_id_tv, row_history_date_tv, row_history_paid_date_tv, row_history_amount_tv, row_current_order_status_tv, row_current_payment_tv, row_current_order_track_tv, row_current_order_cancel_tv, row_current_order_cancel_rec_tv, row_current_order_re_schedule_tv;
        ImageView row_current_order_status_two_iv, row_current_order_status_three_iv, row_current_order_status_four_iv, row_current_order_status_five_iv, row_current_order_status_iv
                , row_current_order_status_seven_iv, row_current_order_status_six_iv;
        View row_current_order_status_two_vv, row_current_order_status_three_vv, row_current_order_status_four_vv, row_current_order_status_seven_vv, row_current_order_status_five_vv;
        // Layout visibility of track, cancel, cancel_rec, payment and re_schedule, as inflated.
        final int[] actionVisibility;

        ViewHolder(View itemView) {
            super(itemView);
            row_history_name_tv = itemView.findViewById(R.id.row_history_name_tv);
            row_history_total_amount_tv = itemView.findViewById(R.id.row_history_total_amount_tv);
            row_history_work_tv = itemView.findViewById(R.id.row_history_work_tv);
            row_history_id_tv = itemView.findViewById(R.id.row_history_id_tv);
            row_history_date_tv = itemView.findViewById(R.id.row_history_date_tv);
            row_history_amount_tv = itemView.findViewById(R.id.row_history_amount_tv);

            row_current_order_track_tv = itemView.findViewById(R.id.row_current_order_track_tv);
            row_current_order_cancel_tv = itemView.findViewById(R.id.row_current_order_cancel_tv);
            row_current_order_cancel_rec_tv = itemView.findViewById(R.id.row_current_order_cancel_rec_tv);
            row_current_order_status_tv = itemView.findViewById(R.id.row_current_order_status_tv);
            row_current_payment_tv = itemView.findViewById(R.id.row_current_payment_tv);
            row_history_tip_amount_tv = itemView.findViewById(R.id.row_history_tip_amount_tv);
            row_current_order_re_schedule_tv = itemView.findViewById(R.id.row_current_order_re_schedule_tv);
            // Must run after the five action views are looked up and before any bind changes them.
            // That way it records the layout's own visibilities, in the order track, cancel,
            // cancel_rec, payment, re_schedule, which the bind indexes by position.
            actionVisibility = new int[]{row_current_order_track_tv.getVisibility(), row_current_order_cancel_tv.getVisibility(),
                    row_current_order_cancel_rec_tv.getVisibility(), row_current_payment_tv.getVisibility(),
                    row_current_order_re_schedule_tv.getVisibility()};
            row_history_paid_date_tv = itemView.findViewById(R.id.row_history_paid_date_tv);
            row_history_ll = itemView.findViewById(R.id.row_history_ll);

            row_status_history_ll = itemView.findViewById(R.id.row_status_history_ll);
            row_current_order_status_ll = itemView.findViewById(R.id.row_current_order_status_ll);
            row_current_order_status_two_iv = itemView.findViewById(R.id.row_current_order_status_two_iv);
            row_current_order_status_three_iv = itemView.findViewById(R.id.row_current_order_status_three_iv);
            row_current_order_status_four_iv = itemView.findViewById(R.id.row_current_order_status_four_iv);
            row_current_order_status_five_iv = itemView.findViewById(R.id.row_current_order_status_five_iv);
            row_current_order_status_iv = itemView.findViewById(R.id.row_current_order_status_iv);
            row_current_order_status_seven_iv = itemView.findViewById(R.id.row_current_order_status_seven_iv);
            row_current_order_status_six_iv = itemView.findViewById(R.id.row_current_order_status_six_iv);
            row_current_order_status_two_vv = itemView.findViewById(R.id.row_current_order_status_two_vv);
            row_current_order_status_three_vv = itemView.findViewById(R.id.row_current_order_status_three_vv);
            row_current_order_status_four_vv = itemView.findViewById(R.id.row_current_order_status_four_vv);
            row_current_order_status_seven_vv = itemView.findViewById(R.id.row_current_order_status_seven_vv);
            row_current_order_status_five_vv = itemView.findViewById(R.id.row_current_order_status_five_vv);
        }
    }
}
