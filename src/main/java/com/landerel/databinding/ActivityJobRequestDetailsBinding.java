/*
 * Gives typed access to the views of the activity_job_request_details layout: each public final
 * field holds one view, set once in the constructor and never reassigned afterwards. The static
 * inflate and bind overloads are the only ways this class offers to get an instance. The overloads
 * without a component argument fetch DataBindingUtil's default component and forward to the
 * Object-taking overloads, which pass the layout id to ViewDataBinding so it can build the
 * concrete subclass. Because the class is abstract, the views reach these fields only through a
 * subclass constructor that passes them in the declared parameter order.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;

/**
 * Abstract so that ViewDataBinding's lookup for R.layout.activity_job_request_details builds the
 * concrete subclass. Callers hold this type and read the public view fields directly.
 */
public abstract class ActivityJobRequestDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookingNumberTv;

  @NonNull
  public final AppCompatTextView estimatedPayDesTv;

  @NonNull
  public final AppCompatTextView estimatedPayTv;

  @NonNull
  public final LinearLayout jobReqAcceptLl;

  @NonNull
  public final TextView jobReqAcceptTv;

  /**
   * Although this and the other EditText fields are typed for input, the user can change their
   * contents at any time. Code that needs the current value must read getText() when it acts,
   * since nothing here copies the text into a field.
   */
  @NonNull
  public final EditText jobReqAmountEt;

  @NonNull
  public final RelativeLayout jobReqAmountRl;

  @NonNull
  public final RelativeLayout jobReqBackRl;

  @NonNull
  public final TextView jobReqBookingDateTv;

  @NonNull
  public final RelativeLayout jobReqChatRl;

  @NonNull
  public final LinearLayout jobReqCompletedLl;

  @NonNull
  public final TextView jobReqCompletedTv;

  @NonNull
  public final AppCompatTextView jobReqCountTv;

  @NonNull
  public final TextView jobReqDeclineTv;

  @NonNull
  public final AppCompatTextView jobReqDesTv;

  @NonNull
  public final TextView jobReqEstimatedAmountTv;

  /**
   * Declared as an EditText even though its name ends in Tv, as is jobReqNegPriceTv. Callers that
   * treat it as a plain TextView still compile, but a user can edit its contents.
   */
  @NonNull
  public final EditText jobReqEstimatedHrsTv;

  @NonNull
  public final RelativeLayout jobReqHrEditRl;

  @NonNull
  public final EditText jobReqHrEt;

  /**
   * A RecyclerView shows nothing until a caller gives it a layout manager and an adapter, and this
   * class sets neither.
   */
  @NonNull
  public final RecyclerView jobReqImagesRv;

  @NonNull
  public final TextView jobReqJobStartTv;

  @NonNull
  public final AppCompatTextView jobReqLocationTv;

  @NonNull
  public final AppCompatTextView jobReqNameTv;

  @NonNull
  public final LinearLayout jobReqNegLl;

  @NonNull
  public final EditText jobReqNegPriceTv;

  @NonNull
  public final TextView jobReqNoNetTv;

  @NonNull
  public final TextView jobReqPayCancelTv;

  @NonNull
  public final LinearLayout jobReqPaymentLl;

  @NonNull
  public final AppCompatTextView jobReqPhoneNumberTv;

  @NonNull
  public final TextView jobReqRetryTv;

  @NonNull
  public final AppCompatTextView jobReqReviewCountTv;

  @NonNull
  public final RelativeLayout jobReqRl;

  @NonNull
  public final TextView jobReqStartTv;

  /**
   * The status markers pair an ImageView with a plain View for two, three, four, five and seven.
   * Step six has only an ImageView, so code that walks the steps cannot assume every step has a
   * View partner.
   */
  @NonNull
  public final ImageView jobReqStatusFiveIv;

  @NonNull
  public final View jobReqStatusFiveVv;

  @NonNull
  public final ImageView jobReqStatusFourIv;

  @NonNull
  public final View jobReqStatusFourVv;

  @NonNull
  public final ImageView jobReqStatusSevenIv;

  @NonNull
  public final View jobReqStatusSevenVv;

  @NonNull
  public final ImageView jobReqStatusSixIv;

  @NonNull
  public final ImageView jobReqStatusThreeIv;

  @NonNull
  public final View jobReqStatusThreeVv;

  @NonNull
  public final ImageView jobReqStatusTwoIv;

  @NonNull
  public final View jobReqStatusTwoVv;

  @NonNull
  public final ScrollView jobReqSv;

  @NonNull
  public final ImageView jobReqUserIv;

  @NonNull
  public final AppCompatTextView jobRequestExpectRequestTv;

  @NonNull
  public final AppCompatTextView jobRequestExpectStartTimeTv;

  @NonNull
  public final AppCompatTextView jobRequestExpectStatusTv;

  @NonNull
  public final LinearLayout jobRequestLl;

  @NonNull
  public final AppCompatTextView jobRequestTotalOfferStatusTv;

  @NonNull
  public final AppCompatTextView jobRequestTotalOfferTv;

  @NonNull
  public final TextView jobSendReqTv;

  @NonNull
  public final TextView jobSendUpdateTv;

  @NonNull
  public final TextView jobWaitingReqTv;

  @NonNull
  public final AppCompatTextView priceBreakUpTv;

  @NonNull
  public final LinearLayout rateLl;

  /**
   * The five star fields are declared in alphabetical order (five, four, one, three, two), not in
   * numeric order. Any loop over them has to list them by name rather than rely on field order.
   */
  @NonNull
  public final ImageView rateStarFiveIv;

  @NonNull
  public final ImageView rateStarFourIv;

  @NonNull
  public final ImageView rateStarOneIv;

  @NonNull
  public final ImageView rateStarThreeIv;

  @NonNull
  public final ImageView rateStarTwoIv;

  @NonNull
  public final LinearLayout userDetailsLl;

  /**
   * Every view arrives already resolved and is stored as is. The parameters follow the
   * alphabetical field order, and many share a type: for example, the eight ImageView status and
   * star slots could be swapped without a compile error, so a subclass must pass views in exactly
   * this order. _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected ActivityJobRequestDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bookingNumberTv, AppCompatTextView estimatedPayDesTv, AppCompatTextView estimatedPayTv,
      LinearLayout jobReqAcceptLl, TextView jobReqAcceptTv, EditText jobReqAmountEt,
      RelativeLayout jobReqAmountRl, RelativeLayout jobReqBackRl, TextView jobReqBookingDateTv,
      RelativeLayout jobReqChatRl, LinearLayout jobReqCompletedLl, TextView jobReqCompletedTv,
      AppCompatTextView jobReqCountTv, TextView jobReqDeclineTv, AppCompatTextView jobReqDesTv,
      TextView jobReqEstimatedAmountTv, EditText jobReqEstimatedHrsTv, RelativeLayout jobReqHrEditRl,
      EditText jobReqHrEt, RecyclerView jobReqImagesRv, TextView jobReqJobStartTv,
      AppCompatTextView jobReqLocationTv, AppCompatTextView jobReqNameTv, LinearLayout jobReqNegLl,
      EditText jobReqNegPriceTv, TextView jobReqNoNetTv, TextView jobReqPayCancelTv,
      LinearLayout jobReqPaymentLl, AppCompatTextView jobReqPhoneNumberTv, TextView jobReqRetryTv,
      AppCompatTextView jobReqReviewCountTv, RelativeLayout jobReqRl, TextView jobReqStartTv,
      ImageView jobReqStatusFiveIv, View jobReqStatusFiveVv, ImageView jobReqStatusFourIv,
      View jobReqStatusFourVv, ImageView jobReqStatusSevenIv, View jobReqStatusSevenVv,
      ImageView jobReqStatusSixIv, ImageView jobReqStatusThreeIv, View jobReqStatusThreeVv,
      ImageView jobReqStatusTwoIv, View jobReqStatusTwoVv, ScrollView jobReqSv, ImageView jobReqUserIv,
      AppCompatTextView jobRequestExpectRequestTv, AppCompatTextView jobRequestExpectStartTimeTv,
      AppCompatTextView jobRequestExpectStatusTv, LinearLayout jobRequestLl,
      AppCompatTextView jobRequestTotalOfferStatusTv, AppCompatTextView jobRequestTotalOfferTv,
      TextView jobSendReqTv, TextView jobSendUpdateTv, TextView jobWaitingReqTv,
      AppCompatTextView priceBreakUpTv, LinearLayout rateLl, ImageView rateStarFiveIv,
      ImageView rateStarFourIv, ImageView rateStarOneIv, ImageView rateStarThreeIv,
      ImageView rateStarTwoIv, LinearLayout userDetailsLl) {
    // The superclass constructor must run first; it records the root view and the component before
    // any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingNumberTv = bookingNumberTv;
    this.estimatedPayDesTv = estimatedPayDesTv;
    this.estimatedPayTv = estimatedPayTv;
    this.jobReqAcceptLl = jobReqAcceptLl;
    this.jobReqAcceptTv = jobReqAcceptTv;
    this.jobReqAmountEt = jobReqAmountEt;
    this.jobReqAmountRl = jobReqAmountRl;
    this.jobReqBackRl = jobReqBackRl;
    this.jobReqBookingDateTv = jobReqBookingDateTv;
    this.jobReqChatRl = jobReqChatRl;
    this.jobReqCompletedLl = jobReqCompletedLl;
    this.jobReqCompletedTv = jobReqCompletedTv;
    this.jobReqCountTv = jobReqCountTv;
    this.jobReqDeclineTv = jobReqDeclineTv;
    this.jobReqDesTv = jobReqDesTv;
    this.jobReqEstimatedAmountTv = jobReqEstimatedAmountTv;
    this.jobReqEstimatedHrsTv = jobReqEstimatedHrsTv;
    this.jobReqHrEditRl = jobReqHrEditRl;
    this.jobReqHrEt = jobReqHrEt;
    this.jobReqImagesRv = jobReqImagesRv;
    this.jobReqJobStartTv = jobReqJobStartTv;
    this.jobReqLocationTv = jobReqLocationTv;
    this.jobReqNameTv = jobReqNameTv;
    this.jobReqNegLl = jobReqNegLl;
    this.jobReqNegPriceTv = jobReqNegPriceTv;
    this.jobReqNoNetTv = jobReqNoNetTv;
    this.jobReqPayCancelTv = jobReqPayCancelTv;
    this.jobReqPaymentLl = jobReqPaymentLl;
    this.jobReqPhoneNumberTv = jobReqPhoneNumberTv;
    this.jobReqRetryTv = jobReqRetryTv;
    this.jobReqReviewCountTv = jobReqReviewCountTv;
    this.jobReqRl = jobReqRl;
    this.jobReqStartTv = jobReqStartTv;
    this.jobReqStatusFiveIv = jobReqStatusFiveIv;
    this.jobReqStatusFiveVv = jobReqStatusFiveVv;
    this.jobReqStatusFourIv = jobReqStatusFourIv;
    this.jobReqStatusFourVv = jobReqStatusFourVv;
    this.jobReqStatusSevenIv = jobReqStatusSevenIv;
    this.jobReqStatusSevenVv = jobReqStatusSevenVv;
    this.jobReqStatusSixIv = jobReqStatusSixIv;
    this.jobReqStatusThreeIv = jobReqStatusThreeIv;
    this.jobReqStatusThreeVv = jobReqStatusThreeVv;
    this.jobReqStatusTwoIv = jobReqStatusTwoIv;
    this.jobReqStatusTwoVv = jobReqStatusTwoVv;
    this.jobReqSv = jobReqSv;
    this.jobReqUserIv = jobReqUserIv;
    this.jobRequestExpectRequestTv = jobRequestExpectRequestTv;
    this.jobRequestExpectStartTimeTv = jobRequestExpectStartTimeTv;
    this.jobRequestExpectStatusTv = jobRequestExpectStatusTv;
    this.jobRequestLl = jobRequestLl;
    this.jobRequestTotalOfferStatusTv = jobRequestTotalOfferStatusTv;
    this.jobRequestTotalOfferTv = jobRequestTotalOfferTv;
    this.jobSendReqTv = jobSendReqTv;
    this.jobSendUpdateTv = jobSendUpdateTv;
    this.jobWaitingReqTv = jobWaitingReqTv;
    this.priceBreakUpTv = priceBreakUpTv;
    this.rateLl = rateLl;
    this.rateStarFiveIv = rateStarFiveIv;
    this.rateStarFourIv = rateStarFourIv;
    this.rateStarOneIv = rateStarOneIv;
    this.rateStarThreeIv = rateStarThreeIv;
    this.rateStarTwoIv = rateStarTwoIv;
    this.userDetailsLl = userDetailsLl;
  }

  /**
   * Inflates the layout into or beside root with the app-wide default component. When attachToRoot
   * is true, the inflated views are added to root as children.
   */
  @NonNull
  public static ActivityJobRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was last set through
    // DataBindingUtil.setDefaultComponent, and that may be null.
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
  public static ActivityJobRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passes the layout id so inflateInternal knows which layout to inflate. The unchecked generic
    // call relies on the id matching this class, which is why the warning is suppressed.
    return ViewDataBinding.<ActivityJobRequestDetailsBinding>inflateInternal(inflater, R.layout.activity_job_request_details, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, suited to Activity.setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityJobRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityJobRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false means there is no parent to supply layout parameters.
    // Size attributes on the layout's root element take effect only once the caller adds the view
    // to a parent.
    return ViewDataBinding.<ActivityJobRequestDetailsBinding>inflateInternal(inflater, R.layout.activity_job_request_details, null, false, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new tree.
   */
  @NonNull
  public static ActivityJobRequestDetailsBinding bind(@NonNull View view) {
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
  public static ActivityJobRequestDetailsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding class to build for view. The cast holds
    // only when view is the root of activity_job_request_details.
    return (ActivityJobRequestDetailsBinding)bind(bindingComponent, view, R.layout.activity_job_request_details);
  }
}
