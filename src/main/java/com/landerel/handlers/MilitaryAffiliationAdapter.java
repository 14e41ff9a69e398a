/*
 * Shows military affiliation names in a list inside a dialog and reports the tapped row to the
 * profile screen that opened it. The constructor chosen sets the type field: the one taking a
 * fragment sets 1 and sends taps to a NewServiceProviderProfile fragment, and the other sets 2 and
 * sends them to NewServiceProviderProfileActivity. Each tap passes only the row position to
 * militaryAffiliationSelected and then cancels the dialog, so the receiver must read the chosen
 * item by index from the same list it gave the adapter.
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
import com.landerel.model.MilitaryAffiliationsModel;
import com.landerel.serviceprovider.NewServiceProviderProfileActivity;
import com.landerel.serviceprovider.home.NewServiceProviderProfile;

import java.util.ArrayList;

public class MilitaryAffiliationAdapter extends RecyclerView.Adapter<MilitaryAffiliationAdapter.ViewHolder> {

    Activity activity;
    ArrayList<MilitaryAffiliationsModel> arrayList;
    Fragment fragment;
    /**
     * Starts at 0, but both constructors overwrite it, so the click handler only ever sees 1 or 2.
     */
    int type = 0;
    Dialog dialog;


    public MilitaryAffiliationAdapter(Activity activity, Fragment fragment, ArrayList<MilitaryAffiliationsModel> arrayList, Dialog dialog) {
        this.fragment = fragment;
        this.activity = activity;
        this.arrayList = arrayList;
        this.dialog = dialog;
        type = 1;
    }

    /**
     * Leaves fragment null, which is fine because type 2 never touches it.
     */
    public MilitaryAffiliationAdapter(Activity activity, ArrayList<MilitaryAffiliationsModel> arrayList, Dialog dialog) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.dialog = dialog;
        type = 2;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so layout_ attributes on the row's root are not applied against
        // the RecyclerView.
        View view = View.inflate(activity, R.layout.row_military_affiliation, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {


        MilitaryAffiliationsModel model = arrayList.get(i);

        viewHolder.row_military_name_tv.setText(model.getMilitary_affiliation_name());

        // The whole row takes the tap; the stored fragment or activity must really be the class
        // cast to for the current type, or the cast throws ClassCastException.
        viewHolder.itemView.setOnClickListener((v) -> {
            if (type == 1)
                ((NewServiceProviderProfile) fragment).militaryAffiliationSelected(i);
            else
                ((NewServiceProviderProfileActivity) activity).militaryAffiliationSelected(i);
            // Runs after the callback, so the selection is delivered before the dialog closes.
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
