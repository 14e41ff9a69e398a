/*
 * Holds typed references to the fragment_job_history_tab views, a material TabLayout and a
 * ViewPager2, and supplies static inflate and bind factories. The constructor stores the two views
 * passed by the generated subclass. Each factory forwards this layout's id to the data binding
 * library, substituting the default component when none is given. The binding sets no adapter and
 * does not link the tabs to the pager; the code holding it does both.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.landerel.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_job_history_tab, shared by the provider job history and the customer booking
 * history: the tab strip and the ViewPager2 its pager adapter fills.
 */
public abstract class FragmentJobHistoryTabBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout parknowTabsTl;

  /**
   * Parameters are stored as given, in alphabetical order: pager before parknowTabsTl.
   */
  protected FragmentJobHistoryTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pager, TabLayout parknowTabsTl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.parknowTabsTl = parknowTabsTl;
  }

  @NonNull
  public static FragmentJobHistoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_job_history_tab, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentJobHistoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root provides layout params, and the view joins root only when attachToRoot is
    // true. In a fragment's onCreateView this is false, because the fragment manager adds the
    // returned view itself.
    return ViewDataBinding.<FragmentJobHistoryTabBinding>inflateInternal(inflater, R.layout.fragment_job_history_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJobHistoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_job_history_tab, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentJobHistoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentJobHistoryTabBinding>inflateInternal(inflater, R.layout.fragment_job_history_tab, null, false, component);
  }

  public static FragmentJobHistoryTabBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as one returned by onCreateView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentJobHistoryTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (FragmentJobHistoryTabBinding)bind(component, view, R.layout.fragment_job_history_tab);
  }
}
