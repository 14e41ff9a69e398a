package com.landerel.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.landerel.R;
import com.landerel.common.ChatActivity;
import com.landerel.common.PromotionsActivity;
import com.landerel.serviceprovider.JobRequestDetailsActivity;
import com.landerel.serviceprovider.ServiceProviderHomeActivity;
import com.landerel.user.BookingDetailsActivity;
import com.landerel.user.PaymentNotificationActivity;
import com.landerel.user.UserHomeActivity;

/**
 * Posts the push messages as system notifications. A tap opens the screen for the message, chosen
 * by its type code the way the notification lists route the same codes: 9 chat, 14 promotion,
 * 13 (provider) ratings, 7 (customer) payment request, other codes with a booking id the booking.
 * Anything else opens the notifications section of the home screen of the session's user type.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "notifications";
    /** Starts from the clock, so ids do not repeat those of an earlier run. */
    private static int lastId = (int) System.currentTimeMillis();

    /**
     * Opens the chat with the other party of the message, as the signed-in user.
     */
    public void generateChatNotification(Context context, String user_type, String type, String sender_id, String sender_name,
                                         String receiver_id, String time_stamp, String message, String chat_message, String chat_id) {
        SessionManager sm = new SessionManager(context);
        String me = sm.getStringData("user_id");
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("senderID", me);
        intent.putExtra("receiverID", sender_id.equals(me) ? receiver_id : sender_id);
        intent.putExtra("chatID", chat_id);
        // 1 on the customer side, 2 on the provider side.
        intent.putExtra("conversationType", isProvider(sm) ? 2 : 1);
        String title = sender_name.isEmpty() ? context.getString(R.string.app_name) : sender_name;
        notify(context, title, message.isEmpty() ? chat_message : message, intent);
    }

    public void generateNotification(Context context, String type, String booking_id, String title, String message, String service_provider_id) {
        SessionManager sm = new SessionManager(context);
        Intent intent;
        if (type.equals("14")) {
            intent = new Intent(context, PromotionsActivity.class);
        } else if (isProvider(sm)) {
            if (type.equals("13")) {
                intent = new Intent(context, ServiceProviderHomeActivity.class);
                intent.putExtra("type_from", "2");
            } else if (!booking_id.isEmpty()) {
                // type_from 1 makes back from the details go to the home screen.
                intent = new Intent(context, JobRequestDetailsActivity.class);
                intent.putExtra("type_from", 1);
                intent.putExtra("bookingID", booking_id);
            } else {
                intent = new Intent(context, ServiceProviderHomeActivity.class);
                intent.putExtra("type_from", "1");
            }
        } else if (type.equals("7")) {
            intent = new Intent(context, PaymentNotificationActivity.class);
            intent.putExtra("bookingID", booking_id);
        } else if (!booking_id.isEmpty()) {
            intent = new Intent(context, BookingDetailsActivity.class);
            intent.putExtra("type_from", 1);
            intent.putExtra("bookingID", booking_id);
            if (type.equals("6")) {
                intent.putExtra("statusType", type);
            }
        } else {
            intent = new Intent(context, UserHomeActivity.class);
            intent.putExtra("type_from", "1");
        }
        notify(context, title, message, intent);
    }

    private static boolean isProvider(SessionManager sm) {
        return sm.getStringData("user_type").equals("2");
    }

    private static void notify(Context context, String title, String text, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Each notification has its own id, so a new one does not replace the ones still shown,
        // and its own request code, so their intents keep their own extras.
        int id = ++lastId;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.successful)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }
}
