/*
 * Wraps the views of the card_quantity_option layout so callers reach them through typed public
 * fields instead of repeated findViewById calls. The inflate overloads inflate the layout and hand
 * its root to bind. bind looks up twelve child views by id in a fixed order and takes the root
 * itself as cardOption. It then either builds an instance holding all of them or throws when one
 * id is absent. Every field is final and set once in the private constructor, so a binding always
 * refers to the single view tree it was bound from.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class CardQuantityOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addCartLayout;

  /**
   * Refers to the same object as rootView: bind assigns the root itself here rather than searching
   * for a child.
   */
  @NonNull
  public final LinearLayout cardOption;

  @NonNull
  public final TextView cartQuantity;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final ImageButton minuQuantity;

  @NonNull
  public final Button optionAdd;

  @NonNull
  public final LinearLayout optionCartQuantity;

  @NonNull
  public final TextView optionDiscount;

  @NonNull
  public final TextView optionFakePrice;

  @NonNull
  public final TextView optionQuantity;

  @NonNull
  public final TextView optionRealPrice;

  @NonNull
  public final ImageButton plusQuantity;

  @NonNull
  public final View selector;

  private CardQuantityOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCartLayout, @NonNull LinearLayout cardOption,
      @NonNull TextView cartQuantity, @NonNull AppCompatImageView imgAdd,
      @NonNull ImageButton minuQuantity, @NonNull Button optionAdd,
      @NonNull LinearLayout optionCartQuantity, @NonNull TextView optionDiscount,
      @NonNull TextView optionFakePrice, @NonNull TextView optionQuantity,
      @NonNull TextView optionRealPrice, @NonNull ImageButton plusQuantity,
      @NonNull View selector) {
    this.rootView = rootView;
    this.addCartLayout = addCartLayout;
    this.cardOption = cardOption;
    this.cartQuantity = cartQuantity;
    this.imgAdd = imgAdd;
    this.minuQuantity = minuQuantity;
    this.optionAdd = optionAdd;
    this.optionCartQuantity = optionCartQuantity;
    this.optionDiscount = optionDiscount;
    this.optionFakePrice = optionFakePrice;
    this.optionQuantity = optionQuantity;
    this.optionRealPrice = optionRealPrice;
    this.plusQuantity = plusQuantity;
    this.selector = selector;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from the layout's root element
   * and is left unattached; the caller decides where it goes.
   */
  @NonNull
  public static CardQuantityOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardQuantityOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated root rather than the
    // parent, and bind receives the layout root either way; a non-null parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.card_quantity_option, parent, false);
    // Passing true with a null parent makes the addView call throw NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardQuantityOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id just searched, so
    // only the first missing view in this order is reported; the block is left only by break or by
    // the return.
    missingId: {
      id = R.id.add_cart_layout;
      LinearLayout addCartLayout = rootView.findViewById(id);
      if (addCartLayout == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a LinearLayout throws
      // ClassCastException here, after add_cart_layout has already been found.
      LinearLayout cardOption = (LinearLayout) rootView;

      id = R.id.cart_quantity;
      TextView cartQuantity = rootView.findViewById(id);
      if (cartQuantity == null) {
        break missingId;
      }

      id = R.id.img_add;
      AppCompatImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.minu_quantity;
      ImageButton minuQuantity = rootView.findViewById(id);
      if (minuQuantity == null) {
        break missingId;
      }

      id = R.id.option_add;
      Button optionAdd = rootView.findViewById(id);
      if (optionAdd == null) {
        break missingId;
      }

      id = R.id.option_cart_quantity;
      LinearLayout optionCartQuantity = rootView.findViewById(id);
      if (optionCartQuantity == null) {
        break missingId;
      }

      id = R.id.option_discount;
      TextView optionDiscount = rootView.findViewById(id);
      if (optionDiscount == null) {
        break missingId;
      }

      id = R.id.option_fake_price;
      TextView optionFakePrice = rootView.findViewById(id);
      if (optionFakePrice == null) {
        break missingId;
      }

      id = R.id.option_quantity;
      TextView optionQuantity = rootView.findViewById(id);
      if (optionQuantity == null) {
        break missingId;
      }

      id = R.id.option_real_price;
      TextView optionRealPrice = rootView.findViewById(id);
      if (optionRealPrice == null) {
        break missingId;
      }

      id = R.id.plus_quantity;
      ImageButton plusQuantity = rootView.findViewById(id);
      if (plusQuantity == null) {
        break missingId;
      }

      id = R.id.selector;
      View selector = rootView.findViewById(id);
      if (selector == null) {
        break missingId;
      }

      return new CardQuantityOptionBinding((LinearLayout) rootView, addCartLayout, cardOption,
          cartQuantity, imgAdd, minuQuantity, optionAdd, optionCartQuantity, optionDiscount,
          optionFakePrice, optionQuantity, optionRealPrice, plusQuantity, selector);
    }
    // getResourceName turns the numeric id into a package:type/entry string; for example a missing
    // plus_quantity gives a name ending in id/plus_quantity, which is appended to the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
