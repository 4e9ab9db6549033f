/*
 * Binds the shopping summary card, a LinearLayout root with eight required children: two coupon
 * text views, a FontText, a divider, a LinedEditText, a RecyclerView and two note text views.
 * inflate builds R.layout.card_shopping_summary and passes the root to bind. bind looks up each ID
 * in turn and either returns a binding with all references set or throws naming the first missing
 * one. None of the fields is the root itself, so the root is reachable only through getRoot and
 * getRoot_2.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.R;
import com.vallevik.ui.views.LinedEditText;
import com.vallevik.utilities.FontText;

public final class CardShoppingSummaryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView applyCouponB;

  @NonNull
  public final AppCompatTextView applyCouponTxt;

  @NonNull
  public final FontText discountTV;

  /**
   * Typed as a plain View, so any view class under the divider ID satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinedEditText noteEdText;

  /**
   * Only the reference is held; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recCardSummaryItem;

  @NonNull
  public final TextView tvNoteBody;

  @NonNull
  public final TextView tvNoteHeading;

  private CardShoppingSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView applyCouponB, @NonNull AppCompatTextView applyCouponTxt,
      @NonNull FontText discountTV, @NonNull View divider, @NonNull LinedEditText noteEdText,
      @NonNull RecyclerView recCardSummaryItem, @NonNull TextView tvNoteBody,
      @NonNull TextView tvNoteHeading) {
    this.rootView = rootView;
    this.applyCouponB = applyCouponB;
    this.applyCouponTxt = applyCouponTxt;
    this.discountTV = discountTV;
    this.divider = divider;
    this.noteEdText = noteEdText;
    this.recCardSummaryItem = recCardSummaryItem;
    this.tvNoteBody = tvNoteBody;
    this.tvNoteHeading = tvNoteHeading;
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
  public static CardShoppingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardShoppingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. attachToParent true then needs a non-null parent for the addView call
    // below.
    View root = inflater.inflate(R.layout.card_shopping_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is apply_coupon_b, apply_coupon_txt, discountTV, divider, noteEdText,
   * rec_card_summary_item, tvNoteBody, tvNoteHeading. That order decides which ID the error names
   * when several are absent.
   */
  @NonNull
  public static CardShoppingSummaryBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.apply_coupon_b;
      AppCompatTextView applyCouponB = rootView.findViewById(id);
      if (applyCouponB == null) {
        break missingId;
      }

      id = R.id.apply_coupon_txt;
      AppCompatTextView applyCouponTxt = rootView.findViewById(id);
      if (applyCouponTxt == null) {
        break missingId;
      }

      id = R.id.discountTV;
      FontText discountTV = rootView.findViewById(id);
      if (discountTV == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.noteEdText;
      // findViewById is generic, so this assignment casts to LinedEditText. A view of another
      // class under noteEdText throws ClassCastException instead of the missing-view error.
      LinedEditText noteEdText = rootView.findViewById(id);
      if (noteEdText == null) {
        break missingId;
      }

      id = R.id.rec_card_summary_item;
      RecyclerView recCardSummaryItem = rootView.findViewById(id);
      if (recCardSummaryItem == null) {
        break missingId;
      }

      id = R.id.tvNoteBody;
      TextView tvNoteBody = rootView.findViewById(id);
      if (tvNoteBody == null) {
        break missingId;
      }

      id = R.id.tvNoteHeading;
      TextView tvNoteHeading = rootView.findViewById(id);
      if (tvNoteHeading == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all eight lookups, so a root of another type passes
      // every lookup and then throws ClassCastException here.
      return new CardShoppingSummaryBinding((LinearLayout) rootView, applyCouponB, applyCouponTxt,
          discountTV, divider, noteEdText, recCardSummaryItem, tvNoteBody, tvNoteHeading);
    }
    // Reports the full resource name, for example "com.vallevik:id/noteEdText", and fails even if
    // only one view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
