/*
 * Concrete provider-details binding that coordinates two nested bindings for included layouts. The
 * static tables tell mapBindings that the LinearLayout in slot 1 holds the two includes, whose
 * bindings land in slots 2 and 3, while six id'd views take slots 4 to 9. The constructor links
 * both nested bindings to this one. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each cascade to the nested bindings.
 */
package com.landerel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landerel.BR;
import com.landerel.R;

public class ActivityServiceProviderDetailsBindingImpl extends ActivityServiceProviderDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 the inner LinearLayout, 2 and 3 the included bindings, and 4
        // to 9 the id'd views. setIncludes records that the view at slot 1 contains includes of
        // the two named layouts, placed at slots 2 and 3 in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"content_service_provider_details_top", "content_sevice_provider_bottom"},
            new int[] {2, 3},
            new int[] {R.layout.content_service_provider_details_top,
                R.layout.content_sevice_provider_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.service_provider_details_back_rl, 4);
        sViewsWithIds.put(R.id.provider_name_tv, 5);
        sViewsWithIds.put(R.id.favorites_rl, 6);
        sViewsWithIds.put(R.id.favorites_iv, 7);
        sViewsWithIds.put(R.id.service_provider_details_chat_rl, 8);
        sViewsWithIds.put(R.id.service_provider_details_book_tv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityServiceProviderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityServiceProviderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observed local fields 0 and 1, which onFieldChange maps to
        // providerHeaderLl and providerFooterCv. Slots 2 and 3 hold binding objects rather than
        // views because they came from includes.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.landerel.databinding.ContentSeviceProviderBottomBinding) bindings[3]
            , (com.landerel.databinding.ContentServiceProviderDetailsTopBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // Makes this binding the containing binding of each included one, so a rebind that a
        // nested binding requests is passed up to this binding and runs in its pass.
        setContainedBinding(this.providerFooterCv);
        setContainedBinding(this.providerHeaderLl);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2 (0x4), dropping the per-include bits. It then invalidates both
                // nested bindings, whose own rebind requests pass up to this one.
                mDirtyFlags = 0x4L;
        }
        providerHeaderLl.invalidateAll();
        providerFooterCv.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending when either nested binding is dirty, even if this binding's own flags are
        // 0.
        if (providerHeaderLl.hasPendingBindings()) {
            return true;
        }
        if (providerFooterCv.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        providerHeaderLl.setLifecycleOwner(lifecycleOwner);
        providerFooterCv.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the header and slot 1 the footer, the reverse of their order in the superclass
        // constructor. Any other local field id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProviderHeaderLl((com.landerel.databinding.ContentServiceProviderDetailsTopBinding) object, fieldId);
            case 1 :
                return onChangeProviderFooterCv((com.landerel.databinding.ContentSeviceProviderBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProviderHeaderLl(com.landerel.databinding.ContentServiceProviderDetailsTopBinding ProviderHeaderLl, int fieldId) {
        // Only a whole-object change, BR._all (0), counts: it sets bit 0 and returns true, which
        // makes the base class request a rebind. Any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProviderFooterCv(com.landerel.databinding.ContentSeviceProviderBottomBinding ProviderFooterCv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass. executeBindingsOn then runs each nested
            // binding's pending bindings immediately, header first.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(providerHeaderLl);
        executeBindingsOn(providerFooterCv);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): providerHeaderLl
        flag 1 (0x2L): providerFooterCv
        flag 2 (0x4L): null
    flag mapping end*/
}
