/*
 * Binds the item_product_detail_slider layout: a LinearLayout root holding one ImageView found by
 * id. The inflate overloads inflate the layout and hand the root to bind. bind locates the image,
 * throws a NullPointerException naming the id if it is absent, and otherwise builds the binding.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ItemProductDetailSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageProductDetail;

  private ItemProductDetailSliderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageProductDetail) {
    this.rootView = rootView;
    this.imageProductDetail = imageProductDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_detail_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailSliderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.image_product_detail;
      ImageView imageProductDetail = rootView.findViewById(id);
      if (imageProductDetail == null) {
        break missingId;
      }

      return new ItemProductDetailSliderBinding((LinearLayout) rootView, imageProductDetail);
    }
    // Converts the numeric id to its resource name so the message identifies the view. For
    // example, a layout lacking image_product_detail is reported under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
