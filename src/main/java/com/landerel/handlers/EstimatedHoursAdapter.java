/*
 * Shows a list of EstimatedHoursModel time options as rows, each a label and an icon, and lets the
 * user pick one option at a time. Tapping an icon clears the selected flag on every item, sets it
 * on the tapped one and records that position in lastSelectedPosition. The whole list is then
 * rebound so each icon is tinted green when selected and grey otherwise. The selection lives in
 * the model flags, so callers read the choice from the list they passed in.
 */
package com.landerel.handlers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.model.EstimatedHoursModel;

import java.util.ArrayList;

public class EstimatedHoursAdapter extends RecyclerView.Adapter<EstimatedHoursAdapter.ViewHolder> {
    Activity activity;

    ArrayList<EstimatedHoursModel> arrayList;

    /**
     * Items already flagged selected in the incoming list are not tracked here, but a tap on a
     * different row clears them.
     */
    private int lastSelectedPosition = -1;
    public EstimatedHoursAdapter(Activity activity, ArrayList<EstimatedHoursModel> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public EstimatedHoursAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.row_estimated_hours, null);
        return new EstimatedHoursAdapter.ViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull EstimatedHoursAdapter.ViewHolder holder, int position) {
        EstimatedHoursModel estimatedHoursModel = arrayList.get(position);

        holder.row_estimated_hour_tv.setText(estimatedHoursModel.getTime());
        // The lambda keeps the position from bind time, and that value is compared with
        // lastSelectedPosition.
        holder.row_estimated_hour_iv.setOnClickListener(view -> {

            // Tapping the row that is already selected skips this block, and the row stays
            // selected. For example, with row 1 selected, tapping row 3 clears every item, selects
            // item 3 and then stores 3.
            if (position != lastSelectedPosition) {
                for (EstimatedHoursModel item : arrayList) {
                    item.setSelected(false);
                }
                estimatedHoursModel.setSelected(true);
                if (lastSelectedPosition != -1) {
                    // Deselect the previously selected item
                    arrayList.get(lastSelectedPosition).setSelected(false);
                    notifyItemChanged(lastSelectedPosition);
                }
            }

            lastSelectedPosition = estimatedHoursModel.isSelected() ? position : -1;
            // Rebinds every row so all tints match the flags that were just changed.
            notifyDataSetChanged();
        });

        // The tint is set in both branches because holders are recycled and must not keep an
        // earlier row's colour.
        if (estimatedHoursModel.isSelected()) {
            holder.row_estimated_hour_iv.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(),R.color.green)));
        }else{
            holder.row_estimated_hour_iv.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(),R.color.icons_grey)));
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView row_estimated_hour_tv;
        ImageView row_estimated_hour_iv;

        ViewHolder(View view) {
            super(view);
            row_estimated_hour_tv = view.findViewById(R.id.row_estimated_hour_tv);
            row_estimated_hour_iv = view.findViewById(R.id.row_estimated_hour_iv);
        }
    }
}
