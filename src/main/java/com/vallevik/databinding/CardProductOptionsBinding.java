/*
 * Binds the card_product_options layout, whose CardView root wraps an inner CardView, a
 * LinearLayout and three text views for an option value, its price and its special price. The
 * inflate overloads build the tree and call bind, which checks each child id in order and throws,
 * naming the first one absent. The root is exposed as rootView and again as
 * gradientCardProductOption, both set from the same cast object.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.vallevik.R;

public final class CardProductOptionsBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView. bind takes it from the root itself, not from an id lookup.
   */
  @NonNull
  public final CardView gradientCardProductOption;

  @NonNull
  public final CardView innerCardProductOption;

  @NonNull
  public final LinearLayout llInnerCard;

  @NonNull
  public final TextView optionValue;

  @NonNull
  public final TextView productOptionPrice;

  @NonNull
  public final TextView productOptionSpecialPrice;

  private CardProductOptionsBinding(@NonNull CardView rootView,
      @NonNull CardView gradientCardProductOption, @NonNull CardView innerCardProductOption,
      @NonNull LinearLayout llInnerCard, @NonNull TextView optionValue,
      @NonNull TextView productOptionPrice, @NonNull TextView productOptionSpecialPrice) {
    this.rootView = rootView;
    this.gradientCardProductOption = gradientCardProductOption;
    this.innerCardProductOption = innerCardProductOption;
    this.llInnerCard = llInnerCard;
    this.optionValue = optionValue;
    this.productOptionPrice = productOptionPrice;
    this.productOptionSpecialPrice = productOptionSpecialPrice;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public CardView getRoot_2() {
    return rootView;
  }

  @NonNull
  public static CardProductOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProductOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent provide layout params without attaching. Attaching happens
    // only through addView when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.card_product_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProductOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before id is first assigned. A root that is not a CardView throws
      // ClassCastException here, so no break can happen before id holds a real lookup.
      CardView gradientCardProductOption = (CardView) rootView;

      id = R.id.inner_card_product_option;
      CardView innerCardProductOption = rootView.findViewById(id);
      if (innerCardProductOption == null) {
        break missingId;
      }

      id = R.id.ll_inner_card;
      LinearLayout llInnerCard = rootView.findViewById(id);
      if (llInnerCard == null) {
        break missingId;
      }

      id = R.id.option_value;
      TextView optionValue = rootView.findViewById(id);
      if (optionValue == null) {
        break missingId;
      }

      id = R.id.product_option_price;
      TextView productOptionPrice = rootView.findViewById(id);
      if (productOptionPrice == null) {
        break missingId;
      }

      // If only product_option_special_price is missing, the three earlier lookups succeed and the
      // exception names this id.
      id = R.id.product_option_special_price;
      TextView productOptionSpecialPrice = rootView.findViewById(id);
      if (productOptionSpecialPrice == null) {
        break missingId;
      }

      return new CardProductOptionsBinding((CardView) rootView, gradientCardProductOption,
          innerCardProductOption, llInnerCard, optionValue, productOptionPrice,
          productOptionSpecialPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
