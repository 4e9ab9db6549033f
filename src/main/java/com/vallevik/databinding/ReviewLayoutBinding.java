/*
 * Gives typed access to the twelve required views of the review_layout tree under a
 * ConstraintLayout root: eight TextViews, two plain Views, a ProgressBar and a RecyclerView.
 * inflate creates the tree and passes its root to bind, and bind also works on a tree inflated
 * elsewhere. bind looks up the IDs in a fixed order and stops at the first absent one, so either
 * every field is set or a NullPointerException names exactly one missing ID.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ReviewLayoutBinding implements ViewBinding {
  /**
   * Root of the layout; private so that callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView orderDeliveredText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * ratingOrderDivider and ratingReviewDivider are declared only as View, so bind accepts any view
   * class under their IDs and callers get just the base View API.
   */
  @NonNull
  public final View ratingOrderDivider;

  @NonNull
  public final View ratingReviewDivider;

  /**
   * bind only finds this RecyclerView and configures nothing on it; any adapter has to be set by
   * the caller.
   */
  @NonNull
  public final RecyclerView reviewList;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView reviewsValue;

  @NonNull
  public final TextView storeRating;

  @NonNull
  public final TextView storeRatingText;

  @NonNull
  public final TextView topReviews;

  @NonNull
  public final TextView totalReviews;

  private ReviewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyMessage,
      @NonNull TextView orderDeliveredText, @NonNull ProgressBar progressBar,
      @NonNull View ratingOrderDivider, @NonNull View ratingReviewDivider,
      @NonNull RecyclerView reviewList, @NonNull TextView reviewText,
      @NonNull TextView reviewsValue, @NonNull TextView storeRating,
      @NonNull TextView storeRatingText, @NonNull TextView topReviews,
      @NonNull TextView totalReviews) {
    this.rootView = rootView;
    this.emptyMessage = emptyMessage;
    this.orderDeliveredText = orderDeliveredText;
    this.progressBar = progressBar;
    this.ratingOrderDivider = ratingOrderDivider;
    this.ratingReviewDivider = ratingReviewDivider;
    this.reviewList = reviewList;
    this.reviewText = reviewText;
    this.reviewsValue = reviewsValue;
    this.storeRating = storeRating;
    this.storeRatingText = storeRatingText;
    this.topReviews = topReviews;
    this.totalReviews = totalReviews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout params; use the
    // three-argument form when the view will sit in a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; attaching happens by
    // hand below, and requesting it with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.review_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order; with empty_message and
      // order_delivered_text present but progress_bar absent, the break leaves id as
      // R.id.progress_bar and the remaining nine IDs are never checked.
      id = R.id.empty_message;
      TextView emptyMessage = rootView.findViewById(id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.order_delivered_text;
      TextView orderDeliveredText = rootView.findViewById(id);
      if (orderDeliveredText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rating_order_divider;
      View ratingOrderDivider = rootView.findViewById(id);
      if (ratingOrderDivider == null) {
        break missingId;
      }

      id = R.id.rating_review_divider;
      View ratingReviewDivider = rootView.findViewById(id);
      if (ratingReviewDivider == null) {
        break missingId;
      }

      id = R.id.review_list;
      RecyclerView reviewList = rootView.findViewById(id);
      if (reviewList == null) {
        break missingId;
      }

      id = R.id.review_text;
      TextView reviewText = rootView.findViewById(id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.reviews_value;
      TextView reviewsValue = rootView.findViewById(id);
      if (reviewsValue == null) {
        break missingId;
      }

      id = R.id.store_rating;
      TextView storeRating = rootView.findViewById(id);
      if (storeRating == null) {
        break missingId;
      }

      id = R.id.store_rating_text;
      TextView storeRatingText = rootView.findViewById(id);
      if (storeRatingText == null) {
        break missingId;
      }

      id = R.id.top_reviews;
      TextView topReviews = rootView.findViewById(id);
      if (topReviews == null) {
        break missingId;
      }

      id = R.id.total_reviews;
      TextView totalReviews = rootView.findViewById(id);
      if (totalReviews == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout, which can
      // surface only once all twelve children were found.
      return new ReviewLayoutBinding((ConstraintLayout) rootView, emptyMessage, orderDeliveredText,
          progressBar, ratingOrderDivider, ratingReviewDivider, reviewList, reviewText,
          reviewsValue, storeRating, storeRatingText, topReviews, totalReviews);
    }
    // Gives the resource name instead of the bare integer, e.g. "com.vallevik:id/review_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
