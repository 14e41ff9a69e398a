/*
 * Exposes the 34 views of the new-profile layout as final, non-null typed fields, so callers never
 * need findViewById. The concrete subclass resolves each view from the tree and passes it to the
 * protected constructor, which assigns the fields once. The inflate overloads create the view tree
 * from R.layout.activity_new_profile through ViewDataBinding.inflateInternal, with or without a
 * parent. The bind overloads attach to a tree that already exists. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() and are the non-deprecated ones.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.landerel.R;

public abstract class ActivityNewProfileBinding extends ViewDataBinding {
  /**
   * Every field is assigned only in the constructor, with the exact view class the subclass casts
   * to; reading a field can never trigger a lookup or return a different view later.
   */
  @NonNull
  public final AppCompatTextView editProfileAccountTv;

  @NonNull
  public final AppCompatTextView editProfileSaveTv;

  @NonNull
  public final RelativeLayout newProfileAddPicRl;

  /**
   * One of two SwitchCompat fields, with newProfileNegotiableSc; their checked state lives only in
   * the widgets, not in this binding.
   */
  @NonNull
  public final SwitchCompat newProfileAvailableSc;

  /**
   * One of two RecyclerViews, with newProfileImagesRv; each shows nothing until the caller gives
   * it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView newProfileCategoriesRv;

  /**
   * Most text inputs are TextInputEditText, so their getText() returns an Editable that may be
   * empty but is read straight from the widget.
   */
  @NonNull
  public final TextInputEditText newProfileCityEt;

  @NonNull
  public final TextInputEditText newProfileDesEt;

  @NonNull
  public final TextInputEditText newProfileDisplayNameEt;

  @NonNull
  public final TextInputEditText newProfileDutyEt;

  @NonNull
  public final TextInputEditText newProfileEmailEt;

  @NonNull
  public final TextInputEditText newProfileFirstNameEt;

  @NonNull
  public final TextInputEditText newProfileHourlyRateEt;

  @NonNull
  public final RecyclerView newProfileImagesRv;

  @NonNull
  public final TextInputEditText newProfileLastNameEt;

  @NonNull
  public final TextInputEditText newProfileMilitaryEt;

  @NonNull
  public final AppCompatTextView newProfileMoreImagesTv;

  @NonNull
  public final SwitchCompat newProfileNegotiableSc;

  @NonNull
  public final TextInputEditText newProfileNumberEt;

  @NonNull
  public final TextInputEditText newProfilePasswordEt;

  @NonNull
  public final AppCompatImageView newProfilePicIv;

  @NonNull
  public final TextInputEditText newProfileServiceCityEt;

  @NonNull
  public final TextInputEditText newProfileServiceStateEt;

  /**
   * The two street inputs are AutoCompleteTextView, unlike the other address inputs, so code that
   * handles every address field the same way must allow for both types.
   */
  @NonNull
  public final AutoCompleteTextView newProfileServiceStreetEt;

  @NonNull
  public final TextInputEditText newProfileServiceZipEt;

  @NonNull
  public final TextInputEditText newProfileStateEt;

  @NonNull
  public final AutoCompleteTextView newProfileStreetEt;

  @NonNull
  public final TextInputEditText newProfileZipEt;

  @NonNull
  public final RelativeLayout profileBackRl;

  /**
   * One of six AppCompatRadioButton fields; nothing in this class groups them, so any
   * single-choice behaviour comes from the layout or the caller.
   */
  @NonNull
  public final AppCompatRadioButton profileBannerCb;

  @NonNull
  public final AppCompatRadioButton profileFacebookCb;

  @NonNull
  public final AppCompatRadioButton profileFriendCb;

  @NonNull
  public final AppCompatRadioButton profileGoogleCb;

  @NonNull
  public final AppCompatRadioButton profileInstagramCb;

  @NonNull
  public final AppCompatRadioButton profileNextDoorCb;

  /**
   * Typed as LinearLayout, so casting it to any other container type fails at run time.
   */
  @NonNull
  public final LinearLayout profileNsv;

  /**
   * Parameters come in the same alphabetical order as the fields; many share the type
   * TextInputEditText, so the compiler cannot catch two arguments passed in the wrong order.
   */
  protected ActivityNewProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView editProfileAccountTv, AppCompatTextView editProfileSaveTv,
      RelativeLayout newProfileAddPicRl, SwitchCompat newProfileAvailableSc,
      RecyclerView newProfileCategoriesRv, TextInputEditText newProfileCityEt,
      TextInputEditText newProfileDesEt, TextInputEditText newProfileDisplayNameEt,
      TextInputEditText newProfileDutyEt, TextInputEditText newProfileEmailEt,
      TextInputEditText newProfileFirstNameEt, TextInputEditText newProfileHourlyRateEt,
      RecyclerView newProfileImagesRv, TextInputEditText newProfileLastNameEt,
      TextInputEditText newProfileMilitaryEt, AppCompatTextView newProfileMoreImagesTv,
      SwitchCompat newProfileNegotiableSc, TextInputEditText newProfileNumberEt,
      TextInputEditText newProfilePasswordEt, AppCompatImageView newProfilePicIv,
      TextInputEditText newProfileServiceCityEt, TextInputEditText newProfileServiceStateEt,
      AutoCompleteTextView newProfileServiceStreetEt, TextInputEditText newProfileServiceZipEt,
      TextInputEditText newProfileStateEt, AutoCompleteTextView newProfileStreetEt,
      TextInputEditText newProfileZipEt, RelativeLayout profileBackRl,
      AppCompatRadioButton profileBannerCb, AppCompatRadioButton profileFacebookCb,
      AppCompatRadioButton profileFriendCb, AppCompatRadioButton profileGoogleCb,
      AppCompatRadioButton profileInstagramCb, AppCompatRadioButton profileNextDoorCb,
      LinearLayout profileNsv) {
    // _localFieldCount is passed through unchanged; the subclass passes 0 because it watches no
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.editProfileAccountTv = editProfileAccountTv;
    this.editProfileSaveTv = editProfileSaveTv;
    this.newProfileAddPicRl = newProfileAddPicRl;
    this.newProfileAvailableSc = newProfileAvailableSc;
    this.newProfileCategoriesRv = newProfileCategoriesRv;
    this.newProfileCityEt = newProfileCityEt;
    this.newProfileDesEt = newProfileDesEt;
    this.newProfileDisplayNameEt = newProfileDisplayNameEt;
    this.newProfileDutyEt = newProfileDutyEt;
    this.newProfileEmailEt = newProfileEmailEt;
    this.newProfileFirstNameEt = newProfileFirstNameEt;
    this.newProfileHourlyRateEt = newProfileHourlyRateEt;
    this.newProfileImagesRv = newProfileImagesRv;
    this.newProfileLastNameEt = newProfileLastNameEt;
    this.newProfileMilitaryEt = newProfileMilitaryEt;
    this.newProfileMoreImagesTv = newProfileMoreImagesTv;
    this.newProfileNegotiableSc = newProfileNegotiableSc;
    this.newProfileNumberEt = newProfileNumberEt;
    this.newProfilePasswordEt = newProfilePasswordEt;
    this.newProfilePicIv = newProfilePicIv;
    this.newProfileServiceCityEt = newProfileServiceCityEt;
    this.newProfileServiceStateEt = newProfileServiceStateEt;
    this.newProfileServiceStreetEt = newProfileServiceStreetEt;
    this.newProfileServiceZipEt = newProfileServiceZipEt;
    this.newProfileStateEt = newProfileStateEt;
    this.newProfileStreetEt = newProfileStreetEt;
    this.newProfileZipEt = newProfileZipEt;
    this.profileBackRl = profileBackRl;
    this.profileBannerCb = profileBannerCb;
    this.profileFacebookCb = profileFacebookCb;
    this.profileFriendCb = profileFriendCb;
    this.profileGoogleCb = profileGoogleCb;
    this.profileInstagramCb = profileInstagramCb;
    this.profileNextDoorCb = profileNextDoorCb;
    this.profileNsv = profileNsv;
  }

  /**
   * Inflates under parent; with attachToParent false, parent only supplies layout parameters and
   * the caller adds the returned root itself.
   */
  @NonNull
  public static ActivityNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The deprecated overloads take the component as a plain Object; the public overloads always
    // pass the default component.
    return ViewDataBinding.<ActivityNewProfileBinding>inflateInternal(inflater, R.layout.activity_new_profile, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, which suits a root passed to setContentView.
   */
  @NonNull
  public static ActivityNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag mean the root's layout_ attributes are not turned into
    // layout parameters here.
    return ViewDataBinding.<ActivityNewProfileBinding>inflateInternal(inflater, R.layout.activity_new_profile, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_new_profile layout.
   */
  public static ActivityNewProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by the activity_new_profile layout id.
    return (ActivityNewProfileBinding)bind(component, view, R.layout.activity_new_profile);
  }
}
