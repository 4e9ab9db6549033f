/*
 * Binds the item_welcome_slider layout: a ConstraintLayout root with two AppCompatImageView
 * children and a TextView. Callers either inflate the layout, optionally attaching it to a parent,
 * or pass an existing root to bind. bind looks up the three children in a fixed order and stops at
 * the first absent one, throwing a NullPointerException that carries that view's resource name.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ItemWelcomeSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView expressDeliveryLogo;

  @NonNull
  public final AppCompatImageView sliderImage;

  @NonNull
  public final TextView sliderTitle;

  /**
   * Private. bind builds each instance only after all three children were found, so the public
   * fields hold non-null views.
   */
  private ItemWelcomeSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView expressDeliveryLogo, @NonNull AppCompatImageView sliderImage,
      @NonNull TextView sliderTitle) {
    this.rootView = rootView;
    this.expressDeliveryLogo = expressDeliveryLogo;
    this.sliderImage = sliderImage;
    this.sliderTitle = sliderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelcomeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelcomeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false. Attaching is left to addView, so a null parent
    // is accepted when attachToParent is false.
    View root = inflater.inflate(R.layout.item_welcome_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelcomeSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both sliderImage and sliderTitle were
      // missing, the message would name sliderImage, because its break comes first.
      id = R.id.expressDeliveryLogo;
      AppCompatImageView expressDeliveryLogo = rootView.findViewById(id);
      if (expressDeliveryLogo == null) {
        break missingId;
      }

      id = R.id.sliderImage;
      AppCompatImageView sliderImage = rootView.findViewById(id);
      if (sliderImage == null) {
        break missingId;
      }

      id = R.id.sliderTitle;
      TextView sliderTitle = rootView.findViewById(id);
      if (sliderTitle == null) {
        break missingId;
      }

      return new ItemWelcomeSliderBinding((ConstraintLayout) rootView, expressDeliveryLogo,
          sliderImage, sliderTitle);
    }
    // Reached only through a break, with id holding the id of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
