/*
 * Wraps the about_brand_image_layout view tree in a typed holder. inflate turns the layout
 * resource into views and hands the root to bind, which finds the brand image child by id and
 * casts the root; the resulting object exposes both views plus getRoot. Callers can either inflate
 * fresh views or call bind on a tree that was inflated elsewhere.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class AboutBrandImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Private, so instances come only from bind, which has already found every required view.
   */
  private AboutBrandImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brandImage, @NonNull ConstraintLayout parentLayout) {
    this.rootView = rootView;
    this.brandImage = brandImage;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBrandImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBrandImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so passing parent only lets the inflater build layout
    // params for the root, and any attaching is done below by hand. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.about_brand_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBrandImageLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.brandImage;
      ImageView brandImage = (ImageView) rootView.findViewById(id);
      if (brandImage == null) {
        break missingId;
      }

      // Nothing is looked up here: the root itself serves as the parent layout, so parentLayout
      // and getRoot() refer to the same object.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      return new AboutBrandImageLayoutBinding((ConstraintLayout) rootView, brandImage,
          parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
