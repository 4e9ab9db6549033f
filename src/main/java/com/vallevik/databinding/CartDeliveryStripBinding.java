/*
 * Binds the delivery strip layout: a ConstraintLayout root with a TextView and a divider view,
 * both required. inflate builds R.layout.cart_delivery_strip and passes the root to bind. bind
 * looks up the two IDs in order, reuses the root as rootLayout, and throws naming the first ID not
 * found.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallevik.R;

public final class CartDeliveryStripBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.cashback_strip, the same ID name the cashback strip binding uses, but
   * here inside R.layout.cart_delivery_strip.
   */
  @NonNull
  public final TextView cashbackStrip;

  /**
   * Plain View, so any view class under divider satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  private CartDeliveryStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cashbackStrip, @NonNull View divider,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.cashbackStrip = cashbackStrip;
    this.divider = divider;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static CartDeliveryStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartDeliveryStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_delivery_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartDeliveryStripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cashback_strip;
      TextView cashbackStrip = rootView.findViewById(id);
      if (cashbackStrip == null) {
        break missingId;
      }

      // Checked second, so with both IDs absent the message names cashback_strip, not divider.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new CartDeliveryStripBinding((ConstraintLayout) rootView, cashbackStrip, divider,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
