/*
 * Shows BookServiceImagesModel images with rounded corners in a RecyclerView, each with a delete
 * area that is shown or hidden depending on typeFrom. Tapping delete removes the item from the
 * shared list, notifies the adapter of the removal and of the shifted rows, and then passes the
 * shortened list to BookingServiceProviderActivity.checkImages. The activity given to the adapter
 * must be a BookingServiceProviderActivity whenever delete can be tapped, because the click casts
 * it. The list is held by reference, so the activity and the adapter see the same contents.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;
import com.landerel.model.BookServiceImagesModel;
import com.landerel.user.BookingServiceProviderActivity;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

public class BookServiceImagesAdapter extends RecyclerView.Adapter<BookServiceImagesAdapter.ViewHolder> {

    private static final String TAG = "BookServiceImagesAdapter";
    Activity activity;
    ArrayList<BookServiceImagesModel> arrayList;
    /**
     * A value of 1 hides the delete control; any other value shows it.
     */
    int typeFrom = 0;

    public BookServiceImagesAdapter(Activity activity, ArrayList<BookServiceImagesModel> arrayList, int typeFrom) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.typeFrom = typeFrom;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row gets no parent layout params.
        View view = View.inflate(activity, R.layout.row_book_service_images, null);
        ViewHolder rcv = new ViewHolder(view);
        return rcv;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BookServiceImagesModel bookServiceImagesModel = arrayList.get(position);

        AppMethods.roundCornerProfileImageView(holder.row_book_service_iv, bookServiceImagesModel.getImage(), activity);

        // Both branches set visibility because recycled rows keep the state from their last bind.
        if (typeFrom == 1) {
            holder.row_book_service_del_rl.setVisibility(View.GONE);
        } else {
            holder.row_book_service_del_rl.setVisibility(View.VISIBLE);
        }

        // The listener captures the position from bind time. The range notification rebinds the
        // rows from that index onward, so each of them gets a listener with its new index; for
        // example, with four images, deleting index 1 shifts the old rows 2 and 3 to 1 and 2.
        holder.row_book_service_del_rl.setOnClickListener(v -> {
            arrayList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, arrayList.size());
            ((BookingServiceProviderActivity) activity).checkImages(arrayList);

        });
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so it tracks every deletion.
        return arrayList.size();
    }

    /**
     * Looks up the two views once per holder; recycled rows reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView row_book_service_iv;
        RelativeLayout row_book_service_del_rl;

        ViewHolder(View itemView) {
            super(itemView);
            row_book_service_iv = (ImageView) itemView.findViewById(R.id.row_book_service_iv);
            row_book_service_del_rl = (RelativeLayout) itemView.findViewById(R.id.row_book_service_del_rl);
        }
    }
}
