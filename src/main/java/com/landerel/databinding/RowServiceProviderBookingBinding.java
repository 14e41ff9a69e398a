/*
 * Exposes typed references to the nine views of a provider booking row, plus the static methods
 * that create one. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component to deprecated siblings. Those siblings call inflateInternal or bind with
 * R.layout.row_service_provider_booking. A concrete subclass fills every field through the
 * protected constructor, so outside code only reads them.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

/**
 * Binding for row_service_provider_booking, one booking on the provider dashboard.
 */
public abstract class RowServiceProviderBookingBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor. They are ordered
   * alphabetically by field name, not by where the views appear in the row.
   */
  @NonNull
  public final TextView rowServiceProviderBookingDateTv;

  @NonNull
  public final ImageView rowServiceProviderBookingIv;

  @NonNull
  public final LinearLayout rowServiceProviderCountLl;

  @NonNull
  public final TextView rowServiceProviderCountTv;

  @NonNull
  public final TextView rowServiceProviderDesTv;

  @NonNull
  public final TextView rowServiceProviderPaymentTv;

  @NonNull
  public final TextView rowServiceProviderReviewTv;

  @NonNull
  public final TextView rowStatusTypeTv;

  @NonNull
  public final TextView rowTotalPayTv;

  /**
   * The nine view parameters must match the field order. Swapping two TextView arguments would
   * still compile but would bind the wrong view.
   */
  protected RowServiceProviderBookingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView rowServiceProviderBookingDateTv,
      ImageView rowServiceProviderBookingIv, LinearLayout rowServiceProviderCountLl,
      TextView rowServiceProviderCountTv, TextView rowServiceProviderDesTv,
      TextView rowServiceProviderPaymentTv, TextView rowServiceProviderReviewTv,
      TextView rowStatusTypeTv, TextView rowTotalPayTv) {
    // Passes the local observable field count through. The subclass supplies 0, so no field
    // listeners are set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.rowServiceProviderBookingDateTv = rowServiceProviderBookingDateTv;
    this.rowServiceProviderBookingIv = rowServiceProviderBookingIv;
    this.rowServiceProviderCountLl = rowServiceProviderCountLl;
    this.rowServiceProviderCountTv = rowServiceProviderCountTv;
    this.rowServiceProviderDesTv = rowServiceProviderDesTv;
    this.rowServiceProviderPaymentTv = rowServiceProviderPaymentTv;
    this.rowServiceProviderReviewTv = rowServiceProviderReviewTv;
    this.rowStatusTypeTv = rowStatusTypeTv;
    this.rowTotalPayTv = rowTotalPayTv;
  }

  @NonNull
  public static RowServiceProviderBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For an adapter row, pass the list as root with attachToRoot false, so the list adds the row
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_service_provider_booking, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowServiceProviderBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which returns the binding for
    // the resulting root.
    return ViewDataBinding.<RowServiceProviderBookingBinding>inflateInternal(inflater, R.layout.row_service_provider_booking, root, attachToRoot, component);
  }

  @NonNull
  public static RowServiceProviderBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_service_provider_booking, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowServiceProviderBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the row detached, and its root's layout parameters are not
    // resolved against a parent.
    return ViewDataBinding.<RowServiceProviderBookingBinding>inflateInternal(inflater, R.layout.row_service_provider_booking, null, false, component);
  }

  public static RowServiceProviderBookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowServiceProviderBookingBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for views inflated from row_service_provider_booking, because the result is cast
    // to this type.
    return (RowServiceProviderBookingBinding)bind(component, view, R.layout.row_service_provider_booking);
  }
}
