/*
 * Lists military status names in a dialog and hands the tapped position back to the profile screen
 * that opened it, mirroring the affiliation list. The constructor with a fragment sets type 1 and
 * calls militaryStatusSelected on a NewServiceProviderProfile fragment, and the one without sets
 * type 2 and calls it on NewServiceProviderProfileActivity. After the callback the dialog is
 * cancelled, so each pick closes the list.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.model.MilitaryStatusModel;
import com.landerel.serviceprovider.NewServiceProviderProfileActivity;
import com.landerel.serviceprovider.home.NewServiceProviderProfile;

import java.util.ArrayList;

public class MilitaryStatusAdapter extends RecyclerView.Adapter<MilitaryStatusAdapter.ViewHolder> {

    Activity activity;
    Fragment fragment;
    ArrayList<MilitaryStatusModel> arrayList;
    /**
     * Only 1 or 2 reach the click handler, since each constructor overwrites the default 0.
     */
    int type = 0;
    Dialog dialog;

    public MilitaryStatusAdapter(Activity activity, Fragment fragment, ArrayList<MilitaryStatusModel> arrayList, Dialog dialog) {
        this.activity = activity;
        this.fragment = fragment;
        this.arrayList = arrayList;
        this.dialog = dialog;
        type = 1;
    }

    public MilitaryStatusAdapter(Activity activity, ArrayList<MilitaryStatusModel> arrayList, Dialog dialog) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.dialog = dialog;
        type = 2;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Reuses the affiliation row layout, so this holder looks up the same row_military_name_tv
        // id.
        View view = View.inflate(activity, R.layout.row_military_affiliation, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        MilitaryStatusModel model = arrayList.get(i);

        viewHolder.row_military_name_tv.setText(model.getStatus_name());

        // The listener sits on the text view rather than itemView, so only taps that land on the
        // text select a status.
        viewHolder.row_military_name_tv.setOnClickListener((v) -> {
            // A type 1 adapter needs a NewServiceProviderProfile fragment and a type 2 adapter a
            // NewServiceProviderProfileActivity, or the cast fails at tap time.
            if (type == 1)
                ((NewServiceProviderProfile) fragment).militaryStatusSelected(i);
            else
                ((NewServiceProviderProfileActivity)activity).militaryStatusSelected(i);
            dialog.cancel();
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView row_military_name_tv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            row_military_name_tv = itemView.findViewById(R.id.row_military_name_tv);
        }
    }
}
