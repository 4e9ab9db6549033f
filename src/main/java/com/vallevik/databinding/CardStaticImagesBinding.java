/*
 * Binds the card_static_images layout, a LinearLayout root holding five AppCompatImageView
 * children. inflate builds the tree and passes its root to bind, which resolves each image by ID
 * in a fixed order. The immutable binding is built only when all five images are found; otherwise
 * bind throws, naming the first missing ID.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class CardStaticImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView rowOneStaticImageOne;

  @NonNull
  public final AppCompatImageView rowOneStaticImageTwo;

  @NonNull
  public final AppCompatImageView rowTwoStaticImageOne;

  @NonNull
  public final AppCompatImageView rowTwoStaticImageTwo;

  @NonNull
  public final AppCompatImageView staticImageFullWidth;

  /**
   * All five image parameters share one type, so the compiler cannot catch a swapped argument;
   * bind must pass them in exactly this order.
   */
  private CardStaticImagesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView rowOneStaticImageOne,
      @NonNull AppCompatImageView rowOneStaticImageTwo,
      @NonNull AppCompatImageView rowTwoStaticImageOne,
      @NonNull AppCompatImageView rowTwoStaticImageTwo,
      @NonNull AppCompatImageView staticImageFullWidth) {
    this.rootView = rootView;
    this.rowOneStaticImageOne = rowOneStaticImageOne;
    this.rowOneStaticImageTwo = rowOneStaticImageTwo;
    this.rowTwoStaticImageOne = rowTwoStaticImageOne;
    this.rowTwoStaticImageTwo = rowTwoStaticImageTwo;
    this.staticImageFullWidth = staticImageFullWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStaticImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStaticImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachToRoot false keeps the inflater returning
    // this layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.card_static_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStaticImagesBinding bind(@NonNull View rootView) {
    // Every view is required; on the first missing one, report its resource name.
    int id;
    // If row_two_static_image_one is absent, the break leaves id equal to
    // R.id.row_two_static_image_one, and the later images are never looked up.
    missingId: {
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

      id = R.id.row_two_static_image_one;
      AppCompatImageView rowTwoStaticImageOne = rootView.findViewById(id);
      if (rowTwoStaticImageOne == null) {
        break missingId;
      }

      id = R.id.row_two_static_image_two;
      AppCompatImageView rowTwoStaticImageTwo = rootView.findViewById(id);
      if (rowTwoStaticImageTwo == null) {
        break missingId;
      }

      id = R.id.static_image_full_width;
      AppCompatImageView staticImageFullWidth = rootView.findViewById(id);
      if (staticImageFullWidth == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after all five images are found; a root of another
      // type then throws ClassCastException.
      return new CardStaticImagesBinding((LinearLayout) rootView, rowOneStaticImageOne,
          rowOneStaticImageTwo, rowTwoStaticImageOne, rowTwoStaticImageTwo, staticImageFullWidth);
    }
    // Reached only through a break, so id names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
