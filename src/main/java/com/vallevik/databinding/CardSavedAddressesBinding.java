/*
 * Binds the card_saved_addresses layout, whose root is a CardView, to three TextView fields.
 * inflate creates the tree and calls bind, which finds each TextView by id and builds the
 * instance, or throws naming the first id it could not find.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class CardSavedAddressesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvFullAddress;

  @NonNull
  public final TextView tvSelect;

  private CardSavedAddressesBinding(@NonNull CardView rootView, @NonNull TextView tvAddressTitle,
      @NonNull TextView tvFullAddress, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.tvAddressTitle = tvAddressTitle;
    this.tvFullAddress = tvFullAddress;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSavedAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSavedAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_saved_addresses, parent, false);
    // With attachToParent true, parent must be non-null; the view is added after inflating so that
    // the layout root, not the parent, reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSavedAddressesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order title, full address, select, and stop at the first null.
    missingId: {
      id = R.id.tv_address_title;
      TextView tvAddressTitle = rootView.findViewById(id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_full_address;
      TextView tvFullAddress = rootView.findViewById(id);
      if (tvFullAddress == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other type throws ClassCastException even
      // when all three TextViews were found.
      return new CardSavedAddressesBinding((CardView) rootView, tvAddressTitle, tvFullAddress,
          tvSelect);
    }
    // If tvSelect is absent, id was last set to R.id.tvSelect, so the message ends with that id's
    // resource name in package:id/tvSelect form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
