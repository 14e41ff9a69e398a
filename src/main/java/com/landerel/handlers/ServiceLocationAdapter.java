/*
 * Lists service locations by company name and reports a tapped row's position to the search
 * activity. Rows are inflated through data binding, and each ViewHolder keeps its binding so that
 * onBindViewHolder can set the text without view lookups. filterList swaps in a new list and
 * redraws every row, so getItemCount, binding and the reported positions then refer to that list.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.databinding.RowServicesLocationBinding;
import com.landerel.model.ServiceLocationModel;
import com.landerel.user.SearchServiceProvideActivity;

import java.util.ArrayList;

public class ServiceLocationAdapter extends RecyclerView.Adapter<ServiceLocationAdapter.ViewHolder> {

    private static final String TAG = "ServiceLocationAdapter";

    ArrayList<ServiceLocationModel> arrayList;

    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    private LayoutInflater layoutInflater;

    private Activity activity;

    public ServiceLocationAdapter(ArrayList<ServiceLocationModel> arrayList, Activity activity) {
        this.arrayList = arrayList;
        this.activity = activity;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToParent is false because RecyclerView adds the row to its parent itself.
        RowServicesLocationBinding rowSettingsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.row_services_location, parent, false);
        return new ViewHolder(rowSettingsBinding);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ServiceLocationModel model = arrayList.get(position);

        Log.e(TAG, "onBindViewHolder: ************************ " + model.getCompanyName());

        holder.binding.rowServiceLocationTv.setText(model.getCompanyName());

        // position is captured at bind time and indexes the current list, which is the filtered
        // one after filterList. Any exception from the cast or from locationClick is caught and
        // printed, so the tap then has no further effect.
        holder.itemView.setOnClickListener(view -> {

                try {
                    ((SearchServiceProvideActivity) activity).locationClick(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

        });


    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Replaces the list reference instead of its contents and redraws every row; later binds and
     * getItemCount read the new list.
     */
    public void filterList(ArrayList<ServiceLocationModel> filterList) {
        this.arrayList = filterList;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RowServicesLocationBinding binding;

        ViewHolder(RowServicesLocationBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
