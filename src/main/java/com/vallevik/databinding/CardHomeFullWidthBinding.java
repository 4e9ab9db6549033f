/*
 * Binds a full-width home item whose root is a ConstraintLayout. Inside it are a CardView and a
 * static image. bind checks the card and the image by ID and exposes the root a second time as
 * layout. The two inflate methods produce the view and call bind. The first missing ID stops the
 * lookups and raises a NullPointerException that names it.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

/**
 * A view binding class for the layout "card_home_full_width.xml".
 * It holds views from that layout to be easily accessed from code.
 */
public final class CardHomeFullWidthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView imageCard;

  /**
   * Refers to the root ConstraintLayout, the same object getRoot returns, not to a nested view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView staticImageFullWidth;

  private CardHomeFullWidthBinding(@NonNull ConstraintLayout rootView, @NonNull CardView imageCard,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView staticImageFullWidth) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.layout = layout;
    this.staticImageFullWidth = staticImageFullWidth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHomeFullWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeFullWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the root layout; attachment to the parent, which must be
    // non-null when requested, happens below.
    View root = inflater.inflate(R.layout.card_home_full_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeFullWidthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both required IDs are missing the error names this one.
      id = R.id.image_card;
      CardView imageCard = rootView.findViewById(id);
      if (imageCard == null) {
        break missingId;
      }

      // Set by casting the root rather than by ID, so it never triggers the missing-view error; it
      // is set between the two lookups but depends on neither.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.static_image_full_width;
      AppCompatImageView staticImageFullWidth = rootView.findViewById(id);
      if (staticImageFullWidth == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; layout and rootView receive the same
      // ConstraintLayout.
      return new CardHomeFullWidthBinding((ConstraintLayout) rootView, imageCard, layout,
          staticImageFullWidth);
    }
    // id still holds the failing lookup's ID, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
