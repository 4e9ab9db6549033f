/*
 * Holds direct references to the views of the recommended_shop_item layout, so callers can reach
 * each one without repeated lookups. Callers get an instance from inflate, which builds the layout
 * and passes the new root to bind, or from bind alone when the view tree already exists. bind
 * searches the tree for nineteen required child IDs, casts the root to LinearLayout and passes
 * everything to the private constructor. As a result every public field is non-null once an
 * instance exists, and the object keeps no other state.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class RecommendedShopItemBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached through getRoot, which returns it typed as
   * LinearLayout instead of the plain View the interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final, is set once in the constructor and points at a descendant of
   * rootView found by its layout ID in bind.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView ftEta;

  @NonNull
  public final TextView headingAvailablity;

  @NonNull
  public final AppCompatImageView imageClock;

  @NonNull
  public final Guideline imageGuide;

  @NonNull
  public final Guideline imageGuideBottom;

  @NonNull
  public final AppCompatImageView imageStar;

  @NonNull
  public final ImageView ivPayment;

  @NonNull
  public final LinearLayoutCompat llDeliveryContainer;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final LinearLayoutCompat llRating;

  @NonNull
  public final RecyclerView offerList;

  @NonNull
  public final AppCompatImageView preferred;

  @NonNull
  public final Barrier ratingBarrier;

  /**
   * ratings and storePaymentStatus are declared as FontText, so the views under those IDs must be
   * FontText instances or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FontText ratings;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final ImageView storeImage;

  @NonNull
  public final FontText storePaymentStatus;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null.
   */
  private RecommendedShopItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView dot, @NonNull TextView ftEta, @NonNull TextView headingAvailablity,
      @NonNull AppCompatImageView imageClock, @NonNull Guideline imageGuide,
      @NonNull Guideline imageGuideBottom, @NonNull AppCompatImageView imageStar,
      @NonNull ImageView ivPayment, @NonNull LinearLayoutCompat llDeliveryContainer,
      @NonNull LinearLayout llPayment, @NonNull LinearLayoutCompat llRating,
      @NonNull RecyclerView offerList, @NonNull AppCompatImageView preferred,
      @NonNull Barrier ratingBarrier, @NonNull FontText ratings, @NonNull TextView shopName,
      @NonNull ImageView storeImage, @NonNull FontText storePaymentStatus) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dot = dot;
    this.ftEta = ftEta;
    this.headingAvailablity = headingAvailablity;
    this.imageClock = imageClock;
    this.imageGuide = imageGuide;
    this.imageGuideBottom = imageGuideBottom;
    this.imageStar = imageStar;
    this.ivPayment = ivPayment;
    this.llDeliveryContainer = llDeliveryContainer;
    this.llPayment = llPayment;
    this.llRating = llRating;
    this.offerList = offerList;
    this.preferred = preferred;
    this.ratingBarrier = ratingBarrier;
    this.ratings = ratings;
    this.shopName = shopName;
    this.storeImage = storeImage;
    this.storePaymentStatus = storePaymentStatus;
  }

  /**
   * The narrower return type lets callers use LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes are not turned into layout params, and
   * nothing is attached.
   */
  @NonNull
  public static RecommendedShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned View is the layout root and not the
    // parent; the parent is still passed so the root gets layout params suited to that container
    // type.
    View root = inflater.inflate(R.layout.recommended_shop_item, parent, false);
    // Attaching by hand keeps the result the new root; passing true with a null parent throws
    // NullPointerException at addView, so a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout and must hold all nineteen IDs somewhere beneath it.
   */
  @NonNull
  public static RecommendedShopItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that was not
      // found; for example, with cardView present but dot absent, id equals R.id.dot when control
      // leaves the block.
      id = R.id.cardView;
      // findViewById searches rootView and its descendants; a view found under this ID but of
      // another type fails the cast to CardView with ClassCastException instead of being reported
      // as missing.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.ft_eta;
      TextView ftEta = rootView.findViewById(id);
      if (ftEta == null) {
        break missingId;
      }

      id = R.id.heading_availablity;
      TextView headingAvailablity = rootView.findViewById(id);
      if (headingAvailablity == null) {
        break missingId;
      }

      id = R.id.image_clock;
      AppCompatImageView imageClock = rootView.findViewById(id);
      if (imageClock == null) {
        break missingId;
      }

      id = R.id.image_guide;
      Guideline imageGuide = rootView.findViewById(id);
      if (imageGuide == null) {
        break missingId;
      }

      id = R.id.image_guide_bottom;
      Guideline imageGuideBottom = rootView.findViewById(id);
      if (imageGuideBottom == null) {
        break missingId;
      }

      id = R.id.image_star;
      AppCompatImageView imageStar = rootView.findViewById(id);
      if (imageStar == null) {
        break missingId;
      }

      id = R.id.iv_payment;
      ImageView ivPayment = rootView.findViewById(id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.ll_delivery_container;
      LinearLayoutCompat llDeliveryContainer = rootView.findViewById(id);
      if (llDeliveryContainer == null) {
        break missingId;
      }

      id = R.id.ll_payment;
      LinearLayout llPayment = rootView.findViewById(id);
      if (llPayment == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayoutCompat llRating = rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.offer_list;
      RecyclerView offerList = rootView.findViewById(id);
      if (offerList == null) {
        break missingId;
      }

      id = R.id.preferred;
      AppCompatImageView preferred = rootView.findViewById(id);
      if (preferred == null) {
        break missingId;
      }

      id = R.id.ratingBarrier;
      Barrier ratingBarrier = rootView.findViewById(id);
      if (ratingBarrier == null) {
        break missingId;
      }

      id = R.id.ratings;
      FontText ratings = rootView.findViewById(id);
      if (ratings == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = rootView.findViewById(id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.store_image;
      ImageView storeImage = rootView.findViewById(id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.store_payment_status;
      FontText storePaymentStatus = rootView.findViewById(id);
      if (storePaymentStatus == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the LinearLayout cast comes last, so a
      // wrong root type surfaces only after every ID was found.
      return new RecommendedShopItemBinding((LinearLayout) rootView, cardView, dot, ftEta,
          headingAvailablity, imageClock, imageGuide, imageGuideBottom, imageStar, ivPayment,
          llDeliveryContainer, llPayment, llRating, offerList, preferred, ratingBarrier, ratings,
          shopName, storeImage, storePaymentStatus);
    }
    // Turns the numeric ID into its resource name, e.g. "com.vallevik:id/dot", so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is named; later IDs are never checked, so adding
    // one view may reveal the next missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
