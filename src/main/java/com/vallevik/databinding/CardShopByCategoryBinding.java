/*
 * Binds the card_shop_by_category layout, whose root is a ConstraintLayout, to a CardView, an
 * image view and the root itself. inflate creates the tree and calls bind. bind looks up the two
 * child ids in order, then casts the root, and throws naming the first missing id.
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

public final class CardShopByCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardShopByCategory;

  @NonNull
  public final AppCompatImageView categoryImage;

  /**
   * Same object as rootView, kept as a separate public field by bind.
   */
  @NonNull
  public final ConstraintLayout layout;

  private CardShopByCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardShopByCategory, @NonNull AppCompatImageView categoryImage,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.cardShopByCategory = cardShopByCategory;
    this.categoryImage = categoryImage;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardShopByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardShopByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_shop_by_category, parent, false);
    // parent must be non-null here, since addView is called on it; inflate above always returns
    // the layout root because attachToRoot is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardShopByCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The CardView is looked up first, so when both children are missing the message names
    // card_shop_by_category.
    missingId: {
      id = R.id.card_shop_by_category;
      CardView cardShopByCategory = rootView.findViewById(id);
      if (cardShopByCategory == null) {
        break missingId;
      }

      id = R.id.category_image;
      AppCompatImageView categoryImage = rootView.findViewById(id);
      if (categoryImage == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of another type fails with ClassCastException
      // only once card_shop_by_category and category_image have been found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new CardShopByCategoryBinding((ConstraintLayout) rootView, cardShopByCategory,
          categoryImage, layout);
    }
    // id holds whichever of the two ids was null, e.g. category_image when only the CardView
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
