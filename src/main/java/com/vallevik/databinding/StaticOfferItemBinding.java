/*
 * Binds the static_offer_item layout, a CardView and an AppCompatImageView found by ID under a
 * ConstraintLayout root. Unlike the other fields, layout is not looked up: it is the root itself,
 * so layout and getRoot() return the same object.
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

public final class StaticOfferItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardStaticOffer;

  /**
   * Same object as rootView; changes made through either reference affect the one view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView offerImage;

  private StaticOfferItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardStaticOffer, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView offerImage) {
    this.rootView = rootView;
    this.cardStaticOffer = cardStaticOffer;
    this.layout = layout;
    this.offerImage = offerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the item root; attaching with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.static_offer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticOfferItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.card_static_offer;
      CardView cardStaticOffer = rootView.findViewById(id);
      if (cardStaticOffer == null) {
        break missingId;
      }

      // No lookup and no null check: the root is used directly, so a root that is not a
      // ConstraintLayout throws ClassCastException here, before offer_image is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.offer_image;
      AppCompatImageView offerImage = rootView.findViewById(id);
      if (offerImage == null) {
        break missingId;
      }

      return new StaticOfferItemBinding((ConstraintLayout) rootView, cardStaticOffer, layout,
          offerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
