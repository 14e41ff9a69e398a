/*
 * Builds the home-screen binding from an inflated view tree. The static table assigns each id a
 * slot, and mapBindings fills a 13-entry array with the root in slot 0 and the twelve views in
 * slots 1 to 12. The private constructor passes those views to the parent. A one-bit dirty flag
 * marks a pending rebind, and with no variables executeBindings just clears it.
 */
package com.landerel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public class FragmentNewHomeBindingImpl extends FragmentNewHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the table order, not field order. For example, home_cleaning_ll gets slot
        // 5, which is why homeCleaningLl is taken from bindings[5].
        sViewsWithIds.put(R.id.home_side_menu_iv, 1);
        sViewsWithIds.put(R.id.home_side_menu_not_iv, 2);
        sViewsWithIds.put(R.id.home_search_tv, 3);
        sViewsWithIds.put(R.id.home_yard_work_ll, 4);
        sViewsWithIds.put(R.id.home_cleaning_ll, 5);
        sViewsWithIds.put(R.id.home_hauling_ll, 6);
        sViewsWithIds.put(R.id.home_pet_ll, 7);
        sViewsWithIds.put(R.id.home_handz_ll, 8);
        sViewsWithIds.put(R.id.home_vehicle_ll, 9);
        sViewsWithIds.put(R.id.home_house_ll, 10);
        sViewsWithIds.put(R.id.home_miscellaneous_ll, 11);
        sViewsWithIds.put(R.id.home_service_rv, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNewHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus the twelve mapped ids, so adding an id to the table requires raising
        // this count to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentNewHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain view tag that marked the root for mapping. setRootTag then records this
        // binding on the root so it can be looked up later.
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
        // Accepts any id and value and stores nothing, because the class has no variable fields.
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
