/*
 * Binds the item_search_history layout: a ConstraintLayout root with an ImageView and a TextView
 * looked up by id. Inflating goes through bind, which resolves both children in turn and builds
 * the binding only when each is present. Otherwise it throws a NullPointerException naming the
 * first missing view.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final TextView tvHistoryText;

  private ItemSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHistory, @NonNull TextView tvHistoryText) {
    this.rootView = rootView;
    this.ivHistory = ivHistory;
    this.tvHistoryText = tvHistoryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout params only. The root is added explicitly below, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that failed.
    int id;
    missingId: {
      id = R.id.iv_history;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      // Reached only when ivHistory was found. If tv_history_text is missing, id now holds
      // R.id.tv_history_text and the error names it.
      id = R.id.tv_history_text;
      TextView tvHistoryText = rootView.findViewById(id);
      if (tvHistoryText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemSearchHistoryBinding((ConstraintLayout) rootView, ivHistory, tvHistoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
