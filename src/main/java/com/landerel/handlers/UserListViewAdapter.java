/*
 * Shows a list of users as picture and name rows that can be selected. Tapping a row flips the
 * model's selected flag and redraws every row. Each bind styles its row green or white from that
 * flag. Selection lives on the model objects, so it persists across filterList calls as long as
 * the new list holds the same objects.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landerel.R;
import com.landerel.model.UserListViewModel;

import java.util.ArrayList;

public class UserListViewAdapter extends RecyclerView.Adapter<UserListViewAdapter.ViewHolder> {
    /**
     * Context for inflating rows, loading images with Glide and resolving drawables and colors.
     */
    Activity activity;
    /**
     * Replaced wholesale by filterList; bindings and item count always read whichever list is
     * current.
     */
    ArrayList<UserListViewModel> arrayList;

    public UserListViewAdapter(Activity activity, ArrayList<UserListViewModel> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public UserListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(activity, R.layout.row_user_list_view, null);
        return new UserListViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserListViewAdapter.ViewHolder holder, final int position) {

        final UserListViewModel model = arrayList.get(position);
        // Glide loads the picture from the model's getPic value into the row's image view.
        Glide.with(activity).load(model.getPic()).into(holder.row_user_list_iv);
        holder.row_user_list_tv.setText(model.getName());

        // Toggles the captured model's selection. The full refresh then rebinds all rows, so the
        // styling below reflects the new flag.
        holder.row_user_list_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.isSelected() ){
                    model.setSelected(false);
                }else {
                    model.setSelected(true);
                }
                notifyDataSetChanged();
            }
        });
        // Both branches set the background, icon tint and text color, so a recycled holder never
        // keeps the other state's styling.
        if (model.isSelected()){
            holder.row_user_list_rl.setBackground(activity.getResources().getDrawable(R.drawable.greenbg));
            holder.row_user_list_iv.setColorFilter(activity.getResources().getColor(R.color.white));
            holder.row_user_list_tv.setTextColor(activity.getResources().getColor(R.color.white));
        }else {
            holder.row_user_list_rl.setBackground(activity.getResources().getDrawable(R.drawable.green_white));
            holder.row_user_list_iv.setColorFilter(activity.getResources().getColor(R.color.green));
            holder.row_user_list_tv.setTextColor(activity.getResources().getColor(R.color.dark_grey));
        }

    }
    /**
     * Stores the given list by reference instead of copying it, then redraws. The caller should
     * not change it afterwards without notifying.
     */
    public void filterList(ArrayList<UserListViewModel> filterdNames) {
        this.arrayList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Size of the current list, which after filterList is the filtered one.
        return arrayList.size();
    }

    /**
     * Caches the image, name and clickable container views of one row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView row_user_list_tv;
        ImageView row_user_list_iv;
        RelativeLayout row_user_list_rl;

        ViewHolder(View itemView) {
            super(itemView);
            row_user_list_iv = itemView.findViewById(R.id.row_user_list_iv);
            row_user_list_tv = itemView.findViewById(R.id.row_user_list_tv);
            row_user_list_rl = itemView.findViewById(R.id.row_user_list_rl);
        }

    }
}
