/*
 * Binds one coupon entry whose root is a LinearLayout. It exposes the apply control, the coupon
 * code and name, the short and full descriptions, and the know-more text and its layout. The apply
 * control and the coupon code are both TextView fields. Both inflate methods pass the new view to
 * bind. bind resolves seven IDs in a fixed order and throws with the name of the first one it
 * cannot find, so a binding never holds a null field.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

/**
 * A view binding class for the layout "card_coupon_layout.xml".
 * It holds views from that layout to be easily accessed from code.
 */
public final class CardCouponLayoutBinding implements ViewBinding {
  /**
   * The coupon entry's root layout, handed out through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so code using it gets TextView methods only; a view with this ID that is
   * not a TextView would fail in bind with a ClassCastException.
   */
  @NonNull
  public final TextView applyCouponBtn;

  @NonNull
  public final TextView couponCodeRb;

  @NonNull
  public final TextView couponNameTv;

  @NonNull
  public final TextView fullCouponDescription;

  @NonNull
  public final TextView knowMore;

  @NonNull
  public final LinearLayout knowMoreLayout;

  @NonNull
  public final TextView shortDescriptionTv;

  private CardCouponLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView applyCouponBtn,
      @NonNull TextView couponCodeRb, @NonNull TextView couponNameTv,
      @NonNull TextView fullCouponDescription, @NonNull TextView knowMore,
      @NonNull LinearLayout knowMoreLayout, @NonNull TextView shortDescriptionTv) {
    this.rootView = rootView;
    this.applyCouponBtn = applyCouponBtn;
    this.couponCodeRb = couponCodeRb;
    this.couponNameTv = couponNameTv;
    this.fullCouponDescription = fullCouponDescription;
    this.knowMore = knowMore;
    this.knowMoreLayout = knowMoreLayout;
    this.shortDescriptionTv = shortDescriptionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; a given parent only shapes the layout parameters of the
    // entry.
    View root = inflater.inflate(R.layout.card_coupon_layout, parent, false);
    if (attachToParent) {
      // Attaching is a separate step after inflation, and it needs a non-null parent when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCouponLayoutBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID so the error message can name the missing view after a break.
    int id;
    missingId: {
      // Lookups run in field order; if several IDs are missing, only the first one in this
      // sequence is reported.
      id = R.id.apply_coupon_btn;
      TextView applyCouponBtn = rootView.findViewById(id);
      if (applyCouponBtn == null) {
        break missingId;
      }

      id = R.id.coupon_code_rb;
      TextView couponCodeRb = rootView.findViewById(id);
      if (couponCodeRb == null) {
        break missingId;
      }

      id = R.id.coupon_name_tv;
      TextView couponNameTv = rootView.findViewById(id);
      if (couponNameTv == null) {
        break missingId;
      }

      id = R.id.full_coupon_description;
      TextView fullCouponDescription = rootView.findViewById(id);
      if (fullCouponDescription == null) {
        break missingId;
      }

      id = R.id.know_more;
      TextView knowMore = rootView.findViewById(id);
      if (knowMore == null) {
        break missingId;
      }

      id = R.id.know_more_layout;
      LinearLayout knowMoreLayout = rootView.findViewById(id);
      if (knowMoreLayout == null) {
        break missingId;
      }

      id = R.id.short_description_tv;
      TextView shortDescriptionTv = rootView.findViewById(id);
      if (shortDescriptionTv == null) {
        break missingId;
      }

      // Only reachable when all seven lookups found a view; the root is cast to LinearLayout here.
      return new CardCouponLayoutBinding((LinearLayout) rootView, applyCouponBtn, couponCodeRb,
          couponNameTv, fullCouponDescription, knowMore, knowMoreLayout, shortDescriptionTv);
    }
    // Converts the missing integer ID to its resource name and throws a NullPointerException with
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
