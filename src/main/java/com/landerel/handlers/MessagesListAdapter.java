/*
 * Builds the conversation list rows from MessagesListModel items: last message, sender name, round
 * picture and an unread badge. A tap on the main area opens ChatActivity with the sender, receiver
 * and chat ids, the adapter's conversation type and three status flags copied from the model. A
 * tap on the delete area shows a short toast and hands the sender and receiver ids, with the
 * stored fragment, to AppMethods.chatDeleteAlert.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.common.ChatActivity;
import com.landerel.model.MessagesListModel;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

public class MessagesListAdapter extends RecyclerView.Adapter<MessagesListAdapter.ViewHolder> {

    Activity activity;
    ArrayList<MessagesListModel> arrayList;
    /**
     * Passed unchanged into every chat it opens, as the "conversationType" extra.
     */
    private int type;
    Fragment fragment;

    public MessagesListAdapter(Activity activity, ArrayList<MessagesListModel> arrayList, int type, Fragment fragment) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.row_messages_list, null);
        return new ViewHolder((view));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MessagesListModel model = arrayList.get(position);

        holder.row_msgs_tv.setText(model.getChat_message());
        holder.row_msgs_name_tv.setText(model.getSender_name());
        AppMethods.setRoundImage(holder.row_msgs_pic_iv, model.getProfile_pic(), activity);

        // Only the exact string "0" hides the badge. An empty string leaves it visible with no
        // text, and a null count would throw.
        if (model.getUnread_count().equals("0")) {
            holder.row_msgs_count_tv.setVisibility(View.GONE);
        } else {
            holder.row_msgs_count_tv.setVisibility(View.VISIBLE);
            holder.row_msgs_count_tv.setText(model.getUnread_count());
        }

        // The listener sits on the main layout rather than itemView, so a tap on the delete layout
        // triggers only its own handler.
        holder.row_msgs_main_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(activity, ChatActivity.class);
                in.putExtra("senderID", model.getSender_id());
                in.putExtra("receiverID", model.getReceiver_id());
                in.putExtra("chatID", model.getChat_id());
                in.putExtra("conversationType", type);
                in.putExtra("admin_reject_status", model.getAdmin_reject_status());
                in.putExtra("provider_available_status", model.getProvider_available_status());
                in.putExtra("chat_block_status", model.getChat_block_status());
                activity.startActivity(in);
            }
        });

        holder.row_msgs_delete_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(activity, "delete", Toast.LENGTH_SHORT).show();

                // The row is not removed here; this adapter's list stays unchanged unless the
                // alert's handling updates it.
                AppMethods.chatDeleteAlert(fragment, model.getSender_id(), model.getReceiver_id());

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView row_msgs_pic_iv;
        RelativeLayout row_msgs_delete_rl, row_msgs_main_rl;
        TextView row_msgs_name_tv, row_msgs_tv, row_msgs_count_tv;

        ViewHolder(View v) {
            super(v);
            row_msgs_tv = v.findViewById(R.id.row_msgs_tv);
            row_msgs_name_tv = v.findViewById(R.id.row_msgs_name_tv);
            row_msgs_pic_iv = v.findViewById(R.id.row_msgs_pic_iv);
            row_msgs_delete_rl = v.findViewById(R.id.row_msgs_delete_rl);
            row_msgs_main_rl = v.findViewById(R.id.row_msgs_main_rl);
            row_msgs_count_tv = v.findViewById(R.id.row_msgs_count_tv);
        }
    }
}
