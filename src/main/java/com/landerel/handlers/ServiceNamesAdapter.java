/*
 * Lists service names from UserListViewModel objects and passes a tapped name and its position to
 * the search activity. Rows are inflated through data binding, and the ViewHolder keeps the
 * binding for onBindViewHolder to fill. filterList replaces the list and refreshes all rows, so
 * positions and item count then follow the filtered list.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.databinding.RowServicesNamesBinding;
import com.landerel.model.UserListViewModel;
import com.landerel.user.SearchServiceProvideActivity;

import java.util.ArrayList;

public class ServiceNamesAdapter extends RecyclerView.Adapter<ServiceNamesAdapter.ViewHolder> {

    ArrayList<UserListViewModel> arrayList;

    /**
     * Created from the first parent's context and reused for all later rows.
     */
    private LayoutInflater layoutInflater;

    private Activity activity;

    public ServiceNamesAdapter(ArrayList<UserListViewModel> arrayList, Activity activity) {
        this.arrayList = arrayList;
        this.activity = activity;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToParent is false because RecyclerView attaches the row itself.
        RowServicesNamesBinding rowSettingsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.row_services_names, parent, false);
        return new ViewHolder(rowSettingsBinding);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        UserListViewModel model = arrayList.get(position);
        holder.binding.rowServiceNameTv.setText(model.getName());

        // Only the name text is clickable, not the whole row. activity must be a
        // SearchServiceProvideActivity; nothing catches a failed cast, so another type throws
        // ClassCastException on tap. position refers to the current, possibly filtered, list.
        holder.binding.rowServiceNameTv.setOnClickListener(view -> {
            ((SearchServiceProvideActivity) activity).selectedServiceName(position, model.getName(), 1);
        });


    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void filterList(ArrayList<UserListViewModel> filterList) {
        // The new list replaces the old one by reference, and every row is redrawn from it.
        this.arrayList = filterList;
        notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        RowServicesNamesBinding binding;

        ViewHolder(RowServicesNamesBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
