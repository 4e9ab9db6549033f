/*
 * Binds the review_item layout to three typed references, date, rating and review, under a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind, and bind
 * constructs the object only when all three child IDs exist, so no field is ever null.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ReviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * The view found under R.id.rating must be an AppCompatTextView instance, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView rating;

  @NonNull
  public final TextView review;

  private ReviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull AppCompatTextView rating, @NonNull TextView review) {
    this.rootView = rootView;
    this.date = date;
    this.rating = rating;
    this.review = review;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the result is the item root; the parent only supplies
    // layout params, and asking to attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Checked in the order date, rating, review; the first absent one ends the block with id
      // holding its ID.
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.rating;
      AppCompatTextView rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.review;
      TextView review = rootView.findViewById(id);
      if (review == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root runs only after all three children were found.
      return new ReviewItemBinding((ConstraintLayout) rootView, date, rating, review);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
