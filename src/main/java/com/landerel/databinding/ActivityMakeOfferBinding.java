/*
 * Gives typed access to the five views of the activity_make_offer layout through public final
 * fields set once in the constructor. The static inflate and bind overloads are the ways to get an
 * instance. The overloads without a component fetch DataBindingUtil's default component and
 * forward to the Object-taking ones, which pass the layout id to ViewDataBinding so it builds the
 * concrete subclass.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.landerel.R;

public abstract class ActivityMakeOfferBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText makeOfferAmountEt;

  @NonNull
  public final TextView makeOfferAmountTv;

  @NonNull
  public final RelativeLayout makeOfferBackRl;

  @NonNull
  public final CardView makeOfferCv;

  @NonNull
  public final AppCompatTextView saveOfferTv;

  /**
   * Views arrive already resolved and are stored unchanged. A subclass must pass them in this
   * parameter order; the two text-typed views could be swapped without a compile error.
   */
  protected ActivityMakeOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText makeOfferAmountEt, TextView makeOfferAmountTv,
      RelativeLayout makeOfferBackRl, CardView makeOfferCv, AppCompatTextView saveOfferTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.makeOfferAmountEt = makeOfferAmountEt;
    this.makeOfferAmountTv = makeOfferAmountTv;
    this.makeOfferBackRl = makeOfferBackRl;
    this.makeOfferCv = makeOfferCv;
    this.saveOfferTv = saveOfferTv;
  }

  @NonNull
  public static ActivityMakeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityMakeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout into or beside root. When attachToRoot is true, the views become
    // children of root; the unchecked cast relies on the layout id matching this class.
    return ViewDataBinding.<ActivityMakeOfferBinding>inflateInternal(inflater, R.layout.activity_make_offer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMakeOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityMakeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the sizes set on the layout's root element take effect only once the caller
    // adds the returned root to a container.
    return ViewDataBinding.<ActivityMakeOfferBinding>inflateInternal(inflater, R.layout.activity_make_offer, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMakeOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityMakeOfferBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view already inflated from activity_make_offer. The cast holds only when view is the
    // root of that layout.
    return (ActivityMakeOfferBinding)bind(bindingComponent, view, R.layout.activity_make_offer);
  }
}
