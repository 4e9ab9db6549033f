/*
 * Binds a strip layout with a ConstraintLayout root and one required TextView under
 * cashback_strip. inflate builds R.layout.cart_cashback_strip and passes the root to bind. bind
 * looks up that ID, reuses the root as rootLayout, and throws when the text view is absent.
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

public final class CartCashbackStripBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cashbackStrip;

  /**
   * Same object as rootView; it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private CartCashbackStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cashbackStrip, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.cashbackStrip = cashbackStrip;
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
  public static CartCashbackStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartCashbackStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.cart_cashback_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartCashbackStripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cashback_strip;
      TextView cashbackStrip = rootView.findViewById(id);
      if (cashbackStrip == null) {
        break missingId;
      }

      // The cast runs only after cashback_strip was found. A root of another layout class throws
      // ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new CartCashbackStripBinding((ConstraintLayout) rootView, cashbackStrip, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
