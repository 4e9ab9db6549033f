/*
 * Binds the card_address_item layout, whose CardView root holds seven required views: three
 * ImageView or TextView controls, a LinearLayout and three FontText fields. Inflation goes through
 * either inflate overload into bind, which finds the seven views in a fixed order, stops at the
 * first missing one with a NullPointerException naming its id, and otherwise builds an instance
 * through the private constructor.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class CardAddressItemBinding implements ViewBinding {
  /**
   * The card itself; bind casts the view it receives to CardView, so passing an inner child
   * instead throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as ImageView, so the view under R.id.bt_del_address must be an ImageView or one of its
   * subclasses.
   */
  @NonNull
  public final ImageView btDelAddress;

  /**
   * Typed as TextView while the two neighbouring bt_ fields are ImageView, so each id must hold a
   * view of the matching type or the cast on assignment throws ClassCastException.
   */
  @NonNull
  public final TextView btDeliverHere;

  @NonNull
  public final ImageView btEditAddress;

  /**
   * Container found by R.id.lin_address_detail; the class stores it but does not read or change
   * its children.
   */
  @NonNull
  public final LinearLayout linAddressDetail;

  @NonNull
  public final FontText tvAddressTitle;

  @NonNull
  public final FontText tvContact;

  @NonNull
  public final FontText tvFullAddress;

  /**
   * Called only from bind, after all seven lookups have returned non-null.
   */
  private CardAddressItemBinding(@NonNull CardView rootView, @NonNull ImageView btDelAddress,
      @NonNull TextView btDeliverHere, @NonNull ImageView btEditAddress,
      @NonNull LinearLayout linAddressDetail, @NonNull FontText tvAddressTitle,
      @NonNull FontText tvContact, @NonNull FontText tvFullAddress) {
    this.rootView = rootView;
    this.btDelAddress = btDelAddress;
    this.btDeliverHere = btDeliverHere;
    this.btEditAddress = btEditAddress;
    this.linAddressDetail = linAddressDetail;
    this.tvAddressTitle = tvAddressTitle;
    this.tvContact = tvContact;
    this.tvFullAddress = tvFullAddress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a card with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so a true attachToParent is handled by the addView
    // call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAddressItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break out of this labeled block, id
    // identifies the absent view.
    missingId: {
      id = R.id.bt_del_address;
      ImageView btDelAddress = rootView.findViewById(id);
      if (btDelAddress == null) {
        break missingId;
      }

      id = R.id.bt_deliver_here;
      TextView btDeliverHere = rootView.findViewById(id);
      if (btDeliverHere == null) {
        break missingId;
      }

      id = R.id.bt_edit_address;
      ImageView btEditAddress = rootView.findViewById(id);
      if (btEditAddress == null) {
        break missingId;
      }

      id = R.id.lin_address_detail;
      LinearLayout linAddressDetail = rootView.findViewById(id);
      if (linAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      FontText tvAddressTitle = rootView.findViewById(id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      FontText tvContact = rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, all seven views have been found and the return below leaves
      // the method, so the exception lines after the block are skipped.
      id = R.id.tv_full_address;
      FontText tvFullAddress = rootView.findViewById(id);
      if (tvFullAddress == null) {
        break missingId;
      }

      return new CardAddressItemBinding((CardView) rootView, btDelAddress, btDeliverHere,
          btEditAddress, linAddressDetail, tvAddressTitle, tvContact, tvFullAddress);
    }
    // Example: if every view except R.id.tv_contact is present, the first five lookups pass, id is
    // left at R.id.tv_contact, and the thrown message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
