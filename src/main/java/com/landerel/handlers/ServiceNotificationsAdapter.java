/*
 * Binds service-provider notifications from a shared list into rows that show a round picture, a
 * heading and the message, and routes taps to other screens. onBindViewHolder chooses the heading
 * by notification type. A tap opens a screen chosen by type and, for the remaining types, by
 * booking status. A long press passes the notification id to the owning fragment to confirm
 * deletion, so the fragment given to the constructor must be a ServiceNotificationsFragment or the
 * cast throws. The list is stored by reference, so the caller changes it and then notifies the
 * adapter.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.common.PromotionsActivity;
import com.landerel.model.NotificationsModel;
import com.landerel.serviceprovider.JobHistoryDetailsActivity;
import com.landerel.serviceprovider.JobRequestDetailsActivity;
import com.landerel.serviceprovider.ServiceNotificationsFragment;
import com.landerel.serviceprovider.ServiceProviderHomeActivity;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

public class ServiceNotificationsAdapter extends RecyclerView.Adapter<ServiceNotificationsAdapter.ViewHolder> {

    /**
     * Serves as the inflation context and starts every screen that a tap opens.
     */
    Activity activity;
    ArrayList<NotificationsModel> arrayList;
    Fragment fragment;

    public ServiceNotificationsAdapter(Activity activity, ArrayList<NotificationsModel> arrayList, Fragment fragment) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.fragment = fragment;
    }


    @Override
    public ServiceNotificationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so this call does not apply the row root's XML layout
        // parameters.
        View view = View.inflate(activity, R.layout.row_service_notifications, null);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        NotificationsModel model = arrayList.get(position);

        AppMethods.setRoundImage(holder.row_service_notifications_pic_tv, model.getProfile_pic(), activity);

        // Type 14 rows use their own title as the heading, and every other type uses the provider
        // name; both cases show the message.
        if (model.getType().equals("14")) {
            holder.row_service_notifications_username_tv.setText(model.getTitle());
            holder.row_service_notifications_msg_tv.setText(model.getMessage());
        } else {
            holder.row_service_notifications_username_tv.setText(model.getService_provider_name());
            holder.row_service_notifications_msg_tv.setText(model.getMessage());
        }

        // Each bind replaces the listener, so a recycled row always acts on the model of the
        // position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type 13 opens the provider home screen with type_from passed as the string "2".
                // Type 14 opens promotions. Any other type opens a booking screen chosen by
                // status.
                if (model.getType().equals("13")) {
                    Intent intent = new Intent(activity, ServiceProviderHomeActivity.class);
                    intent.putExtra("type_from", "2");
                    activity.startActivity(intent);
                } else if (model.getType().equals("14")) {
                    Intent intent = new Intent(activity, PromotionsActivity.class);
                    activity.startActivity(intent);
                } else {
                    // Statuses 11, 5, 10, 8 and 6 open the job history details, and every other
                    // status opens the job request details with type_from as the int 2; both pass
                    // the booking id.
                    if (model.getBooking_status().equals("11") || model.getBooking_status().equals("5") || model.getBooking_status().equals("10") || model.getBooking_status().equals("8") || model.getBooking_status().equals("6")) {
                        Intent intent1 = new Intent(activity, JobHistoryDetailsActivity.class);
                        intent1.putExtra("bookingID", model.getBooking_id());
                        activity.startActivity(intent1);
                    } else {
                        Intent intent = new Intent(activity, JobRequestDetailsActivity.class);
                        intent.putExtra("type_from", 2);
                        intent.putExtra("bookingID", model.getBooking_id());
                        activity.startActivity(intent);
                    }
                }

            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Status 7 rows return false, so the press is not consumed and the framework can
                // still run the click listener above when it is released.
                if (!model.getBooking_status().equals("7")) {
                    ((ServiceNotificationsFragment) fragment).deleteConfirmationAlert(model.getNotification_id());
                    // The question consumes the long press, so letting go opens nothing.
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does no view searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView row_service_notifications_pic_tv;
        TextView row_service_notifications_username_tv, row_service_notifications_msg_tv;
        LinearLayout row_service_notification_normal_ll;

        ViewHolder(View itemView) {
            super(itemView);

            row_service_notifications_pic_tv =
                    itemView.findViewById(R.id.row_service_notifications_pic_tv);

            row_service_notifications_username_tv =
                    itemView.findViewById(R.id.row_service_notifications_username_tv);

            row_service_notifications_msg_tv =
                    itemView.findViewById(R.id.row_service_notifications_msg_tv);

            row_service_notification_normal_ll =
                    itemView.findViewById(R.id.row_service_notification_normal_ll);

        }

    }

}
