/*
 * Exposes the seven views of the payment-request layout as final typed fields. A concrete subclass
 * resolves the views and passes them to the protected constructor, which assigns each field once.
 * The inflate overloads build the tree from R.layout.activity_payment_request through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a tree that already exists. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerel.R;

public abstract class ActivityPaymentRequestBinding extends ViewDataBinding {
  @NonNull
  public final CardView makeOfferCv;

  /**
   * Typed as AppCompatEditText, like paymentReqTv, so both take user input; the two fields share a
   * type and can be mixed up in the constructor.
   */
  @NonNull
  public final AppCompatEditText paymentHoursTv;

  @NonNull
  public final RelativeLayout paymentReqBackRl;

  @NonNull
  public final RelativeLayout paymentReqEditRl;

  @NonNull
  public final AppCompatTextView paymentReqSubmitTv;

  @NonNull
  public final AppCompatTextView paymentReqTotalTv;

  @NonNull
  public final AppCompatEditText paymentReqTv;

  /**
   * Parameter order must match the field assignments below; the pairs of RelativeLayout,
   * AppCompatTextView and AppCompatEditText arguments can be swapped without any compile error.
   */
  protected ActivityPaymentRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView makeOfferCv, AppCompatEditText paymentHoursTv,
      RelativeLayout paymentReqBackRl, RelativeLayout paymentReqEditRl,
      AppCompatTextView paymentReqSubmitTv, AppCompatTextView paymentReqTotalTv,
      AppCompatEditText paymentReqTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.makeOfferCv = makeOfferCv;
    this.paymentHoursTv = paymentHoursTv;
    this.paymentReqBackRl = paymentReqBackRl;
    this.paymentReqEditRl = paymentReqEditRl;
    this.paymentReqSubmitTv = paymentReqSubmitTv;
    this.paymentReqTotalTv = paymentReqTotalTv;
    this.paymentReqTv = paymentReqTv;
  }

  @NonNull
  public static ActivityPaymentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout parameters, and the caller adds the
    // returned root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The deprecated overloads accept the component as a plain Object and pass it straight
    // through.
    return ViewDataBinding.<ActivityPaymentRequestBinding>inflateInternal(inflater, R.layout.activity_payment_request, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityPaymentRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, for use as an activity's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes have no container to build layout
    // parameters from.
    return ViewDataBinding.<ActivityPaymentRequestBinding>inflateInternal(inflater, R.layout.activity_payment_request, null, false, component);
  }

  public static ActivityPaymentRequestBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_payment_request layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by the activity_payment_request layout id.
    return (ActivityPaymentRequestBinding)bind(component, view, R.layout.activity_payment_request);
  }
}
