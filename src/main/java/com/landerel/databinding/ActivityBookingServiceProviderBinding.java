/*
 * Holds typed references to the views of the activity_booking_service_provider layout, so callers
 * can reach each widget directly. Callers get an instance in one of two ways: the static inflate
 * methods inflate that layout resource, and bind wraps a view already inflated from it. Both pass
 * a binding component, which defaults to DataBindingUtil.getDefaultComponent() when the caller
 * gives none. The concrete subclass fills every field once through the protected constructor, and
 * the references never change afterwards. The layout's root view is exposed as profileNsv.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.landerel.R;

/**
 * Abstract so that ViewDataBinding can build the concrete subclass for this layout id and return
 * it through this type. The fields below are the surface callers use.
 */
public abstract class ActivityBookingServiceProviderBinding extends ViewDataBinding {
  /**
   * Each of the 44 view fields is final and assigned exactly once in the constructor. The concrete
   * subclass supplies 43 of them from views found by id and one from the layout root.
   */
  @NonNull
  public final AppCompatTextView bookServiceAddPhotoTv;

  @NonNull
  public final RelativeLayout bookServiceBackRl;

  @NonNull
  public final TextView bookServiceCancelTv;

  @NonNull
  public final TextInputEditText bookServiceCityEt;

  @NonNull
  public final EditText bookServiceComplaintEt;

  @NonNull
  public final LinearLayout bookServiceDateInfoLl;

  @NonNull
  public final LinearLayout bookServiceDateLl;

  @NonNull
  public final RelativeLayout bookServiceDateRl;

  @NonNull
  public final AppCompatTextView bookServiceDateTv;

  @NonNull
  public final TextView bookServiceDoneTv;

  @NonNull
  public final ImageView bookServiceDummyIv;

  @NonNull
  public final RelativeLayout bookServiceHourMinusRl;

  @NonNull
  public final AppCompatTextView bookServiceHourRateTv;

  @NonNull
  public final AppCompatTextView bookServiceHourTv;

  @NonNull
  public final AppCompatToggleButton bookServiceImmediatelyIv;

  @NonNull
  public final LinearLayout bookServiceMakeOfferLl;

  @NonNull
  public final AppCompatTextView bookServiceMakeOfferTv;

  @NonNull
  public final AppCompatImageView bookServiceMinusIv;

  @NonNull
  public final RelativeLayout bookServiceNextDateRl;

  @NonNull
  public final AppCompatRadioButton bookServiceNoRb;

  @NonNull
  public final RecyclerView bookServicePhotoRv;

  @NonNull
  public final AppCompatImageView bookServicePlusIv;

  @NonNull
  public final RelativeLayout bookServicePlusRl;

  @NonNull
  public final RelativeLayout bookServicePreviousDateRl;

  @NonNull
  public final AppCompatRadioButton bookServiceRecurringNoRb;

  @NonNull
  public final RadioGroup bookServiceRecurringRg;

  @NonNull
  public final AppCompatSpinner bookServiceRecurringSp;

  @NonNull
  public final AppCompatRadioButton bookServiceRecurringYesRb;

  @NonNull
  public final TextInputEditText bookServiceStateEt;

  @NonNull
  public final AutoCompleteTextView bookServiceStreetEt;

  @NonNull
  public final TextView bookServiceSubmitTv;

  @NonNull
  public final RadioGroup bookServiceTimeFlexibilityRg;

  @NonNull
  public final RelativeLayout bookServiceTimeRl;

  @NonNull
  public final RecyclerView bookServiceTimeRv;

  @NonNull
  public final TextView bookServiceTimeTv;

  @NonNull
  public final AppCompatTextView bookServiceTotalTv;

  @NonNull
  public final AppCompatRadioButton bookServiceYesRb;

  @NonNull
  public final TextInputEditText bookServiceZipEt;

  @NonNull
  public final TextView bookSeviceTv;

  @NonNull
  public final RelativeLayout bookingHourRateRl;

  @NonNull
  public final RelativeLayout bookingHoursRatePriceRl;

  @NonNull
  public final ScrollView bookingSv;

  @NonNull
  public final LinearLayout orLl;

  /**
   * Receives slot 0 of the subclass's bindings array, which is the layout's root view, not a view
   * looked up by id.
   */
  @NonNull
  public final RelativeLayout profileNsv;

  /**
   * Parameters come in field-name order, not in slot order, and the subclass reorders its array to
   * match. Adding or renaming a view therefore means changing this parameter list and the
   * subclass's argument list together. _localFieldCount tells ViewDataBinding how many observable
   * fields to track.
   */
  protected ActivityBookingServiceProviderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView bookServiceAddPhotoTv,
      RelativeLayout bookServiceBackRl, TextView bookServiceCancelTv,
      TextInputEditText bookServiceCityEt, EditText bookServiceComplaintEt,
      LinearLayout bookServiceDateInfoLl, LinearLayout bookServiceDateLl,
      RelativeLayout bookServiceDateRl, AppCompatTextView bookServiceDateTv,
      TextView bookServiceDoneTv, ImageView bookServiceDummyIv,
      RelativeLayout bookServiceHourMinusRl, AppCompatTextView bookServiceHourRateTv,
      AppCompatTextView bookServiceHourTv, AppCompatToggleButton bookServiceImmediatelyIv,
      LinearLayout bookServiceMakeOfferLl, AppCompatTextView bookServiceMakeOfferTv,
      AppCompatImageView bookServiceMinusIv, RelativeLayout bookServiceNextDateRl,
      AppCompatRadioButton bookServiceNoRb, RecyclerView bookServicePhotoRv,
      AppCompatImageView bookServicePlusIv, RelativeLayout bookServicePlusRl,
      RelativeLayout bookServicePreviousDateRl, AppCompatRadioButton bookServiceRecurringNoRb,
      RadioGroup bookServiceRecurringRg, AppCompatSpinner bookServiceRecurringSp,
      AppCompatRadioButton bookServiceRecurringYesRb, TextInputEditText bookServiceStateEt,
      AutoCompleteTextView bookServiceStreetEt, TextView bookServiceSubmitTv,
      RadioGroup bookServiceTimeFlexibilityRg, RelativeLayout bookServiceTimeRl,
      RecyclerView bookServiceTimeRv, TextView bookServiceTimeTv,
      AppCompatTextView bookServiceTotalTv, AppCompatRadioButton bookServiceYesRb,
      TextInputEditText bookServiceZipEt, TextView bookSeviceTv,
      RelativeLayout bookingHourRateRl, RelativeLayout bookingHoursRatePriceRl,
      ScrollView bookingSv, LinearLayout orLl, RelativeLayout profileNsv) {
    // ViewDataBinding keeps the component, the root view and the observable-field count, and it
    // owns the rebind scheduling that the subclass's invalidateAll relies on.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookServiceAddPhotoTv = bookServiceAddPhotoTv;
    this.bookServiceBackRl = bookServiceBackRl;
    this.bookServiceCancelTv = bookServiceCancelTv;
    this.bookServiceCityEt = bookServiceCityEt;
    this.bookServiceComplaintEt = bookServiceComplaintEt;
    this.bookServiceDateInfoLl = bookServiceDateInfoLl;
    this.bookServiceDateLl = bookServiceDateLl;
    this.bookServiceDateRl = bookServiceDateRl;
    this.bookServiceDateTv = bookServiceDateTv;
    this.bookServiceDoneTv = bookServiceDoneTv;
    this.bookServiceDummyIv = bookServiceDummyIv;
    this.bookServiceHourMinusRl = bookServiceHourMinusRl;
    this.bookServiceHourRateTv = bookServiceHourRateTv;
    this.bookServiceHourTv = bookServiceHourTv;
    this.bookServiceImmediatelyIv = bookServiceImmediatelyIv;
    this.bookServiceMakeOfferLl = bookServiceMakeOfferLl;
    this.bookServiceMakeOfferTv = bookServiceMakeOfferTv;
    this.bookServiceMinusIv = bookServiceMinusIv;
    this.bookServiceNextDateRl = bookServiceNextDateRl;
    this.bookServiceNoRb = bookServiceNoRb;
    this.bookServicePhotoRv = bookServicePhotoRv;
    this.bookServicePlusIv = bookServicePlusIv;
    this.bookServicePlusRl = bookServicePlusRl;
    this.bookServicePreviousDateRl = bookServicePreviousDateRl;
    this.bookServiceRecurringNoRb = bookServiceRecurringNoRb;
    this.bookServiceRecurringRg = bookServiceRecurringRg;
    this.bookServiceRecurringSp = bookServiceRecurringSp;
    this.bookServiceRecurringYesRb = bookServiceRecurringYesRb;
    this.bookServiceStateEt = bookServiceStateEt;
    this.bookServiceStreetEt = bookServiceStreetEt;
    this.bookServiceSubmitTv = bookServiceSubmitTv;
    this.bookServiceTimeFlexibilityRg = bookServiceTimeFlexibilityRg;
    this.bookServiceTimeRl = bookServiceTimeRl;
    this.bookServiceTimeRv = bookServiceTimeRv;
    this.bookServiceTimeTv = bookServiceTimeTv;
    this.bookServiceTotalTv = bookServiceTotalTv;
    this.bookServiceYesRb = bookServiceYesRb;
    this.bookServiceZipEt = bookServiceZipEt;
    this.bookSeviceTv = bookSeviceTv;
    this.bookingHourRateRl = bookingHourRateRl;
    this.bookingHoursRatePriceRl = bookingHoursRatePriceRl;
    this.bookingSv = bookingSv;
    this.orLl = orLl;
    this.profileNsv = profileNsv;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters. The default binding component is used.
   */
  @NonNull
  public static ActivityBookingServiceProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding resolves the layout by its resource id and creates the matching binding.
   * component may be null when no custom binding component is configured.
   */
  @NonNull
  @Deprecated
  public static ActivityBookingServiceProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookingServiceProviderBinding>inflateInternal(inflater, R.layout.activity_booking_service_provider, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not applied until the caller
   * adds the view to a container.
   */
  @NonNull
  public static ActivityBookingServiceProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form, with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityBookingServiceProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBookingServiceProviderBinding>inflateInternal(inflater, R.layout.activity_booking_service_provider, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_booking_service_provider, using the
   * default binding component.
   */
  public static ActivityBookingServiceProviderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id and casts the result, so the view must
   * come from this layout.
   */
  @Deprecated
  public static ActivityBookingServiceProviderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBookingServiceProviderBinding)bind(component, view, R.layout.activity_booking_service_provider);
  }
}
