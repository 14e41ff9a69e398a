/*
 * Declares the typed view holder for the fragment_service_main layout: a SwitchCompat, five
 * AppCompatTextView fields, a TabLayout and a ViewPager2. The inflate overloads create the view
 * tree from the layout id, and the bind overloads wrap an existing tree. Each shorter overload
 * supplies DataBindingUtil's default component, and the overloads without a ViewGroup pass a null
 * parent with no attachment. All paths end in ViewDataBinding, which builds a concrete subclass
 * that supplies the views to the protected constructor.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.landerel.R;

public abstract class FragmentServiceMainBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat mainServiceAvailableSc;

  @NonNull
  public final AppCompatTextView mainServiceAvgTv;

  @NonNull
  public final AppCompatTextView mainServiceCompletedTv;

  @NonNull
  public final AppCompatTextView mainServiceNameTv;

  @NonNull
  public final AppCompatTextView mainServiceTipTotalTv;

  @NonNull
  public final AppCompatTextView mainServiceTotalTv;

  /**
   * The tab and pager are only exposed here. Setting the pager's adapter and linking tabs to
   * pages, for example with TabLayoutMediator, are left to the caller.
   */
  @NonNull
  public final TabLayout serviceHomeTab;

  @NonNull
  public final ViewPager2 serviceHomeVp;

  /**
   * Parameters follow the field order, and the subclass passes slots positionally. For example,
   * mainServiceNameTv comes from slot 1 but is the fourth view argument.
   */
  protected FragmentServiceMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat mainServiceAvailableSc, AppCompatTextView mainServiceAvgTv,
      AppCompatTextView mainServiceCompletedTv, AppCompatTextView mainServiceNameTv,
      AppCompatTextView mainServiceTipTotalTv, AppCompatTextView mainServiceTotalTv,
      TabLayout serviceHomeTab, ViewPager2 serviceHomeVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainServiceAvailableSc = mainServiceAvailableSc;
    this.mainServiceAvgTv = mainServiceAvgTv;
    this.mainServiceCompletedTv = mainServiceCompletedTv;
    this.mainServiceNameTv = mainServiceNameTv;
    this.mainServiceTipTotalTv = mainServiceTipTotalTv;
    this.mainServiceTotalTv = mainServiceTotalTv;
    this.serviceHomeTab = serviceHomeTab;
    this.serviceHomeVp = serviceHomeVp;
  }

  /**
   * It delegates to the four-argument overload with the default component.
   */
  @NonNull
  public static FragmentServiceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_service_main, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static FragmentServiceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id under root, attaching only if attachToRoot is true.
    // It returns the new binding, typed by the generic argument.
    return ViewDataBinding.<FragmentServiceMainBinding>inflateInternal(inflater, R.layout.fragment_service_main, root, attachToRoot, component);
  }

  /**
   * This is detached inflation: the parent is null and attachToRoot is false.
   */
  @NonNull
  public static FragmentServiceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_service_main, null, false, component)
   */
  @Deprecated
  @NonNull
  public static FragmentServiceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceMainBinding>inflateInternal(inflater, R.layout.fragment_service_main, null, false, component);
  }

  /**
   * It wraps an existing root of this layout using the default component.
   */
  public static FragmentServiceMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentServiceMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, so it is cast here; view must be a root of this
    // layout.
    return (FragmentServiceMainBinding)bind(component, view, R.layout.fragment_service_main);
  }
}
