/*
 * Shows tags as rows with a name and a checkbox that reflects each tag's status flag. User checks
 * are forwarded to UpdateImageActivity.updateTagStatus with the position, the new state and the
 * tag name. The adapter never changes the model itself, so the activity must update the flag and
 * rebind for the check to survive recycling. The activity given to the constructor must be an
 * UpdateImageActivity or the cast throws.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.model.TagsModel;
import com.landerel.serviceprovider.home.UpdateImageActivity;

import java.util.ArrayList;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.ViewHolder> {

    private static final String TAG = "TagsAdapter";
    Activity activity;
    ArrayList<TagsModel> arrayList;
    ArrayList<TagsModel> arrayListFilter;


    public TagsAdapter(Activity activity, ArrayList<TagsModel> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.arrayListFilter = arrayList;

    }


    @Override
    public TagsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so this call does not apply the row root's XML layout
        // parameters.
        View view = View.inflate(activity, R.layout.row_tags_list, null);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Rows and counts are read from arrayList only.
        TagsModel model = arrayList.get(position);

        // The check state is set on every bind, so a recycled row drops the state it showed for an
        // earlier tag.
        if (model.isStatus()) {
            holder.row_tags_cb.setChecked(true);
        } else {
            holder.row_tags_cb.setChecked(false);
        }

        // Only react to user taps, not to the programmatic setChecked above
        holder.row_tags_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The callback reports the bind-time position, so the activity receives the index this
            // row had when it was last bound.
            if (holder.row_tags_cb.isPressed()) {
                Log.e(TAG, "onBindViewHolder: ***********************************************");
                ((UpdateImageActivity) activity).updateTagStatus(position, isChecked, model.getTag_name());
            }
        });

        holder.row_tags_name_tv.setText(model.getTag_name());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it caches the name and checkbox
     * views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView row_tags_name_tv;
        AppCompatCheckBox row_tags_cb;

        ViewHolder(View itemView) {
            super(itemView);
            row_tags_name_tv =
                    itemView.findViewById(R.id.row_tags_name_tv);

            row_tags_cb =
                    itemView.findViewById(R.id.row_tags_cb);


        }

    }

}
