/*
 * Binds one summary row, a LinearLayout root holding a title text, a value text, info and remove
 * images, and a separator image. inflate builds R.layout.card_shopping_summary_item and hands the
 * root to bind. bind looks up five IDs and also exposes the root itself as summaryItem. A binding
 * is returned only when all five are present; otherwise bind throws with the resource name of the
 * first one missing.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.vallevik.R;

public final class CardShoppingSummaryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatImageView ivRemove;

  /**
   * bind requires an AppCompatImageView under seperator_line, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView seperatorLine;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final LinearLayout summaryItem;

  @NonNull
  public final TextView tvRowTitle;

  @NonNull
  public final TextView tvRowValue;

  private CardShoppingSummaryItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivInfo, @NonNull AppCompatImageView ivRemove,
      @NonNull AppCompatImageView seperatorLine, @NonNull LinearLayout summaryItem,
      @NonNull TextView tvRowTitle, @NonNull TextView tvRowValue) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.ivRemove = ivRemove;
    this.seperatorLine = seperatorLine;
    this.summaryItem = summaryItem;
    this.tvRowTitle = tvRowTitle;
    this.tvRowValue = tvRowValue;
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
  public static CardShoppingSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardShoppingSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added by hand below.
    View root = inflater.inflate(R.layout.card_shopping_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardShoppingSummaryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivInfo;
      AppCompatImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      AppCompatImageView ivRemove = rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.seperator_line;
      AppCompatImageView seperatorLine = rootView.findViewById(id);
      if (seperatorLine == null) {
        break missingId;
      }

      // This cast falls between lookups. If the root is not a LinearLayout, ClassCastException is
      // thrown here even when tvRowTitle or tvRowValue is also absent.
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

      return new CardShoppingSummaryItemBinding((LinearLayout) rootView, ivInfo, ivRemove,
          seperatorLine, summaryItem, tvRowTitle, tvRowValue);
    }
    // Example: with only ivRemove absent, id still holds R.id.ivRemove from the second lookup, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
