/*
 * Turns an inflated booking row into its binding. The static table gives nine ids slots 1 to 9,
 * and mapBindings fills a ten-entry array with the root LinearLayout in slot 0. The private
 * constructor passes the views to the parent in field order. A single dirty bit marks a pending
 * rebind, and executeBindings only clears it because the row binds no variables.
 */
package com.landerel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public class RowServiceProviderBookingBindingImpl extends RowServiceProviderBookingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are indexes into the array from mapBindings. The parent's first argument,
        // the date text, is bindings[3] because its id gets slot 3 here.
        sViewsWithIds.put(R.id.row_service_provider_booking_iv, 1);
        sViewsWithIds.put(R.id.row_service_provider_des_tv, 2);
        sViewsWithIds.put(R.id.row_service_provider_booking_date_tv, 3);
        sViewsWithIds.put(R.id.row_status_type_tv, 4);
        sViewsWithIds.put(R.id.row_total_pay_tv, 5);
        sViewsWithIds.put(R.id.row_service_provider_payment_tv, 6);
        sViewsWithIds.put(R.id.row_service_provider_count_ll, 7);
        sViewsWithIds.put(R.id.row_service_provider_count_tv, 8);
        sViewsWithIds.put(R.id.row_service_provider_review_tv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowServiceProviderBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root plus the nine ids above, so the count and the table must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowServiceProviderBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the mapping tag from the root. setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction or invalidateAll until executeBindings resets the flag to
        // 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, stores nothing, and returns true regardless.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
