/*
 * Binds a horizontal coupon strip made of a LinearLayout root and one RecyclerView. Inflation goes
 * through bind. bind requires the RecyclerView ID and throws a NullPointerException naming it if
 * it is absent. The binding only stores the list; filling it with items is left to the code that
 * uses the binding.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

/**
 * A view binding class for the layout "card_home_coupon_slider.xml".
 * It holds views from that layout to be easily accessed from code.
 */
public final class CardHomeCouponSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single required child; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recCouponSlider;

  private CardHomeCouponSliderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recCouponSlider) {
    this.rootView = rootView;
    this.recCouponSlider = recCouponSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHomeCouponSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeCouponSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true the row is added afterwards, and a null
    // parent there throws.
    View root = inflater.inflate(R.layout.card_home_coupon_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeCouponSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure always names this ID.
      id = R.id.rec_coupon_slider;
      RecyclerView recCouponSlider = rootView.findViewById(id);
      if (recCouponSlider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException instead
      // of the missing-view error.
      return new CardHomeCouponSliderBinding((LinearLayout) rootView, recCouponSlider);
    }
    // Runs only when the RecyclerView was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
