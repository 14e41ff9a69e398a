/*
 * Builds the new-profile binding from an inflated view tree. mapBindings walks the tree once and
 * uses the id table to place each of the 35 tagged views into a 36-slot array, with the root in
 * slot 0. The private constructor casts each slot and passes them to the superclass in its
 * alphabetical parameter order, which differs from the slot order. There are no variables or
 * observed fields, so the dirty-flag methods only mark and clear one pending, empty rebind.
 */
package com.landerel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landerel.R;

public class ActivityNewProfileBindingImpl extends ActivityNewProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 35 are assigned in layout order and slot 0 is left for the root. Worked
        // example: edit_profile_account_tv is slot 27, so editProfileAccountTv is read from
        // bindings[27].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_back_rl, 1);
        sViewsWithIds.put(R.id.profile_nsv, 2);
        sViewsWithIds.put(R.id.new_profile_available_sc, 3);
        sViewsWithIds.put(R.id.new_profile_pic_iv, 4);
        sViewsWithIds.put(R.id.new_profile_add_pic_rl, 5);
        sViewsWithIds.put(R.id.new_profile_display_name_et, 6);
        sViewsWithIds.put(R.id.new_profile_military_et, 7);
        sViewsWithIds.put(R.id.new_profile_duty_et, 8);
        sViewsWithIds.put(R.id.new_profile_first_name_et, 9);
        sViewsWithIds.put(R.id.new_profile_last_name_et, 10);
        sViewsWithIds.put(R.id.new_profile_street_et, 11);
        sViewsWithIds.put(R.id.new_profile_city_et, 12);
        sViewsWithIds.put(R.id.new_profile_state_et, 13);
        sViewsWithIds.put(R.id.new_profile_zip_et, 14);
        sViewsWithIds.put(R.id.new_profile_hourly_rate_et, 15);
        sViewsWithIds.put(R.id.new_profile_negotiable_sc, 16);
        sViewsWithIds.put(R.id.new_profile_des_et, 17);
        sViewsWithIds.put(R.id.new_profile_categories_rv, 18);
        sViewsWithIds.put(R.id.new_profile_images_rv, 19);
        sViewsWithIds.put(R.id.new_profile_more_images_tv, 20);
        sViewsWithIds.put(R.id.new_profile_service_street_et, 21);
        sViewsWithIds.put(R.id.new_profile_service_city_et, 22);
        sViewsWithIds.put(R.id.new_profile_service_state_et, 23);
        sViewsWithIds.put(R.id.new_profile_service_zip_et, 24);
        sViewsWithIds.put(R.id.new_profile_number_et, 25);
        sViewsWithIds.put(R.id.new_profile_email_et, 26);
        sViewsWithIds.put(R.id.edit_profile_account_tv, 27);
        sViewsWithIds.put(R.id.new_profile_password_et, 28);
        sViewsWithIds.put(R.id.profile_facebook_cb, 29);
        sViewsWithIds.put(R.id.profile_next_door_cb, 30);
        sViewsWithIds.put(R.id.profile_friend_cb, 31);
        sViewsWithIds.put(R.id.profile_google_cb, 32);
        sViewsWithIds.put(R.id.profile_instagram_cb, 33);
        sViewsWithIds.put(R.id.profile_banner_cb, 34);
        sViewsWithIds.put(R.id.edit_profile_save_tv, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings; after
     * invalidateAll, only bit 0x1 is used.
     */
    private long mDirtyFlags = -1L;

    public ActivityNewProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 must exceed the highest slot, 35; adding a tagged view means raising this count and
        // giving the view a new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityNewProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the slot's view and the parameter's type. For example, the
        // third parameter (newProfileAddPicRl) reads bindings[5], which is new_profile_add_pic_rl,
        // and the last reads bindings[2], profile_nsv.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (android.widget.AutoCompleteTextView) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (android.widget.AutoCompleteTextView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[34]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[29]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[31]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[32]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[33]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[30]
            , (android.widget.LinearLayout) bindings[2]
            );
        // If the layout's root is not a LinearLayout, this cast throws while the binding is being
        // built.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Calling this last, after every field and tag is set, makes sure the first rebind sees a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending flag under the lock, so hasPendingBindings on another
                // thread sees it at once.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the initial -1 before the first rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and ignores the value, since nothing here stores it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields, no observable change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags to 0; no view is written, so text typed by the user is never
        // overwritten by a rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
