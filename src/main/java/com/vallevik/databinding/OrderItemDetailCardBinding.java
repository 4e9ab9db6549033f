/*
 * Binds the views of the order_item_detail_card layout: twelve children under a LinearLayout root,
 * eleven of them FontText text views and one an AppCompatImageView. inflate creates the layout and
 * hands its root to bind, or a caller passes an existing root to bind directly. bind searches for
 * each child by ID in a fixed order. It throws a NullPointerException naming the first one it
 * cannot find, so a binding exists only when every field is set.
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
import com.vallevik.utilities.FontText;

public final class OrderItemDetailCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five ft fields are separate required views. bind fails if any of them is missing from the
   * layout, whatever its visibility.
   */
  @NonNull
  public final FontText ftAddedTag;

  @NonNull
  public final FontText ftNewlyAdded;

  @NonNull
  public final FontText ftRemovedTag;

  @NonNull
  public final FontText ftReturnedTag;

  @NonNull
  public final FontText ftUpdatedTag;

  @NonNull
  public final AppCompatImageView productIv;

  @NonNull
  public final FontText productMrpTv;

  @NonNull
  public final FontText productNameTv;

  @NonNull
  public final FontText productOptionValueTv;

  @NonNull
  public final FontText productPriceTv;

  @NonNull
  public final FontText productQuantityTv;

  @NonNull
  public final FontText productSubtotalTv;

  /**
   * Private, so instances come only from bind, once all twelve lookups have succeeded.
   */
  private OrderItemDetailCardBinding(@NonNull LinearLayout rootView,
      @NonNull FontText ftAddedTag, @NonNull FontText ftNewlyAdded, @NonNull FontText ftRemovedTag,
      @NonNull FontText ftReturnedTag, @NonNull FontText ftUpdatedTag,
      @NonNull AppCompatImageView productIv, @NonNull FontText productMrpTv,
      @NonNull FontText productNameTv, @NonNull FontText productOptionValueTv,
      @NonNull FontText productPriceTv, @NonNull FontText productQuantityTv,
      @NonNull FontText productSubtotalTv) {
    this.rootView = rootView;
    this.ftAddedTag = ftAddedTag;
    this.ftNewlyAdded = ftNewlyAdded;
    this.ftRemovedTag = ftRemovedTag;
    this.ftReturnedTag = ftReturnedTag;
    this.ftUpdatedTag = ftUpdatedTag;
    this.productIv = productIv;
    this.productMrpTv = productMrpTv;
    this.productNameTv = productNameTv;
    this.productOptionValueTv = productOptionValueTv;
    this.productPriceTv = productPriceTv;
    this.productQuantityTv = productQuantityTv;
    this.productSubtotalTv = productSubtotalTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must add getRoot() to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the card itself rather than
    // parent. addView below attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.order_item_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemDetailCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each lookup lets the code after the block report exactly which ID
    // failed.
    missingId: {
      // Order matters only for the error message: the tags are checked first, so a layout missing
      // both ft_added_tag and product_iv reports ft_added_tag.
      id = R.id.ft_added_tag;
      FontText ftAddedTag = rootView.findViewById(id);
      if (ftAddedTag == null) {
        break missingId;
      }

      id = R.id.ft_newly_added;
      FontText ftNewlyAdded = rootView.findViewById(id);
      if (ftNewlyAdded == null) {
        break missingId;
      }

      id = R.id.ft_removed_tag;
      FontText ftRemovedTag = rootView.findViewById(id);
      if (ftRemovedTag == null) {
        break missingId;
      }

      id = R.id.ft_returned_tag;
      FontText ftReturnedTag = rootView.findViewById(id);
      if (ftReturnedTag == null) {
        break missingId;
      }

      id = R.id.ft_updated_tag;
      FontText ftUpdatedTag = rootView.findViewById(id);
      if (ftUpdatedTag == null) {
        break missingId;
      }

      id = R.id.product_iv;
      AppCompatImageView productIv = rootView.findViewById(id);
      if (productIv == null) {
        break missingId;
      }

      id = R.id.product_mrp_tv;
      FontText productMrpTv = rootView.findViewById(id);
      if (productMrpTv == null) {
        break missingId;
      }

      id = R.id.product_name_tv;
      FontText productNameTv = rootView.findViewById(id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.product_option_value_tv;
      FontText productOptionValueTv = rootView.findViewById(id);
      if (productOptionValueTv == null) {
        break missingId;
      }

      id = R.id.product_price_tv;
      FontText productPriceTv = rootView.findViewById(id);
      if (productPriceTv == null) {
        break missingId;
      }

      id = R.id.product_quantity_tv;
      FontText productQuantityTv = rootView.findViewById(id);
      if (productQuantityTv == null) {
        break missingId;
      }

      id = R.id.product_subtotal_tv;
      FontText productSubtotalTv = rootView.findViewById(id);
      if (productSubtotalTv == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new OrderItemDetailCardBinding((LinearLayout) rootView, ftAddedTag, ftNewlyAdded,
          ftRemovedTag, ftReturnedTag, ftUpdatedTag, productIv, productMrpTv, productNameTv,
          productOptionValueTv, productPriceTv, productQuantityTv, productSubtotalTv);
    }
    // Resolves the stored ID to its resource name and throws, so a mismatch between this class and
    // the layout fails at bind time instead of later, when a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
