/*
 * Binds the make-offer screen's layout to typed view fields. The public constructor walks the
 * inflated view tree once through mapBindings, using the id-to-slot table to fill a six-entry
 * array. The private constructor then hands slots 1 to 5 to the superclass and keeps slot 0 as the
 * root. No variables or observable fields are bound, so the dirty-flag methods only track whether
 * one empty rebind is still pending.
 */
package com.landerel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public class ActivityMakeOfferBindingImpl extends ActivityMakeOfferBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root layout, so
     * the highest slot, 5, needs an array of 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.make_offer_back_rl, 1);
        sViewsWithIds.put(R.id.make_offer_amount_et, 2);
        sViewsWithIds.put(R.id.make_offer_amount_tv, 3);
        sViewsWithIds.put(R.id.make_offer_cv, 4);
        sViewsWithIds.put(R.id.save_offer_tv, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set, so a pending check before the constructor's invalidateAll still
     * reports work; after that, 0x1 is the only flag used.
     */
    private long mDirtyFlags = -1L;

    public ActivityMakeOfferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must be one more than the largest slot in sViewsWithIds, or mapBindings
        // would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMakeOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields: nothing observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then tagging the root with this binding lets the binding be
        // looked up again from the view.
        this.rootLayout.setTag(null);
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
        // Only clears the pending flag; there are no expressions to evaluate, so the views keep
        // whatever callers set on them directly.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
