/*
 * Shows a list of FaqModel entries, each row from row_faq with its question and its answer, and no
 * click or expand handling.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.model.FaqModel;

import java.util.ArrayList;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.AdapterHolder> {

    Context context;
    ArrayList<FaqModel> arrayList;

    public FaqAdapter(Activity context, ArrayList<FaqModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull

    @Override
    public AdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent so the row's layout params apply, but not attached, since
        // RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_faq, parent, false);
        return new AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterHolder holder, int position) {

        FaqModel service = arrayList.get(position);
        holder.faq_item_tv.setText(service.getQuestion());
        holder.faq_item_message.setText(service.getAnswer());


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the data arrives;
        // onBindViewHolder is not called while the count is zero.
        return arrayList == null ? 0 : arrayList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; each holds the two text views found
     * once per inflated row.
     */
    public static class AdapterHolder extends RecyclerView.ViewHolder {

        TextView faq_item_tv;
        TextView faq_item_message;

        public AdapterHolder(View itemView) {

            super(itemView);
            faq_item_tv = (TextView) itemView.findViewById(R.id.faq_item_tv);
            faq_item_message = (TextView) itemView.findViewById(R.id.faq_item_message);

        }
    }
}
