/*
 * Binds a list of CategoryListModel provider entries to rows built from row_category_list. Each
 * row shows a profile picture, name, description, affiliation badge and label, a negotiable flag,
 * a rating with stars, a review count, an hourly price, and a horizontal strip of images through
 * ListImageAdapter. onCreateViewHolder inflates a row and caches its views in ViewHolder.
 * onBindViewHolder fills those views and calls setOneStar to pick star images. A row tap calls
 * getVerifyStatus1 with the row's position on the host activity, and the value of type chooses
 * which activity class that is.
 */
package com.landerel.handlers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.model.CategoryListModel;
import com.landerel.user.BookingDetailsActivity;
import com.landerel.user.MapListActivity;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private static final String TAG = "CategoryAdapter";
    /**
     * Used for inflating, image loading and string lookup, and cast to a concrete activity on row
     * taps, so it must be the class that type selects.
     */
    Activity activity;
    /**
     * Set only by the constructor that takes a Fragment; the other two constructors leave it null.
     */
    Fragment fragment;
    /**
     * A new ListImageAdapter replaces this on every bind, so it ends up holding the adapter of
     * whichever row was bound last.
     */
    ListImageAdapter listImageAdapter;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * The caller's list itself, not a copy. After adding or removing entries the caller must
     * notify this adapter so getItemCount and the bound positions stay in step.
     */
    ArrayList<CategoryListModel> arrayList;

    /**
     * Chooses the host for row taps: 2 means MapListActivity, and any other value, including the
     * default 0 left by the Fragment constructor, means BookingDetailsActivity.
     */
    int type;
    /**
     * Only the four-argument constructor sets this; otherwise it stays null.
     */
    String bookingId;

    public CategoryAdapter(Activity activity, ArrayList<CategoryListModel> arrayList, Fragment fragment) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.fragment = fragment;
    }

    public CategoryAdapter(Activity activity, ArrayList<CategoryListModel> arrayList, int type) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.type = type;
    }

    public CategoryAdapter(Activity activity, ArrayList<CategoryListModel> arrayList, int type, String bookingId) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.type = type;
        this.bookingId = bookingId;
    }

    /**
     * Each holder gets a freshly inflated row_category_list view, and the FirebaseAnalytics
     * instance is fetched again each time a holder is created.
     */
    @NonNull
    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.row_category_list, null);
        ViewHolder viewHolder = new ViewHolder(view);
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The getters used below are dereferenced directly, so a null negotiable value, rating or
        // images list in the model throws during binding.
        CategoryListModel categoryListModel = arrayList.get(position);

        AppMethods.roundCornerProfileImageView1(holder.row_category_user_pic_iv, categoryListModel.getProfile_pic(), activity);

        holder.row_category_user_name_tv.setText(categoryListModel.getUser_name());
        holder.row_category_services_tv.setText(categoryListModel.getProfile_description());
        Glide.with(activity).load(categoryListModel.getMillitary_affiliation_image()).into(holder.row_category_status_iv);
        holder.row_category_status_tv.setText(categoryListModel.getMilitary_affiliation_status_name());
        // Only the exact string "0" counts as non-negotiable; "1", "" or any other value shows
        // Negotiable.
        if (categoryListModel.getNegotiable().equals("0")) {
            holder.row_category_negotiable_tv.setText("Non-negotiable");
        } else {
            holder.row_category_negotiable_tv.setText("Negotiable");
        }

        // The rating is shown as its raw string, e.g. "3.6", while the stars below use the rounded
        // value.
        holder.row_count_tv.setText(categoryListModel.getRating() + "");
        // A count of 12 is shown as " (12)", with a leading space so it sits after the rating
        // text.
        holder.row_review_count_tv.setText(" (" + categoryListModel.getUser_reviews_count() + ")");

        holder.row_category_price_tv.setText(activity.getString(R.string.dollar) + categoryListModel.getPrice_per_hour());
        setOneStar(holder, categoryListModel.getRating());


        // Visibility is set in both branches because holders are recycled, so a row without images
        // must hide a strip left visible by an earlier row.
        if (categoryListModel.getImages().size() == 0) {
            holder.row_category_rv.setVisibility(View.GONE);
        } else {
            holder.row_category_rv.setVisibility(View.VISIBLE);
        }
        // A new adapter and layout manager are attached on every bind, so the recycled inner list
        // never keeps the previous row's images.
        listImageAdapter = new ListImageAdapter(activity, categoryListModel.getImages());


        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        holder.row_category_rv.setLayoutManager(mLayoutManager);
        holder.row_category_rv.setAdapter(listImageAdapter);
        // The lambda keeps the position from bind time, so the index passed to getVerifyStatus1 is
        // current only if rows are rebound after list changes.
        holder.itemView.setOnClickListener(view -> {
            // The cast throws ClassCastException if the activity is not the class that this type
            // value expects.
            if (type == 2) {
                ((MapListActivity) activity).getVerifyStatus1(position);
            } else {
                ((BookingDetailsActivity) activity).getVerifyStatus1(position);
            }

        });

    }

    /**
     * Rounds the rating to a whole number before picking stars, e.g. "3.6" becomes "4" and "2.5"
     * becomes "3". A non-numeric string throws NumberFormatException, and null fails on isEmpty.
     * An empty string skips parsing and matches no numbered branch, so all stars are shown
     * unselected.
     */
    public void setOneStar(ViewHolder holder, String rate) {

        if (!rate.isEmpty())
            rate = String.valueOf(Math.round(Float.parseFloat(rate)));

        // Branches test with contains in order 1 to 5, so the first digit found wins. "0" matches
        // none of them and shows all stars unselected.
        if (rate.contains("1")) {
            holder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_two_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_three_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_four_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_five_iv.setImageResource(R.mipmap.ratings);
        } else if (rate.contains("2")) {
            holder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_three_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_four_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_five_iv.setImageResource(R.mipmap.ratings);
        } else if (rate.contains("3")) {
            holder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_three_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_four_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_five_iv.setImageResource(R.mipmap.ratings);
        } else if (rate.contains("4")) {
            holder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_three_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_four_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_five_iv.setImageResource(R.mipmap.ratings);
        } else if (rate.contains("5")) {
            holder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_three_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_four_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_five_iv.setImageResource(R.mipmap.ratings_selected);
        } else {
            holder.rate_star_one_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_two_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_three_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_four_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_five_iv.setImageResource(R.mipmap.ratings);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list each time, so its current size decides the row count; a null list
        // throws here.
        return arrayList.size();
    }

    /**
     * Looks up every row view once per holder, so binding needs no findViewById calls. An id
     * missing from the layout leaves its field null, and the setter that later uses it throws.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView row_category_user_pic_iv, rate_star_one_iv, rate_star_two_iv, rate_star_three_iv,
                rate_star_four_iv, rate_star_five_iv, row_category_status_iv;
        AppCompatTextView row_category_user_name_tv, row_category_negotiable_tv, row_category_price_tv, row_category_services_tv,
                row_category_status_tv, row_count_tv, row_review_count_tv;
        RecyclerView row_category_rv;

        ViewHolder(View view) {
            super(view);

            row_category_user_pic_iv = view.findViewById(R.id.row_category_user_pic_iv);
            rate_star_one_iv = view.findViewById(R.id.rate_star_one_iv);
            rate_star_two_iv = view.findViewById(R.id.rate_star_two_iv);
            rate_star_three_iv = view.findViewById(R.id.rate_star_three_iv);
            rate_star_four_iv = view.findViewById(R.id.rate_star_four_iv);
            rate_star_five_iv = view.findViewById(R.id.rate_star_five_iv);
            row_category_status_iv = view.findViewById(R.id.row_category_status_iv);
            row_category_user_name_tv = view.findViewById(R.id.row_category_user_name_tv);
            row_category_negotiable_tv = view.findViewById(R.id.row_category_negotiable_tv);
            row_category_price_tv = view.findViewById(R.id.row_category_price_tv);
            row_category_services_tv = view.findViewById(R.id.row_category_services_tv);
            row_category_status_tv = view.findViewById(R.id.row_category_status_tv);
            row_count_tv = view.findViewById(R.id.row_count_tv);
            row_review_count_tv = view.findViewById(R.id.row_review_count_tv);
            row_category_rv = view.findViewById(R.id.row_category_rv);

        }
    }


}
