/*
 * Wraps the apply-coupon layout and exposes seven views: a coupon list, a title, an apply button,
 * a delimiter text, the coupon input, a hide icon, and the root itself as couponLayout. Both
 * inflate overloads produce the view tree and pass it to bind. bind fetches six children by id in
 * a fixed order and reuses the root for couponLayout. It fails fast with a NullPointerException
 * naming the first child that is absent. A returned instance therefore has no null fields.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ApplyCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView applicableCouponRv;

  @NonNull
  public final TextView applicableCouponTitle;

  @NonNull
  public final TextView applyCouponBtn;

  @NonNull
  public final TextView applyListCouponDelimiter;

  @NonNull
  public final EditText couponEt;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final AppCompatImageView hideCouponLayout;

  private ApplyCouponBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView applicableCouponRv, @NonNull TextView applicableCouponTitle,
      @NonNull TextView applyCouponBtn, @NonNull TextView applyListCouponDelimiter,
      @NonNull EditText couponEt, @NonNull LinearLayout couponLayout,
      @NonNull AppCompatImageView hideCouponLayout) {
    this.rootView = rootView;
    this.applicableCouponRv = applicableCouponRv;
    this.applicableCouponTitle = applicableCouponTitle;
    this.applyCouponBtn = applyCouponBtn;
    this.applyListCouponDelimiter = applyListCouponDelimiter;
    this.couponEt = couponEt;
    this.couponLayout = couponLayout;
    this.hideCouponLayout = hideCouponLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyCouponBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Six lookups run in order, from the list through the hide icon. The first null ends the
    // block, so later views are not searched.
    missingId: {
      id = R.id.applicable_coupon_rv;
      RecyclerView applicableCouponRv = rootView.findViewById(R.id.applicable_coupon_rv);
      if (applicableCouponRv == null) {
        break missingId;
      }

      id = R.id.applicable_coupon_title;
      TextView applicableCouponTitle = rootView.findViewById(R.id.applicable_coupon_title);
      if (applicableCouponTitle == null) {
        break missingId;
      }

      id = R.id.apply_coupon_btn;
      TextView applyCouponBtn = rootView.findViewById(R.id.apply_coupon_btn);
      if (applyCouponBtn == null) {
        break missingId;
      }

      id = R.id.apply_list_coupon_delimiter;
      TextView applyListCouponDelimiter = rootView.findViewById(R.id.apply_list_coupon_delimiter);
      if (applyListCouponDelimiter == null) {
        break missingId;
      }

      id = R.id.coupon_et;
      EditText couponEt = rootView.findViewById(R.id.coupon_et);
      if (couponEt == null) {
        break missingId;
      }

      // couponLayout needs no lookup because it is the root, so rootView and couponLayout refer to
      // the same LinearLayout. A root of another type throws ClassCastException here, before
      // hide_coupon_layout is searched.
      LinearLayout couponLayout = (LinearLayout) rootView;

      id = R.id.hide_coupon_layout;
      AppCompatImageView hideCouponLayout = rootView.findViewById(R.id.hide_coupon_layout);
      if (hideCouponLayout == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the root is passed twice, as rootView and as
      // couponLayout.
      return new ApplyCouponBinding((LinearLayout) rootView, applicableCouponRv,
          applicableCouponTitle, applyCouponBtn, applyListCouponDelimiter, couponEt, couponLayout,
          hideCouponLayout);
    }
    // The id recorded before the failed lookup is turned into its package:type/entry resource
    // name. For example, if coupon_et is absent, the message names coupon_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ApplyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached during inflation; the view is
    // added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.apply_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
