/*
 * Binds the coupon slider item layout, a ConstraintLayout with four guidelines, three text views
 * and an icon, to typed final fields. Both inflate overloads lead into bind, which resolves each
 * child by ID and builds the binding only after all eight are found.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class CouponSliderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four guidelines are required just like the visible views, and bind throws if any of them
   * is removed from the layout.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final TextView heading;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final TextView subHeading;

  @NonNull
  public final Guideline topGuide;

  private CouponSliderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuide, @NonNull TextView couponText, @NonNull Guideline endGuide,
      @NonNull TextView heading, @NonNull AppCompatImageView icon, @NonNull Guideline startGuide,
      @NonNull TextView subHeading, @NonNull Guideline topGuide) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.couponText = couponText;
    this.endGuide = endGuide;
    this.heading = heading;
    this.icon = icon;
    this.startGuide = startGuide;
    this.subHeading = subHeading;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here. It is attached
    // separately and only on request, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.coupon_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponSliderItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Example: if coupon_text is missing, bottomGuide is found, id becomes R.id.coupon_text and
    // the lookup yields null. The break then jumps straight to the throw, leaving endGuide through
    // topGuide unchecked.
    missingId: {
      id = R.id.bottomGuide;
      Guideline bottomGuide = (Guideline) rootView.findViewById(id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.coupon_text;
      TextView couponText = (TextView) rootView.findViewById(id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.endGuide;
      Guideline endGuide = (Guideline) rootView.findViewById(id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.startGuide;
      Guideline startGuide = (Guideline) rootView.findViewById(id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.sub_heading;
      TextView subHeading = (TextView) rootView.findViewById(id);
      if (subHeading == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Guideline topGuide = (Guideline) rootView.findViewById(id);
      if (topGuide == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. With four Guideline and three TextView
      // parameters, swapping two of the same type compiles and binds the wrong views. The root
      // cast throws ClassCastException for a non-ConstraintLayout root, and that check happens
      // only after all children are found.
      return new CouponSliderItemBinding((ConstraintLayout) rootView, bottomGuide, couponText,
          endGuide, heading, icon, startGuide, subHeading, topGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
