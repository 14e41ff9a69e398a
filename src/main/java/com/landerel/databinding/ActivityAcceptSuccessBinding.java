/*
 * Declares the typed view holder for the activity_accept_success layout: five text views exposed
 * as final fields, which the generated subclass fills from the inflated view tree. The static
 * inflate and bind methods pass the layout id to the data binding runtime and cast what it returns
 * to this type. The overloads without a component argument delegate to the deprecated ones with
 * the default binding component.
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

public abstract class ActivityAcceptSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView acceptSuccessDateTv;

  @NonNull
  public final AppCompatTextView acceptSuccessHomeTv;

  @NonNull
  public final AppCompatTextView acceptSuccessNumberTv;

  @NonNull
  public final AppCompatTextView acceptSuccessReviewTv;

  @NonNull
  public final AppCompatTextView addToCalendarTv;

  /**
   * Called only by a subclass with the views already located; _localFieldCount is the number of
   * observed fields, and the subclass passes zero.
   */
  protected ActivityAcceptSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView acceptSuccessDateTv, AppCompatTextView acceptSuccessHomeTv,
      AppCompatTextView acceptSuccessNumberTv, AppCompatTextView acceptSuccessReviewTv,
      AppCompatTextView addToCalendarTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptSuccessDateTv = acceptSuccessDateTv;
    this.acceptSuccessHomeTv = acceptSuccessHomeTv;
    this.acceptSuccessNumberTv = acceptSuccessNumberTv;
    this.acceptSuccessReviewTv = acceptSuccessReviewTv;
    this.addToCalendarTv = addToCalendarTv;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the binding's root view is
   * not added to it.
   */
  @NonNull
  public static ActivityAcceptSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAcceptSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAcceptSuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_accept_success, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters from a parent until it is
   * added to one.
   */
  @NonNull
  public static ActivityAcceptSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAcceptSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAcceptSuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_accept_success, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_accept_success layout for the runtime to
   * return a binding of this type.
   */
  public static ActivityAcceptSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAcceptSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAcceptSuccessBinding)bind(component, view, R.layout.activity_accept_success);
  }
}
