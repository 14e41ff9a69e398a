/*
 * Shows service categories as rows of a name and an image, and passes a tap on a row to the home
 * fragment with that category's id and name. onCreateViewHolder inflates a row, and the ViewHolder
 * looks up its two views once. onBindViewHolder sets the name, starts a Glide image load and
 * attaches the click listener.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landerel.R;
import com.landerel.model.ServicesModel;
import com.landerel.user.NewHomeFragment;

import java.util.ArrayList;

public class ServiceCategoriesAdapter extends RecyclerView.Adapter<ServiceCategoriesAdapter.ViewHolder> {
    Activity activity;
    ArrayList<ServicesModel> arrayList;

    private static final String TAG = "BookingHistoryAdapter";
    private Fragment fragment;

    /**
     * fragment must be a NewHomeFragment; it is cast to that type only when a row is tapped, so
     * any other fragment throws ClassCastException at that moment.
     */
    public ServiceCategoriesAdapter(Activity activity, ArrayList<ServicesModel> arrayList, Fragment fragment) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.row_service_categories, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ServicesModel model = arrayList.get(position);

        holder.row_service_tv.setText(model.getCategory_name());
        // Glide loads the image asynchronously into this view; a later load into the same recycled
        // view replaces the earlier request.
        Glide.with(activity).load(model.getService_image()).into(holder.row_service_iv);

        // The listener captures this bind's model, so a tap reports the id and name of the
        // category the row currently shows.
        holder.itemView.setOnClickListener(view -> ((NewHomeFragment) fragment).redirectToCategorySelectedListActivity(model.getId(),model.getCategory_name()));

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView row_service_tv;
        AppCompatImageView row_service_iv;

        ViewHolder(View itemView) {
            super(itemView);
            row_service_tv = itemView.findViewById(R.id.row_service_tv);
            row_service_iv = itemView.findViewById(R.id.row_service_iv);
        }
    }
}
