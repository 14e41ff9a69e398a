/*
 * Typed view holder for the quick-links layout, with five public final TextView fields filled once
 * by the constructor. Callers get an instance from inflate, which inflates activity_quick_links
 * through ViewDataBinding.inflateInternal, or from bind, which wraps a view that is already
 * inflated. Both overloads without a component use DataBindingUtil's default component.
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
 * Binding for activity_quick_links: the five shortcut buttons.
 */
public abstract class ActivityQuickLinksBinding extends ViewDataBinding {
  @NonNull
  public final TextView quickBookServiceBtn;

  @NonNull
  public final TextView quickDashboardBtn;

  @NonNull
  public final TextView quickNotificationBtn;

  @NonNull
  public final TextView quickProfileBtn;

  @NonNull
  public final TextView quickSearchBtn;

  /**
   * The parameters follow field name order. The concrete subclass must pass its slots in this same
   * order: all five are TextViews, so a mix-up would not fail any cast.
   */
  protected ActivityQuickLinksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView quickBookServiceBtn, TextView quickDashboardBtn, TextView quickNotificationBtn,
      TextView quickProfileBtn, TextView quickSearchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quickBookServiceBtn = quickBookServiceBtn;
    this.quickDashboardBtn = quickDashboardBtn;
    this.quickNotificationBtn = quickNotificationBtn;
    this.quickProfileBtn = quickProfileBtn;
    this.quickSearchBtn = quickSearchBtn;
  }

  @NonNull
  public static ActivityQuickLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was last set with DataBindingUtil.setDefaultComponent,
    // or null when nothing was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_quick_links, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityQuickLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so inflateInternal inflates activity_quick_links and returns the
    // binding for its root. The root argument still supplies layout params for the root element
    // when attachToRoot is false.
    return ViewDataBinding.<ActivityQuickLinksBinding>inflateInternal(inflater, R.layout.activity_quick_links, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuickLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_quick_links, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityQuickLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuickLinksBinding>inflateInternal(inflater, R.layout.activity_quick_links, null, false, component);
  }

  public static ActivityQuickLinksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityQuickLinksBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind does the lookup; the cast to this type assumes the view's
    // binding is for this layout.
    return (ActivityQuickLinksBinding)bind(component, view, R.layout.activity_quick_links);
  }
}
