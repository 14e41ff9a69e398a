/*
 * Gives typed access to the six views of the map list layout; the concrete subclass fills the
 * fields once, through the constructor, and they are final. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_map_list. The bind overloads wrap a view
 * that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and those are the non-deprecated entry points.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public abstract class ActivityMapListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mapBackRl;

  @NonNull
  public final RelativeLayout mapCloseRl;

  @NonNull
  public final CardView mapPointerCv;

  @NonNull
  public final CardView mapSearchCv;

  @NonNull
  public final AutoCompleteTextView mapSearchDataTv;

  @NonNull
  public final TextView mapSearchServiceDataTv;

  /**
   * Called only by a subclass that has found each view in the tree and passes them in this fixed
   * order; swapping two arguments of the same type, such as the two RelativeLayouts or the two
   * CardViews, would compile but bind the wrong views.
   */
  protected ActivityMapListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout mapBackRl, RelativeLayout mapCloseRl, CardView mapPointerCv,
      CardView mapSearchCv, AutoCompleteTextView mapSearchDataTv, TextView mapSearchServiceDataTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapBackRl = mapBackRl;
    this.mapCloseRl = mapCloseRl;
    this.mapPointerCv = mapPointerCv;
    this.mapSearchCv = mapSearchCv;
    this.mapSearchDataTv = mapSearchDataTv;
    this.mapSearchServiceDataTv = mapSearchServiceDataTv;
  }

  @NonNull
  public static ActivityMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root comes back unattached, but parent still supplies the
    // layout parameters for its layout_ attributes.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapListBinding>inflateInternal(inflater, R.layout.activity_map_list, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityMapListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives the root's layout_ attributes no container to build layout parameters
    // from.
    return ViewDataBinding.<ActivityMapListBinding>inflateInternal(inflater, R.layout.activity_map_list, null, false, component);
  }

  /**
   * Takes the root of an activity_map_list layout that has already been inflated, for example by
   * setContentView, and returns its binding.
   */
  public static ActivityMapListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by the activity_map_list layout id.
    return (ActivityMapListBinding)bind(component, view, R.layout.activity_map_list);
  }
}
