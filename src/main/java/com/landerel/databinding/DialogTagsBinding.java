/*
 * Gives typed access to the dialog_tags views, an edit text, a RecyclerView and two text views,
 * and provides static inflate and bind factories. The constructor stores views looked up by the
 * generated subclass. Every factory hands this layout's id to the data binding library, using the
 * default component when none is passed.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;

/**
 * Binding for dialog_tags, the tag picker.
 */
public abstract class DialogTagsBinding extends ViewDataBinding {
  /**
   * These are AppCompat text views rather than platform ones. This class sets no click listeners
   * on them; the code that inflates the dialog attaches any it needs.
   */
  @NonNull
  public final AppCompatTextView dialogTagCancelTv;

  @NonNull
  public final AppCompatTextView dialogTagOkTv;

  @NonNull
  public final AppCompatEditText dialogTagsEt;

  @NonNull
  public final RecyclerView dialogTagsRv;

  /**
   * Parameters follow alphabetical field order and are stored as given.
   */
  protected DialogTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dialogTagCancelTv, AppCompatTextView dialogTagOkTv,
      AppCompatEditText dialogTagsEt, RecyclerView dialogTagsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTagCancelTv = dialogTagCancelTv;
    this.dialogTagOkTv = dialogTagOkTv;
    this.dialogTagsEt = dialogTagsEt;
    this.dialogTagsRv = dialogTagsRv;
  }

  @NonNull
  public static DialogTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_tags, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends layout params even when the view is not attached to it.
    return ViewDataBinding.<DialogTagsBinding>inflateInternal(inflater, R.layout.dialog_tags, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_tags, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTagsBinding>inflateInternal(inflater, R.layout.dialog_tags, null, false, component);
  }

  public static DialogTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the base ViewDataBinding.
    return (DialogTagsBinding)bind(component, view, R.layout.dialog_tags);
  }
}
