/*
 * Shows a list of name suggestions, one TextView per UserListViewModel. Tapping a name calls back
 * into the hosting fragment, which has to be a MapViewFragment because the listener casts to it:
 * it requests the service list for that name, then calls hideRV with the same name, then hides the
 * keyboard. filterList replaces the shown list and redraws every row.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.model.UserListViewModel;
import com.landerel.user.MapViewFragment;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

public class MapListSuggestionAdapter extends RecyclerView.Adapter<MapListSuggestionAdapter.ViewHolder> {

    private static final String TAG = "MapListSuggestionAdapter";
    Activity activity;
    ArrayList<UserListViewModel> arrayList;
    private Fragment fragment;

    /**
     * The fragment is stored as a plain Fragment and cast only on tap. Passing another type
     * compiles but throws ClassCastException on the first click.
     */
    public MapListSuggestionAdapter(Activity activity, ArrayList<UserListViewModel> arrayList, Fragment fragmentt) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.fragment = fragmentt;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(activity, R.layout.customer_row, null);
        return new ViewHolder((view));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserListViewModel model = arrayList.get(position);
        holder.tvCustomer.setText(model.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MapViewFragment) fragment).getServiceListApi(model.getName());
                ((MapViewFragment) fragment).hideRV(model.getName());
                AppMethods.hideKeyboard(activity);
            }
        });
    }

    public void filterList(ArrayList<UserListViewModel> filteredList) {
        // The new list replaces the old one by reference. notifyDataSetChanged then rebinds all
        // rows, since no per-item changes are computed.
        arrayList = filteredList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCustomer;

        ViewHolder(View v) {
            super(v);
            tvCustomer = v.findViewById(R.id.tvCustomer);
        }
    }
}
