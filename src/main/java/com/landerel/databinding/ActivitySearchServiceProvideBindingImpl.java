/*
 * Concrete search-screen binding. The public constructor has mapBindings walk the inflated tree
 * once, placing the root and eighteen id'd views into a nineteen-slot array. The private
 * constructor casts each slot to its field type, passes the views up, tags the root with this
 * binding and marks it dirty. The layout binds no variables and observes nothing, so onFieldChange
 * never requests work and a rebind only clears the flag.
 */
package com.landerel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public class ActivitySearchServiceProvideBindingImpl extends ActivitySearchServiceProvideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 18 are assigned in the order of the puts below. Slot 0 is kept for the root
        // LinearLayout, so the highest slot, 18 for search_location_rv, is one less than the count
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_back_rl, 1);
        sViewsWithIds.put(R.id.search_service_et, 2);
        sViewsWithIds.put(R.id.search_close_rl, 3);
        sViewsWithIds.put(R.id.search_name_vv, 4);
        sViewsWithIds.put(R.id.search_location_et, 5);
        sViewsWithIds.put(R.id.search_location_close_rl, 6);
        sViewsWithIds.put(R.id.search_location_vv, 7);
        sViewsWithIds.put(R.id.search_tab_ll, 8);
        sViewsWithIds.put(R.id.search_services_tv, 9);
        sViewsWithIds.put(R.id.search_services_vv, 10);
        sViewsWithIds.put(R.id.search_providers_tv, 11);
        sViewsWithIds.put(R.id.search_providers_vv, 12);
        sViewsWithIds.put(R.id.search_current_location_ll, 13);
        sViewsWithIds.put(R.id.search_current_location_vv, 14);
        sViewsWithIds.put(R.id.search_provider_tv, 15);
        sViewsWithIds.put(R.id.search_services_rv, 16);
        sViewsWithIds.put(R.id.search_providers_rv, 17);
        sViewsWithIds.put(R.id.search_location_rv, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchServiceProvideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root plus the eighteen ids above. Adding an id to the map needs this count
        // raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySearchServiceProvideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace of one argument: the seventh superclass parameter, searchLocationRv, takes
        // bindings[18], because the map gives search_location_rv slot 18. Every cast must match
        // the view's type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.EditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag mapBindings read on the root, leaving it free. setRootTag then records
        // this binding on the root view so DataBindingUtil.getBinding can find it.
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

    /**
     * Ignores both arguments and returns true for any variableId, storing nothing.
     */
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
