/*
 * Declares the typed view holder for the fragment_new_profile layout. Its public final fields give
 * direct references to the form's text inputs, switches, lists, image, radio buttons and text
 * views, so callers need no findViewById lookups. The static inflate methods build a new view tree
 * from the layout, and the bind methods wrap an existing one. Both paths end in ViewDataBinding,
 * which builds a concrete subclass that fills these fields through the protected constructor. Each
 * shorter overload supplies DataBindingUtil's default component, and the overloads without a
 * ViewGroup inflate with a null parent and no attachment.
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

/**
 * The class is abstract, so only a subclass supplies the view instances. Every field is final and
 * marked NonNull, so each is set once in the constructor and is expected to exist in the inflated
 * layout.
 */
public abstract class FragmentNewProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView editProfileAccountTv;

  @NonNull
  public final AppCompatTextView editProfileSaveTv;

  @NonNull
  public final RelativeLayout newProfileAddPicRl;

  /**
   * This is one of two SwitchCompat fields; this class neither reads nor sets their checked state.
   */
  @NonNull
  public final SwitchCompat newProfileAvailableSc;

  /**
   * This is one of two RecyclerView fields. Nothing here attaches an adapter, so the owning code
   * must set one before any items can appear.
   */
  @NonNull
  public final RecyclerView newProfileCategoriesRv;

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

  /**
   * This is the second RecyclerView; like the first, it is only exposed here and is not configured
   * by this class.
   */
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
   * It is typed as a plain AutoCompleteTextView rather than TextInputEditText like its neighbours,
   * so it can take a suggestion adapter. Code that reads it should not assume TextInputEditText
   * methods.
   */
  @NonNull
  public final AutoCompleteTextView newProfileServiceStreetEt;

  @NonNull
  public final TextInputEditText newProfileServiceZipEt;

  @NonNull
  public final TextInputEditText newProfileStateEt;

  /**
   * It has the same type split as the service street field: an AutoCompleteTextView among
   * TextInputEditText inputs.
   */
  @NonNull
  public final AutoCompleteTextView newProfileStreetEt;

  @NonNull
  public final TextInputEditText newProfileZipEt;

  /**
   * This is the first of six AppCompatRadioButton fields. This class adds no grouping or
   * checked-state logic for any of them.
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
   * It is typed LinearLayout and filled from slot 1, while the layout root is a separate view held
   * privately by the subclass. It is therefore an inner container, not the root.
   */
  @NonNull
  public final LinearLayout profileNsv;

  @NonNull
  public final AppCompatTextView profileShareTv;

  /**
   * The constructor receives views the subclass has already located and stores each one in its
   * field. The subclass passes them positionally, so this parameter order must stay in step with
   * it; for example, bindings[27] arrives first and becomes editProfileAccountTv. _localFieldCount
   * goes to ViewDataBinding, which sizes its observed-field tracking from it.
   */
  protected FragmentNewProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
      TextInputEditText newProfileZipEt, AppCompatRadioButton profileBannerCb,
      AppCompatRadioButton profileFacebookCb, AppCompatRadioButton profileFriendCb,
      AppCompatRadioButton profileGoogleCb, AppCompatRadioButton profileInstagramCb,
      AppCompatRadioButton profileNextDoorCb, LinearLayout profileNsv,
      AppCompatTextView profileShareTv) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as given, with no null check, so the NonNull promise holds only if
    // every view was found.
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
    this.profileBannerCb = profileBannerCb;
    this.profileFacebookCb = profileFacebookCb;
    this.profileFriendCb = profileFriendCb;
    this.profileGoogleCb = profileGoogleCb;
    this.profileInstagramCb = profileInstagramCb;
    this.profileNextDoorCb = profileNextDoorCb;
    this.profileNsv = profileNsv;
    this.profileShareTv = profileShareTv;
  }

  /**
   * This overload delegates to the four-argument form with DataBindingUtil's default component, so
   * every binding made this way shares whatever component is registered globally.
   */
  @NonNull
  public static FragmentNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_new_profile, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static FragmentNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id under root, attaching the result only when
    // attachToRoot is true. The generic argument types the returned binding, so no cast is needed.
    return ViewDataBinding.<FragmentNewProfileBinding>inflateInternal(inflater, R.layout.fragment_new_profile, root, attachToRoot, component);
  }

  /**
   * This inflates with no parent: the delegated overload passes null and false, so the caller must
   * add the returned root to a container.
   */
  @NonNull
  public static FragmentNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_new_profile, null, false, component)
   */
  @Deprecated
  @NonNull
  public static FragmentNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewProfileBinding>inflateInternal(inflater, R.layout.fragment_new_profile, null, false, component);
  }

  /**
   * It wraps a view that was already inflated from fragment_new_profile, using the default
   * component.
   */
  public static FragmentNewProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentNewProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for the layout id, so the result is cast here. The
    // cast assumes that view is the root of fragment_new_profile.
    return (FragmentNewProfileBinding)bind(component, view, R.layout.fragment_new_profile);
  }
}
