/*
 * Binds a subcategory block: a LinearLayout root holding a category_container layout, a name text,
 * an open/close image and a RecyclerView. inflate builds R.layout.card_subcategory_description and
 * passes the root to bind. bind looks up four IDs, takes the root itself as
 * linearCategoryContainer, and throws naming the first absent ID. The binding only stores
 * references; it neither fills the RecyclerView nor changes the image.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.R;

public final class CardSubcategoryDescriptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryContainer;

  /**
   * Same object as rootView, while categoryContainer is a separate child found by ID.
   */
  @NonNull
  public final LinearLayout linearCategoryContainer;

  /**
   * Held as a reference only; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView subcategoryContainer;

  @NonNull
  public final TextView subcategoryName;

  @NonNull
  public final ImageView subcategoryOpenClose;

  private CardSubcategoryDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryContainer, @NonNull LinearLayout linearCategoryContainer,
      @NonNull RecyclerView subcategoryContainer, @NonNull TextView subcategoryName,
      @NonNull ImageView subcategoryOpenClose) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.linearCategoryContainer = linearCategoryContainer;
    this.subcategoryContainer = subcategoryContainer;
    this.subcategoryName = subcategoryName;
    this.subcategoryOpenClose = subcategoryOpenClose;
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
  public static CardSubcategoryDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSubcategoryDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_subcategory_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run category_container, subcategory_container, subcategory_name, then
   * subcategory_open_close. With both the name and the image absent, the error names
   * subcategory_name.
   */
  @NonNull
  public static CardSubcategoryDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_container;
      LinearLayout categoryContainer = rootView.findViewById(id);
      if (categoryContainer == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so id is left unchanged. A root that is not a
      // LinearLayout throws ClassCastException here, after category_container was found.
      LinearLayout linearCategoryContainer = (LinearLayout) rootView;

      id = R.id.subcategory_container;
      RecyclerView subcategoryContainer = rootView.findViewById(id);
      if (subcategoryContainer == null) {
        break missingId;
      }

      id = R.id.subcategory_name;
      TextView subcategoryName = rootView.findViewById(id);
      if (subcategoryName == null) {
        break missingId;
      }

      id = R.id.subcategory_open_close;
      ImageView subcategoryOpenClose = rootView.findViewById(id);
      if (subcategoryOpenClose == null) {
        break missingId;
      }

      return new CardSubcategoryDescriptionBinding((LinearLayout) rootView, categoryContainer,
          linearCategoryContainer, subcategoryContainer, subcategoryName, subcategoryOpenClose);
    }
    // Turns the failing ID into a readable name such as "com.vallevik:id/subcategory_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
