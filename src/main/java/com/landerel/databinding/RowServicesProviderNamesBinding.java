/*
 * Holds the single text view of a provider-name row and supplies factories that inflate
 * row_services_provider_names or wrap an existing view. Overloads without a component add
 * DataBindingUtil's default component and forward to deprecated versions. Those call
 * inflateInternal or bind with the layout id.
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
 * Binding for row_services_provider_names, one provider name.
 */
public abstract class RowServicesProviderNamesBinding extends ViewDataBinding {
  /**
   * Final and assigned only by the constructor, so it refers to the same view for the binding's
   * whole life.
   */
  @NonNull
  public final TextView rowServiceProviderNameTv;

  protected RowServicesProviderNamesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView rowServiceProviderNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowServiceProviderNameTv = rowServiceProviderNameTv;
  }

  @NonNull
  public static RowServicesProviderNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For adapter rows, pass the list as root and false. The row then gets the list's layout
    // parameters, and the list attaches it itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_services_provider_names, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowServicesProviderNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowServicesProviderNamesBinding>inflateInternal(inflater, R.layout.row_services_provider_names, root, attachToRoot, component);
  }

  @NonNull
  public static RowServicesProviderNamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row with no parent, so the layout parameters on its root are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_services_provider_names, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowServicesProviderNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowServicesProviderNamesBinding>inflateInternal(inflater, R.layout.row_services_provider_names, null, false, component);
  }

  public static RowServicesProviderNamesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowServicesProviderNamesBinding bind(@NonNull View view, @Nullable Object component) {
    // Intended only for views inflated from row_services_provider_names, because the result is
    // cast to this type.
    return (RowServicesProviderNamesBinding)bind(component, view, R.layout.row_services_provider_names);
  }
}
