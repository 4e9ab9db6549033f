/*
 * Binds one brand row for a filter: a LinearLayout root holding a brand name text and a checkbox.
 * The inflate methods create the row and hand it to bind. bind looks up the text, then the
 * checkbox. If either is missing, it throws a NullPointerException naming the first one not found.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

/**
 * A view binding class for the layout "card_filter_brand.xml".
 * It holds views from that layout to be easily accessed from code.
 */
public final class CardFilterBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brandItem;

  /**
   * Found by ID like the label; this binding does not link the checkbox state to the label text.
   */
  @NonNull
  public final CheckBox chBoxBrand;

  private CardFilterBrandBinding(@NonNull LinearLayout rootView, @NonNull TextView brandItem,
      @NonNull CheckBox chBoxBrand) {
    this.rootView = rootView;
    this.brandItem = brandItem;
    this.chBoxBrand = chBoxBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFilterBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFilterBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the row as the returned view; the parent only gives layout parameters until the
    // optional attach below.
    View root = inflater.inflate(R.layout.card_filter_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFilterBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both IDs are missing the error names this one.
      id = R.id.brand_item;
      TextView brandItem = rootView.findViewById(id);
      if (brandItem == null) {
        break missingId;
      }

      id = R.id.ch_box_brand;
      CheckBox chBoxBrand = rootView.findViewById(id);
      if (chBoxBrand == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is cast to LinearLayout for getRoot.
      return new CardFilterBrandBinding((LinearLayout) rootView, brandItem, chBoxBrand);
    }
    // Builds the error message from the resource name of whichever ID failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
