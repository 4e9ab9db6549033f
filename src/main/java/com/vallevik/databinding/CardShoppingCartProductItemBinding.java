/*
 * Binds one cart product card layout, exposing its root and twelve child views as typed final
 * references. The inflate overloads build the view tree from
 * R.layout.card_shopping_cart_product_item and pass its root to bind, which can also wrap a tree
 * inflated elsewhere. bind looks up each required ID under the root, in a fixed order, and either
 * returns a binding with every reference filled or throws naming the first absent ID. The binding
 * only stores references, so callers reach each view through the public fields and place the whole
 * card with getRoot.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallevik.R;

public final class CardShoppingCartProductItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyOneGetOneCart;

  @NonNull
  public final LinearLayout buyOneLayout;

  @NonNull
  public final TextView cartFakePrice;

  @NonNull
  public final ImageButton cartMinuQuantity;

  @NonNull
  public final ImageButton cartPlusQuantity;

  @NonNull
  public final ImageView cartProductImg;

  /**
   * Same object as rootView, because bind casts the root instead of looking up an ID for it.
   */
  @NonNull
  public final LinearLayout cartProductItem;

  @NonNull
  public final TextView cartProductName;

  @NonNull
  public final TextView cartProductPercentOff;

  @NonNull
  public final TextView cartProductSize;

  @NonNull
  public final TextView cartRealPrice;

  @NonNull
  public final LinearLayout cartView;

  @NonNull
  public final TextView countCartQty;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so no
   * argument is null here.
   */
  private CardShoppingCartProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyOneGetOneCart, @NonNull LinearLayout buyOneLayout,
      @NonNull TextView cartFakePrice, @NonNull ImageButton cartMinuQuantity,
      @NonNull ImageButton cartPlusQuantity, @NonNull ImageView cartProductImg,
      @NonNull LinearLayout cartProductItem, @NonNull TextView cartProductName,
      @NonNull TextView cartProductPercentOff, @NonNull TextView cartProductSize,
      @NonNull TextView cartRealPrice, @NonNull LinearLayout cartView,
      @NonNull TextView countCartQty) {
    this.rootView = rootView;
    this.buyOneGetOneCart = buyOneGetOneCart;
    this.buyOneLayout = buyOneLayout;
    this.cartFakePrice = cartFakePrice;
    this.cartMinuQuantity = cartMinuQuantity;
    this.cartPlusQuantity = cartPlusQuantity;
    this.cartProductImg = cartProductImg;
    this.cartProductItem = cartProductItem;
    this.cartProductName = cartProductName;
    this.cartProductPercentOff = cartProductPercentOff;
    this.cartProductSize = cartProductSize;
    this.cartRealPrice = cartRealPrice;
    this.cartView = cartView;
    this.countCartQty = countCartQty;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRoot_2, typed as a plain View for callers that need nothing
    // layout-specific.
    return getRoot_2();
  }

  /**
   * Gives the root with its LinearLayout type, for callers that need LinearLayout methods.
   */
  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static CardShoppingCartProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardShoppingCartProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the root, while a non-null parent still
    // lets it build fitting layout parameters for that root.
    View root = inflater.inflate(R.layout.card_shopping_cart_product_item, parent, false);
    // Attaching is done here instead. attachToParent true requires a non-null parent, since
    // addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same subtree whether or not the root was just added, so its lookups behave the
    // same either way.
    return bind(root);
  }

  /**
   * Checks views from buy_one_get_one_cart through count_cart_qty. If several are absent, only the
   * first in this order is reported.
   */
  @NonNull
  public static CardShoppingCartProductItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Any break leaves this labeled block past its return and falls through to the exception
    // below. The block ends normally only by returning a binding.
    missingId: {
      id = R.id.buy_one_get_one_cart;
      TextView buyOneGetOneCart = rootView.findViewById(id);
      if (buyOneGetOneCart == null) {
        break missingId;
      }

      id = R.id.buy_one_layout;
      LinearLayout buyOneLayout = rootView.findViewById(id);
      if (buyOneLayout == null) {
        break missingId;
      }

      id = R.id.cart_fake_price;
      TextView cartFakePrice = rootView.findViewById(id);
      if (cartFakePrice == null) {
        break missingId;
      }

      id = R.id.cart_minu_quantity;
      ImageButton cartMinuQuantity = rootView.findViewById(id);
      if (cartMinuQuantity == null) {
        break missingId;
      }

      id = R.id.cart_plus_quantity;
      ImageButton cartPlusQuantity = rootView.findViewById(id);
      if (cartPlusQuantity == null) {
        break missingId;
      }

      id = R.id.cart_product_img;
      ImageView cartProductImg = rootView.findViewById(id);
      if (cartProductImg == null) {
        break missingId;
      }

      // The root serves as cartProductItem with no lookup. A root that is not a LinearLayout
      // throws ClassCastException here, before cart_product_name and the later IDs are checked.
      LinearLayout cartProductItem = (LinearLayout) rootView;

      id = R.id.cart_product_name;
      TextView cartProductName = rootView.findViewById(id);
      if (cartProductName == null) {
        break missingId;
      }

      id = R.id.cart_product_percent_off;
      TextView cartProductPercentOff = rootView.findViewById(id);
      if (cartProductPercentOff == null) {
        break missingId;
      }

      id = R.id.cart_product_size;
      TextView cartProductSize = rootView.findViewById(id);
      if (cartProductSize == null) {
        break missingId;
      }

      id = R.id.cart_real_price;
      TextView cartRealPrice = rootView.findViewById(id);
      if (cartRealPrice == null) {
        break missingId;
      }

      id = R.id.cart_view;
      LinearLayout cartView = rootView.findViewById(id);
      if (cartView == null) {
        break missingId;
      }

      id = R.id.count_cart_qty;
      TextView countCartQty = rootView.findViewById(id);
      if (countCartQty == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new CardShoppingCartProductItemBinding((LinearLayout) rootView, buyOneGetOneCart,
          buyOneLayout, cartFakePrice, cartMinuQuantity, cartPlusQuantity, cartProductImg,
          cartProductItem, cartProductName, cartProductPercentOff, cartProductSize, cartRealPrice,
          cartView, countCartQty);
    }
    // getResourceName gives the full name for the message, in the form
    // "com.vallevik:id/cart_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
