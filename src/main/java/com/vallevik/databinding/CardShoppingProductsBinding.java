/*
 * Wraps a layout whose root is itself a RecyclerView, so there are no child IDs to look up.
 * inflate builds R.layout.card_shopping_products and passes the root to bind, which checks it for
 * null and casts it. recShoppingProducts and the private root then hold the same object, so
 * getRoot, getRoot_2 and the field all reach one view.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.R;

public final class CardShoppingProductsBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recShoppingProducts;

  private CardShoppingProductsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recShoppingProducts) {
    this.rootView = rootView;
    this.recShoppingProducts = recShoppingProducts;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public RecyclerView getRoot_2() {
    return rootView;
  }

  @NonNull
  public static CardShoppingProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardShoppingProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_shopping_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardShoppingProductsBinding bind(@NonNull View rootView) {
    // With no ID lookup there is no missing-view message, so a null root is reported here under
    // the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    RecyclerView recShoppingProducts = (RecyclerView) rootView;

    return new CardShoppingProductsBinding((RecyclerView) rootView, recShoppingProducts);
  }
}
