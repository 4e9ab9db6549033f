/*
 * Binds the card_home_static_offers layout: a LinearLayout root with a title text view and a
 * RecyclerView of offers. Either inflate overload builds the tree and calls bind. bind finds the
 * title first, then the list, and reports the first id not found.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.R;

public final class CardHomeStaticOffersBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView offersTitle;

  @NonNull
  public final RecyclerView recStaticOffers;

  private CardHomeStaticOffersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView offersTitle, @NonNull RecyclerView recStaticOffers) {
    this.rootView = rootView;
    this.offersTitle = offersTitle;
    this.recStaticOffers = recStaticOffers;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static CardHomeStaticOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeStaticOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attaching happens through addView only when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.card_home_static_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeStaticOffersBinding bind(@NonNull View rootView) {
    // Records the id being searched. If offers_title is missing, the block breaks with id still
    // set to it, rec_static_offers is not looked up, and the exception names offers_title.
    int id;
    missingId: {
      id = R.id.offers_title;
      AppCompatTextView offersTitle = rootView.findViewById(id);
      if (offersTitle == null) {
        break missingId;
      }

      id = R.id.rec_static_offers;
      RecyclerView recStaticOffers = rootView.findViewById(id);
      if (recStaticOffers == null) {
        break missingId;
      }

      // Both children are present at this point. The root cast still throws ClassCastException if
      // the view passed to bind is not a LinearLayout.
      return new CardHomeStaticOffersBinding((LinearLayout) rootView, offersTitle, recStaticOffers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
