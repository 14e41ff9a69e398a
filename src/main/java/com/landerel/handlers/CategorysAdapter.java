/*
 * Shows a list of CategoriesModel entries as rows from row_categories, each a name and a checkbox
 * that reflects isChecked. The adapter does not store user taps itself. It forwards each one, as
 * the new state and the row position, to setChecked on either a host activity or a fragment,
 * depending on type.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.model.CategoriesModel;
import com.landerel.serviceprovider.NewServiceProviderProfileActivity;
import com.landerel.serviceprovider.home.NewServiceProviderProfile;

import java.util.ArrayList;

public class CategorysAdapter extends RecyclerView.Adapter<CategorysAdapter.ViewHolder> {

    Activity activity;
    /**
     * Null when the three-argument constructor is used, so that constructor only works with type
     * 2.
     */
    Fragment fragment;

    ArrayList<CategoriesModel> arrayList;

    /**
     * 2 routes checkbox changes to NewServiceProviderProfileActivity; any other value routes them
     * to the fragment.
     */
    int type;

    public CategorysAdapter(Fragment fragment, Activity activity, ArrayList<CategoriesModel> arrayList, int type) {
        this.fragment = fragment;
        this.activity = activity;
        this.arrayList = arrayList;
        this.type = type;
    }


    public CategorysAdapter(Activity activity, ArrayList<CategoriesModel> arrayList, int type) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.type = type;
    }

    @NonNull
    @Override
    public CategorysAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.row_categories, null);
        return new CategorysAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategorysAdapter.ViewHolder holder, int position) {
        CategoriesModel categoriesModel = arrayList.get(position);
        holder.row_gifts_tv.setText(categoriesModel.getName());
        // setChecked runs while the listener from the holder's previous bind is still attached,
        // which is why that listener tests isPressed before reporting anything.
        holder.row_gifts_cb.setChecked(categoriesModel.isChecked());

        // The adapter never writes the new state into the model. The host's setChecked must do so,
        // or the next rebind restores the old checkbox state.
        holder.row_gifts_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only react to user taps, not to programmatic changes during binding
                if (holder.row_gifts_cb.isPressed()) {
                    // The host receives the position from bind time and the new checked value b.
                    if (type==2){
                        ((NewServiceProviderProfileActivity) activity).setChecked(b,position);
                    }else{
                        ((NewServiceProviderProfile) fragment).setChecked(b,position);
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView row_gifts_tv;
        AppCompatCheckBox row_gifts_cb;

        ViewHolder(View view) {
            super(view);
            row_gifts_tv = view.findViewById(R.id.row_gifts_tv);
            row_gifts_cb = view.findViewById(R.id.row_gifts_cb);
        }
    }


}
