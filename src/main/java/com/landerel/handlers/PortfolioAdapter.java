/*
 * Shows portfolio pictures in a grid or list, where a row with an empty id stands for an
 * add-picture slot and any other row for a stored picture. Picture rows load their image through
 * AppMethods, and the delete badge shows only when the adapter was built with a
 * NewServiceProviderProfile fragment. Tapping the badge drops the item from the shared list and
 * asks that fragment to delete it through its API. Row taps depend on type: type 1 opens
 * GalleryActivity over the whole list, and type 2 opens UpdateImageActivity either to add a
 * picture or to edit the tapped one.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.common.GalleryActivity;
import com.landerel.model.PortfolioModel;
import com.landerel.serviceprovider.home.NewServiceProviderProfile;
import com.landerel.serviceprovider.home.UpdateImageActivity;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

public class PortfolioAdapter extends RecyclerView.Adapter<PortfolioAdapter.ViewHolder> {
    private final static String TAG = "PortfolioAdapter";

    Activity activity;
    ArrayList<PortfolioModel> arrayList;
    //type 1 --> View Profile Only
    //type 2 --> Update Profile
    int type;
    /**
     * Stored by both constructors but not read anywhere in this class.
     */
    int status;
    Fragment  fragment;

    /**
     * Leaves fragment null, so the instanceof checks fail and the delete badge stays hidden.
     */
    public PortfolioAdapter(Activity activity, ArrayList<PortfolioModel> arrayList, int type, int status) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.type = type;
        this.status = status;
    }

    public PortfolioAdapter(Fragment fragment, Activity activity, ArrayList<PortfolioModel> arrayList, int type, int status) {
        this.fragment = fragment;
        this.activity = activity;
        this.arrayList = arrayList;
        this.type = type;
        this.status = status;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(activity, R.layout.row_portfolio, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        PortfolioModel model = arrayList.get(i);

        // An empty id marks the add slot: the add icon is shown and the picture and delete badge
        // are hidden.
        if (model.getId().isEmpty()) {
            viewHolder.row_portfolio_iv.setVisibility(View.GONE);
            viewHolder.row_add_image_iv.setVisibility(View.VISIBLE);
            viewHolder.update_image_delete_rl.setVisibility(View.GONE);
        } else {
            viewHolder.row_portfolio_iv.setVisibility(View.VISIBLE);
            viewHolder.update_image_delete_rl.setVisibility(View.VISIBLE);
            viewHolder.row_add_image_iv.setVisibility(View.GONE);
            AppMethods.roundCornerProfileImageView(viewHolder.row_portfolio_iv, model.getPic(), activity);
        }

        //Only SP Edit Screen
            if (fragment instanceof NewServiceProviderProfile) {
                // This check runs after the block above and decides the badge's final visibility:
                // outside the edit screen it is hidden even for a real picture.
                if (model.getId().isEmpty())
                    viewHolder.update_image_delete_rl.setVisibility(View.GONE);
                else
                    viewHolder.update_image_delete_rl.setVisibility(View.VISIBLE);
            } else
                viewHolder.update_image_delete_rl.setVisibility(View.GONE);

        // The item is removed from the list the adapter shares with its caller before the API
        // call, so the row disappears at once whatever the call's outcome.
        viewHolder.update_image_delete_rl.setOnClickListener((v)->{
            if (!model.getId().isEmpty()){
                if (fragment instanceof NewServiceProviderProfile) {
                    // the bound position goes stale once earlier rows are removed
                    int position = arrayList.indexOf(model);
                    if (position != -1) {
                        arrayList.remove(position);
                        notifyItemRemoved(position);
                    }
                    ((NewServiceProviderProfile) fragment).deletePortfolioApi(model.getId());
                }
            }
        });

        // i is the position bound when the row was last bound, and it is sent to the gallery as
        // the starting index.
        viewHolder.itemView.setOnClickListener((v) -> {
            if (type == 1) {
                Intent intent = new Intent(activity, GalleryActivity.class);
                intent.putExtra("portfolioList", arrayList);
                intent.putExtra("position", i);
                activity.startActivity(intent);
            } else if (type == 2) {
                if (model.getId().isEmpty()) {
                    Log.e(TAG, "onBindViewHolder:Type2 ");
                    // The limit counts every row, including the tapped empty slot: with 8 rows the
                    // add screen opens, with 9 an alert is shown instead.
                    if (arrayList.size() < 9) {
                        Intent intent = new Intent(activity, UpdateImageActivity.class);
                        intent.putExtra("type_from", 1);
                        activity.startActivity(intent);
                    } else
                        AppMethods.alertWithOk(activity, "You cannot add more than 8 pictures");
                } else {
                    // Edit mode sends the whole tapped model to UpdateImageActivity with type_from
                    // 2, and getTags() must not return null or the log line throws first.
                    Log.e(TAG, "onBindViewHolder: "+model.getTags().toString() );
                    Intent intent = new Intent(activity, UpdateImageActivity.class);
                    intent.putExtra("type_from", 2);
                    intent.putExtra("portfolioModel",  model);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size() ;
    }

    /**
     * Left non-static so it can reach the outer adapter's state.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView row_portfolio_iv, row_add_image_iv;
        RelativeLayout update_image_delete_rl;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            row_portfolio_iv = itemView.findViewById(R.id.row_portfolio_iv);
            row_add_image_iv = itemView.findViewById(R.id.row_add_image_iv);
            update_image_delete_rl = itemView.findViewById(R.id.update_image_delete_rl);
        }
    }
}
