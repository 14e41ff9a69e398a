/*
 * Creates the provider-summary binding from an inflated tree. The static table gives each of 21
 * views with ids a slot from 1 to 21, and mapBindings fills a 22-slot array with the root
 * LinearLayout at slot 0. The private constructor casts each slot into the matching superclass
 * parameter. No variables or observable fields exist, so the dirty-flag methods only schedule and
 * complete empty rebind passes.
 */
package com.landerel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public class ContentServiceProviderDetailsTopBindingImpl extends ContentServiceProviderDetailsTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 21 plus root slot 0 give the array size 22 passed to mapBindings. Another
        // view with an id would need a new slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.service_provider_details_pic_iv, 1);
        sViewsWithIds.put(R.id.service_provider_details_name_tv, 2);
        sViewsWithIds.put(R.id.rate_star_one_iv, 3);
        sViewsWithIds.put(R.id.rate_star_two_iv, 4);
        sViewsWithIds.put(R.id.rate_star_three_iv, 5);
        sViewsWithIds.put(R.id.rate_star_four_iv, 6);
        sViewsWithIds.put(R.id.rate_star_five_iv, 7);
        sViewsWithIds.put(R.id.service_provider_details_count_tv, 8);
        sViewsWithIds.put(R.id.service_provider_details_review_count_tv, 9);
        sViewsWithIds.put(R.id.service_provider_details_rate_tv, 10);
        sViewsWithIds.put(R.id.category_status_iv, 11);
        sViewsWithIds.put(R.id.category_status_tv, 12);
        sViewsWithIds.put(R.id.service_provider_details_fav_rl, 13);
        sViewsWithIds.put(R.id.provider_det_neg_status_tv, 14);
        sViewsWithIds.put(R.id.service_provider_details_negotiable_ll, 15);
        sViewsWithIds.put(R.id.service_provider_negotiable_sc, 16);
        sViewsWithIds.put(R.id.service_provider_details_profile_des_tv, 17);
        sViewsWithIds.put(R.id.service_provider_details_service_rv, 18);
        sViewsWithIds.put(R.id.v_container, 19);
        sViewsWithIds.put(R.id.service_provider_details_portfolio_rv, 20);
        sViewsWithIds.put(R.id.service_provider_details_more_images_tv, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentServiceProviderDetailsTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ContentServiceProviderDetailsTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example, rateStarFiveIv
        // is fourth in the list but reads bindings[7], the slot given to R.id.rate_star_five_iv,
        // while rateStarOneIv reads slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding or a later bind on the
        // same view returns this instance.
        setRootTag(root);
        // mDirtyFlags was set to all ones by its initializer when super returned; invalidateAll
        // lowers it to 0x1 and requests the first rebind.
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
        // Reports pending work while any dirty bit remains, that is, from construction or
        // invalidateAll until executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the constructor passed a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock ends the pass; there are no expressions, so no view is
        // touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
