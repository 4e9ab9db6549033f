/*
 * Binds a category card whose root is a CardView. It exposes the category's container and name, a
 * RecyclerView that holds subcategories, and an open/close image. The inflate methods produce the
 * card and call bind. bind looks up four IDs in order and throws a NullPointerException naming the
 * first one it does not find. Otherwise it returns a binding that wraps the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

/**
 * A view binding class for the layout "card_category_description.xml".
 * It holds views from that layout to be easily accessed from code.
 */
public final class CardCategoryDescriptionBinding implements ViewBinding {
  /**
   * The category card root, returned by getRoot; unlike some sibling bindings, no public field
   * here also refers to the root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout categoryContainer;

  @NonNull
  public final TextView categoryName;

  /**
   * Found by ID like the other children; this binding only holds the reference and does not set an
   * adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView subcategoryContainer;

  @NonNull
  public final ImageView subcategoryOpenClose;

  private CardCategoryDescriptionBinding(@NonNull CardView rootView,
      @NonNull LinearLayout categoryContainer, @NonNull TextView categoryName,
      @NonNull RecyclerView subcategoryContainer, @NonNull ImageView subcategoryOpenClose) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.categoryName = categoryName;
    this.subcategoryContainer = subcategoryContainer;
    this.subcategoryOpenClose = subcategoryOpenClose;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCategoryDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCategoryDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the card itself, while the parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.card_category_description, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so both must be given together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCategoryDescriptionBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path reports exactly which of the four IDs was
    // missing.
    int id;
    missingId: {
      id = R.id.category_container;
      LinearLayout categoryContainer = rootView.findViewById(id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.subcategory_container;
      // The generic findViewById call infers RecyclerView from the variable type; a view with this
      // ID of another type would cause a ClassCastException.
      RecyclerView subcategoryContainer = rootView.findViewById(id);
      if (subcategoryContainer == null) {
        break missingId;
      }

      id = R.id.subcategory_open_close;
      ImageView subcategoryOpenClose = rootView.findViewById(id);
      if (subcategoryOpenClose == null) {
        break missingId;
      }

      // The root is cast to CardView without a check; a view of another type passed to bind fails
      // here with ClassCastException.
      return new CardCategoryDescriptionBinding((CardView) rootView, categoryContainer,
          categoryName, subcategoryContainer, subcategoryOpenClose);
    }
    // Runs only after a break, so id holds the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
