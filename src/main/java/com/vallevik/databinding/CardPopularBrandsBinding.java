/*
 * Binds the card_popular_brands layout: a LinearLayout root with a title text view and a
 * RecyclerView of brands. The inflate overloads create the tree and pass it to bind. bind checks
 * the title, then the list, and throws naming whichever is missing first.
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

public final class CardPopularBrandsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView brandsTitle;

  @NonNull
  public final RecyclerView recPopularBrands;

  private CardPopularBrandsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView brandsTitle, @NonNull RecyclerView recPopularBrands) {
    this.rootView = rootView;
    this.brandsTitle = brandsTitle;
    this.recPopularBrands = recPopularBrands;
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
  public static CardPopularBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPopularBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. addView attaches
    // afterwards on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.card_popular_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPopularBrandsBinding bind(@NonNull View rootView) {
    // Set before each lookup. A missing brands_title breaks out with this id and skips the
    // recycler lookup, so the message names brands_title.
    int id;
    missingId: {
      id = R.id.brands_title;
      AppCompatTextView brandsTitle = rootView.findViewById(id);
      if (brandsTitle == null) {
        break missingId;
      }

      id = R.id.rec_popular_brands;
      RecyclerView recPopularBrands = rootView.findViewById(id);
      if (recPopularBrands == null) {
        break missingId;
      }

      // Reached only when both children exist. The root cast throws ClassCastException if bind was
      // given a view that is not a LinearLayout.
      return new CardPopularBrandsBinding((LinearLayout) rootView, brandsTitle, recPopularBrands);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
