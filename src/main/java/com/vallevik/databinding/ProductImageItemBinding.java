/*
 * Binds the product_image_item layout, whose ConstraintLayout root holds a ZoomImageView2 and an
 * ImageView, to two final fields. bind looks up iv_zoom_photo and then product_image, and throws
 * NullPointerException for the first one that is absent. inflate supplies it with a freshly
 * inflated root.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.ui.views.ZoomImageView2;

public final class ProductImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ZoomImageView2, so a view under iv_zoom_photo of an incompatible class fails in bind
   * with ClassCastException instead of the missing-id message.
   */
  @NonNull
  public final ZoomImageView2 ivZoomPhoto;

  @NonNull
  public final ImageView productImage;

  private ProductImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomImageView2 ivZoomPhoto, @NonNull ImageView productImage) {
    this.rootView = rootView;
    this.ivZoomPhoto = ivZoomPhoto;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_image_item, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.iv_zoom_photo;
      ZoomImageView2 ivZoomPhoto = rootView.findViewById(id);
      if (ivZoomPhoto == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      // If both views are absent, only iv_zoom_photo is reported, because it is checked first and
      // the break leaves id at that value.
      return new ProductImageItemBinding((ConstraintLayout) rootView, ivZoomPhoto, productImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
