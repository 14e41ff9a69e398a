/*
 * Declares typed view references for the home screen layout, plus the static entry points that
 * create a binding or attach one to an existing view. Each inflate overload without a component
 * forwards to a deprecated sibling, passing DataBindingUtil's default component. Those siblings
 * call inflateInternal with R.layout.fragment_new_home, and bind follows the same two-step path.
 * The concrete subclass supplies all twelve views through the protected constructor.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;

/**
 * Binding for fragment_new_home: menu button and badge, search field, the eight service shortcuts and
 * the category grid.
 */
public abstract class FragmentNewHomeBinding extends ViewDataBinding {
  /**
   * The LinearLayout fields hold the shortcut rows. Every view field is final and assigned only in
   * the constructor, so callers can read the fields directly after inflation.
   */
  @NonNull
  public final LinearLayout homeCleaningLl;

  @NonNull
  public final LinearLayout homeHandzLl;

  @NonNull
  public final LinearLayout homeHaulingLl;

  @NonNull
  public final LinearLayout homeHouseLl;

  @NonNull
  public final LinearLayout homeMiscellaneousLl;

  @NonNull
  public final LinearLayout homePetLl;

  @NonNull
  public final TextView homeSearchTv;

  /**
   * No adapter or layout manager is set here, so the owning screen has to supply both before the
   * grid shows anything.
   */
  @NonNull
  public final RecyclerView homeServiceRv;

  @NonNull
  public final ImageView homeSideMenuIv;

  @NonNull
  public final TextView homeSideMenuNotIv;

  @NonNull
  public final LinearLayout homeVehicleLl;

  @NonNull
  public final LinearLayout homeYardWorkLl;

  /**
   * Parameters arrive in alphabetical field order. _localFieldCount is the number of observable
   * fields the binding tracks, and the subclass passes 0.
   */
  protected FragmentNewHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeCleaningLl, LinearLayout homeHandzLl, LinearLayout homeHaulingLl,
      LinearLayout homeHouseLl, LinearLayout homeMiscellaneousLl, LinearLayout homePetLl,
      TextView homeSearchTv, RecyclerView homeServiceRv, ImageView homeSideMenuIv,
      TextView homeSideMenuNotIv, LinearLayout homeVehicleLl, LinearLayout homeYardWorkLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeCleaningLl = homeCleaningLl;
    this.homeHandzLl = homeHandzLl;
    this.homeHaulingLl = homeHaulingLl;
    this.homeHouseLl = homeHouseLl;
    this.homeMiscellaneousLl = homeMiscellaneousLl;
    this.homePetLl = homePetLl;
    this.homeSearchTv = homeSearchTv;
    this.homeServiceRv = homeServiceRv;
    this.homeSideMenuIv = homeSideMenuIv;
    this.homeSideMenuNotIv = homeSideMenuNotIv;
    this.homeVehicleLl = homeVehicleLl;
    this.homeYardWorkLl = homeYardWorkLl;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component at call time, so a component set later through
    // DataBindingUtil.setDefaultComponent applies to new inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_new_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentNewHomeBinding>inflateInternal(inflater, R.layout.fragment_new_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_new_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<FragmentNewHomeBinding>inflateInternal(inflater, R.layout.fragment_new_home, null, false, component);
  }

  public static FragmentNewHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentNewHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_new_home. The cast relies on the view coming
    // from that layout.
    return (FragmentNewHomeBinding)bind(component, view, R.layout.fragment_new_home);
  }
}
