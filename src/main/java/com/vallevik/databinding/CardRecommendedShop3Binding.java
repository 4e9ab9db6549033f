/*
 * Holds typed references to the sixteen named views of the card_recommended_shop3 layout so
 * callers can fill a shop card without searching the tree themselves. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks up each view by id in a fixed order
 * and builds the instance only when all of them are present; otherwise it throws, naming the first
 * absent id. The root must be a LinearLayout, and all fields are final, fixed at construction, and
 * read directly by callers.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class CardRecommendedShop3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View because bind stores whatever findViewById returns for this id without a
   * narrower cast.
   */
  @NonNull
  public final View actionSelction;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clVendorDetail;

  @NonNull
  public final TextView ftEta;

  @NonNull
  public final TextView headingAvailablity;

  /**
   * A ConstraintLayout helper that positions other views rather than showing content; it is still
   * required, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline imageGuide;

  @NonNull
  public final ImageView ivPayment;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final RecyclerView offerList;

  @NonNull
  public final AppCompatImageView preferred;

  /**
   * Like imageGuide, a layout helper rather than visible content, but bind treats its absence as a
   * failure just the same.
   */
  @NonNull
  public final Barrier ratingBarrier;

  /**
   * The generic findViewById result is assigned to FontText, so a view with this id of another
   * class fails with ClassCastException in bind.
   */
  @NonNull
  public final FontText ratings;

  @NonNull
  public final ImageView recShopIcon;

  @NonNull
  public final FontText storePaymentStatus;

  @NonNull
  public final TextView tvRecShopName;

  @NonNull
  public final RecyclerView vendorProductRv;

  private CardRecommendedShop3Binding(@NonNull LinearLayout rootView,
      @NonNull View actionSelction, @NonNull CardView cardView,
      @NonNull ConstraintLayout clVendorDetail, @NonNull TextView ftEta,
      @NonNull TextView headingAvailablity, @NonNull Guideline imageGuide,
      @NonNull ImageView ivPayment, @NonNull LinearLayout llPayment,
      @NonNull RecyclerView offerList, @NonNull AppCompatImageView preferred,
      @NonNull Barrier ratingBarrier, @NonNull FontText ratings, @NonNull ImageView recShopIcon,
      @NonNull FontText storePaymentStatus, @NonNull TextView tvRecShopName,
      @NonNull RecyclerView vendorProductRv) {
    this.rootView = rootView;
    this.actionSelction = actionSelction;
    this.cardView = cardView;
    this.clVendorDetail = clVendorDetail;
    this.ftEta = ftEta;
    this.headingAvailablity = headingAvailablity;
    this.imageGuide = imageGuide;
    this.ivPayment = ivPayment;
    this.llPayment = llPayment;
    this.offerList = offerList;
    this.preferred = preferred;
    this.ratingBarrier = ratingBarrier;
    this.ratings = ratings;
    this.recShopIcon = recShopIcon;
    this.storePaymentStatus = storePaymentStatus;
    this.tvRecShopName = tvRecShopName;
    this.vendorProductRv = vendorProductRv;
  }

  /**
   * Returns the LinearLayout that bind received, the same view tree all the public fields point
   * into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching; the returned root is detached
   * and has no parent-derived layout parameters.
   */
  @NonNull
  public static CardRecommendedShop3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRecommendedShop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind needs; with true it
    // would return the parent instead, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.card_recommended_shop3, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view tree; rootView must be a LinearLayout containing all
   * sixteen ids.
   */
  @NonNull
  public static CardRecommendedShop3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result leaves the labeled block through break with id set to that lookup's id;
    // only the final return leaves it otherwise, so the code after the block runs only on failure.
    missingId: {
      id = R.id.actionSelction;
      View actionSelction = rootView.findViewById(id);
      if (actionSelction == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_vendor_detail;
      ConstraintLayout clVendorDetail = rootView.findViewById(id);
      if (clVendorDetail == null) {
        break missingId;
      }

      id = R.id.ftEta;
      TextView ftEta = rootView.findViewById(id);
      if (ftEta == null) {
        break missingId;
      }

      id = R.id.heading_availablity;
      TextView headingAvailablity = rootView.findViewById(id);
      if (headingAvailablity == null) {
        break missingId;
      }

      id = R.id.image_guide;
      Guideline imageGuide = rootView.findViewById(id);
      if (imageGuide == null) {
        break missingId;
      }

      id = R.id.iv_payment;
      ImageView ivPayment = rootView.findViewById(id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.llPayment;
      LinearLayout llPayment = rootView.findViewById(id);
      if (llPayment == null) {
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

      id = R.id.rec_shop_icon;
      ImageView recShopIcon = rootView.findViewById(id);
      if (recShopIcon == null) {
        break missingId;
      }

      id = R.id.storePaymentStatus;
      FontText storePaymentStatus = rootView.findViewById(id);
      if (storePaymentStatus == null) {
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

      // The root is cast to LinearLayout only here, once every lookup has succeeded, so a wrongly
      // typed root surfaces as ClassCastException after all sixteen ids were found.
      return new CardRecommendedShop3Binding((LinearLayout) rootView, actionSelction, cardView,
          clVendorDetail, ftEta, headingAvailablity, imageGuide, ivPayment, llPayment, offerList,
          preferred, ratingBarrier, ratings, recShopIcon, storePaymentStatus, tvRecShopName,
          vendorProductRv);
    }
    // Converts the recorded id into its resource name, e.g. a missing ratingBarrier yields a name
    // ending in id/ratingBarrier, so the thrown message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
