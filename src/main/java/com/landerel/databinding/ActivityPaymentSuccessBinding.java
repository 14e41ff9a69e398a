/*
 * Typed holder for the payment-success layout, exposing its one id'd view as a public final field
 * that the constructor sets once. The static inflate and bind methods route to ViewDataBinding's
 * inflateInternal and bind with the layout id, which produce the concrete subclass. The shorter
 * overloads fill in DataBindingUtil's default component and defer to the longer ones.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

/**
 * Binding for activity_payment_success: the dashboard button.
 */
public abstract class ActivityPaymentSuccessBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the concrete subclass supplies it from slot 1 of its
   * bindings array.
   */
  @NonNull
  public final TextView paymentSuccessDashboardTv;

  protected ActivityPaymentSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView paymentSuccessDashboardTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentSuccessDashboardTv = paymentSuccessDashboardTv;
  }

  @NonNull
  public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_payment_success, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentSuccessBinding>inflateInternal(inflater, R.layout.activity_payment_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root element's layout_ attributes, and the
    // returned root view is attached to nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_payment_success, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentSuccessBinding>inflateInternal(inflater, R.layout.activity_payment_success, null, false, component);
  }

  public static ActivityPaymentSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPaymentSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding made for this view belongs to activity_payment_success; a
    // binding of any other class throws ClassCastException here.
    return (ActivityPaymentSuccessBinding)bind(component, view, R.layout.activity_payment_success);
  }
}
