/*
 * Binds a custom category card: a CardView root with one required image view. inflate creates the
 * card and passes it to bind. bind finds the image by ID and either returns the binding or throws
 * a NullPointerException naming that ID.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

/**
 * A view binding class for the layout "card_custom_categories.xml".
 * It holds views from that layout to be easily accessed from code.
 */
public final class CardCustomCategoriesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The only child view this binding requires; bind fails if it is absent.
   */
  @NonNull
  public final AppCompatImageView ivCustomCat;

  private CardCustomCategoriesBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivCustomCat) {
    this.rootView = rootView;
    this.ivCustomCat = ivCustomCat;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCustomCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCustomCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false, so the card itself is returned; when attachToParent is true it is added
    // to the parent afterwards, and that parent must not be null.
    View root = inflater.inflate(R.layout.card_custom_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCustomCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the only possible error message names this ID.
      id = R.id.iv_custom_cat;
      AppCompatImageView ivCustomCat = rootView.findViewById(id);
      if (ivCustomCat == null) {
        break missingId;
      }

      // The root is cast to CardView here; a view of another type throws ClassCastException.
      return new CardCustomCategoriesBinding((CardView) rootView, ivCustomCat);
    }
    // Reached only when the image lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
