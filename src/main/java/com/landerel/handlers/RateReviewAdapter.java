/*
 * Shows a list of reviews in a RecyclerView, one row per RateReviewModel, with five star images,
 * the rating as text, a formatted date, the user name and a description that can be expanded and
 * collapsed. onCreateViewHolder inflates a row and the ViewHolder looks up its views once.
 * onBindViewHolder fills those views from the model at the given position and calls setOneStar to
 * pick each star's image. It also posts a check that shows a show-more link only when the
 * collapsed description was cut short. The two link listeners then switch between the short and
 * full descriptions inside that one holder.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.model.RateReviewModel;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

public class RateReviewAdapter extends RecyclerView.Adapter<RateReviewAdapter.ViewHolder> {
    Activity activity;
    /**
     * Held by reference, not copied, so getItemCount and every bind read the caller's list
     * directly; a caller that changes it must notify the adapter.
     */
    ArrayList<RateReviewModel> arrayList;

    private static final String TAG = "RateReviewAdapter";

    public RateReviewAdapter(Activity activity, ArrayList<RateReviewModel> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so attributes on the row's root view that depend on a parent's
        // LayoutParams are not applied at this point.
        View view = View.inflate(activity, R.layout.row_ratereviews, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        RateReviewModel model = arrayList.get(position);

        // A rating other than "1" to "5" matches no branch in setOneStar, so the holder keeps the
        // star images from whatever row it showed before.
        setOneStar(holder, model.getRating());

        holder.row_ratereview_des_tv.setText(model.getDescription());
        // The rating string is shown unchanged, so a rating of "4" appears as the text 4 next to
        // four selected stars.
        holder.row_ratereview_rate_tv.setText(model.getRating());

        // Both description views get the same text: the short view is the collapsed form, and the
        // full view is shown only after show more is tapped.
        holder.row_rate_review_full_des_tv.setText(model.getDescription());

        // The row shows whatever string dateConversion3 returns for the model's created_at value.
        String date = AppMethods.dateConversion3(model.getCreated_at());

        holder.row_ratereview_time_tv.setText(date);

        Log.e(TAG, "onBindViewHolder:@@@@ "+model.getUser_name());

        holder.row_ratereview_name_tv.setText(model.getUser_name());
        // Holders are recycled, so every bind resets the row to the collapsed state. Show more is
        // not reset here; the posted check decides it.
        holder.row_ratereview_des_tv.setVisibility(View.VISIBLE);
        holder.row_rate_review_full_des_tv.setVisibility(View.GONE);
        holder.row_rate_review_show_less_tv.setVisibility(View.GONE);


        // getLayout() is null until the TextView has been laid out, so this check is posted to run
        // after layout. If it is still null then, the show more/less views keep whatever
        // visibility the layout or a recycled row left them.
        holder.row_ratereview_des_tv.post(() -> {
        Layout layout = holder.row_ratereview_des_tv.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            // Only the last laid-out line is checked, and a positive ellipsis count there means
            // part of the description was cut off. For a three-line layout, lines is 3 and index 2
            // is tested. A layout with zero lines leaves both links as they are.
            if (lines > 0)
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    Log.d(TAG, "Text is ellipsized");
                    // Show less is not touched here because the bind above has already hidden it.
                    holder.row_rate_review_show_more_tv.setVisibility(View.VISIBLE);

                }
                else {
                    // The whole text fits, so neither link is needed.
                    holder.row_rate_review_show_more_tv.setVisibility(View.GONE);
                    holder.row_rate_review_show_less_tv.setVisibility(View.GONE);

                }
        }
        });

        // These listeners only swap visibility inside this holder. The expanded state is not
        // stored in the model, so a rebound row starts collapsed.
        holder.row_rate_review_show_more_tv.setOnClickListener(view -> {

            // Switches to the expanded state: the full description replaces the short one, and
            // show less replaces show more.
            holder.row_ratereview_des_tv.setVisibility(View.GONE);
            holder.row_rate_review_show_more_tv.setVisibility(View.GONE);
            holder.row_rate_review_full_des_tv.setVisibility(View.VISIBLE);
            holder.row_rate_review_show_less_tv.setVisibility(View.VISIBLE);

        });

        holder.row_rate_review_show_less_tv.setOnClickListener(view -> {
            // Returns to the collapsed state. Show more is shown without rechecking, because show
            // less only becomes visible after show more was tapped, which needs ellipsized text.
            holder.row_ratereview_des_tv.setVisibility(View.VISIBLE);
            holder.row_rate_review_show_more_tv.setVisibility(View.VISIBLE);
            holder.row_rate_review_full_des_tv.setVisibility(View.GONE);
            holder.row_rate_review_show_less_tv.setVisibility(View.GONE);
        });

    }

    public void setOneStar(ViewHolder viewHolder,String rate){

        // rate must not be null, since equals is called on it. Each branch sets all five stars, N
        // selected and 5 − N plain, so "3" selects stars one to three and leaves four and five
        // plain. Values such as "0" or "3.5" change nothing.
        if (rate.equals("1"))
        {
            viewHolder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_two_iv.setImageResource(R.mipmap.ratings);
            viewHolder.rate_star_three_iv.setImageResource(R.mipmap.ratings);
            viewHolder.rate_star_four_iv.setImageResource(R.mipmap.ratings);
            viewHolder.rate_star_five_iv.setImageResource(R.mipmap.ratings);

        }else if (rate.equals("2"))
        {
            viewHolder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_three_iv.setImageResource(R.mipmap.ratings);
            viewHolder.rate_star_four_iv.setImageResource(R.mipmap.ratings);
            viewHolder.rate_star_five_iv.setImageResource(R.mipmap.ratings);

        }else if (rate.equals("3"))
        {
            viewHolder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_three_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_four_iv.setImageResource(R.mipmap.ratings);
            viewHolder.rate_star_five_iv.setImageResource(R.mipmap.ratings);

        }else if (rate.equals("4"))
        {
            viewHolder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_three_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_four_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_five_iv.setImageResource(R.mipmap.ratings);

        }else if (rate.equals("5"))
        {
            viewHolder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_three_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_four_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_five_iv.setImageResource(R.mipmap.ratings_selected);

        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return arrayList.size();
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Every view is looked up once in the constructor and reused on each bind of this holder.
         */
        TextView row_ratereview_rate_tv,row_ratereview_des_tv,row_ratereview_time_tv,row_ratereview_name_tv;
        ImageView rate_star_one_iv,rate_star_two_iv,rate_star_three_iv,rate_star_four_iv,rate_star_five_iv;
        TextView row_rate_review_full_des_tv,row_rate_review_show_more_tv,row_rate_review_show_less_tv;

        RelativeLayout row_ratereview_rl;

        ViewHolder(View itemView) {
            super(itemView);
            row_ratereview_rate_tv = itemView.findViewById(R.id.row_ratereview_rate_tv);
            row_ratereview_des_tv = itemView.findViewById(R.id.row_ratereview_des_tv);
            row_ratereview_rl = itemView.findViewById(R.id.row_ratereview_rl);
            row_ratereview_time_tv = itemView.findViewById(R.id.row_ratereview_time_tv);
            row_ratereview_name_tv = itemView.findViewById(R.id.row_ratereview_name_tv);
            rate_star_one_iv = itemView.findViewById(R.id.rate_star_one_iv);
            rate_star_two_iv = itemView.findViewById(R.id.rate_star_two_iv);
            rate_star_three_iv = itemView.findViewById(R.id.rate_star_three_iv);
            rate_star_four_iv = itemView.findViewById(R.id.rate_star_four_iv);
            rate_star_five_iv = itemView.findViewById(R.id.rate_star_five_iv);

            row_rate_review_full_des_tv = itemView.findViewById(R.id.row_rate_review_full_des_tv);
            row_rate_review_show_more_tv = itemView.findViewById(R.id.row_rate_review_show_more_tv);
            row_rate_review_show_less_tv = itemView.findViewById(R.id.row_rate_review_show_less_tv);

        }
    }
}
