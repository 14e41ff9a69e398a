/*
 * Typed holder for the provider-details layout, with eight public final fields set once by the
 * constructor: six views and two nested ViewDataBinding instances. inflate and bind hand the
 * layout id to ViewDataBinding, which builds the concrete subclass; overloads without a component
 * use DataBindingUtil's default component. The nested fields are bindings, not views, so their
 * views are reached through getRoot() or their own fields.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

/**
 * Binding for activity_service_provider_details. The header and footer are included layouts, exposed
 * as their own bindings (providerHeaderLl, providerFooterCv).
 */
public abstract class ActivityServiceProviderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView favoritesIv;

  @NonNull
  public final RelativeLayout favoritesRl;

  /**
   * Its type is the included layout's binding class, not a view; the concrete subclass takes it
   * from slot 3 of its bindings array.
   */
  @NonNull
  public final ContentSeviceProviderBottomBinding providerFooterCv;

  /**
   * Also a nested binding, taken from slot 2. The concrete subclass registers both nested bindings
   * as contained ones right after this constructor returns.
   */
  @NonNull
  public final ContentServiceProviderDetailsTopBinding providerHeaderLl;

  @NonNull
  public final TextView providerNameTv;

  @NonNull
  public final RelativeLayout serviceProviderDetailsBackRl;

  @NonNull
  public final TextView serviceProviderDetailsBookTv;

  @NonNull
  public final RelativeLayout serviceProviderDetailsChatRl;

  /**
   * The two binding parameters sit among the plain views in field name order, providerFooterCv
   * before providerHeaderLl; the concrete subclass passes its slots in this same order.
   */
  protected ActivityServiceProviderDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView favoritesIv, RelativeLayout favoritesRl,
      ContentSeviceProviderBottomBinding providerFooterCv,
      ContentServiceProviderDetailsTopBinding providerHeaderLl, TextView providerNameTv,
      RelativeLayout serviceProviderDetailsBackRl, TextView serviceProviderDetailsBookTv,
      RelativeLayout serviceProviderDetailsChatRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesIv = favoritesIv;
    this.favoritesRl = favoritesRl;
    this.providerFooterCv = providerFooterCv;
    this.providerHeaderLl = providerHeaderLl;
    this.providerNameTv = providerNameTv;
    this.serviceProviderDetailsBackRl = serviceProviderDetailsBackRl;
    this.serviceProviderDetailsBookTv = serviceProviderDetailsBookTv;
    this.serviceProviderDetailsChatRl = serviceProviderDetailsChatRl;
  }

  /**
   * Passes root and attachToRoot through unchanged to the overload that takes a component.
   */
  @NonNull
  public static ActivityServiceProviderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_service_provider_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityServiceProviderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceProviderDetailsBinding>inflateInternal(inflater, R.layout.activity_service_provider_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceProviderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root element's layout_ attributes go unused, and the
    // returned root view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_service_provider_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityServiceProviderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceProviderDetailsBinding>inflateInternal(inflater, R.layout.activity_service_provider_details, null, false, component);
  }

  public static ActivityServiceProviderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityServiceProviderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns; a view from a different layout gives a binding of
    // another class and fails the cast.
    return (ActivityServiceProviderDetailsBinding)bind(component, view, R.layout.activity_service_provider_details);
  }
}
