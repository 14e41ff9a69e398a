/*
 * Concrete quick-links binding. mapBindings gathers the root and five buttons into six slots, and
 * the constructor passes the buttons up in field order and marks the binding dirty. Since the
 * layout binds no data, each rebind merely clears that flag.
 */
package com.landerel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public class ActivityQuickLinksBindingImpl extends ActivityQuickLinksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order of the puts here, with quick_search_btn at 1 and
        // quick_profile_btn at 5; slot 0 stays reserved for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quick_search_btn, 1);
        sViewsWithIds.put(R.id.quick_book_service_btn, 2);
        sViewsWithIds.put(R.id.quick_notification_btn, 3);
        sViewsWithIds.put(R.id.quick_dashboard_btn, 4);
        sViewsWithIds.put(R.id.quick_profile_btn, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityQuickLinksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityQuickLinksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass's name order: quickBookServiceBtn takes slot 2,
        // quickDashboardBtn 4, quickNotificationBtn 3, quickProfileBtn 5 and quickSearchBtn 1.
        // Because all five are TextViews, a wrong slot would still compile and cast without error.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Runs from the constructor and whenever a caller forces a full refresh. It sets the flag
     * under the lock so hasPendingBindings on another thread sees it, then requestRebind schedules
     * the pending-bindings pass.
     */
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
