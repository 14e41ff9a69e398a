/*
 * Binds the map list layout to the six typed fields of its superclass. The public constructor has
 * mapBindings fill a seven-slot array from the id table. The private constructor passes slots 1 to
 * 6 up in the superclass's parameter order and keeps slot 0 as the CoordinatorLayout root. No
 * variables are bound, so the dirty-flag cycle only clears a single pending flag.
 */
package com.landerel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landerel.R;

public class ActivityMapListBindingImpl extends ActivityMapListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here decide which array entry each constructor argument reads, e.g.
        // map_back_rl is slot 2, so mapBackRl receives bindings[2].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map_search_cv, 1);
        sViewsWithIds.put(R.id.map_back_rl, 2);
        sViewsWithIds.put(R.id.map_search_service_data_tv, 3);
        sViewsWithIds.put(R.id.map_search_data_tv, 4);
        sViewsWithIds.put(R.id.map_close_rl, 5);
        sViewsWithIds.put(R.id.map_pointer_cv, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ActivityMapListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the largest slot, 6, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMapListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass's parameters, not the slot order: the first
        // argument is slot 2 (back) and the fourth is slot 1 (search card).
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // If the layout's root stops being a CoordinatorLayout, this cast throws
        // ClassCastException while the binding is being built.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one rebind as pending; requestRebind schedules executeBindings, which sets
                // the flags back to 0.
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
        // Returns true for every id without storing the value, since there is nothing to bind.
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

}
