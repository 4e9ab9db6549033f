/*
 * Binds the card_bestseller_data2 layout, whose RelativeLayout root holds fourteen required child
 * views, including a nested CardView, the minus and plus quantity controls with the cart quantity
 * text, and several price and name TextViews. Both inflate overloads inflate the layout and send
 * its root to bind, which looks up the fourteen views by id in a fixed order and throws
 * NullPointerException naming the first id it cannot find. Only a complete set of views reaches
 * the private constructor, which stores each one in a final field that later code reads directly.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class CardBestsellerData2Binding implements ViewBinding {
  /**
   * Outermost RelativeLayout; the cardBestseller CardView sits somewhere beneath it, so getRoot
   * and cardBestseller are different views.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addToCartBestseller;

  @NonNull
  public final TextView bestsellerBuyAndGetOffer;

  /**
   * Found by R.id.card_bestseller anywhere under the root, since findViewById searches the whole
   * subtree.
   */
  @NonNull
  public final CardView cardBestseller;

  @NonNull
  public final TextView cartQuantity;

  /**
   * Typed as LinearLayout, so the view under R.id.include_cart_quantity must be a LinearLayout or
   * one of its subclasses.
   */
  @NonNull
  public final LinearLayout includeCartQuantity;

  /**
   * AppCompatImageView rather than ImageView, so the view under R.id.iv_bestseller_image_item must
   * be an AppCompatImageView or a subclass, or the cast on assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivBestsellerImageItem;

  /**
   * Field minuQuantity comes from R.id.minu_quantity; the name is kept exactly as the id spells
   * it, and like plusQuantity it is typed as RelativeLayout, not as a button.
   */
  @NonNull
  public final RelativeLayout minuQuantity;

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

  /**
   * Last field in lookup order; tv_fake_price is also the last id checked in bind.
   */
  @NonNull
  public final TextView tvFakePrice;

  /**
   * Parameters follow the order of the lookups in bind; most are TextView, so passing two of them
   * in the wrong order would still compile while binding the wrong views.
   */
  private CardBestsellerData2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView addToCartBestseller, @NonNull TextView bestsellerBuyAndGetOffer,
      @NonNull CardView cardBestseller, @NonNull TextView cartQuantity,
      @NonNull LinearLayout includeCartQuantity, @NonNull AppCompatImageView ivBestsellerImageItem,
      @NonNull RelativeLayout minuQuantity, @NonNull RelativeLayout plusQuantity,
      @NonNull LinearLayout priceLinearLayout, @NonNull TextView singleOptionBest,
      @NonNull TextView tvBestsellerDiscount, @NonNull TextView tvBestsellerName,
      @NonNull TextView tvBestsellerPrice, @NonNull TextView tvFakePrice) {
    this.rootView = rootView;
    this.addToCartBestseller = addToCartBestseller;
    this.bestsellerBuyAndGetOffer = bestsellerBuyAndGetOffer;
    this.cardBestseller = cardBestseller;
    this.cartQuantity = cartQuantity;
    this.includeCartQuantity = includeCartQuantity;
    this.ivBestsellerImageItem = ivBestsellerImageItem;
    this.minuQuantity = minuQuantity;
    this.plusQuantity = plusQuantity;
    this.priceLinearLayout = priceLinearLayout;
    this.singleOptionBest = singleOptionBest;
    this.tvBestsellerDiscount = tvBestsellerDiscount;
    this.tvBestsellerName = tvBestsellerName;
    this.tvBestsellerPrice = tvBestsellerPrice;
    this.tvFakePrice = tvFakePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBestsellerData2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached tree that the caller must attach
    // itself if it needs to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBestsellerData2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; a true attachToParent leads to parent.addView
    // below, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.card_bestseller_data2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBestsellerData2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the return with break; since id was set just
    // before that lookup, it names the missing view.
    missingId: {
      id = R.id.add_to_cart_bestseller;
      TextView addToCartBestseller = rootView.findViewById(id);
      if (addToCartBestseller == null) {
        break missingId;
      }

      id = R.id.bestseller_buy_and_get_offer;
      TextView bestsellerBuyAndGetOffer = rootView.findViewById(id);
      if (bestsellerBuyAndGetOffer == null) {
        break missingId;
      }

      id = R.id.card_bestseller;
      CardView cardBestseller = rootView.findViewById(id);
      if (cardBestseller == null) {
        break missingId;
      }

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

      // The minus and plus quantity controls are both RelativeLayout, so either id holding a view
      // of another type throws ClassCastException at this assignment rather than being reported as
      // missing.
      id = R.id.minu_quantity;
      RelativeLayout minuQuantity = rootView.findViewById(id);
      if (minuQuantity == null) {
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

      // If this final lookup succeeds, the method returns from inside the block and the exception
      // below never runs.
      id = R.id.tv_fake_price;
      TextView tvFakePrice = rootView.findViewById(id);
      if (tvFakePrice == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after all fourteen lookups; a root of any other
      // type passes every lookup and only fails at this cast.
      return new CardBestsellerData2Binding((RelativeLayout) rootView, addToCartBestseller,
          bestsellerBuyAndGetOffer, cardBestseller, cartQuantity, includeCartQuantity,
          ivBestsellerImageItem, minuQuantity, plusQuantity, priceLinearLayout, singleOptionBest,
          tvBestsellerDiscount, tvBestsellerName, tvBestsellerPrice, tvFakePrice);
    }
    // Example: if only R.id.cart_quantity is absent, the first three lookups succeed, the fourth
    // breaks out, and the message ends with the resource name of cart_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
