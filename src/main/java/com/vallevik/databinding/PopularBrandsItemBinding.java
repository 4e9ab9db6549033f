/*
 * Binds the popular_brands_item layout. inflate creates the tree and passes its root to bind. bind
 * looks up the brand image, card and title views and returns a binding holding all three, or
 * throws NullPointerException naming the first id it cannot find.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.vallevik.R;

public final class PopularBrandsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and non-null once bind returns, so the three views can be updated repeatedly without
   * further lookups.
   */
  @NonNull
  public final ShapeableImageView brandImage;

  @NonNull
  public final CardView cardPopular;

  @NonNull
  public final TextView title;

  private PopularBrandsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView brandImage, @NonNull CardView cardPopular,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.brandImage = brandImage;
    this.cardPopular = cardPopular;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularBrandsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularBrandsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popular_brands_item, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularBrandsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so brand_image is checked first, and a missing title alone
    // reports "com.vallevik:id/title".
    missingId:
    {
      id = R.id.brand_image;
      ShapeableImageView brandImage = rootView.findViewById(id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.card_popular;
      CardView cardPopular = rootView.findViewById(id);
      if (cardPopular == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException at this point rather than earlier.
      return new PopularBrandsItemBinding((ConstraintLayout) rootView, brandImage, cardPopular,
          title);
    }
    // Reached only through a break; id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
