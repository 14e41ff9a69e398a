/*
 * Wraps a place-suggestion row that has one text view, and offers ways to inflate the row or
 * attach to an already inflated view. Overloads without a component use DataBindingUtil's default
 * component and delegate to deprecated versions. Those call inflateInternal or bind with the row's
 * layout id.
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
 * Binding for row_services_location, one place suggestion.
 */
public abstract class RowServicesLocationBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, this is the only view the row exposes, and the caller
   * fills it with the suggestion's text.
   */
  @NonNull
  public final TextView rowServiceLocationTv;

  protected RowServicesLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rowServiceLocationTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowServiceLocationTv = rowServiceLocationTv;
  }

  @NonNull
  public static RowServicesLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When creating adapter rows, use the list as root with attachToRoot false, so layout
    // parameters come from the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_services_location, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowServicesLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowServicesLocationBinding>inflateInternal(inflater, R.layout.row_services_location, root, attachToRoot, component);
  }

  @NonNull
  public static RowServicesLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout parameters on the row's root are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_services_location, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowServicesLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowServicesLocationBinding>inflateInternal(inflater, R.layout.row_services_location, null, false, component);
  }

  public static RowServicesLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowServicesLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from row_services_location, because the result is cast to
    // this class.
    return (RowServicesLocationBinding)bind(component, view, R.layout.row_services_location);
  }
}
