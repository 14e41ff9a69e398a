/*
 * Holds typed references to the views of the activity_update_image layout and offers static
 * factories to obtain them. Each public final field is assigned once in the constructor from views
 * the subclass has already found, so callers can reach a view without findViewById. Every inflate
 * and bind overload ends in the data binding library's inflateInternal or bind with this layout's
 * resource id, and the library creates the generated implementation that supplies the views.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;

/**
 * Binding for activity_update_image: the picture, its tags and description, and the back, delete and
 * save controls.
 */
public abstract class ActivityUpdateImageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tagsRv;

  @NonNull
  public final RelativeLayout updateImageDeleteRl;

  @NonNull
  public final EditText updateImageDesEt;

  @NonNull
  public final TextView updateImageHeaderTv;

  @NonNull
  public final ImageView updateImageIv;

  @NonNull
  public final RelativeLayout updateImageRl;

  @NonNull
  public final TextView updateImageSaveTv;

  /**
   * Parameters run in alphabetical field order, which is not their order in the layout. The views
   * are stored as given, and _localFieldCount tells the base class how many observable fields the
   * subclass tracks.
   */
  protected ActivityUpdateImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView tagsRv, RelativeLayout updateImageDeleteRl, EditText updateImageDesEt,
      TextView updateImageHeaderTv, ImageView updateImageIv, RelativeLayout updateImageRl,
      TextView updateImageSaveTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagsRv = tagsRv;
    this.updateImageDeleteRl = updateImageDeleteRl;
    this.updateImageDesEt = updateImageDesEt;
    this.updateImageHeaderTv = updateImageHeaderTv;
    this.updateImageIv = updateImageIv;
    this.updateImageRl = updateImageRl;
    this.updateImageSaveTv = updateImageSaveTv;
  }

  @NonNull
  public static ActivityUpdateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, or null
    // if it was never set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_update_image, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityUpdateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params to the inflated view even when attachToRoot is false,
    // as with LayoutInflater.
    return ViewDataBinding.<ActivityUpdateImageBinding>inflateInternal(inflater, R.layout.activity_update_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_update_image, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityUpdateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateImageBinding>inflateInternal(inflater, R.layout.activity_update_image, null, false, component);
  }

  public static ActivityUpdateImageBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere, for example by setContentView, instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityUpdateImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base class's bind returns ViewDataBinding.
    return (ActivityUpdateImageBinding)bind(component, view, R.layout.activity_update_image);
  }
}
