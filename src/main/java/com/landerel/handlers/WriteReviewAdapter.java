/*
 * Lists bookings as review rows showing provider, work description, booking number, date and
 * amount. Tapping a row opens WriteReviewActivity with booking, provider and user details passed
 * as intent extras. The list passed to the constructor is held by reference and read on every
 * bind.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.common.WriteReviewActivity;
import com.landerel.model.WriteReviewModel;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

public class WriteReviewAdapter extends RecyclerView.Adapter<WriteReviewAdapter.ViewHolder> {
    /**
     * Context for inflating rows, resolving strings and starting WriteReviewActivity.
     */
    Activity activity;
    /**
     * Held by reference, so the caller owns updates and must notify the adapter.
     */
    ArrayList<WriteReviewModel> arrayList;

    public WriteReviewAdapter(Activity activity, ArrayList<WriteReviewModel> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public WriteReviewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates a fresh row for each new holder; child views are looked up once in the
        // ViewHolder constructor.
        View view = View.inflate(activity, R.layout.row_write_review, null);
        return new WriteReviewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WriteReviewAdapter.ViewHolder holder, int position) {

        final WriteReviewModel model = arrayList.get(position);
        // Each line is a localized label followed directly by the raw model value.
        holder.row_write_review_name_tv.setText(activity.getResources().getString(R.string.lable_insta_provider) + model.getService_provider_name());
        holder.row_write_review_work_tv.setText(activity.getResources().getString(R.string.des_work) + model.getDescription());
        holder.row_write_review_id_tv.setText(activity.getResources().getString(R.string.label_booking_no) + model.getBooking_id());
        // The booking date goes through AppMethods.dateConversion1 before display.
        holder.row_write_review_date_tv.setText(activity.getResources().getString(R.string.lable_booking_date) + AppMethods.dateConversion1(model.getBooking_date()));
        // Only the actual amount is shown here. Unlike the booking history rows, there is no
        // negotiable or estimated fallback and no space stripping.
        holder.row_write_review_amount_tv.setText(activity.getResources().getString(R.string.label_total_payment) + activity.getString(R.string.dollar)+ model.getActual_amount());

        // The listener is replaced on each bind, so a recycled holder launches the review screen
        // for its current booking.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, WriteReviewActivity.class);
                // The extra keys must match what WriteReviewActivity reads. All values are taken
                // unchanged from the model.
                intent.putExtra("serviceProviderID", model.getService_provider_id());
                intent.putExtra("bookingID", model.getBooking_id());
                intent.putExtra("serviceProviderName", model.getService_provider_name());
                intent.putExtra("profilePic", model.getProfile_pic());
                intent.putExtra("userID", model.getUser_id());
                intent.putExtra("city", model.getCity());
                intent.putExtra("type", model.getType());
                activity.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the list given to the constructor.
        return arrayList.size();
    }

    /**
     * Holds the five text views of one row, looked up once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView row_write_review_name_tv, row_write_review_work_tv,
                row_write_review_id_tv, row_write_review_date_tv,row_write_review_amount_tv;

        ViewHolder(View itemView) {
            super(itemView);
            row_write_review_name_tv = itemView.findViewById(R.id.row_write_review_name_tv);
            row_write_review_work_tv = itemView.findViewById(R.id.row_write_review_work_tv);
            row_write_review_id_tv = itemView.findViewById(R.id.row_write_review_id_tv);
            row_write_review_date_tv = itemView.findViewById(R.id.row_write_review_date_tv);
            row_write_review_amount_tv = itemView.findViewById(R.id.row_write_review_amount_tv);

        }

    }
}
