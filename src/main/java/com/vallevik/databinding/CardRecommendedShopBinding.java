/*
 * Binds the card_recommended_shop layout to typed references for its FrameLayout root and
 * twenty-one child views, so callers read fields instead of calling findViewById. Either inflate
 * overload builds the view tree and hands the root to bind. bind looks each child up by ID in a
 * fixed order and calls the private constructor only once every lookup has succeeded. The
 * resulting object is immutable: every reference is final and set once, and getRoot returns the
 * same root that bind searched.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so code that handles bindings generically can reach the layout root
 * through getRoot without knowing this concrete type.
 */
public final class CardRecommendedShopBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, whose FrameLayout return type narrows the
   * View declared by the ViewBinding interface.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast, and the layout may
   * declare any View subclass under this ID.
   */
  @NonNull
  public final View actionSelction;

  @NonNull
  public final View bottomViewMargin;

  @NonNull
  public final CardView cardViewRecommendedShop;

  @NonNull
  public final ConstraintLayout constraintRecShop;

  @NonNull
  public final TextView distanceAndTiming;

  /**
   * Guideline fields are ConstraintLayout helpers that position other children rather than draw.
   * They are still required by bind, so removing one from the layout makes binding throw.
   */
  @NonNull
  public final Guideline endPadding;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ShimmerFrameLayout hdShimmer;

  @NonNull
  public final TextView headingAvailablity;

  @NonNull
  public final AppCompatImageView homeDeliveryAvailable;

  /**
   * A Barrier takes its position from the edges of the views it references, so changing those
   * views in the layout moves it too. Like every other field, it must exist for bind to succeed.
   */
  @NonNull
  public final Barrier nameBarrier;

  @NonNull
  public final Barrier ratingBarrier;

  @NonNull
  public final AppCompatRatingBar ratings;

  @NonNull
  public final CircleImageView recShopIcon;

  @NonNull
  public final AppCompatImageView selectShopArrowView;

  @NonNull
  public final Guideline startPadding;

  @NonNull
  public final TextView storePaymentStatus;

  @NonNull
  public final TextView storeServiceablityText;

  @NonNull
  public final Guideline topPadding;

  @NonNull
  public final TextView tvRecShopItemAvailable;

  @NonNull
  public final TextView tvRecShopName;

  /**
   * Private, so instances come only from bind. Six TextView and four Guideline parameters share
   * types, so a swapped argument would still compile but bind the wrong view; keep this order in
   * step with the call in bind.
   */
  private CardRecommendedShopBinding(@NonNull FrameLayout rootView, @NonNull View actionSelction,
      @NonNull View bottomViewMargin, @NonNull CardView cardViewRecommendedShop,
      @NonNull ConstraintLayout constraintRecShop, @NonNull TextView distanceAndTiming,
      @NonNull Guideline endPadding, @NonNull Guideline guideStart,
      @NonNull ShimmerFrameLayout hdShimmer, @NonNull TextView headingAvailablity,
      @NonNull AppCompatImageView homeDeliveryAvailable, @NonNull Barrier nameBarrier,
      @NonNull Barrier ratingBarrier, @NonNull AppCompatRatingBar ratings,
      @NonNull CircleImageView recShopIcon, @NonNull AppCompatImageView selectShopArrowView,
      @NonNull Guideline startPadding, @NonNull TextView storePaymentStatus,
      @NonNull TextView storeServiceablityText, @NonNull Guideline topPadding,
      @NonNull TextView tvRecShopItemAvailable, @NonNull TextView tvRecShopName) {
    this.rootView = rootView;
    this.actionSelction = actionSelction;
    this.bottomViewMargin = bottomViewMargin;
    this.cardViewRecommendedShop = cardViewRecommendedShop;
    this.constraintRecShop = constraintRecShop;
    this.distanceAndTiming = distanceAndTiming;
    this.endPadding = endPadding;
    this.guideStart = guideStart;
    this.hdShimmer = hdShimmer;
    this.headingAvailablity = headingAvailablity;
    this.homeDeliveryAvailable = homeDeliveryAvailable;
    this.nameBarrier = nameBarrier;
    this.ratingBarrier = ratingBarrier;
    this.ratings = ratings;
    this.recShopIcon = recShopIcon;
    this.selectShopArrowView = selectShopArrowView;
    this.startPadding = startPadding;
    this.storePaymentStatus = storePaymentStatus;
    this.storeServiceablityText = storeServiceablityText;
    this.topPadding = topPadding;
    this.tvRecShopItemAvailable = tvRecShopItemAvailable;
    this.tvRecShopName = tvRecShopName;
  }

  /**
   * Returns the view passed to bind, never the parent given to inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static CardRecommendedShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRecommendedShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent while still returning this layout's root instead of the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.card_recommended_shop, parent, false);
    // Attaching is done by hand after inflation so the returned view stays the layout root; with
    // attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the card root, not parent, so its lookups stay inside this card even if parent
    // holds other views with the same IDs.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains every ID below; findViewById searches rootView itself
   * and its descendants.
   */
  @NonNull
  public static CardRecommendedShopBinding bind(@NonNull View rootView) {
    // Every view is required; on the first missing one, report its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // A full run returns from inside the block and never reaches the throw. Lookups follow field
    // order, so if actionSelction and tvRecShopName were both absent, the message would name
    // actionSelction.
    missingId: {
      id = R.id.actionSelction;
      View actionSelction = rootView.findViewById(id);
      if (actionSelction == null) {
        break missingId;
      }

      id = R.id.bottomViewMargin;
      View bottomViewMargin = rootView.findViewById(id);
      if (bottomViewMargin == null) {
        break missingId;
      }

      id = R.id.card_view_recommended_shop;
      // The typed local takes findViewById's generic result, so a view of a different class under
      // this ID fails with ClassCastException instead of returning null.
      CardView cardViewRecommendedShop = rootView.findViewById(id);
      if (cardViewRecommendedShop == null) {
        break missingId;
      }

      id = R.id.constraintRecShop;
      ConstraintLayout constraintRecShop = rootView.findViewById(id);
      if (constraintRecShop == null) {
        break missingId;
      }

      id = R.id.distance_and_timing;
      TextView distanceAndTiming = rootView.findViewById(id);
      if (distanceAndTiming == null) {
        break missingId;
      }

      id = R.id.endPadding;
      Guideline endPadding = rootView.findViewById(id);
      if (endPadding == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = rootView.findViewById(id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.hdShimmer;
      ShimmerFrameLayout hdShimmer = rootView.findViewById(id);
      if (hdShimmer == null) {
        break missingId;
      }

      id = R.id.heading_availablity;
      TextView headingAvailablity = rootView.findViewById(id);
      if (headingAvailablity == null) {
        break missingId;
      }

      id = R.id.homeDeliveryAvailable;
      AppCompatImageView homeDeliveryAvailable = rootView.findViewById(id);
      if (homeDeliveryAvailable == null) {
        break missingId;
      }

      id = R.id.nameBarrier;
      Barrier nameBarrier = rootView.findViewById(id);
      if (nameBarrier == null) {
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
      CircleImageView recShopIcon = rootView.findViewById(id);
      if (recShopIcon == null) {
        break missingId;
      }

      id = R.id.selectShopArrowView;
      AppCompatImageView selectShopArrowView = rootView.findViewById(id);
      if (selectShopArrowView == null) {
        break missingId;
      }

      id = R.id.startPadding;
      Guideline startPadding = rootView.findViewById(id);
      if (startPadding == null) {
        break missingId;
      }

      id = R.id.storePaymentStatus;
      TextView storePaymentStatus = rootView.findViewById(id);
      if (storePaymentStatus == null) {
        break missingId;
      }

      id = R.id.storeServiceablityText;
      TextView storeServiceablityText = rootView.findViewById(id);
      if (storeServiceablityText == null) {
        break missingId;
      }

      id = R.id.topPadding;
      Guideline topPadding = rootView.findViewById(id);
      if (topPadding == null) {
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

      // The root cast is checked only here, so a root that is not a FrameLayout passes every
      // lookup and then throws ClassCastException.
      return new CardRecommendedShopBinding((FrameLayout) rootView, actionSelction, bottomViewMargin,
          cardViewRecommendedShop, constraintRecShop, distanceAndTiming, endPadding, guideStart,
          hdShimmer, headingAvailablity, homeDeliveryAvailable, nameBarrier, ratingBarrier, ratings,
          recShopIcon, selectShopArrowView, startPadding, storePaymentStatus,
          storeServiceablityText, topPadding, tvRecShopItemAvailable, tvRecShopName);
    }
    // getResourceName gives the qualified package:type/entry form, so the message pinpoints the
    // ID. The failure surfaces as NullPointerException, which is what callers must catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
