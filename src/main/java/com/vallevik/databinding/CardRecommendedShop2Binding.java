/*
 * Binds the card_recommended_shop2 layout, a LinearLayout root, to seventeen typed fields,
 * including a RecyclerView and ConstraintLayout helpers such as guidelines and a barrier. Both
 * inflate overloads lead to bind, which runs seventeen findViewById lookups in a fixed order and
 * builds the binding only when each one returns a view. The first null lookup ends the search, and
 * the method throws a NullPointerException carrying that id's resource name, so later ids are
 * never checked.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class CardRecommendedShop2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so bind checks only that a view with this id exists, not its class.
   */
  @NonNull
  public final View actionSelction;

  @NonNull
  public final CardView cardViewRecommendedShop;

  @NonNull
  public final ConstraintLayout constraintRecShop;

  /**
   * Guideline and Barrier are View subclasses that ConstraintLayout uses for positioning, so
   * findViewById returns them like any child and they are bound the same way.
   */
  @NonNull
  public final Guideline endPadding;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final TextView headingAvailablity;

  @NonNull
  public final CardView icon;

  @NonNull
  public final Barrier ratingBarrier;

  @NonNull
  public final AppCompatRatingBar ratings;

  @NonNull
  public final ImageView recShopIcon;

  @NonNull
  public final Guideline startPadding;

  @NonNull
  public final View storeAndProductSeparator;

  @NonNull
  public final TextView storePaymentStatus;

  @NonNull
  public final TextView totalReviews;

  @NonNull
  public final TextView tvRecShopItemAvailable;

  @NonNull
  public final TextView tvRecShopName;

  /**
   * Only the RecyclerView itself is bound; its item views come from whatever adapter callers
   * attach, not from this class.
   */
  @NonNull
  public final RecyclerView vendorProductRv;

  private CardRecommendedShop2Binding(@NonNull LinearLayout rootView,
      @NonNull View actionSelction, @NonNull CardView cardViewRecommendedShop,
      @NonNull ConstraintLayout constraintRecShop, @NonNull Guideline endPadding,
      @NonNull Guideline guideStart, @NonNull TextView headingAvailablity, @NonNull CardView icon,
      @NonNull Barrier ratingBarrier, @NonNull AppCompatRatingBar ratings,
      @NonNull ImageView recShopIcon, @NonNull Guideline startPadding,
      @NonNull View storeAndProductSeparator, @NonNull TextView storePaymentStatus,
      @NonNull TextView totalReviews, @NonNull TextView tvRecShopItemAvailable,
      @NonNull TextView tvRecShopName, @NonNull RecyclerView vendorProductRv) {
    // Fields are final, so the binding's view references are fixed once bind returns.
    this.rootView = rootView;
    this.actionSelction = actionSelction;
    this.cardViewRecommendedShop = cardViewRecommendedShop;
    this.constraintRecShop = constraintRecShop;
    this.endPadding = endPadding;
    this.guideStart = guideStart;
    this.headingAvailablity = headingAvailablity;
    this.icon = icon;
    this.ratingBarrier = ratingBarrier;
    this.ratings = ratings;
    this.recShopIcon = recShopIcon;
    this.startPadding = startPadding;
    this.storeAndProductSeparator = storeAndProductSeparator;
    this.storePaymentStatus = storePaymentStatus;
    this.totalReviews = totalReviews;
    this.tvRecShopItemAvailable = tvRecShopItemAvailable;
    this.tvRecShopName = tvRecShopName;
    this.vendorProductRv = vendorProductRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root the binding was built from, the same view that was given to
    // bind.
    return rootView;
  }

  @NonNull
  public static CardRecommendedShop2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRecommendedShop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout's root; parent is used only for LayoutParams,
    // and attaching happens below.
    View root = inflater.inflate(R.layout.card_recommended_shop2, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRecommendedShop2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups run in declaration order. For example, if both icon and ratings are absent, icon
      // is checked first and is the one reported.
      id = R.id.actionSelction;
      View actionSelction = rootView.findViewById(id);
      if (actionSelction == null) {
        break missingId;
      }

      id = R.id.card_view_recommended_shop;
      // Assigning to CardView casts the result, so a view with this id of another class throws
      // ClassCastException here instead of taking the missing-view path.
      CardView cardViewRecommendedShop = rootView.findViewById(id);
      if (cardViewRecommendedShop == null) {
        break missingId;
      }

      id = R.id.constraintRecShop;
      ConstraintLayout constraintRecShop = rootView.findViewById(id);
      if (constraintRecShop == null) {
        break missingId;
      }

      id = R.id.endPadding;
      Guideline endPadding = rootView.findViewById(id);
      if (endPadding == null) {
        break missingId;
      }

      // guideStart and startPadding are both Guidelines found by separate ids, and each must exist
      // on its own.
      id = R.id.guideStart;
      Guideline guideStart = rootView.findViewById(id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.heading_availablity;
      TextView headingAvailablity = rootView.findViewById(id);
      if (headingAvailablity == null) {
        break missingId;
      }

      // icon is a CardView, distinct from recShopIcon below, which is an ImageView; each id needs
      // a view of its own type.
      id = R.id.icon;
      CardView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ratingBarrier;
      Barrier ratingBarrier = rootView.findViewById(id);
      if (ratingBarrier == null) {
        break missingId;
      }

      id = R.id.ratings;
      AppCompatRatingBar ratings = rootView.findViewById(id);
      if (ratings == null) {
        break missingId;
      }

      id = R.id.rec_shop_icon;
      ImageView recShopIcon = rootView.findViewById(id);
      if (recShopIcon == null) {
        break missingId;
      }

      id = R.id.startPadding;
      Guideline startPadding = rootView.findViewById(id);
      if (startPadding == null) {
        break missingId;
      }

      id = R.id.store_and_product_separator;
      View storeAndProductSeparator = rootView.findViewById(id);
      if (storeAndProductSeparator == null) {
        break missingId;
      }

      id = R.id.store_payment_status;
      TextView storePaymentStatus = rootView.findViewById(id);
      if (storePaymentStatus == null) {
        break missingId;
      }

      id = R.id.totalReviews;
      TextView totalReviews = rootView.findViewById(id);
      if (totalReviews == null) {
        break missingId;
      }

      id = R.id.tv_rec_shop_item_available;
      TextView tvRecShopItemAvailable = rootView.findViewById(id);
      if (tvRecShopItemAvailable == null) {
        break missingId;
      }

      id = R.id.tv_rec_shop_name;
      TextView tvRecShopName = rootView.findViewById(id);
      if (tvRecShopName == null) {
        break missingId;
      }

      id = R.id.vendor_product_rv;
      RecyclerView vendorProductRv = rootView.findViewById(id);
      if (vendorProductRv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and by this point every lookup has succeeded.
      return new CardRecommendedShop2Binding((LinearLayout) rootView, actionSelction,
          cardViewRecommendedShop, constraintRecShop, endPadding, guideStart, headingAvailablity,
          icon, ratingBarrier, ratings, recShopIcon, startPadding, storeAndProductSeparator,
          storePaymentStatus, totalReviews, tvRecShopItemAvailable, tvRecShopName, vendorProductRv);
    }
    // getResourceName gives the "package:type/entry" form, e.g. "com.vallevik:id/icon", so the
    // message shows the layout's id name, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
