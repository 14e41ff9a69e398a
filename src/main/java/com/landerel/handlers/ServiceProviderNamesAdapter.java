/*
 * Lists service provider names as tappable rows. A tap reports the row's position, the name and
 * the provider id to the hosting SearchServiceProvideActivity through selectedServiceName1. The
 * activity given to the constructor must therefore be that class, or the tap throws
 * ClassCastException. Rows are inflated through data binding with an inflater created on first
 * use.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.databinding.RowServicesProviderNamesBinding;
import com.landerel.model.ServiceProviderNameListModel;
import com.landerel.user.SearchServiceProvideActivity;

import java.util.ArrayList;

public class ServiceProviderNamesAdapter extends RecyclerView.Adapter<ServiceProviderNamesAdapter.ViewHolder> {

    ArrayList<ServiceProviderNameListModel> arrayList;
    private Activity activity;
    private LayoutInflater layoutInflater;

    public ServiceProviderNamesAdapter(ArrayList<ServiceProviderNameListModel> arrayList, Activity activity) {
        this.arrayList = arrayList;
        this.activity = activity;
    }

    @Override
    public ServiceProviderNamesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Created from the first parent's context and reused for every later row.
        if (layoutInflater == null) {

            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        // attachToParent is false because RecyclerView adds the row itself.
        RowServicesProviderNamesBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.row_services_provider_names, parent,
                false);
        return new ServiceProviderNamesAdapter.ViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ServiceProviderNameListModel userImagesListModel = arrayList.get(position);
        holder.binding.rowServiceProviderNameTv.setText(userImagesListModel.getUser_name());
        // The lambda captures the position and model as they were bound, so the reported position
        // is the index at bind time; any list change needs a rebind for it to stay accurate.
        holder.binding.rowServiceProviderNameTv.setOnClickListener(view -> ((SearchServiceProvideActivity) activity).selectedServiceName1(position, userImagesListModel.getUser_name(),userImagesListModel.getService_provider_id()));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it only carries the row's binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        RowServicesProviderNamesBinding binding;

        ViewHolder(RowServicesProviderNamesBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

        }

    }
}
