/*
 * Builds the rows of a favorites list from CategoryListModel items. Each row shows a round profile
 * picture, a name and a rating, and the rating is drawn twice: setOneStar fills five star images
 * from the first digit only, while the SimpleRatingBar gets the full parsed number. Tapping a row
 * opens ServiceProviderDetailsActivity only when the provider's available status is "1"; any other
 * status shows an alert. The click reads the logged-in user id from SessionManager when the tap
 * happens, not when the row is bound.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.model.CategoryListModel;
import com.landerel.user.ServiceProviderDetailsActivity;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.landerel.widgets.SimpleRatingBar;

import java.util.ArrayList;

public class FavoritesListAdapter extends RecyclerView.Adapter<FavoritesListAdapter.ViewHolder> {

    private static final String TAG = "FavoritesListAdapter";
    Activity activity;
    /**
     * The caller's list is kept by reference. getItemCount reads its size, so the caller must call
     * the notify methods after changing it.
     */
    ArrayList<CategoryListModel> arrayList;

    public FavoritesListAdapter(Activity activity, ArrayList<CategoryListModel> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The row is inflated without a parent; RecyclerView attaches the returned view itself.
        View view = View.inflate(activity, R.layout.row_favorite_list, null);
        return new ViewHolder((view));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CategoryListModel model = arrayList.get(position);

        AppMethods.setRoundImage(holder.row_favorites_user_pic_iv, model.getProfile_pic(), activity);
        holder.row_favorites_user_name_tv.setText(model.getUser_name());

        // The rating must not be null, since both this call and the isEmpty check below call
        // String methods on it.
        setOneStar(holder, model.getRating());

        // A non-empty rating is parsed as a number, e.g. "4" gives 4 and "4.5" gives 4.5.
        // An empty rating clears the bar to 0.
        if (!model.getRating().isEmpty()) {
            // A value that is not a number, e.g. "abc", makes parseFloat throw
            // NumberFormatException, and the bind does not finish.
            holder.row_favorites_rate_rb.setRating(Float.parseFloat(model.getRating()));
        } else {
            holder.row_favorites_rate_rb.setRating(0);
        }

        // The user id is read inside the listener, so a tap always sends the id held by the
        // session at that moment.
        final SessionManager sm = new SessionManager(activity);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact string "1" opens the details screen. For example, "0", "" or " 1"
                // fall through to the alert. A null status would throw.
                if (model.getAvailable_status().equals("1")) {
                    Intent in = new Intent(activity, ServiceProviderDetailsActivity.class);
                    in.putExtra("serviceProviderID", model.getService_provider_id());
                    in.putExtra("userID", sm.getStringData("user_id"));
                    // The category id is always sent as an empty string from this list.
                    in.putExtra("service_category_id", "");
                    activity.startActivity(in);
                } else {
                    AppMethods.alertWithOk(activity, activity.getString(R.string.status_message));
                }
            }
        });
    }

    /**
     * Fills the five star images from the first character of the rating, e.g. "4.5" becomes "4"
     * and selects four stars. An empty rating, or one starting with anything other than 1 to 5
     * (e.g. "0"), leaves all five images unselected.
     */
    public void setOneStar(ViewHolder holder, String rating) {
        // Only the first character of the rating decides how many stars are selected
        if (!rating.isEmpty()) {
            rating = rating.substring(0, 1);
        }

        // Every branch sets all five images, so a recycled holder never keeps stars left over from
        // the row it showed before.
        if (rating.equals("1")) {
            holder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_two_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_three_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_four_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_five_iv.setImageResource(R.mipmap.ratings);
        } else if (rating.equals("2")) {
            holder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_three_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_four_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_five_iv.setImageResource(R.mipmap.ratings);
        } else if (rating.equals("3")) {
            holder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_three_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_four_iv.setImageResource(R.mipmap.ratings);
            holder.rate_star_five_iv.setImageResource(R.mipmap.ratings);
        } else if (rating.equals("4")) {
            holder.rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_three_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_four_iv.setImageResource(R.mipmap.ratings_selected);
            holder.rate_star_five_iv.setImageResource(R.mipmap.ratings);
        } else if (rating.equals("5")) {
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
        return arrayList.size();
    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse the references instead
     * of searching the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView row_favorites_user_pic_iv, rate_star_one_iv, rate_star_two_iv, rate_star_three_iv, rate_star_four_iv, rate_star_five_iv;
        TextView row_favorites_user_name_tv;
        SimpleRatingBar row_favorites_rate_rb;

        ViewHolder(View v) {
            super(v);
            row_favorites_user_pic_iv = v.findViewById(R.id.row_favorites_user_pic_iv);
            rate_star_one_iv = v.findViewById(R.id.rate_star_one_iv);
            rate_star_two_iv = v.findViewById(R.id.rate_star_two_iv);
            rate_star_three_iv = v.findViewById(R.id.rate_star_three_iv);
            rate_star_four_iv = v.findViewById(R.id.rate_star_four_iv);
            rate_star_five_iv = v.findViewById(R.id.rate_star_five_iv);
            row_favorites_user_name_tv = v.findViewById(R.id.row_favorites_user_name_tv);
            row_favorites_rate_rb = v.findViewById(R.id.row_favorites_rate_rb);
        }
    }
}
