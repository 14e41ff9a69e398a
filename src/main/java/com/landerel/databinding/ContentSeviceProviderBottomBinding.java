/*
 * Exposes the views of the content_sevice_provider_bottom layout, two TextViews and a
 * RecyclerView, as typed final fields, and provides static inflate and bind factories. The
 * constructor stores the views found by the generated subclass. The factories route to the library
 * with this layout's resource id, filling in the default component when none is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;

/**
 * Binding for content_sevice_provider_bottom, the reviews card included in
 * activity_service_provider_details.
 */
public abstract class ContentSeviceProviderBottomBinding extends ViewDataBinding {
  /**
   * This class does not decide whether this text or the list is visible; both are plain references
   * for the caller to show or hide.
   */
  @NonNull
  public final TextView serviceProviderDetailsNoReviewsTv;

  @NonNull
  public final RecyclerView serviceProviderDetailsRatingRv;

  @NonNull
  public final TextView serviceProviderDetailsViewAllTv;

  /**
   * Parameters are in alphabetical field order and are stored unchanged.
   */
  protected ContentSeviceProviderBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView serviceProviderDetailsNoReviewsTv,
      RecyclerView serviceProviderDetailsRatingRv, TextView serviceProviderDetailsViewAllTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serviceProviderDetailsNoReviewsTv = serviceProviderDetailsNoReviewsTv;
    this.serviceProviderDetailsRatingRv = serviceProviderDetailsRatingRv;
    this.serviceProviderDetailsViewAllTv = serviceProviderDetailsViewAllTv;
  }

  @NonNull
  public static ContentSeviceProviderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the component from DataBindingUtil.getDefaultComponent, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.content_sevice_provider_bottom, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ContentSeviceProviderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root provides layout params; the view is added to root only if attachToRoot is
    // true.
    return ViewDataBinding.<ContentSeviceProviderBottomBinding>inflateInternal(inflater, R.layout.content_sevice_provider_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ContentSeviceProviderBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.content_sevice_provider_bottom, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ContentSeviceProviderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentSeviceProviderBottomBinding>inflateInternal(inflater, R.layout.content_sevice_provider_bottom, null, false, component);
  }

  public static ContentSeviceProviderBottomBinding bind(@NonNull View view) {
    // Use this when the view already exists, instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ContentSeviceProviderBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (ContentSeviceProviderBottomBinding)bind(component, view, R.layout.content_sevice_provider_bottom);
  }
}
