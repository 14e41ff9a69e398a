/*
 * Declares the binding type for the row_tags_list layout. It exposes the row's checkbox and its
 * name text view as final fields and offers static factories that either inflate the layout or
 * attach to an already inflated view. The overloads without a component fetch DataBindingUtil's
 * default component and delegate to the deprecated overloads, which pass the row_tags_list layout
 * id to ViewDataBinding. RowTagsListBindingImpl calls the protected constructor with the two views
 * in the same order they are declared.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public abstract class RowTagsListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox rowTagsCb;

  @NonNull
  public final AppCompatTextView rowTagsNameTv;

  protected RowTagsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox rowTagsCb, AppCompatTextView rowTagsNameTv) {
    // The local field count is passed through unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rowTagsCb = rowTagsCb;
    this.rowTagsNameTv = rowTagsNameTv;
  }

  @NonNull
  public static RowTagsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout params; attachToRoot decides whether the row is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTagsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the result as RowTagsListBinding, so no cast is needed here.
    return ViewDataBinding.<RowTagsListBinding>inflateInternal(inflater, R.layout.row_tags_list, root, attachToRoot, component);
  }

  @NonNull
  public static RowTagsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTagsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the row is built detached and without parent layout
    // params.
    return ViewDataBinding.<RowTagsListBinding>inflateInternal(inflater, R.layout.row_tags_list, null, false, component);
  }

  public static RowTagsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowTagsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from row_tags_list, since the layout id selects
    // which binding class is built.
    return (RowTagsListBinding)bind(component, view, R.layout.row_tags_list);
  }
}
