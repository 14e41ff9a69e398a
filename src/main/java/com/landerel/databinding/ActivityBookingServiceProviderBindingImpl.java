/*
 * Connects the views of activity_booking_service_provider to the abstract binding's fields and
 * runs a rebind cycle with nothing to bind, because this class declares no variables or
 * expressions. A static table gives each view id a slot number. The public constructor has
 * mapBindings walk the root's view tree into a 44-slot array, and the private constructor casts
 * each slot and passes it to the superclass. A dirty-flag field then records whether a rebind is
 * pending: invalidateAll sets it and schedules a rebind, and executeBindings only clears it.
 */
package com.landerel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public class ActivityBookingServiceProviderBindingImpl extends ActivityBookingServiceProviderBinding  {

    /**
     * Null, which tells mapBindings there are no included layouts with bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // ids run from 1 to 43. Changing a slot number here means changing the matching
        // bindings[n] index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.book_service_back_rl, 1);
        sViewsWithIds.put(R.id.booking_sv, 2);
        sViewsWithIds.put(R.id.book_service_dummy_iv, 3);
        sViewsWithIds.put(R.id.book_service_photo_rv, 4);
        sViewsWithIds.put(R.id.book_service_add_photo_tv, 5);
        sViewsWithIds.put(R.id.book_service_complaint_et, 6);
        sViewsWithIds.put(R.id.book_service_immediately_iv, 7);
        sViewsWithIds.put(R.id.book_service_date_info_ll, 8);
        sViewsWithIds.put(R.id.book_service_date_ll, 9);
        sViewsWithIds.put(R.id.book_service_previous_date_rl, 10);
        sViewsWithIds.put(R.id.book_service_date_tv, 11);
        sViewsWithIds.put(R.id.book_service_next_date_rl, 12);
        sViewsWithIds.put(R.id.book_service_time_rv, 13);
        sViewsWithIds.put(R.id.book_service_date_rl, 14);
        sViewsWithIds.put(R.id.book_service_time_rl, 15);
        sViewsWithIds.put(R.id.book_service_time_tv, 16);
        sViewsWithIds.put(R.id.book_service_recurring_rg, 17);
        sViewsWithIds.put(R.id.book_service_recurring_yes_rb, 18);
        sViewsWithIds.put(R.id.book_service_recurring_no_rb, 19);
        sViewsWithIds.put(R.id.book_service_recurring_sp, 20);
        sViewsWithIds.put(R.id.book_service_time_flexibility_rg, 21);
        sViewsWithIds.put(R.id.book_service_yes_rb, 22);
        sViewsWithIds.put(R.id.book_service_no_rb, 23);
        sViewsWithIds.put(R.id.book_service_street_et, 24);
        sViewsWithIds.put(R.id.book_service_city_et, 25);
        sViewsWithIds.put(R.id.book_service_state_et, 26);
        sViewsWithIds.put(R.id.book_service_make_offer_ll, 27);
        sViewsWithIds.put(R.id.book_sevice_tv, 28);
        sViewsWithIds.put(R.id.book_service_make_offer_tv, 29);
        sViewsWithIds.put(R.id.or_ll, 30);
        sViewsWithIds.put(R.id.booking_hours_rate_price_rl, 31);
        sViewsWithIds.put(R.id.book_service_hour_rate_tv, 32);
        sViewsWithIds.put(R.id.booking_hour_rate_rl, 33);
        sViewsWithIds.put(R.id.book_service_hour_minus_rl, 34);
        sViewsWithIds.put(R.id.book_service_minus_iv, 35);
        sViewsWithIds.put(R.id.book_service_hour_tv, 36);
        sViewsWithIds.put(R.id.book_service_plus_rl, 37);
        sViewsWithIds.put(R.id.book_service_plus_iv, 38);
        sViewsWithIds.put(R.id.book_service_zip_et, 39);
        sViewsWithIds.put(R.id.book_service_total_tv, 40);
        sViewsWithIds.put(R.id.book_service_cancel_tv, 41);
        sViewsWithIds.put(R.id.book_service_submit_tv, 42);
        sViewsWithIds.put(R.id.book_service_done_tv, 43);
    }
    public ActivityBookingServiceProviderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the highest slot number plus one. A smaller size would leave no room for slot 43.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityBookingServiceProviderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // argument, bookServiceAddPhotoTv, comes from bindings[5] because
        // book_service_add_photo_tv was given slot 5, and profileNsv comes last from bindings[0],
        // the root. A view whose runtime type does not match its cast throws ClassCastException
        // here.
        super(bindingComponent, root, /*number of bindings*/ 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[41]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[7]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[19]
            , (android.widget.RadioGroup) bindings[17]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[20]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (android.widget.AutoCompleteTextView) bindings[24]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RadioGroup) bindings[21]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[39]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the root view's plain tag. setRootTag then attaches this binding to the root, so
        // later lookups on that view return this instance.
        this.profileNsv.setTag(null);
        setRootTag(root);
        // Starts the first rebind cycle. hasPendingBindings reports true until executeBindings has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the ones in hasPendingBindings and executeBindings, so setting and
        // clearing the flag from different threads cannot interleave. requestRebind then queues
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero value means a rebind is still owed. This includes the all-ones starting
        // value and the 0x1 set by invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing here is keyed by variable id, so every id is accepted, the value is discarded,
        // and the call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable fields, so no change notification ever asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so running the bindings only resets the flag.
        // After this, hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
