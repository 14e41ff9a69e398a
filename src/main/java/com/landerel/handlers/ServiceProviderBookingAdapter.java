/*
 * Shows a provider's bookings as rows with an image, a description, a date, a status label, an
 * amount and, for type 1, a live countdown to the booking's count-down time. The type given to the
 * constructor picks one of three labelling schemes in onBindViewHolder: 1, 3, or any other value.
 * Each row can own one CountDownTimer stored on its holder. The adapter cancels that timer when
 * the row is rebound, when it is recycled, or when the adapter is detached, and for detach it uses
 * a set of every created holder. After the type branches, a status 8 booking is given the Paid
 * label and the provider amount whatever the type.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.databinding.RowServiceProviderBookingBinding;
import com.landerel.model.ServiceProviderBookingsModel;
import com.landerel.serviceprovider.JobRequestDetailsActivity;
import com.landerel.utils.AppMethods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ServiceProviderBookingAdapter extends RecyclerView.Adapter<ServiceProviderBookingAdapter.ViewHolder> {

    private static final String TAG = "ServiceProviderBookingA";
    LayoutInflater inflater;
    Activity activity;
    ArrayList<ServiceProviderBookingsModel> arrayList;
    /**
     * Set once by the constructor and read on every bind to choose the branch: 1, 3, or any other
     * value.
     */
    int type = 0;
    /**
     * Scratch values shared by all rows. Each bind overwrites them before reading them, and a
     * running timer's display depends only on its own millisUntilFinished, not on these fields.
     */
    long milliseconds = 0;
    long startTime = 0;
    Date endDate;
    long diff;
    /**
     * Every holder this adapter has created, kept so that detaching can cancel timers on rows
     * still on screen, which are never recycled. The set only grows until
     * onDetachedFromRecyclerView clears it.
     */
    private final Set<ViewHolder> holders = new HashSet<>();


    public ServiceProviderBookingAdapter(Activity activity, ArrayList<ServiceProviderBookingsModel> arrayList, int type) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Created from the first parent's context and reused for all later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // attachToParent is false because RecyclerView adds the row itself; passing the parent
        // still lets the row's layout parameters resolve against it.
        RowServiceProviderBookingBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_service_provider_booking, parent, false);

        ViewHolder holder = new ViewHolder(binding);
        holders.add(holder);
        return holder;
    }

    /**
     * Stops the row's countdown when the row is recycled, so the timer no longer writes into a
     * view that may be rebound to another booking.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
    }

    /**
     * Cancels the timer of every recorded holder, because rows still on screen are not recycled
     * and their timers would otherwise keep ticking after the list is gone. It then forgets the
     * holders.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (ViewHolder holder : holders) {
            if (holder.timer != null) {
                holder.timer.cancel();
                holder.timer = null;
            }
        }
        holders.clear();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ServiceProviderBookingsModel model = arrayList.get(position);
        AppMethods.roundCornerProfileImageView(holder.binding.rowServiceProviderBookingIv, model.getMedia(), activity);
        holder.binding.rowServiceProviderDesTv.setText(model.getDescription());
        holder.binding.rowServiceProviderBookingDateTv.setText(AppMethods.getDate2(model.getCount_down_timestamp()));
        // A reused row may still own the previous booking's timer; cancelling it first stops two
        // timers from writing into the same count label.
        if (holder.timer != null) holder.timer.cancel();

        // Parsed strictly in the device's default time zone, so a timestamp that does not match
        // the pattern exactly throws ParseException, which is only printed.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        dateFormat.setLenient(false);

        try {
            endDate = dateFormat.parse(model.getCount_down_timestamp());
            milliseconds = endDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        startTime = System.currentTimeMillis();

        // Milliseconds left until the count-down instant; for example, an end time 2 hours, 5
        // minutes and 3 seconds ahead gives 7503000.
        diff = milliseconds - startTime;


        // A time already past shows zeros and starts no timer.
        if (diff < 0) {
            holder.binding.rowServiceProviderCountTv.setText(String.valueOf("00:00:00"));
        } else {
            // Ticks once a second for diff milliseconds, and each tick receives the milliseconds
            // that remain.
            holder.timer = new CountDownTimer(diff, 1000) {
                public void onTick(long millisUntilFinished) {
                    startTime = startTime - (1);
                    // Splits the remainder into whole hours, minutes within the hour and seconds
                    // within the minute. For example, 7503000 ms gives 2 hours, 125 - 120 = 5
                    // minutes and 7503 - 7500 = 3 seconds.
                    String hours = String.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                    String minutes = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                    String seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    // Pads single digits to two places, so the example reads 02:05:03. Hours of
                    // 100 or more keep all their digits.
                    if (hours.length() == 1) {
                        hours = "0" + hours;
                    } else {
                        hours = "" + hours;
                    }

                    if (minutes.length() == 1) {
                        minutes = "0" + minutes;
                    } else {
                        minutes = "" + minutes;
                    }

                    if (seconds.length() == 1) {
                        seconds = "0" + seconds;
                    } else {
                        seconds = "" + seconds;
                    }

                    Log.e(TAG, "onTick: " + String.format("%02d" + ":" + "%02d" + ":" + "%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                    // With under one second left, all three parts are zero and the label reads
                    // 00:00:00.
                    if (Integer.parseInt(hours) <= 0 && Integer.parseInt(minutes) <= 0 && Integer.parseInt(seconds) <= 0) {
                        String min = "00:00:00";
                        holder.binding.rowServiceProviderCountTv.setText(min);
                    } else {
                        String min = hours + ":" + minutes + ":" + seconds;
                        holder.binding.rowServiceProviderCountTv.setText(min);
                    }
                }

                // Finishing does nothing, so the label keeps the last value onTick wrote.
                public void onFinish() {
                }
            }.start();
        }

        Log.e(TAG, "onBindViewHolder: " + diff);

        // Type 1 rows keep the countdown visible and show the customer amount parsed as a float,
        // so "20" appears as the dollar string followed by 20.0. An empty or non-numeric amount
        // makes parseFloat throw NumberFormatException.
        if (type == 1) {
            holder.binding.rowStatusTypeTv.setText("New Request");
            holder.binding.rowTotalPayTv.setText("Total Offer");
            holder.binding.rowServiceProviderCountLl.setVisibility(View.VISIBLE);
            Log.e(TAG, "onBindViewHolder:customer amount " + model.getCustomer_amount());
            float amount = Float.parseFloat(model.getCustomer_amount());
            holder.binding.rowServiceProviderPaymentTv.setText(activity.getString(R.string.dollar) + amount);
        } else if (type == 3) {
            // INVISIBLE hides the countdown but keeps its space in the row layout.
            holder.binding.rowServiceProviderCountLl.setVisibility(View.INVISIBLE);

            // Each listed status sets both the pay heading and the status label. A status that is
            // not listed leaves whatever labels the recycled row showed before.
            if (model.getBooking_status().equals("8")) {
                holder.binding.rowTotalPayTv.setText("Total Payment");
                holder.binding.rowStatusTypeTv.setText("Paid");

            } else if (model.getBooking_status().equals("5")) {
                holder.binding.rowTotalPayTv.setText("Total Offer");
                holder.binding.rowStatusTypeTv.setText("User Cancelled");

            } else if (model.getBooking_status().equals("6") || model.getBooking_status().equals("10")) {
                holder.binding.rowTotalPayTv.setText("Total Offer");
                holder.binding.rowStatusTypeTv.setText("Provider Rejected");

            } else if (model.getBooking_status().equals("4")) {
                holder.binding.rowTotalPayTv.setText("Total Offer");
                holder.binding.rowStatusTypeTv.setText(activity.getResources().getString(R.string.send_request_to_customer_for_payment));
            } else if (model.getBooking_status().equals("9") || (model.getBooking_status().equals("4"))) {
                holder.binding.rowTotalPayTv.setText("Total Offer");
                holder.binding.rowStatusTypeTv.setText("Payment Pending");
            } else if (model.getBooking_status().equals("11")) {
                holder.binding.rowTotalPayTv.setText("Total Payment");
                holder.binding.rowStatusTypeTv.setText("paid the requested amount, but transaction takes some time");
            } else if (model.getBooking_status().equals("13")) {
                holder.binding.rowTotalPayTv.setText("Total Offer");
                holder.binding.rowStatusTypeTv.setText("Cancelled");
            }

            // Type 3 rows never show a countdown, so the timer started above for this row is
            // stopped.
            if (holder.timer != null) holder.timer.cancel();

            // customer_amount must parse as a double and an empty tip counts as 0. For example, 20
            // plus 5 is shown as the dollar string followed by 25.0.
            double customerPrice = (model.getTip_amount().equals("") ? 0.0 : Double.parseDouble(model.getTip_amount())) + Double.parseDouble(model.getCustomer_amount());
            double amount = customerPrice;
            holder.binding.rowServiceProviderPaymentTv.setText(activity.getString(R.string.dollar) + amount);
        } else {
            // Other types show the customer amount string exactly as received, with no parsing.
            holder.binding.rowServiceProviderCountLl.setVisibility(View.INVISIBLE);

            holder.binding.rowServiceProviderPaymentTv.setText(activity.getString(R.string.dollar) + model.getCustomer_amount());

            // Each status below sets both labels; an unlisted status leaves the recycled row's
            // previous labels in place.
            if (model.getBooking_status().equals("1")) {
                holder.binding.rowTotalPayTv.setText("Total Offer");
                holder.binding.rowStatusTypeTv.setText(activity.getResources().getString(R.string.congratulations_your_handz_are_needed));

            } else if (model.getBooking_status().equals("2")) {
                holder.binding.rowTotalPayTv.setText("Total Offer");
                holder.binding.rowStatusTypeTv.setText("Accepted");

            } else if (model.getBooking_status().equals("12")) {
                holder.binding.rowTotalPayTv.setText("Total Offer");
                holder.binding.rowStatusTypeTv.setText("Started");
            } else if (model.getBooking_status().equals("3")) {
                holder.binding.rowTotalPayTv.setText("Total Offer");
                holder.binding.rowStatusTypeTv.setText("En Route");

            } else if (model.getBooking_status().equals("4")) {
                holder.binding.rowTotalPayTv.setText("Total Offer");
                holder.binding.rowStatusTypeTv.setText(activity.getResources().getString(R.string.send_request_to_customer_for_payment));
            } else if (model.getBooking_status().equals("7")) {
                holder.binding.rowTotalPayTv.setText("Total Payment");
                holder.binding.rowTotalPayTv.setText("Total Payment");
                holder.binding.rowStatusTypeTv.setText("Waiting for Payment");
            } else if (model.getBooking_status().equals("9")) {
                holder.binding.rowTotalPayTv.setText("Total Offer");
                holder.binding.rowStatusTypeTv.setText(activity.getResources().getString(R.string.send_request_to_customer_for_payment));
            } else if (model.getBooking_status().equals("11")) {
                holder.binding.rowTotalPayTv.setText("Total Payment");
                holder.binding.rowStatusTypeTv.setText("paid the requested amount, but transaction takes some time");
            }

            // Rows of these types stop their timer as well, so only type 1 rows keep a live
            // countdown.
            if (holder.timer != null) holder.timer.cancel();
        }

        // Runs after the type branches, so for any type a status 8 row reads Paid and shows the
        // provider amount in place of the amount set above.
        if (model.getBooking_status().equals("8")) {
            holder.binding.rowTotalPayTv.setText("Total Payment");
            holder.binding.rowStatusTypeTv.setText("Paid");

            holder.binding.rowServiceProviderPaymentTv.setText(activity.getString(R.string.dollar) + model.getProvider_amount());
        }

        // Each bind replaces this listener, so it always opens the job request details for the
        // booking currently bound, with type_from as the int 2.
        holder.binding.rowServiceProviderReviewTv.setOnClickListener(v -> {
            Intent intent = new Intent(activity, JobRequestDetailsActivity.class);
            intent.putExtra("type_from", 2);
            intent.putExtra("bookingID", model.getBooking_id());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the row's binding and at most one running timer, which the adapter cancels on rebind,
     * recycle and detach.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RowServiceProviderBookingBinding binding;
        CountDownTimer timer;

        ViewHolder(RowServiceProviderBookingBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

        }

    }
}
