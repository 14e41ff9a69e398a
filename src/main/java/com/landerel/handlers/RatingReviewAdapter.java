/*
 * Shows reviews in a RecyclerView, one row per RatingReviewModel, with the reviewer's picture,
 * name and city, five star images and a description that can be expanded. onCreateViewHolder
 * inflates a row and the ViewHolder looks up its views once. onBindViewHolder fills those views
 * from the model at the given position and calls setOneStar for the stars. It also posts a layout
 * check that shows show more only when the collapsed description is ellipsized. The show more and
 * show less listeners swap the short and full descriptions within that holder.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.model.RatingReviewModel;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.landerel.widgets.SimpleRatingBar;

import java.util.ArrayList;

public class RatingReviewAdapter extends RecyclerView.Adapter<RatingReviewAdapter.ViewHolder> {
    Activity activity;
    /**
     * The caller's list is kept by reference; getItemCount and each bind read it, so changes to it
     * need a notify call to appear.
     */
    ArrayList<RatingReviewModel> arrayList;
    int type;

    private static final String TAG = "RatingReviewAdapter";

    public RatingReviewAdapter(Activity activity, ArrayList<RatingReviewModel> arrayList, int type) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, attributes on the row's root view that rely on a parent's LayoutParams
        // are not applied during inflation.
        View view = View.inflate(activity, R.layout.row_rating_review, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        new SessionManager(activity);
        final RatingReviewModel model = arrayList.get(position);

        // The picture value, the target view and the activity are passed to
        // AppMethods.setRoundImage; how an empty or missing picture is handled is decided there.
        AppMethods.setRoundImage(holder.row_rate_review_user_pic_iv,model.getProfile_pic(),activity);

        holder.row_rate_review_user_name_tv.setText(model.getUser_name());

        holder.row_rate_review_des_tv.setText(model.getDescription());
        // Both description views hold the same text. The short one is the collapsed form, and the
        // full one appears only after show more is tapped.
        holder.row_rate_review_full_des_tv.setText(model.getDescription());

        holder.row_rate_review_city_tv.setText(model.getCity());

        // Holders are recycled, so every bind starts collapsed. Show more is left for the posted
        // layout check to set.
        holder.row_rate_review_des_tv.setVisibility(View.VISIBLE);
        holder.row_rate_review_full_des_tv.setVisibility(View.GONE);
        holder.row_rate_review_show_less_tv.setVisibility(View.GONE);

        // Ratings other than "1" to "5" leave the stars as the holder last had them.
        setOneStar(holder, model.getRating());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Check for ellipsized text once the view has been laid out
        holder.row_rate_review_des_tv.post(() -> {
            // getLayout is null until the TextView has been laid out. If it is still null when
            // this runs, both links keep their current visibility, which on a recycled holder is
            // whatever the previous row left for show more.
            Layout layout = holder.row_rate_review_des_tv.getLayout();
            if (layout != null) {
                int lines = layout.getLineCount();
                // Only the last laid-out line is tested: a positive ellipsis count there means the
                // collapsed view cut off part of the description. With four laid-out lines, index
                // 3 is checked.
                if (lines > 0)
                    if (layout.getEllipsisCount(lines - 1) > 0) {
                        Log.d(TAG, "Text is ellipsized");
                        // Show less does not need hiding here; the bind above already set it to
                        // GONE.
                        holder.row_rate_review_show_more_tv.setVisibility(View.VISIBLE);

                    } else {
                        // The text fits, so both links are hidden.
                        holder.row_rate_review_show_more_tv.setVisibility(View.GONE);
                        holder.row_rate_review_show_less_tv.setVisibility(View.GONE);

                    }
            }
        });


        // Only visibility inside this holder changes. The expanded state is not kept in the model,
        // so a rebound row starts collapsed.
        holder.row_rate_review_show_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switches to the expanded state: the full text replaces the short text, and show
                // less replaces show more.
                holder.row_rate_review_des_tv.setVisibility(View.GONE);
                holder.row_rate_review_show_more_tv.setVisibility(View.GONE);
                holder.row_rate_review_full_des_tv.setVisibility(View.VISIBLE);
                holder.row_rate_review_show_less_tv.setVisibility(View.VISIBLE);
            }
        });


        holder.row_rate_review_show_less_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the collapsed state. Show more is made visible directly, because show
                // less can only be tapped after the text was found to be ellipsized.
                holder.row_rate_review_des_tv.setVisibility(View.VISIBLE);
                holder.row_rate_review_show_more_tv.setVisibility(View.VISIBLE);
                holder.row_rate_review_full_des_tv.setVisibility(View.GONE);
                holder.row_rate_review_show_less_tv.setVisibility(View.GONE);
            }
        });

    }

    public void setOneStar(ViewHolder viewHolder, String rate) {

        // rate must be non-null, since equals is called on it. Each matching branch sets all five
        // images, N selected and 5 − N plain, so "2" selects stars one and two only. Unmatched
        // strings change nothing.
        if (rate.equals("1")) {
            viewHolder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_two_iv.setImageResource(R.mipmap.ratings);
            viewHolder.rate_star_three_iv.setImageResource(R.mipmap.ratings);
            viewHolder.rate_star_four_iv.setImageResource(R.mipmap.ratings);
            viewHolder.rate_star_five_iv.setImageResource(R.mipmap.ratings);

        } else if (rate.equals("2")) {
            viewHolder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_three_iv.setImageResource(R.mipmap.ratings);
            viewHolder.rate_star_four_iv.setImageResource(R.mipmap.ratings);
            viewHolder.rate_star_five_iv.setImageResource(R.mipmap.ratings);

        } else if (rate.equals("3")) {
            viewHolder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_three_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_four_iv.setImageResource(R.mipmap.ratings);
            viewHolder.rate_star_five_iv.setImageResource(R.mipmap.ratings);

        } else if (rate.equals("4")) {
            viewHolder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_three_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_four_iv.setImageResource(R.mipmap.ratings_selected);
            viewHolder.rate_star_five_iv.setImageResource(R.mipmap.ratings);

        } else if (rate.equals("5")) {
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


    /**
     * This is an inner class rather than a static one, so each holder keeps an implicit reference
     * to the adapter that created it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView row_rate_review_user_pic_iv;
        ImageView rate_star_one_iv, rate_star_two_iv, rate_star_three_iv, rate_star_four_iv, rate_star_five_iv;
        TextView row_rate_review_user_name_tv;
        TextView row_rate_review_des_tv;
        TextView row_rate_review_city_tv;
        SimpleRatingBar row_rate_review_rate_rb;
        TextView row_rate_review_full_des_tv, row_rate_review_show_more_tv, row_rate_review_show_less_tv;

        ViewHolder(View itemView) {
            super(itemView);

            // Each view is found once per holder and reused on every bind.
            row_rate_review_user_pic_iv = itemView.findViewById(R.id.row_rate_review_user_pic_iv);

            rate_star_one_iv = itemView.findViewById(R.id.rate_star_one_iv);
            rate_star_two_iv = itemView.findViewById(R.id.rate_star_two_iv);
            rate_star_three_iv = itemView.findViewById(R.id.rate_star_three_iv);
            rate_star_four_iv = itemView.findViewById(R.id.rate_star_four_iv);
            rate_star_five_iv = itemView.findViewById(R.id.rate_star_five_iv);

            row_rate_review_user_name_tv = itemView.findViewById(R.id.row_rate_review_user_name_tv);
            row_rate_review_des_tv = itemView.findViewById(R.id.row_rate_review_des_tv);
            row_rate_review_city_tv = itemView.findViewById(R.id.row_rate_review_city_tv);
            row_rate_review_rate_rb = itemView.findViewById(R.id.row_rate_review_rate_rb);
            row_rate_review_full_des_tv = itemView.findViewById(R.id.row_rate_review_full_des_tv);
            row_rate_review_show_more_tv = itemView.findViewById(R.id.row_rate_review_show_more_tv);
            row_rate_review_show_less_tv = itemView.findViewById(R.id.row_rate_review_show_less_tv);
        }
    }
}
