/*
 * Declares the typed view holder for the fragment_service_history layout, exposing its
 * RecyclerView and SwipeRefreshLayout as final fields. The static inflate overloads create a new
 * view tree, and the bind overloads wrap an existing one. Each shorter overload fills in
 * DataBindingUtil's default component. All paths go through ViewDataBinding, which builds a
 * concrete subclass that passes the found views to the protected constructor.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landerel.R;

public abstract class FragmentServiceHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView serviceHistoryRv;

  /**
   * Nothing in this class sets a refresh listener, so the owner must handle the pull gesture and
   * end the refreshing state.
   */
  @NonNull
  public final SwipeRefreshLayout serviceHistorySrl;

  /**
   * Arguments are positional: the subclass passes slot 2 as serviceHistoryRv and slot 1 as
   * serviceHistorySrl. This order must stay in step with the subclass.
   */
  protected FragmentServiceHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView serviceHistoryRv,
      SwipeRefreshLayout serviceHistorySrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serviceHistoryRv = serviceHistoryRv;
    this.serviceHistorySrl = serviceHistorySrl;
  }

  /**
   * It delegates to the four-argument overload with the default component.
   */
  @NonNull
  public static FragmentServiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_service_history, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static FragmentServiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceHistoryBinding>inflateInternal(inflater, R.layout.fragment_service_history, root, attachToRoot, component);
  }

  /**
   * It inflates detached, with a null parent and attachToRoot set to false.
   */
  @NonNull
  public static FragmentServiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_service_history, null, false, component)
   */
  @Deprecated
  @NonNull
  public static FragmentServiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceHistoryBinding>inflateInternal(inflater, R.layout.fragment_service_history, null, false, component);
  }

  public static FragmentServiceHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentServiceHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding that the base returns for this layout id is cast here; view is expected
    // to be that layout's root.
    return (FragmentServiceHistoryBinding)bind(component, view, R.layout.fragment_service_history);
  }
}
