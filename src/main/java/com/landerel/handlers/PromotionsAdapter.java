/*
 * Lists promotions with a title, a message and a converted date, and gives each row a swipe menu
 * whose delete area triggers a promotion alert. onBindViewHolder fills the text fields and then
 * calls ViewHolder.bind, which attaches the delete listener for the current model. The alert and
 * any deletion it leads to are handled by AppMethods.promonalAlert, which receives only the
 * activity and the promotion id; this adapter does not itself change its list.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.landerel.R;
import com.landerel.model.PromotionModel;
import com.landerel.utils.AppMethods;
import com.landerel.widgets.ViewBinderHelper;

import java.util.ArrayList;

public class PromotionsAdapter extends RecyclerView.Adapter<PromotionsAdapter.ViewHolder> {

    Activity activity;
    ArrayList<PromotionModel> arrayList;
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    private final static String TAG = "PromotionsAdapter";

    public PromotionsAdapter(Activity activity, ArrayList<PromotionModel> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
        // Configured once in the constructor so the helper keeps at most one swipe menu open at a
        // time.
        viewBinderHelper.setOpenOnlyOne(true);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(activity, R.layout.row_promotion, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        PromotionModel model = arrayList.get(i);

        viewHolder.row_promotion_title_tv.setText(model.getTitle());
        viewHolder.row_promotion_msg_tv.setText(model.getMessage());
        // The raw date from the model goes through AppMethods.dateConversion1 before display, so
        // its format is set there.
        viewHolder.row_promotion_time_tv.setText(AppMethods.dateConversion1(model.getDate()));

        // Called on every bind, so a recycled holder's delete listener is replaced and points at
        // the model now shown.
        viewHolder.bind(model, i);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Non-static so bind can use the adapter's activity and TAG.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
       EasySwipeMenuLayout swipeRevealLayout;
        LinearLayout list_mps_delete_ll;
        TextView  row_promotion_title_tv, row_promotion_msg_tv, row_promotion_time_tv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            swipeRevealLayout = itemView.findViewById(R.id.swipeRevealLayout);
            list_mps_delete_ll = itemView.findViewById(R.id.list_mps_delete_ll);
            row_promotion_title_tv = itemView.findViewById(R.id.row_promotion_title_tv);
            row_promotion_msg_tv = itemView.findViewById(R.id.row_promotion_msg_tv);
            row_promotion_time_tv = itemView.findViewById(R.id.row_promotion_time_tv);
        }

        /**
         * The position parameter is accepted but only the model is used by the listener.
         */
        public void bind(final PromotionModel model, final int i) {

            // The delete area lives inside the swipe layout, so it is reachable once the row has
            // been swiped open.
            list_mps_delete_ll.setOnClickListener((v) -> {
                Log.e(TAG, "bind: "+model.getId());
                AppMethods.promonalAlert(activity, model.getId());
            });
        }
    }
}
