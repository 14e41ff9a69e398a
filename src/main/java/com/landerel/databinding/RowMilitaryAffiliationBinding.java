/*
 * Holds the single text view of a military pick-list row and provides factory methods that inflate
 * row_military_affiliation or wrap an existing view. The short overloads fill in DataBindingUtil's
 * default component and delegate to the deprecated ones. Those call inflateInternal or bind with
 * the layout id.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

/**
 * Binding for row_military_affiliation, one entry of the military pick lists.
 */
public abstract class RowMilitaryAffiliationBinding extends ViewDataBinding {
  /**
   * Final and set only by the constructor, so it refers to the same view for the binding's whole
   * life.
   */
  @NonNull
  public final AppCompatTextView rowMilitaryNameTv;

  protected RowMilitaryAffiliationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView rowMilitaryNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowMilitaryNameTv = rowMilitaryNameTv;
  }

  @NonNull
  public static RowMilitaryAffiliationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inside a RecyclerView adapter, pass the parent and false. The row then gets the list's
    // layout parameters, while the list attaches it itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_military_affiliation, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowMilitaryAffiliationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowMilitaryAffiliationBinding>inflateInternal(inflater, R.layout.row_military_affiliation, root, attachToRoot, component);
  }

  @NonNull
  public static RowMilitaryAffiliationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout attributes on the row's root have no parent to
    // resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_military_affiliation, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowMilitaryAffiliationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowMilitaryAffiliationBinding>inflateInternal(inflater, R.layout.row_military_affiliation, null, false, component);
  }

  public static RowMilitaryAffiliationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowMilitaryAffiliationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from row_military_affiliation for the cast to hold.
    return (RowMilitaryAffiliationBinding)bind(component, view, R.layout.row_military_affiliation);
  }
}
