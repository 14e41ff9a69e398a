/*
 * Shows each string of a list as one round-cornered image, handing the string, the ImageView and
 * the activity to AppMethods.roundCornerProfileImageView. A row has no click handling. The
 * activity is the only context used for inflating and loading, and the second constructor also
 * stores a Fragment alongside it.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

public class ListImageAdapter extends RecyclerView.Adapter<ListImageAdapter.ViewHolder> {

    private static final String TAG = "ListImageAdapter";
    Activity activity;
    ArrayList<String> arrayList;
    Fragment fragment;

    public ListImageAdapter(Activity activity, ArrayList<String> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    public ListImageAdapter(Fragment fragment, Activity activity, ArrayList<String> arrayList) {
        this.fragment = fragment;
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.row_list_image, null);
        return new ViewHolder((view));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The string at this position is passed straight through as the image source, one image
        // per row.
        AppMethods.roundCornerProfileImageView(holder.row_list_iv, arrayList.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView row_list_iv;

        ViewHolder(View v) {
            super(v);
            row_list_iv = v.findViewById(R.id.row_list_iv);
        }
    }
}
