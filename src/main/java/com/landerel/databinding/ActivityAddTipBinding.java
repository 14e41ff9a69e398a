/*
 * Declares the typed view holder for the activity_add_tip layout: two text views, a Material text
 * input and a relative layout, each held in a final field set once by the subclass constructor.
 * The static inflate and bind overloads pass the layout id to the data binding runtime and cast
 * its result to this type. The overloads without a component argument forward to the deprecated
 * ones with the default binding component.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public abstract class ActivityAddTipBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView applyTipTv;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText tipAmountEt;

  @NonNull
  public final TextView tipAmountTv;

  @NonNull
  public final RelativeLayout tipBackRl;

  /**
   * Called only by a subclass with the views already found; the subclass passes zero as the
   * observed field count.
   */
  protected ActivityAddTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView applyTipTv,
      com.google.android.material.textfield.TextInputEditText tipAmountEt, TextView tipAmountTv,
      RelativeLayout tipBackRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyTipTv = applyTipTv;
    this.tipAmountEt = tipAmountEt;
    this.tipAmountTv = tipAmountTv;
    this.tipBackRl = tipBackRl;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and does not receive the
   * inflated view.
   */
  @NonNull
  public static ActivityAddTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAddTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_tip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no layout parameters from a parent until it is added
   * to one.
   */
  @NonNull
  public static ActivityAddTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAddTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_tip, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_add_tip layout for the cast to this type to
   * succeed.
   */
  public static ActivityAddTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddTipBinding)bind(component, view, R.layout.activity_add_tip);
  }
}
