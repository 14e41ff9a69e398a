/*
 * Exposes the views of the content_service_provider_details_top layout as typed fields and
 * supplies static inflate and bind factories. The constructor fills all 21 fields once from views
 * found by the generated subclass, and the fields never change after that. The fields cover text,
 * images, two RecyclerViews, LinearLayouts, a RelativeLayout and a SwitchCompat. Nothing in this
 * class sets their content; the code holding the binding does that. Factories without a component
 * argument fall back to the default component and call the deprecated overloads, which pass this
 * layout's id to the library.
 */
package com.landerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landerel.R;

/**
 * Binding for content_service_provider_details_top, the provider summary included in
 * activity_service_provider_details.
 */
public abstract class ContentServiceProviderDetailsTopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryStatusIv;

  @NonNull
  public final TextView categoryStatusTv;

  @NonNull
  public final TextView providerDetNegStatusTv;

  /**
   * The five star ImageViews are independent fields. Nothing here ties them together or chooses
   * which ones look filled.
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
  public final TextView serviceProviderDetailsCountTv;

  @NonNull
  public final RelativeLayout serviceProviderDetailsFavRl;

  @NonNull
  public final TextView serviceProviderDetailsMoreImagesTv;

  @NonNull
  public final TextView serviceProviderDetailsNameTv;

  @NonNull
  public final LinearLayout serviceProviderDetailsNegotiableLl;

  @NonNull
  public final ImageView serviceProviderDetailsPicIv;

  /**
   * This class sets no adapter on either RecyclerView, so no items show until the code holding the
   * binding attaches one.
   */
  @NonNull
  public final RecyclerView serviceProviderDetailsPortfolioRv;

  @NonNull
  public final TextView serviceProviderDetailsProfileDesTv;

  @NonNull
  public final TextView serviceProviderDetailsRateTv;

  @NonNull
  public final TextView serviceProviderDetailsReviewCountTv;

  @NonNull
  public final RecyclerView serviceProviderDetailsServiceRv;

  @NonNull
  public final SwitchCompat serviceProviderNegotiableSc;

  @NonNull
  public final LinearLayout vContainer;

  /**
   * The 21 view parameters follow alphabetical field order, so the stars arrive as Five, Four,
   * One, Three, Two. A subclass passing them in rating order would put each image in the wrong
   * field.
   */
  protected ContentServiceProviderDetailsTopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView categoryStatusIv, TextView categoryStatusTv,
      TextView providerDetNegStatusTv, ImageView rateStarFiveIv, ImageView rateStarFourIv,
      ImageView rateStarOneIv, ImageView rateStarThreeIv, ImageView rateStarTwoIv,
      TextView serviceProviderDetailsCountTv, RelativeLayout serviceProviderDetailsFavRl,
      TextView serviceProviderDetailsMoreImagesTv, TextView serviceProviderDetailsNameTv,
      LinearLayout serviceProviderDetailsNegotiableLl, ImageView serviceProviderDetailsPicIv,
      RecyclerView serviceProviderDetailsPortfolioRv, TextView serviceProviderDetailsProfileDesTv,
      TextView serviceProviderDetailsRateTv, TextView serviceProviderDetailsReviewCountTv,
      RecyclerView serviceProviderDetailsServiceRv, SwitchCompat serviceProviderNegotiableSc,
      LinearLayout vContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryStatusIv = categoryStatusIv;
    this.categoryStatusTv = categoryStatusTv;
    this.providerDetNegStatusTv = providerDetNegStatusTv;
    this.rateStarFiveIv = rateStarFiveIv;
    this.rateStarFourIv = rateStarFourIv;
    this.rateStarOneIv = rateStarOneIv;
    this.rateStarThreeIv = rateStarThreeIv;
    this.rateStarTwoIv = rateStarTwoIv;
    this.serviceProviderDetailsCountTv = serviceProviderDetailsCountTv;
    this.serviceProviderDetailsFavRl = serviceProviderDetailsFavRl;
    this.serviceProviderDetailsMoreImagesTv = serviceProviderDetailsMoreImagesTv;
    this.serviceProviderDetailsNameTv = serviceProviderDetailsNameTv;
    this.serviceProviderDetailsNegotiableLl = serviceProviderDetailsNegotiableLl;
    this.serviceProviderDetailsPicIv = serviceProviderDetailsPicIv;
    this.serviceProviderDetailsPortfolioRv = serviceProviderDetailsPortfolioRv;
    this.serviceProviderDetailsProfileDesTv = serviceProviderDetailsProfileDesTv;
    this.serviceProviderDetailsRateTv = serviceProviderDetailsRateTv;
    this.serviceProviderDetailsReviewCountTv = serviceProviderDetailsReviewCountTv;
    this.serviceProviderDetailsServiceRv = serviceProviderDetailsServiceRv;
    this.serviceProviderNegotiableSc = serviceProviderNegotiableSc;
    this.vContainer = vContainer;
  }

  @NonNull
  public static ContentServiceProviderDetailsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent stored
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.content_service_provider_details_top, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ContentServiceProviderDetailsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the inflated view its layout params even when attachToRoot is false;
    // with attachToRoot true the view is also added to root.
    return ViewDataBinding.<ContentServiceProviderDetailsTopBinding>inflateInternal(inflater, R.layout.content_service_provider_details_top, root, attachToRoot, component);
  }

  @NonNull
  public static ContentServiceProviderDetailsTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.content_service_provider_details_top, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ContentServiceProviderDetailsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentServiceProviderDetailsTopBinding>inflateInternal(inflater, R.layout.content_service_provider_details_top, null, false, component);
  }

  public static ContentServiceProviderDetailsTopBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ContentServiceProviderDetailsTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns ViewDataBinding, so the result is cast to this type.
    return (ContentServiceProviderDetailsTopBinding)bind(component, view, R.layout.content_service_provider_details_top);
  }
}
