/*
 * Shows a chat thread from a list of ChatListModel messages. getItemViewType splits messages into
 * the user's own (userType "mine", view type 0, row_send_chat) and everyone else's (view type 1,
 * row_receive_chat). onBindViewHolder sets the avatar and timestamp, then shows text, an uploaded
 * image or a static map picture according to chat_type. Tapping the picture either opens the full
 * image in a dialog through imageDialog or launches ShowMapActivity with the message coordinates.
 */
package com.landerel.handlers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.common.ShowMapActivity;
import com.landerel.model.ChatListModel;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private static final String TAG = "ChatAdapter";
    Activity activity;
    private Context context;
    /**
     * The caller's list, read directly by getItemViewType, by binding and by getItemCount.
     */
    private ArrayList<ChatListModel> arrayList;

    public ChatAdapter(Activity activity, ArrayList<ChatListModel> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

   /**
    * getItemViewType returns only 0 or 1, so one of the two layouts is always inflated. Each is
    * inflated against parent for its layout params but not attached.
    */
   @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_send_chat, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_receive_chat, parent, false);
        }
        ViewHolder viewHolder = null;
        try {
            viewHolder = new ViewHolder(view);
            context = view.getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // A new SessionManager on each bind supplies the current user's stored profile_pic for
        // messages marked "mine".
        SessionManager sessionManager = new SessionManager(activity);

        ChatListModel messageList = arrayList.get(position);

        // Uses the same "mine" test as getItemViewType, so send rows show the stored user picture
        // and receive rows show the sender's picture.
        if (messageList.getUserType().equals("mine")) {
            AppMethods.setRoundImage(holder.row_chat_pic_iv,sessionManager.getStringData("profile_pic"),activity);
        } else {
            AppMethods.setRoundImage(holder.row_chat_pic_iv,messageList.getSender_profile_pic(),activity);
        }

        holder.row_chat_time_tv.setText(messageList.getTime_stamp());

        // Type "1" is text, "2" an uploaded image and "4" a location. Each branch sets both views'
        // visibility because holders are recycled.
        if (messageList.getChat_type().equals("1")) {
            holder.row_chat_msg_tv.setVisibility(View.VISIBLE);
            holder.row_chat_msg_iv.setVisibility(View.GONE);
            holder.row_chat_msg_tv.setText(messageList.getChat_message());
        } else if (messageList.getChat_type().equals("2")) {
            holder.row_chat_msg_tv.setVisibility(View.GONE);
            holder.row_chat_msg_iv.setVisibility(View.VISIBLE);
            AppMethods.setImage(holder.row_chat_msg_iv,messageList.getChat_image(),activity);
        } else if (messageList.getChat_type().equals("4")) {
            holder.row_chat_msg_tv.setVisibility(View.GONE);
            holder.row_chat_msg_iv.setVisibility(View.VISIBLE);

            // Centres a 500x500 static map at zoom 14 on the message coordinates, with one blue
            // marker labelled A at the same point; e.g. latitude 40.7 and longitude -74.0 give
            // center=40.7,-74.0.
            String mapImageUrl = com.landerel.rest.RestApis.maps_host + "maps/api/staticmap?center=" + messageList.getLatitude() + "," + messageList.getLongitude() +
                    "&zoom=14&markers=color:blue|label:A|" + messageList.getLatitude() + "," + messageList.getLongitude() +
                    "&size=500x500&sensor=false&key=YOUR_GOOGLE_MAPS_API_KEY";

            AppMethods.setImage(holder.row_chat_msg_iv,mapImageUrl,activity);
        }
        // Only the image view gets a click listener, and it is hidden for text messages, so only
        // image and location rows react to taps.
        holder.row_chat_msg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type "2" opens the full image. Any other type reaching here, such as "4", opens
                // ShowMapActivity with the coordinates as the "lat" and "lng" extras.
                if (messageList.getChat_type().equals("2")) {
                    imageDialog(messageList.getChat_image());
                } else {
                    Log.e(TAG, "onClick: "+messageList.getLatitude() );
                    Log.e(TAG, "onClick: "+messageList.getLongitude() );

                    Intent intent = new Intent(activity, ShowMapActivity.class);
                    intent.putExtra("lat", messageList.getLatitude());
                    intent.putExtra("lng", messageList.getLongitude());
                    activity.startActivity(intent);
                }
            }

        });

    }

    /**
     * Shows url in a full-screen translucent dialog built from dialog_show_image. Touches outside
     * are switched off after show, so the back area is the on-screen way to close it.
     */
    public void imageDialog(String url) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_show_image);


        ImageView dialog_image_iv = (ImageView) dialog.findViewById(R.id.dialog_image_iv);
        AppMethods.setImage(dialog_image_iv,url,activity);


        RelativeLayout dialog_image_back_rl = (RelativeLayout) dialog.findViewById(R.id.dialog_image_back_rl);
        dialog_image_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for the user's own messages and 1 for all others; a null userType throws.
        return !arrayList.get(position).getUserType().toString().equals("mine") ? 1 : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView row_chat_time_tv, row_chat_msg_tv;
        ImageView row_chat_pic_iv, row_chat_msg_iv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            row_chat_time_tv = itemView.findViewById(R.id.row_chat_time_tv);
            row_chat_msg_tv = itemView.findViewById(R.id.row_chat_msg_tv);
            row_chat_pic_iv = itemView.findViewById(R.id.row_chat_pic_iv);
            row_chat_msg_iv = itemView.findViewById(R.id.row_chat_msg_iv);
        }
    }

}
