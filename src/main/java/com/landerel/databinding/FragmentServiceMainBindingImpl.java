/*
 * Concrete binding for fragment_service_main. The static table gives each of eight view ids a slot
 * from 1 to 8, and mapBindings fills a nine-slot array from the root. The private constructor
 * casts the slots into the base fields and keeps slot 0, the root LinearLayout, privately. With no
 * variables or expressions, the remaining methods only set, report and clear one dirty flag. The
 * constructor's invalidateAll leaves a rebind pending from the start.
 */
package com.landerel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public class FragmentServiceMainBindingImpl extends FragmentServiceMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers differ from the base constructor's parameter order, which is why the casts
        // below read slots 2, 4, 3, 1, 6, 5, 7, 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_service_name_tv, 1);
        sViewsWithIds.put(R.id.main_service_available_sc, 2);
        sViewsWithIds.put(R.id.main_service_completed_tv, 3);
        sViewsWithIds.put(R.id.main_service_avg_tv, 4);
        sViewsWithIds.put(R.id.main_service_total_tv, 5);
        sViewsWithIds.put(R.id.main_service_tip_total_tv, 6);
        sViewsWithIds.put(R.id.service_home_tab, 7);
        sViewsWithIds.put(R.id.service_home_vp, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentServiceMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: eight ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentServiceMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared first, then setRootTag records this binding on the root view.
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
        // It reads under the same lock the writers use. The initial all-ones value also counts as
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // It returns true for any id without storing the value.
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
