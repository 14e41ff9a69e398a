/*
 * Binds the activity_booking_success views into the abstract binding and runs a rebind cycle with
 * nothing to bind. The view ids take slots 1 to 3 and the root RelativeLayout takes slot 0, so
 * mapBindings fills a 4-slot array. The constructor then hands those slots to the superclass.
 * invalidateAll sets a dirty flag and schedules a rebind, and executeBindings only clears that
 * flag.
 */
package com.landerel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public class ActivityBookingSuccessBindingImpl extends ActivityBookingSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the bindings[n] indices in the private constructor. Slot 0 is
        // left for the root.
        sViewsWithIds.put(R.id.add_to_calendar_tv, 1);
        sViewsWithIds.put(R.id.book_success_number_tv, 2);
        sViewsWithIds.put(R.id.book_success_home_tv, 3);
    }
    /**
     * Kept here rather than in the superclass because the abstract binding has no field for the
     * root view.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    public ActivityBookingSuccessBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBookingSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field-name order, so bookSuccessHomeTv takes bindings[3] and
        // bookSuccessNumberTv takes bindings[2].
        super(bindingComponent, root, /*number of bindings*/ 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
