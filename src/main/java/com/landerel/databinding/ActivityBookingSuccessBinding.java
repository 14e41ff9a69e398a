/*
 * Holds typed references to the three text views of the activity_booking_success layout, which the
 * concrete subclass fills once through the protected constructor. The static inflate methods
 * inflate that layout, and bind wraps a view already inflated from it. Each uses DataBindingUtil's
 * default binding component unless the caller passes one.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public abstract class ActivityBookingSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addToCalendarTv;

  @NonNull
  public final AppCompatTextView bookSuccessHomeTv;

  @NonNull
  public final AppCompatTextView bookSuccessNumberTv;

  /**
   * Parameters are in field-name order. The subclass reorders its slot array to match, so both
   * lists must change together.
   */
  protected ActivityBookingSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView addToCalendarTv,
      AppCompatTextView bookSuccessHomeTv, AppCompatTextView bookSuccessNumberTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCalendarTv = addToCalendarTv;
    this.bookSuccessHomeTv = bookSuccessHomeTv;
    this.bookSuccessNumberTv = bookSuccessNumberTv;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityBookingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookingSuccessBinding>inflateInternal(inflater, R.layout.activity_booking_success, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the view to a container
   * itself.
   */
  @NonNull
  public static ActivityBookingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBookingSuccessBinding>inflateInternal(inflater, R.layout.activity_booking_success, null, false, component);
  }

  public static ActivityBookingSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for this layout id, so the view must come from
   * activity_booking_success.
   */
  @Deprecated
  public static ActivityBookingSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBookingSuccessBinding)bind(component, view, R.layout.activity_booking_success);
  }
}
