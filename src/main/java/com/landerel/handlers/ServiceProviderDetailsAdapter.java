/*
 * Shows a list of users as rows, each with a picture loaded through Glide and a name, and with no
 * click handling. The adapter only reads the list it is given, so the caller must call a notify
 * method after changing it.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landerel.R;
import com.landerel.model.UserListViewModel;

import java.util.ArrayList;

public class ServiceProviderDetailsAdapter extends RecyclerView.Adapter<ServiceProviderDetailsAdapter.ViewHolder> {

    Activity activity;
    ArrayList<UserListViewModel> arrayList;


    public ServiceProviderDetailsAdapter(Activity activity, ArrayList<UserListViewModel> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;

    }


    @Override
    public ServiceProviderDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so this call does not apply the row root's XML layout
        // parameters.
        View view = View.inflate(activity, R.layout.row_service_provider_details, null);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        UserListViewModel model = arrayList.get(position);
        // Glide ties the load to the activity's lifecycle. Loading into a reused ImageView
        // replaces any earlier request for that view, so a slow image from a previous row cannot
        // land here.
        Glide.with(activity)
                .load(model.getPic())
                .into(holder.row_service_provider_iv);

        holder.row_service_provider_tv.setText(model.getName());


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the picture and name views once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView row_service_provider_iv;
        TextView row_service_provider_tv;

        ViewHolder(View itemView) {
            super(itemView);

            row_service_provider_iv =
                    itemView.findViewById(R.id.row_service_provider_iv);

            row_service_provider_tv =
                    itemView.findViewById(R.id.row_service_provider_tv);

        }

    }

}
