/*
 * Binds one bill summary row whose root is a LinearLayout. It exposes nine views, including the
 * wallet checkbox and its layout, the coupon-removal text and the separator image. The inflate
 * methods create the row and pass it to bind. bind checks eight child IDs one by one and takes the
 * root itself as summaryItem. The first ID it cannot find ends the lookups and causes a
 * NullPointerException that names that resource.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

/**
 * A view binding class for the layout "card_bill_detail_item.xml".
 * It holds views from that layout to be easily accessed from code.
 */
public final class CardBillDetailItemBinding implements ViewBinding {
  /**
   * The row's root LinearLayout; it is the same object as summaryItem.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final TextView mkCashValue;

  @NonNull
  public final TextView removeCoupon;

  @NonNull
  public final AppCompatImageView seperatorLine;

  /**
   * Points to the root row itself rather than a nested view, so changes made through it affect the
   * whole item.
   */
  @NonNull
  public final LinearLayout summaryItem;

  @NonNull
  public final TextView tvRowTitle;

  @NonNull
  public final TextView tvRowValue;

  @NonNull
  public final CheckBox walletCheckBox;

  @NonNull
  public final LinearLayout walletLayout;

  /**
   * Private so that only bind can build an instance, which guarantees that every field is
   * non-null.
   */
  private CardBillDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivInfo, @NonNull TextView mkCashValue,
      @NonNull TextView removeCoupon, @NonNull AppCompatImageView seperatorLine,
      @NonNull LinearLayout summaryItem, @NonNull TextView tvRowTitle, @NonNull TextView tvRowValue,
      @NonNull CheckBox walletCheckBox, @NonNull LinearLayout walletLayout) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.mkCashValue = mkCashValue;
    this.removeCoupon = removeCoupon;
    this.seperatorLine = seperatorLine;
    this.summaryItem = summaryItem;
    this.tvRowTitle = tvRowTitle;
    this.tvRowValue = tvRowValue;
    this.walletCheckBox = walletCheckBox;
    this.walletLayout = walletLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBillDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBillDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row itself; the parent, if any, only supplies
    // layout parameters at this point.
    View root = inflater.inflate(R.layout.card_bill_detail_item, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBillDetailItemBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress so the error path can name the view that failed.
    int id;
    missingId: {
      id = R.id.ivInfo;
      AppCompatImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.mk_cash_value;
      TextView mkCashValue = rootView.findViewById(id);
      if (mkCashValue == null) {
        break missingId;
      }

      id = R.id.remove_coupon;
      TextView removeCoupon = rootView.findViewById(id);
      if (removeCoupon == null) {
        break missingId;
      }

      id = R.id.seperator_line;
      AppCompatImageView seperatorLine = rootView.findViewById(id);
      if (seperatorLine == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of by ID, so it cannot trigger the missing-view
      // error; a root that is not a LinearLayout throws ClassCastException instead.
      LinearLayout summaryItem = (LinearLayout) rootView;

      id = R.id.tvRowTitle;
      TextView tvRowTitle = rootView.findViewById(id);
      if (tvRowTitle == null) {
        break missingId;
      }

      id = R.id.tvRowValue;
      TextView tvRowValue = rootView.findViewById(id);
      if (tvRowValue == null) {
        break missingId;
      }

      id = R.id.wallet_checkBox;
      CheckBox walletCheckBox = rootView.findViewById(id);
      if (walletCheckBox == null) {
        break missingId;
      }

      id = R.id.wallet_layout;
      LinearLayout walletLayout = rootView.findViewById(id);
      if (walletLayout == null) {
        break missingId;
      }

      // Reached only when all eight ID lookups found a view; the root is cast a second time for
      // rootView.
      return new CardBillDetailItemBinding((LinearLayout) rootView, ivInfo, mkCashValue,
          removeCoupon, seperatorLine, summaryItem, tvRowTitle, tvRowValue, walletCheckBox,
          walletLayout);
    }
    // Converts the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
