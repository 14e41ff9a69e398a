/*
 * Typed holder for the search layout, with eighteen public final fields that the constructor sets
 * once. The fields are typed as EditText, RecyclerView, TextView, RelativeLayout, LinearLayout or
 * plain View. Instances come from inflate, which inflates activity_search_service_provide via
 * ViewDataBinding.inflateInternal, or from bind on an existing view. The overloads without a
 * component fill in DataBindingUtil's default component and defer to the overloads that take one.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;

/**
 * Binding for activity_search_service_provide: name and location fields, the services/providers
 * tabs and the three result lists.
 */
public abstract class ActivitySearchServiceProvideBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout searchBackRl;

  @NonNull
  public final RelativeLayout searchCloseRl;

  @NonNull
  public final LinearLayout searchCurrentLocationLl;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; the same holds
   * for the other four View fields.
   */
  @NonNull
  public final View searchCurrentLocationVv;

  @NonNull
  public final RelativeLayout searchLocationCloseRl;

  @NonNull
  public final EditText searchLocationEt;

  /**
   * Nothing in this class sets an adapter or layout manager on this or the other two
   * RecyclerViews; they are handed out as the layout created them.
   */
  @NonNull
  public final RecyclerView searchLocationRv;

  @NonNull
  public final View searchLocationVv;

  @NonNull
  public final View searchNameVv;

  /**
   * A separate view from searchProvidersTv below, with its own id; the two field names differ only
   * by the s.
   */
  @NonNull
  public final TextView searchProviderTv;

  @NonNull
  public final RecyclerView searchProvidersRv;

  @NonNull
  public final TextView searchProvidersTv;

  @NonNull
  public final View searchProvidersVv;

  @NonNull
  public final EditText searchServiceEt;

  @NonNull
  public final RecyclerView searchServicesRv;

  @NonNull
  public final TextView searchServicesTv;

  @NonNull
  public final View searchServicesVv;

  @NonNull
  public final LinearLayout searchTabLl;

  /**
   * Eighteen view parameters in field name order, which the concrete subclass fills from slots of
   * its bindings array. Several parameters share a type (five plain Views, three TextViews, three
   * RelativeLayouts), so a swapped slot would still pass its cast.
   */
  protected ActivitySearchServiceProvideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout searchBackRl, RelativeLayout searchCloseRl,
      LinearLayout searchCurrentLocationLl, View searchCurrentLocationVv,
      RelativeLayout searchLocationCloseRl, EditText searchLocationEt,
      RecyclerView searchLocationRv, View searchLocationVv, View searchNameVv,
      TextView searchProviderTv, RecyclerView searchProvidersRv, TextView searchProvidersTv,
      View searchProvidersVv, EditText searchServiceEt, RecyclerView searchServicesRv,
      TextView searchServicesTv, View searchServicesVv, LinearLayout searchTabLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBackRl = searchBackRl;
    this.searchCloseRl = searchCloseRl;
    this.searchCurrentLocationLl = searchCurrentLocationLl;
    this.searchCurrentLocationVv = searchCurrentLocationVv;
    this.searchLocationCloseRl = searchLocationCloseRl;
    this.searchLocationEt = searchLocationEt;
    this.searchLocationRv = searchLocationRv;
    this.searchLocationVv = searchLocationVv;
    this.searchNameVv = searchNameVv;
    this.searchProviderTv = searchProviderTv;
    this.searchProvidersRv = searchProvidersRv;
    this.searchProvidersTv = searchProvidersTv;
    this.searchProvidersVv = searchProvidersVv;
    this.searchServiceEt = searchServiceEt;
    this.searchServicesRv = searchServicesRv;
    this.searchServicesTv = searchServicesTv;
    this.searchServicesVv = searchServicesVv;
    this.searchTabLl = searchTabLl;
  }

  @NonNull
  public static ActivitySearchServiceProvideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attach flag straight through; the parent supplies layout params for
    // the root element even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_search_service_provide, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySearchServiceProvideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchServiceProvideBinding>inflateInternal(inflater, R.layout.activity_search_service_provide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchServiceProvideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root element's layout_ attributes are
    // not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_search_service_provide, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySearchServiceProvideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchServiceProvideBinding>inflateInternal(inflater, R.layout.activity_search_service_provide, null, false, component);
  }

  public static ActivitySearchServiceProvideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySearchServiceProvideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding made for this view is this layout's type; otherwise it
    // throws ClassCastException.
    return (ActivitySearchServiceProvideBinding)bind(component, view, R.layout.activity_search_service_provide);
  }
}
