/*
 * Wraps the card_home_half_width layout and holds typed references to its ConstraintLayout root, a
 * horizontal Guideline and two image views, so callers need not look them up again. Either inflate
 * overload builds the view tree and hands it to bind, which finds every child by id and fails fast
 * if any is absent. bind can also be called directly on a tree inflated elsewhere. All fields are
 * final, so an instance always refers to the views of one inflated card.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.vallevik.R;

public final class CardHomeHalfWidthBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final AppCompatImageView rowOneStaticImageOne;

  @NonNull
  public final AppCompatImageView rowOneStaticImageTwo;

  private CardHomeHalfWidthBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHorizontal, @NonNull AppCompatImageView rowOneStaticImageOne,
      @NonNull AppCompatImageView rowOneStaticImageTwo) {
    this.rootView = rootView;
    this.guidelineHorizontal = guidelineHorizontal;
    this.rowOneStaticImageOne = rowOneStaticImageOne;
    this.rowOneStaticImageTwo = rowOneStaticImageTwo;
  }

  /**
   * Returns the same object as getRoot_2, widened to View for callers that need only the base
   * type.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static CardHomeHalfWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so parent only supplies layout params. Attaching is done
   * separately with addView, so passing true needs a non-null parent.
   */
  @NonNull
  public static CardHomeHalfWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_home_half_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeHalfWidthBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still names the first view not
    // found. For example, a missing row_one_static_image_one stops the search before image two is
    // checked.
    int id;
    missingId: {
      id = R.id.guidelineHorizontal;
      Guideline guidelineHorizontal = rootView.findViewById(id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.row_one_static_image_one;
      AppCompatImageView rowOneStaticImageOne = rootView.findViewById(id);
      if (rowOneStaticImageOne == null) {
        break missingId;
      }

      id = R.id.row_one_static_image_two;
      AppCompatImageView rowOneStaticImageTwo = rootView.findViewById(id);
      if (rowOneStaticImageTwo == null) {
        break missingId;
      }

      return new CardHomeHalfWidthBinding((ConstraintLayout) rootView, guidelineHorizontal,
          rowOneStaticImageOne, rowOneStaticImageTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
