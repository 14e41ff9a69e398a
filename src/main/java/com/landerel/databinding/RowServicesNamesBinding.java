/*
 * Holds the single text view of a service category row and supplies factories that inflate
 * row_services_names or wrap an existing view. Overloads without a component add DataBindingUtil's
 * default component and forward to the deprecated versions. Those call inflateInternal or bind
 * with the layout id.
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
 * Binding for row_services_names, one service category name.
 */
public abstract class RowServicesNamesBinding extends ViewDataBinding {
  /**
   * Final and assigned only by the constructor, so it always refers to the view the binding was
   * built from.
   */
  @NonNull
  public final TextView rowServiceNameTv;

  protected RowServicesNamesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rowServiceNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowServiceNameTv = rowServiceNameTv;
  }

  @NonNull
  public static RowServicesNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In an adapter, pass the list and false. The row then takes the list's layout parameters
    // without being added twice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_services_names, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowServicesNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowServicesNamesBinding>inflateInternal(inflater, R.layout.row_services_names, root, attachToRoot, component);
  }

  @NonNull
  public static RowServicesNamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row that has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_services_names, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowServicesNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowServicesNamesBinding>inflateInternal(inflater, R.layout.row_services_names, null, false, component);
  }

  public static RowServicesNamesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowServicesNamesBinding bind(@NonNull View view, @Nullable Object component) {
    // Intended for views inflated from row_services_names, because the result is cast to this
    // type.
    return (RowServicesNamesBinding)bind(component, view, R.layout.row_services_names);
  }
}
