/*
 * Binds the card_product_description layout, a CardView root, to thirteen typed view fields. Both
 * inflate overloads lead to bind, which runs twelve findViewById lookups in a fixed order and
 * throws with the first missing id's resource name. The card field itself is taken from the root
 * without a lookup. Callers inflate one binding per card and update its views through the public
 * fields.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class CardProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button addToCartBtn;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final CardView cardProductDescription;

  @NonNull
  public final TextView cartQuantity;

  @NonNull
  public final TextView fakePrice;

  /**
   * Typed as a LinearLayout found by id, so bind treats it as an ordinary view rather than
   * wrapping it in a nested binding.
   */
  @NonNull
  public final LinearLayout includeCartQuantity;

  @NonNull
  public final ImageButton minuQuantity;

  @NonNull
  public final ImageButton plusQuantity;

  @NonNull
  public final AppCompatImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productOffer;

  @NonNull
  public final TextView productPercentOff;

  @NonNull
  public final TextView realPrice;

  @NonNull
  public final TextView singleSpinner;

  private CardProductDescriptionBinding(@NonNull CardView rootView, @NonNull Button addToCartBtn,
      @NonNull CardView cardProductDescription, @NonNull TextView cartQuantity,
      @NonNull TextView fakePrice, @NonNull LinearLayout includeCartQuantity,
      @NonNull ImageButton minuQuantity, @NonNull ImageButton plusQuantity,
      @NonNull AppCompatImageView productImg, @NonNull TextView productName,
      @NonNull TextView productOffer, @NonNull TextView productPercentOff,
      @NonNull TextView realPrice, @NonNull TextView singleSpinner) {
    // Stores references only; each argument is a view already found in the tree under rootView, or
    // that root itself.
    this.rootView = rootView;
    this.addToCartBtn = addToCartBtn;
    this.cardProductDescription = cardProductDescription;
    this.cartQuantity = cartQuantity;
    this.fakePrice = fakePrice;
    this.includeCartQuantity = includeCartQuantity;
    this.minuQuantity = minuQuantity;
    this.plusQuantity = plusQuantity;
    this.productImg = productImg;
    this.productName = productName;
    this.productOffer = productOffer;
    this.productPercentOff = productPercentOff;
    this.realPrice = realPrice;
    this.singleSpinner = singleSpinner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added below, so bind gets the card root rather than parent, while
    // parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.card_product_description, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProductDescriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.add_to_cart_btn;
      Button addToCartBtn = rootView.findViewById(id);
      if (addToCartBtn == null) {
        break missingId;
      }

      // The card is the root, so no lookup or null check is needed, and id keeps the previous
      // value. The cast throws ClassCastException if the root is not a CardView.
      CardView cardProductDescription = (CardView) rootView;

      // Checking resumes with the children, and these lookups search the whole tree below the
      // card.
      id = R.id.cart_quantity;
      TextView cartQuantity = rootView.findViewById(id);
      if (cartQuantity == null) {
        break missingId;
      }

      id = R.id.fake_price;
      TextView fakePrice = rootView.findViewById(id);
      if (fakePrice == null) {
        break missingId;
      }

      id = R.id.include_cart_quantity;
      LinearLayout includeCartQuantity = rootView.findViewById(id);
      if (includeCartQuantity == null) {
        break missingId;
      }

      // minu_quantity is checked before plus_quantity, so when both are absent the error names
      // minu_quantity.
      id = R.id.minu_quantity;
      ImageButton minuQuantity = rootView.findViewById(id);
      if (minuQuantity == null) {
        break missingId;
      }

      id = R.id.plus_quantity;
      ImageButton plusQuantity = rootView.findViewById(id);
      if (plusQuantity == null) {
        break missingId;
      }

      id = R.id.product_img;
      AppCompatImageView productImg = rootView.findViewById(id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_offer;
      TextView productOffer = rootView.findViewById(id);
      if (productOffer == null) {
        break missingId;
      }

      id = R.id.product_percent_off;
      TextView productPercentOff = rootView.findViewById(id);
      if (productPercentOff == null) {
        break missingId;
      }

      id = R.id.real_price;
      TextView realPrice = rootView.findViewById(id);
      if (realPrice == null) {
        break missingId;
      }

      id = R.id.single_spinner;
      TextView singleSpinner = rootView.findViewById(id);
      if (singleSpinner == null) {
        break missingId;
      }

      // rootView is cast twice, here and for cardProductDescription, so getRoot and that field
      // return the same object.
      return new CardProductDescriptionBinding((CardView) rootView, addToCartBtn,
          cardProductDescription, cartQuantity, fakePrice, includeCartQuantity, minuQuantity,
          plusQuantity, productImg, productName, productOffer, productPercentOff, realPrice,
          singleSpinner);
    }
    // Reached only through break. For example, with no real_price view the message ends in
    // "com.vallevik:id/real_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
