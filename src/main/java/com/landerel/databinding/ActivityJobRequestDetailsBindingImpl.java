/*
 * Concrete binding for the job request details layout. A static table gives each view id a slot
 * number, the library fills an array of 64 slots by walking the inflated tree, and the private
 * constructor casts each slot into the matching parent field. The layout binds no variables and
 * observes no fields, so the dirty-flag cycle only records that a rebind is pending. invalidateAll
 * sets a flag and schedules a rebind, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view. Each method that reads or writes the flag holds this object's lock.
 */
package com.landerel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public class ActivityJobRequestDetailsBindingImpl extends ActivityJobRequestDetailsBinding  {

    /**
     * Null because the layout has no included sub-layouts to map into separate bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 63 are used here, and slot 0
     * is kept for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, job_req_back_rl goes into slot 1, and the constructor later hands
        // bindings[1] to the parent as jobReqBackRl. Each slot number must be unique and below the
        // 64 passed to mapBindings.
        sViewsWithIds.put(R.id.job_req_back_rl, 1);
        sViewsWithIds.put(R.id.booking_number_tv, 2);
        sViewsWithIds.put(R.id.job_req_chat_rl, 3);
        sViewsWithIds.put(R.id.job_req_rl, 4);
        sViewsWithIds.put(R.id.job_req_no_net_tv, 5);
        sViewsWithIds.put(R.id.job_req_retry_tv, 6);
        sViewsWithIds.put(R.id.job_req_sv, 7);
        sViewsWithIds.put(R.id.job_request_ll, 8);
        sViewsWithIds.put(R.id.job_req_status_two_iv, 9);
        sViewsWithIds.put(R.id.job_req_status_two_vv, 10);
        sViewsWithIds.put(R.id.job_req_status_three_iv, 11);
        sViewsWithIds.put(R.id.job_req_status_three_vv, 12);
        sViewsWithIds.put(R.id.job_req_status_seven_iv, 13);
        sViewsWithIds.put(R.id.job_req_status_seven_vv, 14);
        sViewsWithIds.put(R.id.job_req_status_four_iv, 15);
        sViewsWithIds.put(R.id.job_req_status_four_vv, 16);
        sViewsWithIds.put(R.id.job_req_status_five_iv, 17);
        sViewsWithIds.put(R.id.job_req_status_five_vv, 18);
        sViewsWithIds.put(R.id.job_req_status_six_iv, 19);
        sViewsWithIds.put(R.id.job_request_expect_start_time_tv, 20);
        sViewsWithIds.put(R.id.job_request_expect_request_tv, 21);
        sViewsWithIds.put(R.id.job_request_expect_status_tv, 22);
        sViewsWithIds.put(R.id.job_req_des_tv, 23);
        sViewsWithIds.put(R.id.job_req_images_rv, 24);
        sViewsWithIds.put(R.id.estimated_pay_tv, 25);
        sViewsWithIds.put(R.id.estimated_pay_des_tv, 26);
        sViewsWithIds.put(R.id.jobRequestTotalOfferStatusTv, 27);
        sViewsWithIds.put(R.id.job_request_total_offer_tv, 28);
        sViewsWithIds.put(R.id.price_break_up_tv, 29);
        sViewsWithIds.put(R.id.user_details_ll, 30);
        sViewsWithIds.put(R.id.job_req_user_iv, 31);
        sViewsWithIds.put(R.id.job_req_name_tv, 32);
        sViewsWithIds.put(R.id.job_req_phone_number_tv, 33);
        sViewsWithIds.put(R.id.rate_ll, 34);
        sViewsWithIds.put(R.id.job_req_count_tv, 35);
        sViewsWithIds.put(R.id.rate_star_one_iv, 36);
        sViewsWithIds.put(R.id.rate_star_two_iv, 37);
        sViewsWithIds.put(R.id.rate_star_three_iv, 38);
        sViewsWithIds.put(R.id.rate_star_four_iv, 39);
        sViewsWithIds.put(R.id.rate_star_five_iv, 40);
        sViewsWithIds.put(R.id.job_req_review_count_tv, 41);
        sViewsWithIds.put(R.id.job_req_location_tv, 42);
        sViewsWithIds.put(R.id.job_req_booking_date_tv, 43);
        sViewsWithIds.put(R.id.job_req_completed_ll, 44);
        sViewsWithIds.put(R.id.job_req_estimated_hrs_tv, 45);
        sViewsWithIds.put(R.id.job_req_amount_rl, 46);
        sViewsWithIds.put(R.id.job_req_estimated_amount_tv, 47);
        sViewsWithIds.put(R.id.job_req_neg_ll, 48);
        sViewsWithIds.put(R.id.job_req_neg_price_tv, 49);
        sViewsWithIds.put(R.id.job_req_payment_ll, 50);
        sViewsWithIds.put(R.id.job_req_hr_et, 51);
        sViewsWithIds.put(R.id.job_req_hr_edit_rl, 52);
        sViewsWithIds.put(R.id.job_req_amount_et, 53);
        sViewsWithIds.put(R.id.job_req_pay_cancel_tv, 54);
        sViewsWithIds.put(R.id.job_req_start_tv, 55);
        sViewsWithIds.put(R.id.job_req_job_start_tv, 56);
        sViewsWithIds.put(R.id.job_req_completed_tv, 57);
        sViewsWithIds.put(R.id.job_send_req_tv, 58);
        sViewsWithIds.put(R.id.job_waiting_req_tv, 59);
        sViewsWithIds.put(R.id.job_send_update_tv, 60);
        sViewsWithIds.put(R.id.job_req_accept_ll, 61);
        sViewsWithIds.put(R.id.job_req_decline_tv, 62);
        sViewsWithIds.put(R.id.job_req_accept_tv, 63);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 64 is the array size: one root slot plus slots 1 through 63. Adding a view whose slot is 64
     * or more requires raising this count to match.
     */
    public ActivityJobRequestDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array from mapBindings and unpacks it before any other setup.
     */
    private ActivityJobRequestDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the layout observes nothing. The casts follow the parent's
        // parameter order, not slot order. For example, the second argument is bindings[26]
        // (estimated_pay_des_tv) and the third is bindings[25] (estimated_pay_tv), so changing
        // either side means changing both together.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.TextView) bindings[63]
            , (android.widget.EditText) bindings[53]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[43]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (android.widget.TextView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.TextView) bindings[47]
            , (android.widget.EditText) bindings[45]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.EditText) bindings[51]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.EditText) bindings[49]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[54]
            , (android.widget.LinearLayout) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.ImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[30]
            );
        // Slot 0 is always the root LinearLayout, which has no id entry in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the text tag the inflated root carried for mapping. setRootTag then stores this
        // binding on the root, so a later bind on the same view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with a single bit and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because this layout has no variables whose changes need
                // separate tracking.
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block, so the scheduling step runs without holding
        // this object's lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; the flag goes back to 0 only in
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId, because no variable exists here to
        // receive the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observable change can trigger a rebind. With zero local fields, the
        // superclass has nothing to report anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no views depend on expressions, so a rebind changes nothing on
            // screen.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
