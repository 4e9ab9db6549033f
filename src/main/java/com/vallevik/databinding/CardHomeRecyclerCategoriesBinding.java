/*
 * Binds the card_home_recycler_categories layout: a LinearLayout root holding one RecyclerView,
 * found by bind after either inflate overload builds the tree. Binding fails with a
 * NullPointerException naming the id when the RecyclerView is absent.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.R;

public final class CardHomeRecyclerCategoriesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recCustomCategories;

  private CardHomeRecyclerCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recCustomCategories) {
    this.rootView = rootView;
    this.recCustomCategories = recCustomCategories;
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
  public static CardHomeRecyclerCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeRecyclerCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still using parent for layout params.
    // addView below attaches only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.card_home_recycler_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeRecyclerCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rec_custom_categories;
      RecyclerView recCustomCategories = rootView.findViewById(id);
      if (recCustomCategories == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout. Binding any other view that has a
      // rec_custom_categories child throws ClassCastException.
      return new CardHomeRecyclerCategoriesBinding((LinearLayout) rootView, recCustomCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
