/*
 * Holds one inflated bestseller card and gives code typed access to seventeen views. One of those
 * views is the root card itself. Both inflate methods end in bind. Callers can also pass an
 * already inflated view straight to bind. bind looks up each required view by ID in a fixed order
 * inside a labeled block. If any view is missing, control leaves the block and the method throws
 * with that view's resource name, so a binding is only built when every view is present.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

/**
 * A view binding class for the layout "card_bestseller_data.xml".
 * It holds views from that layout to be easily accessed from code.
 */
public final class CardBestsellerDataBinding implements ViewBinding {
  /**
   * The card at the top of the inflated layout, exposed through getRoot; it is the same object
   * that bind stores in cardBestseller.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button addToCartBestseller;

  @NonNull
  public final TextView bestsellerBuyAndGetOffer;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Not found by an ID lookup: bind fills it with the root view cast to CardView, so this field
   * and getRoot return the same card.
   */
  @NonNull
  public final CardView cardBestseller;

  @NonNull
  public final TextView cartQuantity;

  @NonNull
  public final LinearLayout includeCartQuantity;

  @NonNull
  public final AppCompatImageView ivBestsellerImageItem;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout minuQuantity;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final RelativeLayout plusQuantity;

  @NonNull
  public final LinearLayout priceLinearLayout;

  @NonNull
  public final TextView singleOptionBest;

  @NonNull
  public final TextView tvBestsellerDiscount;

  @NonNull
  public final TextView tvBestsellerName;

  @NonNull
  public final TextView tvBestsellerPrice;

  @NonNull
  public final TextView tvFakePrice;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null.
   */
  private CardBestsellerDataBinding(@NonNull CardView rootView, @NonNull Button addToCartBestseller,
      @NonNull TextView bestsellerBuyAndGetOffer, @NonNull LinearLayout bottomLayout,
      @NonNull CardView cardBestseller, @NonNull TextView cartQuantity,
      @NonNull LinearLayout includeCartQuantity, @NonNull AppCompatImageView ivBestsellerImageItem,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout minuQuantity,
      @NonNull LinearLayout optionLayout, @NonNull RelativeLayout plusQuantity,
      @NonNull LinearLayout priceLinearLayout, @NonNull TextView singleOptionBest,
      @NonNull TextView tvBestsellerDiscount, @NonNull TextView tvBestsellerName,
      @NonNull TextView tvBestsellerPrice, @NonNull TextView tvFakePrice) {
    this.rootView = rootView;
    this.addToCartBestseller = addToCartBestseller;
    this.bestsellerBuyAndGetOffer = bestsellerBuyAndGetOffer;
    this.bottomLayout = bottomLayout;
    this.cardBestseller = cardBestseller;
    this.cartQuantity = cartQuantity;
    this.includeCartQuantity = includeCartQuantity;
    this.ivBestsellerImageItem = ivBestsellerImageItem;
    this.mainLayout = mainLayout;
    this.minuQuantity = minuQuantity;
    this.optionLayout = optionLayout;
    this.plusQuantity = plusQuantity;
    this.priceLinearLayout = priceLinearLayout;
    this.singleOptionBest = singleOptionBest;
    this.tvBestsellerDiscount = tvBestsellerDiscount;
    this.tvBestsellerName = tvBestsellerName;
    this.tvBestsellerPrice = tvBestsellerPrice;
    this.tvFakePrice = tvFakePrice;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to CardView, so callers can use card
   * methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the layout parameters on the XML
   * root are not resolved against any container.
   */
  @NonNull
  public static CardBestsellerDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBestsellerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater returns the card itself rather than the parent;
    // the parent is still given so the card gets matching layout parameters, and attachment
    // happens below only if asked for.
    View root = inflater.inflate(R.layout.card_bestseller_data, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent with true makes
      // this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBestsellerDataBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early break it holds the ID of exactly the view that was
    // not found.
    int id;
    // Any break from this labeled block skips the return and falls through to the throw below;
    // reaching the end of the block means every lookup succeeded.
    missingId: {
      id = R.id.add_to_cart_bestseller;
      // findViewById searches the whole subtree under the root, so a required view may sit at any
      // depth inside the card.
      Button addToCartBestseller = rootView.findViewById(id);
      if (addToCartBestseller == null) {
        break missingId;
      }

      id = R.id.bestseller_buy_and_get_offer;
      TextView bestsellerBuyAndGetOffer = rootView.findViewById(id);
      if (bestsellerBuyAndGetOffer == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is cast without an ID check; if bind receives a view that is not a CardView, this
      // throws ClassCastException instead of the missing-view error.
      CardView cardBestseller = (CardView) rootView;

      id = R.id.cart_quantity;
      TextView cartQuantity = rootView.findViewById(id);
      if (cartQuantity == null) {
        break missingId;
      }

      id = R.id.include_cart_quantity;
      LinearLayout includeCartQuantity = rootView.findViewById(id);
      if (includeCartQuantity == null) {
        break missingId;
      }

      id = R.id.iv_bestseller_image_item;
      AppCompatImageView ivBestsellerImageItem = rootView.findViewById(id);
      if (ivBestsellerImageItem == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.minu_quantity;
      RelativeLayout minuQuantity = rootView.findViewById(id);
      if (minuQuantity == null) {
        break missingId;
      }

      id = R.id.option_layout;
      LinearLayout optionLayout = rootView.findViewById(id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.plus_quantity;
      RelativeLayout plusQuantity = rootView.findViewById(id);
      if (plusQuantity == null) {
        break missingId;
      }

      id = R.id.price_linear_layout;
      LinearLayout priceLinearLayout = rootView.findViewById(id);
      if (priceLinearLayout == null) {
        break missingId;
      }

      id = R.id.single_option_best;
      TextView singleOptionBest = rootView.findViewById(id);
      if (singleOptionBest == null) {
        break missingId;
      }

      id = R.id.tv_bestseller_discount;
      TextView tvBestsellerDiscount = rootView.findViewById(id);
      if (tvBestsellerDiscount == null) {
        break missingId;
      }

      id = R.id.tv_bestseller_name;
      TextView tvBestsellerName = rootView.findViewById(id);
      if (tvBestsellerName == null) {
        break missingId;
      }

      id = R.id.tv_bestseller_price;
      TextView tvBestsellerPrice = rootView.findViewById(id);
      if (tvBestsellerPrice == null) {
        break missingId;
      }

      id = R.id.tv_fake_price;
      TextView tvFakePrice = rootView.findViewById(id);
      if (tvFakePrice == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and cardBestseller end
      // up pointing to the same card.
      return new CardBestsellerDataBinding((CardView) rootView, addToCartBestseller,
          bestsellerBuyAndGetOffer, bottomLayout, cardBestseller, cartQuantity, includeCartQuantity,
          ivBestsellerImageItem, mainLayout, minuQuantity, optionLayout, plusQuantity,
          priceLinearLayout, singleOptionBest, tvBestsellerDiscount, tvBestsellerName,
          tvBestsellerPrice, tvFakePrice);
    }
    // Turns the integer ID into its resource name in the package:type/entry form, which makes the
    // error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks any required ID fail when bind is called, not later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
