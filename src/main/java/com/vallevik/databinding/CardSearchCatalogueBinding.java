/*
 * Binds the card_search_catalogue layout, a LinearLayout root holding one FontText. inflate
 * creates the tree and calls bind, which takes the root as searchCard, finds the FontText by id,
 * and throws naming the id if it is missing.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class CardSearchCatalogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; no id lookup is made for it.
   */
  @NonNull
  public final LinearLayout searchCard;

  @NonNull
  public final FontText tvSearchProduct;

  private CardSearchCatalogueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchCard, @NonNull FontText tvSearchProduct) {
    this.rootView = rootView;
    this.searchCard = searchCard;
    this.tvSearchProduct = tvSearchProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSearchCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSearchCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_search_catalogue, parent, false);
    // parent must be non-null when this is true, as addView is called on it; the layout root still
    // reaches bind because inflate above never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSearchCatalogueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before id is ever assigned, so a root of the wrong type throws
      // ClassCastException and never reaches the missing-id message.
      LinearLayout searchCard = (LinearLayout) rootView;

      id = R.id.tv_search_product;
      FontText tvSearchProduct = rootView.findViewById(id);
      if (tvSearchProduct == null) {
        break missingId;
      }

      return new CardSearchCatalogueBinding((LinearLayout) rootView, searchCard, tvSearchProduct);
    }
    // Only the tv_search_product lookup can break out of the block, so this always reports that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
