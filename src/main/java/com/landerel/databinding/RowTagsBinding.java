/*
 * Declares the binding type for the row_tags layout: it holds the row's tag-name text view in a
 * final field and offers static factories that either inflate the layout or attach to a view that
 * is already inflated. The overloads without a component fetch DataBindingUtil's default component
 * and delegate to the deprecated overloads, which hand the row_tags layout id to ViewDataBinding.
 * The concrete RowTagsBindingImpl calls the protected constructor and passes in the view it found.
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

public abstract class RowTagsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView rowTagNameTv;

  protected RowTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView rowTagNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowTagNameTv = rowTagNameTv;
  }

  @NonNull
  public static RowTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies parent layout params for the inflated row; attachToRoot decides whether
    // the row is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the result as RowTagsBinding, so callers need no cast.
    return ViewDataBinding.<RowTagsBinding>inflateInternal(inflater, R.layout.row_tags, root, attachToRoot, component);
  }

  @NonNull
  public static RowTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the row is built detached and gets no parent layout
    // params.
    return ViewDataBinding.<RowTagsBinding>inflateInternal(inflater, R.layout.row_tags, null, false, component);
  }

  public static RowTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from row_tags, because the layout id picks
    // which binding class is created.
    return (RowTagsBinding)bind(component, view, R.layout.row_tags);
  }
}
