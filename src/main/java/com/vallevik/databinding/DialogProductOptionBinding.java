/*
 * Gives typed access to the four child views of the product-option dialog layout. Either inflate
 * overload loads the layout and passes its root to bind. bind finds each child by id in a fixed
 * order and throws on the first one missing, so a returned binding always has every field set.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class DialogProductOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOptionImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final RecyclerView recProductQuantities;

  @NonNull
  public final TextView tvProductDetail;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private DialogProductOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOptionImage,
      @NonNull TextView productName, @NonNull RecyclerView recProductQuantities,
      @NonNull TextView tvProductDetail) {
    this.rootView = rootView;
    this.ivOptionImage = ivOptionImage;
    this.productName = productName;
    this.recProductQuantities = recProductQuantities;
    this.tvProductDetail = tvProductDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout parameters; the root is attached in the
    // next step, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_product_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the order ivOptionImage, product_name, rec_product_quantities,
      // tvProductDetail; when several are missing, only the first in this order is reported.
      id = R.id.ivOptionImage;
      ImageView ivOptionImage = rootView.findViewById(id);
      if (ivOptionImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.rec_product_quantities;
      RecyclerView recProductQuantities = rootView.findViewById(id);
      if (recProductQuantities == null) {
        break missingId;
      }

      id = R.id.tvProductDetail;
      TextView tvProductDetail = rootView.findViewById(id);
      if (tvProductDetail == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; this cast is the only check on the root's type.
      return new DialogProductOptionBinding((LinearLayout) rootView, ivOptionImage, productName,
          recProductQuantities, tvProductDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
