/*
 * Fills a notification list and turns each row into an action chosen by the notification's type
 * code. onBindViewHolder sets the picture, the name and message text, a payment line and an action
 * label, and both the row and the label call handleNotificationTap. That method repeats the same
 * type tests as the label choice: some codes open BookingDetailsActivity or
 * BookingServiceProviderActivity with booking extras, and any other code asks the hosting
 * NotificationsFragment to dismiss the notification by id. The label and the tap branch must stay
 * in step, or a row would show one action and perform another.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.model.NotificationsModel;
import com.landerel.user.BookingDetailsActivity;
import com.landerel.user.BookingServiceProviderActivity;
import com.landerel.user.NotificationsFragment;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    Activity activity;
    ArrayList<NotificationsModel> arrayList;
    Fragment fragment;
    private final static String TAG = "NotificationsAdapter";

    /**
     * The fragment must be a NotificationsFragment, because the dismiss branch casts to that
     * class.
     */
    public NotificationsAdapter(Activity activity, ArrayList<NotificationsModel> arrayList, Fragment fragment) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(activity, R.layout.row_notifications, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        NotificationsModel model = arrayList.get(i);

        // The image view is named with a _tv suffix, but it is the ImageView that shows the
        // profile picture.
        AppMethods.setRoundImage(viewHolder.row_notifications_pic_tv, model.getProfile_pic(), activity);

         // Type "14" shows the notification's own title as the heading; every other type shows the
         // service provider's name. Both branches show the message. A null type throws
         // NullPointerException here.
         if (model.getType().equals("14")){
            viewHolder.row_notifications_username_tv.setText(model.getTitle());
            viewHolder.row_notifications_msg_tv.setText(model.getMessage());
        } else {
            viewHolder.row_notifications_username_tv.setText(model.getService_provider_name());
            viewHolder.row_notifications_msg_tv.setText(model.getMessage());
        }

        // Built from two string resources around the booking id, joined by single spaces, for
        // every row whatever its type.
        viewHolder.row_notifications_payment_tv.setText(activity.getResources().getString(R.string.payment_booking_no) + " " + model.getBooking_id() + " " +
                activity.getResources().getString(R.string.from_insta_provider));

        // Labels follow the routing in handleNotificationTap: "7" and ("3" with booking status
        // "3") give View Details, "10" and "6" give Review, and anything else gives Dismiss. For
        // example, type "3" with booking status "2" falls through to Dismiss.
        if (model.getType().equals("7"))
            viewHolder.row_notification_status_tv.setText("View Details");
        else if (model.getType().equals("3") && model.getBooking_status().equals("3"))
            viewHolder.row_notification_status_tv.setText("View Details");
        else if (model.getType().equals("10"))
            viewHolder.row_notification_status_tv.setText("Review");
        else if (model.getType().equals("6"))
            viewHolder.row_notification_status_tv.setText("Review");
        else
            viewHolder.row_notification_status_tv.setText("Dismiss");

        // Row and label share one handler, so a tap anywhere on the row does the same thing as a
        // tap on the label.
        viewHolder.itemView.setOnClickListener((v)->{
            handleNotificationTap(model);
        });


        viewHolder.row_notification_status_tv.setOnClickListener((v)->{
            handleNotificationTap(model);
        });

    }

    /**
     * The branches are exclusive, so their order differs from the label chain without changing
     * which one runs.
     */
    private void handleNotificationTap(NotificationsModel model) {
        // type_from 2 with only the booking id; the type "6" branch below adds the type as
        // statusType.
        if (model.getType().equals("7")) {
            Intent intent = new Intent(activity, BookingDetailsActivity.class);
            intent.putExtra("type_from", 2);
            intent.putExtra("bookingID", model.getBooking_id());
            activity.startActivity(intent);
        } else if (model.getType().equals("6")) {
            Intent intent = new Intent(activity, BookingDetailsActivity.class);
            intent.putExtra("type_from", 2);
            intent.putExtra("bookingID", model.getBooking_id());
            intent.putExtra("statusType", model.getType());
            activity.startActivity(intent);
        } else if (model.getType().equals("3") && model.getBooking_status().equals("3")) {
            Intent intent = new Intent(activity, BookingDetailsActivity.class);
            intent.putExtra("type_from", 3);
            intent.putExtra("bookingID", model.getBooking_id());
            intent.putExtra("serviceProviderID", model.getService_provider_id());
            activity.startActivity(intent);
        } else if (model.getType().equals("10")) {
            Intent intent = new Intent(activity, BookingServiceProviderActivity.class);
            intent.putExtra("serviceProviderID", model.getService_provider_id());
            intent.putExtra("negotiable", 1);
            intent.putExtra("bookingID", model.getBooking_id());
            intent.putExtra("availableStatus", "");
            intent.putExtra("availableDates", "");
            intent.putExtra("job_status", "0");
            intent.putExtra("type_from", 2);
            activity.startActivity(intent);
        } else {
            // Every unmatched type lands here, so the Dismiss label always leads to a
            // dismissNotification call with the notification id.
            Log.e(TAG, "onBindViewHolder: **************************" + model.getType());
            ((NotificationsFragment) fragment).dismissNotification(model.getNotification_id());
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The two LinearLayouts are looked up here but not read by the shown binding code.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView row_notification_status_tv;
        ImageView row_notifications_pic_tv;
        TextView row_notifications_username_tv, row_notifications_msg_tv, row_notifications_payment_tv;
        LinearLayout row_notification_normal_ll, row_notifications_payment_ll;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            row_notification_status_tv = itemView.findViewById(R.id.row_notification_status_tv);
            row_notifications_pic_tv = itemView.findViewById(R.id.row_notifications_pic_tv);
            row_notifications_username_tv = itemView.findViewById(R.id.row_notifications_username_tv);
            row_notifications_msg_tv = itemView.findViewById(R.id.row_notifications_msg_tv);
            row_notifications_payment_tv = itemView.findViewById(R.id.row_notifications_payment_tv);
            row_notification_normal_ll = itemView.findViewById(R.id.row_notification_normal_ll);
            row_notifications_payment_ll = itemView.findViewById(R.id.row_notifications_payment_ll);
        }
    }
}
