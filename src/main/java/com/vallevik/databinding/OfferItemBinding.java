/*
 * Binds the offer_item layout's image view and text view under a ConstraintLayout root, reached
 * through inflate or through bind on an existing root; bind throws on the first missing ID.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class OfferItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOffer;

  @NonNull
  public final TextView offer;

  private OfferItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivOffer,
      @NonNull TextView offer) {
    this.rootView = rootView;
    this.ivOffer = ivOffer;
    this.offer = offer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout parameters and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves the missing view's ID
    // for the message below.
    missingId: {
      id = R.id.iv_offer;
      ImageView ivOffer = rootView.findViewById(id);
      if (ivOffer == null) {
        break missingId;
      }

      id = R.id.offer;
      TextView offer = rootView.findViewById(id);
      if (offer == null) {
        break missingId;
      }

      return new OfferItemBinding((ConstraintLayout) rootView, ivOffer, offer);
    }
    // getResourceName gives a package:type/entry string, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
