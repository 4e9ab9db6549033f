/*
 * Binds the card_home_static_image_dynamic layout, exposing its LinearLayout root and a single
 * full-width image view. The inflate overloads build the tree first. bind then finds the image by
 * id and throws with the resource name when it is absent.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.vallevik.R;

public final class CardHomeStaticImageDynamicBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView staticImageFullWidth;

  private CardHomeStaticImageDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView staticImageFullWidth) {
    this.rootView = rootView;
    this.staticImageFullWidth = staticImageFullWidth;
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
  public static CardHomeStaticImageDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeStaticImageDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params during inflation. The root is attached by
    // addView only if attachToParent is true, so true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.card_home_static_image_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeStaticImageDynamicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.static_image_full_width;
      AppCompatImageView staticImageFullWidth = rootView.findViewById(id);
      if (staticImageFullWidth == null) {
        break missingId;
      }

      return new CardHomeStaticImageDynamicBinding((LinearLayout) rootView, staticImageFullWidth);
    }
    // getResourceName turns the integer id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
