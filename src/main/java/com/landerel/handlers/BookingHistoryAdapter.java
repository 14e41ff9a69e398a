/*
 * Turns a list of booking records into rows of a RecyclerView, using one shared row layout whose
 * sections are shown or hidden by an integer mode fixed at construction. In mode 1 each row shows
 * a step tracker of dots and connector bars and a set of action buttons, all chosen by the
 * booking's status string. Mode 2 and every other value instead show a service amount plus tip
 * total and a success or cancelled badge, and mode 3 also shows a paid date. Row and button clicks
 * either open the details or tracking screens through the activity, or call the cancel
 * confirmation methods on the hosting fragment.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.model.BookingHistoryModel;
import com.landerel.user.BookingDetailsActivity;
import com.landerel.user.CurrentPreviousHistoryFragment;
import com.landerel.user.TrackProviderActivity;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

/**
 * RecyclerView adapter whose whole layout choice depends on the type field; since type never
 * changes after construction, every row of one adapter takes the same branch in onBindViewHolder.
 */
public class BookingHistoryAdapter extends RecyclerView.Adapter<BookingHistoryAdapter.ViewHolder>{
    private static final String TAG = "BookingHistoryAdapter";
    /**
     * The caller's list is kept by reference, not copied, so later additions or removals by the
     * caller show up here once the adapter is notified of them.
     */
    ArrayList<BookingHistoryModel> arrayList;
    Activity activity ;
    /**
     * Display mode: 1 gives the step tracker, 2 gives the summary with badge, and 3 (or any other
     * value) gives the summary with paid date, through the final else branch of onBindViewHolder.
     */
    private int type;
    /**
     * Used only by the two cancel click handlers, which cast it to CurrentPreviousHistoryFragment;
     * a different fragment type would throw ClassCastException when those buttons are tapped.
     */
    private Fragment fragment;
    /**
     * Stores the four references as given; nothing is validated, so a null activity or list fails
     * only later, when rows are created or counted.
     */
    public BookingHistoryAdapter(Activity activity, ArrayList<BookingHistoryModel> arrayList, int type, Fragment fragment) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout width and height from the XML are
        // not applied by inflation, so RecyclerView gives the row its default layout parameters.
        View view = View.inflate(activity, R.layout.row_booking_history, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The model is an effectively final local, so each click listener below captures the
        // booking bound at this position, not whatever the holder shows later.
        BookingHistoryModel model = arrayList.get(position);
        // Each label is a string resource followed directly by the raw model value, with no
        // separator added here.
        holder.row_history_name_tv.setText(activity.getResources().getString(R.string.lable_insta_provider)+model.getService_provider_name());
        holder.row_history_work_tv.setText(activity.getString(R.string.des_work)+model.getDescription());
        holder.row_history_id_tv.setText(activity.getResources().getString(R.string.label_booking_no)+model.getBooking_id());
        holder.row_history_date_tv.setText(activity.getResources().getString(R.string.lable_booking_date)+ AppMethods.dateConversion1(model.getBooking_date()));


        // The tip line is always filled, but modes 1 and 2 hide it below, so it stays on screen
        // only in the remaining mode.
        holder.row_history_tip_amount_tv.setText(activity.getResources().getString(R.string.lable_tip_amount)+activity.getString(R.string.dollar) +model.getTip_amount());

        Log.e(TAG, "onBindViewHolder: "+position +":"+model.getStatus() );

        // Amount choice: a non-empty negotiable price wins; otherwise, if the actual amount is
        // also empty, the estimate is shown; otherwise the actual amount is shown. Example:
        // negotiable "", actual "40", estimated "35" gives the actual 40.
        if(!model.getNegotiable_price().equals("")){
            holder.row_history_amount_tv.setText(activity.getResources().getString(R.string.label_total_payment) +activity.getString(R.string.dollar)+model.getNegotiable_price());
        }else if (model.getNegotiable_price().equals("") && model.getActual_amount().equals("")){
            holder.row_history_amount_tv.setText(activity.getResources().getString(R.string.label_total_payment) +activity.getString(R.string.dollar)+model.getEstimated_amount());
        }else {
            holder.row_history_amount_tv.setText(activity.getResources().getString(R.string.label_total_payment) +activity.getString(R.string.dollar)+model.getActual_amount());
        }

       // The paid date is visible only in mode 3 and is hidden explicitly otherwise, so a recycled
       // row never keeps a date from an earlier bind.
       if (type == 3){
           holder.row_history_paid_date_tv.setVisibility(View.VISIBLE);
           holder.row_history_paid_date_tv.setText(activity.getResources().getString(R.string.lable_paid_date)+ AppMethods.dateConversion1(model.getPaid_date()));
       }else {
           holder.row_history_paid_date_tv.setVisibility(View.GONE);
       }





        // Summary mode: tracker and action sections are hidden, the total line and badge section
        // are shown, and the plain amount and tip lines are hidden.
        if(type == 2){
            holder.row_history_ll.setVisibility(View.GONE);
            holder.row_status_history_ll.setVisibility(View.GONE);
            holder.row_current_order_track_tv.setVisibility(View.GONE);
            holder.row_current_order_cancel_tv.setVisibility(View.GONE);
            holder.row_current_order_cancel_rec_tv.setVisibility(View.GONE);
            holder.row_history_total_amount_tv.setVisibility(View.VISIBLE);
            holder.row_current_order_status_ll.setVisibility(View.VISIBLE);
            holder.row_history_amount_tv.setVisibility(View.GONE);
            holder.row_history_tip_amount_tv.setVisibility(View.GONE);

            // d is the service amount used for the total; it stays 0.0 when the chosen string does
            // not parse, so a bad amount makes the total equal the tip alone.
            double d = 0.0;
            // Same three-way amount choice as above, but the text uses the "Service Total" label
            // and the chosen string is also parsed into d.
            if(!model.getNegotiable_price().equals("")){
                holder.row_history_amount_tv.setText("Service Total : "+activity.getString(R.string.dollar)+model.getNegotiable_price());
                try {
                     d = Double.parseDouble(model.getNegotiable_price());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (model.getNegotiable_price().equals("") && model.getActual_amount().equals("")){
                holder.row_history_amount_tv.setText("Service Total : " +activity.getString(R.string.dollar)+model.getEstimated_amount());
                try {
                     d = Double.parseDouble(model.getEstimated_amount());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                holder.row_history_amount_tv.setText("Service Total : " +activity.getString(R.string.dollar)+model.getActual_amount());
                try {
                     d = Double.parseDouble(model.getActual_amount());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            // The tip is added only when non-empty; an unparseable tip throws inside this try, so
            // the total text is not updated for this bind.
            try {
                double total = 0.0;
                 // Example: negotiable "50" and tip "5" give d = 50.0 and total 55.0, shown as
                 // "Total Payment : " plus the dollar string and "55.0", because a double is
                 // printed with its decimal part.
                 total = d + (model.getTip_amount().equals("") ? 0.0 : Double.parseDouble(model.getTip_amount()));
               holder.row_history_total_amount_tv.setText("Total Payment : "+activity.getString(R.string.dollar)+total);
            }catch (Exception e){
                e.printStackTrace();
            }


            Log.e(TAG, "onBindViewHolder: status"+model.getStatus() );
            // Only status "8" gets the success badge and "5", "6", "13" or "10" get the cancelled
            // badge; any other status leaves the badge text and icon as they were.
            if (model.getStatus().equals("8")){

                holder.row_current_order_status_tv.setText(R.string.successful);
                holder.row_current_order_status_iv.setImageResource(R.mipmap.successful);

            }else if (model.getStatus().equals("5") ||model.getStatus().equals("6")
                    ||model.getStatus().equals("13")||model.getStatus().equals("10")
            ){

                holder.row_current_order_status_tv.setText(R.string.cancelled);
                holder.row_current_order_status_iv.setImageResource(R.mipmap.cancelled);
            }

        }else if(type == 1){
            holder.row_history_tip_amount_tv.setVisibility(View.GONE);
            holder.row_history_total_amount_tv.setVisibility(View.GONE);

            // The amount line keeps the total-payment label here, unlike the "Service Total" label
            // of the summary branches.
            if(!model.getNegotiable_price().equals("")){
                holder.row_history_amount_tv.setText(activity.getResources().getString(R.string.label_total_payment) +activity.getString(R.string.dollar)+model.getNegotiable_price());
            }else if (model.getNegotiable_price().equals("") && model.getActual_amount().equals("")){
                holder.row_history_amount_tv.setText(activity.getResources().getString(R.string.label_total_payment) +activity.getString(R.string.dollar)+model.getEstimated_amount());
            }else {
                holder.row_history_amount_tv.setText(activity.getResources().getString(R.string.label_total_payment) +activity.getString(R.string.dollar)+model.getActual_amount());
            }

            // Status "1" is the first step: only the second dot is green and every bar is grey,
            // and cancel and reschedule are offered.
            if (model.getStatus().equals("1")){
                holder.row_current_order_track_tv.setVisibility(View.GONE);
                holder.row_current_payment_tv.setVisibility(View.GONE);
                holder.row_current_order_re_schedule_tv.setVisibility(View.VISIBLE);
                    holder.row_current_order_cancel_tv.setVisibility(View.VISIBLE);
                    // The recurring cancel button appears only when the recurring status is
                    // exactly "1"; this same test is repeated in every status branch below.
                    if(model.getRecurring_booking_status().equals("1")){
                        holder.row_current_order_cancel_rec_tv.setVisibility(View.VISIBLE);
                    }else {
                        holder.row_current_order_cancel_rec_tv.setVisibility(View.GONE);
                    }
                holder.row_current_order_status_two_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_three_iv.setImageResource(R.drawable.status_grey);
                holder.row_current_order_status_four_iv.setImageResource(R.drawable.status_grey);
                holder.row_current_order_status_five_iv.setImageResource(R.drawable.status_grey);
                holder.row_current_order_status_seven_iv.setImageResource(R.drawable.status_grey);
                holder.row_current_order_status_six_iv.setImageResource(R.drawable.status_grey);

                holder.row_current_order_status_two_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));
                holder.row_current_order_status_three_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));
                holder.row_current_order_status_four_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));
                holder.row_current_order_status_seven_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));
                holder.row_current_order_status_five_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));

            }else if (model.getStatus().equals("2")){
                holder.row_current_order_track_tv.setVisibility(View.GONE);

                    holder.row_current_order_cancel_tv.setVisibility(View.VISIBLE);

                holder.row_current_payment_tv.setVisibility(View.GONE);
                holder.row_current_order_re_schedule_tv.setVisibility(View.VISIBLE);
                    if(model.getRecurring_booking_status().equals("1")){
                        holder.row_current_order_cancel_rec_tv.setVisibility(View.VISIBLE);
                    }else {
                        holder.row_current_order_cancel_rec_tv.setVisibility(View.GONE);
                    }
                holder.row_current_order_status_two_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_three_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_four_iv.setImageResource(R.drawable.status_grey);
                holder.row_current_order_status_five_iv.setImageResource(R.drawable.status_grey);
                holder.row_current_order_status_seven_iv.setImageResource(R.drawable.status_grey);
                holder.row_current_order_status_six_iv.setImageResource(R.drawable.status_grey);

                holder.row_current_order_status_two_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));
                holder.row_current_order_status_three_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));
                holder.row_current_order_status_four_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));
                holder.row_current_order_status_seven_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));
                holder.row_current_order_status_five_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));




            }else if (model.getStatus().equals("3")){
                holder.row_current_order_track_tv.setVisibility(View.VISIBLE);

                    holder.row_current_order_cancel_tv.setVisibility(View.GONE);
                if(model.getRecurring_booking_status().equals("1")){
                    holder.row_current_order_cancel_rec_tv.setVisibility(View.VISIBLE);
                }else {
                    holder.row_current_order_cancel_rec_tv.setVisibility(View.GONE);
                }
                holder.row_current_payment_tv.setVisibility(View.GONE);
                holder.row_current_order_re_schedule_tv.setVisibility(View.GONE);
                holder.row_current_order_status_two_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_three_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_seven_iv.setImageResource(R.drawable.status_green);

                holder.row_current_order_status_four_iv.setImageResource(R.drawable.status_grey);
                holder.row_current_order_status_five_iv.setImageResource(R.drawable.status_grey);
                holder.row_current_order_status_six_iv.setImageResource(R.drawable.status_grey);

                holder.row_current_order_status_two_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));
                holder.row_current_order_status_seven_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));

                holder.row_current_order_status_three_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));
                holder.row_current_order_status_four_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));
                holder.row_current_order_status_five_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));


            }else if (model.getStatus().equals("12")){
                holder.row_current_order_track_tv.setVisibility(View.GONE);

                holder.row_current_order_cancel_tv.setVisibility(View.GONE);
                if(model.getRecurring_booking_status().equals("1")){
                    holder.row_current_order_cancel_rec_tv.setVisibility(View.VISIBLE);
                }else {
                    holder.row_current_order_cancel_rec_tv.setVisibility(View.GONE);
                }
                holder.row_current_payment_tv.setVisibility(View.GONE);
                holder.row_current_order_re_schedule_tv.setVisibility(View.GONE);
                holder.row_current_order_status_two_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_three_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_seven_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_four_iv.setImageResource(R.drawable.status_green);

                holder.row_current_order_status_five_iv.setImageResource(R.drawable.status_grey);
                holder.row_current_order_status_six_iv.setImageResource(R.drawable.status_grey);


                holder.row_current_order_status_seven_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));
                holder.row_current_order_status_two_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));
                holder.row_current_order_status_three_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));

                holder.row_current_order_status_four_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));

                holder.row_current_order_status_five_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));


            }else if (model.getStatus().equals("4")){
                holder.row_current_order_track_tv.setVisibility(View.GONE);

                    holder.row_current_order_cancel_tv.setVisibility(View.GONE);
                if(model.getRecurring_booking_status().equals("1")){
                    holder.row_current_order_cancel_rec_tv.setVisibility(View.VISIBLE);
                }else {
                    holder.row_current_order_cancel_rec_tv.setVisibility(View.GONE);
                }
                holder.row_current_payment_tv.setVisibility(View.GONE);
                holder.row_current_order_re_schedule_tv.setVisibility(View.GONE);
                holder.row_current_order_status_two_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_three_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_four_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_five_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_seven_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_six_iv.setImageResource(R.drawable.status_grey);

                holder.row_current_order_status_two_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));
                holder.row_current_order_status_three_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));
                holder.row_current_order_status_seven_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));

                holder.row_current_order_status_four_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));
                holder.row_current_order_status_five_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));

                holder.row_current_payment_tv.setText("Completed");
            }else if (model.getStatus().equals("7")){
                holder.row_current_order_track_tv.setVisibility(View.GONE);


                    holder.row_current_order_cancel_tv.setVisibility(View.GONE);
                if(model.getRecurring_booking_status().equals("1")){
                    holder.row_current_order_cancel_rec_tv.setVisibility(View.VISIBLE);
                }else {
                    holder.row_current_order_cancel_rec_tv.setVisibility(View.GONE);
                }
                holder.row_current_payment_tv.setVisibility(View.VISIBLE);

                holder.row_current_order_re_schedule_tv.setVisibility(View.GONE);
                holder.row_current_order_status_two_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_three_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_four_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_five_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_seven_iv.setImageResource(R.drawable.status_green);

                holder.row_current_order_status_six_iv.setImageResource(R.drawable.status_grey);

                holder.row_current_order_status_two_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));
                holder.row_current_order_status_three_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));
                holder.row_current_order_status_four_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));
                holder.row_current_order_status_seven_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));



                holder.row_current_order_status_five_vv.setBackgroundColor(activity.getResources().getColor(R.color.icons_grey));

                // This label is the one that leads to the details screen, because the payment
                // click handler checks for status "7".
                holder.row_current_payment_tv.setText("Payment");

            }else if(model.getStatus().equals("11")){
                holder.row_current_order_track_tv.setVisibility(View.GONE);

                    holder.row_current_order_cancel_tv.setVisibility(View.GONE);
                if(model.getRecurring_booking_status().equals("1")){
                    holder.row_current_order_cancel_rec_tv.setVisibility(View.VISIBLE);
                }else {
                    holder.row_current_order_cancel_rec_tv.setVisibility(View.GONE);
                }
                holder.row_current_payment_tv.setVisibility(View.VISIBLE);

                holder.row_current_order_re_schedule_tv.setVisibility(View.GONE);
                holder.row_current_order_status_two_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_three_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_four_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_five_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_seven_iv.setImageResource(R.drawable.status_green);
                holder.row_current_order_status_six_iv.setImageResource(R.drawable.status_green);

                holder.row_current_order_status_two_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));
                holder.row_current_order_status_three_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));
                holder.row_current_order_status_four_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));
                holder.row_current_order_status_seven_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));
                holder.row_current_order_status_five_vv.setBackgroundColor(activity.getResources().getColor(R.color.green));

                holder.row_current_payment_tv.setText("Payment done successfully, but transaction takes some time.");
            }


            // These visibility changes run after the status branch for every status, so the
            // tracker sections show and the badge section hides even when no status branch
            // matched.
            holder.row_history_ll.setVisibility(View.VISIBLE);
            holder.row_status_history_ll.setVisibility(View.VISIBLE);

            holder.row_current_order_status_ll.setVisibility(View.GONE);
        }else {
            Log.e(TAG, "onBindViewHolder 12344: "+model.getStatus() );

            holder.row_history_ll.setVisibility(View.GONE);
            holder.row_status_history_ll.setVisibility(View.GONE);

            holder.row_current_order_track_tv.setVisibility(View.GONE);
            holder.row_current_order_cancel_tv.setVisibility(View.GONE);
            holder.row_current_order_cancel_rec_tv.setVisibility(View.GONE);
            holder.row_history_total_amount_tv.setVisibility(View.VISIBLE);
            holder.row_current_order_status_ll.setVisibility(View.VISIBLE);

            // As in mode 2, d stays 0.0 when parsing fails, and the shown service total text is
            // the raw string, not the parsed value.
            double d = 0.0;
            if(!model.getNegotiable_price().equals("")){
                holder.row_history_amount_tv.setText("Service Total : "+activity.getString(R.string.dollar)+model.getNegotiable_price());
                try {
                    d = Double.parseDouble(model.getNegotiable_price());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if (model.getNegotiable_price().equals("") && model.getActual_amount().equals("")){
                holder.row_history_amount_tv.setText("Service Total : " +activity.getString(R.string.dollar)+model.getEstimated_amount());
                try {
                    d = Double.parseDouble(model.getEstimated_amount());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                holder.row_history_amount_tv.setText("Service Total : " +activity.getString(R.string.dollar)+model.getActual_amount());
                try {
                    d = Double.parseDouble(model.getActual_amount());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Total is the parsed amount plus the tip, taken as 0.0 when the tip is empty; for
            // example an estimate "30" with tip "" shows 30.0.
            try {
                double total = 0.0;
                total = d + (model.getTip_amount().equals("") ? 0.0 : Double.parseDouble(model.getTip_amount()));
                holder.row_history_total_amount_tv.setText("Total Payment : "+activity.getString(R.string.dollar)+total);
            }catch (Exception e){
                e.printStackTrace();
            }

            // Cancelled here covers only "5", "6" and "13"; other statuses leave the badge
            // unchanged.
            if (model.getStatus().equals("8")){

                holder.row_current_order_status_tv.setText(R.string.successful);
                holder.row_current_order_status_iv.setImageResource(R.mipmap.successful);

            }else if (model.getStatus().equals("5") ||model.getStatus().equals("6")
            ||model.getStatus().equals("13")
            ){

                holder.row_current_order_status_tv.setText(R.string.cancelled);
                holder.row_current_order_status_iv.setImageResource(R.mipmap.cancelled);
            }
        }




        // Listeners are set again on every bind, replacing those from the holder's earlier
        // booking, so each click uses the model captured for this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(activity, BookingDetailsActivity.class);
                    // The details screen gets the booking id and a type_from value of 2; the same
                    // extras are sent from the payment button for status "7".
                    intent.putExtra("type_from",2);
                    intent.putExtra("bookingID",model.getBooking_id());
                    activity.startActivity(intent);

            }
        });

        holder.row_current_order_track_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking receives the booking's stored latitude, longitude and provider id; the
                // button is visible only for status "3" in mode 1.
                Intent intent = new Intent(activity, TrackProviderActivity.class);
                intent.putExtra("type_from",2);
                intent.putExtra("latitude",model.getLat());
                intent.putExtra("longitude",model.getLog());
                intent.putExtra("serviceProviderID",model.getService_provider_id());
                activity.startActivity(intent);
            }
        });


        holder.row_current_order_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the fragment passed to the constructor to be a
                // CurrentPreviousHistoryFragment; the button is shown only in mode 1, statuses "1"
                // and "2".
                CurrentPreviousHistoryFragment fragment1 = (CurrentPreviousHistoryFragment) fragment;
                fragment1.cancelConfirmationAlert(model.getBooking_id());
            }
        });

        holder.row_current_order_cancel_rec_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recurring cancel goes through the same cast and passes only the booking id; it
                // is visible in mode 1 when the recurring status is "1".
                CurrentPreviousHistoryFragment fragment1 = (CurrentPreviousHistoryFragment) fragment;
                fragment1.cancelRecConfirmationAlert(model.getBooking_id());
            }
        });

        holder.row_current_payment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the payment line do nothing unless the status is "7", so the "Completed"
                // and pending messages of other statuses are display only.
                if(model.getStatus().equals("7")){
                    Intent intent = new Intent(activity, BookingDetailsActivity.class);
                    intent.putExtra("type_from",2);
                    intent.putExtra("bookingID",model.getBooking_id());
                    activity.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count always follows the current size of the shared list.
        return arrayList.size();
    }

    /**
     * Caches every view of the row once, so binding does not search the view tree again; all
     * lookups run against the inflated item view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView row_history_name_tv,row_history_work_tv,row_history_id_tv,row_history_date_tv,
                row_history_amount_tv,row_current_order_track_tv,row_current_order_cancel_tv,
                row_current_order_status_tv,row_current_payment_tv,row_history_tip_amount_tv,
                row_history_total_amount_tv,row_current_order_re_schedule_tv,row_current_order_cancel_rec_tv;

        /**
         * The three sections whose visibility decides the mode: tracker, tracker actions and
         * badge.
         */
        LinearLayout row_history_ll,row_status_history_ll,row_current_order_status_ll;

        /**
         * Step dots of the tracker plus the single badge icon; dots are recoloured by swapping
         * green and grey drawables.
         */
        ImageView row_current_order_status_two_iv,row_current_order_status_three_iv,
                row_current_order_status_four_iv,row_current_order_status_five_iv,
                row_current_order_status_iv,row_current_order_status_seven_iv,row_current_order_status_six_iv;

        /**
         * Connector bars between dots, plain views recoloured through their background colour
         * only.
         */
        View row_current_order_status_two_vv,row_current_order_status_three_vv,row_current_order_status_four_vv,row_current_order_status_seven_vv,row_current_order_status_five_vv;

        TextView row_history_paid_date_tv;

        ViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in row_booking_history, since a missing one leaves its field null
            // and makes binding throw on first use.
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

            row_history_paid_date_tv = itemView.findViewById(R.id.row_history_paid_date_tv);


        }
    }
}
