/*
 * Concrete binding for fragment_new_profile that locates every identified view and hands it to the
 * abstract base. A static table maps each view id to a slot. The public constructor has
 * ViewDataBinding.mapBindings walk the root and fill a 36-slot array, and the private constructor
 * casts each slot to its widget type in the base constructor's argument order. Slot 0, the root
 * NestedScrollView, is kept privately. With no variables or expressions, the dirty-flag methods
 * only track whether a rebind was requested: invalidateAll sets the flag, hasPendingBindings
 * reports it, and executeBindings clears it.
 */
package com.landerel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public class FragmentNewProfileBindingImpl extends FragmentNewProfileBinding  {

    /**
     * There are no included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indexes 1 to 35. Slot 0 is reserved for the root,
     * which is why mapBindings is asked for 36 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_nsv, 1);
        sViewsWithIds.put(R.id.new_profile_available_sc, 2);
        sViewsWithIds.put(R.id.new_profile_pic_iv, 3);
        sViewsWithIds.put(R.id.new_profile_add_pic_rl, 4);
        sViewsWithIds.put(R.id.profile_share_tv, 5);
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
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * This is the entry point for inflating or binding this layout. mapBindings fills the array
     * before the private constructor runs, so every cast there reads a view that has already been
     * found.
     */
    public FragmentNewProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings index matches the value put in sViewsWithIds for that id. For example,
     * R.id.edit_profile_account_tv maps to 27, and bindings[27] is the first view argument, which
     * the base stores in editProfileAccountTv. Changing the table or the argument order without
     * the other would put views in the wrong fields or fail a cast. Passing 0 as the field count
     * means no observable fields are watched.
     */
    private FragmentNewProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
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
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (android.widget.AutoCompleteTextView) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (android.widget.AutoCompleteTextView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[34]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[29]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[31]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[32]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[33]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[30]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Slot 0 is the root view. Its tag is cleared here, and setRootTag then records this
        // binding on root so it can be looked up from the view.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This leaves a rebind pending from the start, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * It sets the single dirty bit 0x1 under the lock, then schedules a rebind outside it. The
     * lock matters because a plain long write in Java is not guaranteed to be atomic.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * It returns true from invalidateAll until executeBindings resets the flag. Any nonzero value
     * counts, including the all-ones starting value.
     */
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
     * It stores nothing and returns true for every id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With a local field count of 0, no observable is registered, so there is never a change to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so running this only resets the flag to 0 under the
     * lock, which ends the pending state.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
