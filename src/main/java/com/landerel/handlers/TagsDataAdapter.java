/*
 * Shows tag strings as chips. The entry "Add tag" opens a dialog in UpdateImageActivity, and any
 * other entry removes itself from the list when tapped. Removal edits the list passed to the
 * constructor, so the caller sees the shorter list. notifyItemRemoved then animates the chip away
 * without rebinding the rest.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.serviceprovider.home.UpdateImageActivity;

import java.util.List;

public class TagsDataAdapter extends RecyclerView.Adapter<TagsDataAdapter.ViewHolder> {

    private static final String TAG = "TagsAdapter";
    Activity activity;
    List<String> arrayList;


    public TagsDataAdapter(Activity activity, List<String> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }


    @Override
    public TagsDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so this call does not apply the row root's XML layout
        // parameters.
        View view = View.inflate(activity, R.layout.row_tags, null);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String str = arrayList.get(position);

        holder.row_tag_name_tv.setText(str);

        // The "Add tag" entry gets no end icon. Every other tag shows a close icon on the right,
        // matching the tap-to-remove behaviour below.
        if(str.equals("Add tag")){
            holder.row_tag_name_tv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }else{
            holder.row_tag_name_tv.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_close_dark_grey,0);
        }

        // Each bind replaces the listener, so a recycled chip acts on the string it is currently
        // showing.
        holder.row_tag_name_tv.setOnClickListener(view -> {
            if(str.equals("Add tag")){
                ((UpdateImageActivity) activity).addTagDialog();
            }else{
                try {
                    // The bound position goes stale after earlier removals
                    int currentPosition = holder.getAdapterPosition();
                    // NO_POSITION means the row is already being removed or has not been laid out
                    // since a change, so the tap does nothing.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        arrayList.remove(currentPosition);
                        notifyItemRemoved(currentPosition);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        Log.e(TAG, "getItemCount: "+arrayList.size());
        return arrayList.size();
    }

    /**
     * Static holder that caches the chip's single text view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView row_tag_name_tv;

        ViewHolder(View itemView) {
            super(itemView);
            row_tag_name_tv =
                    itemView.findViewById(R.id.row_tag_name_tv);

        }

    }

}
