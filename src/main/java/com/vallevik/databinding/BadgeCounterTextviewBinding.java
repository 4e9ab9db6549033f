/*
 * Wraps a badge counter layout: a LinearLayout root holding a text view for an active order count.
 * Callers inflate it or bind an existing tree. bind locates the text view by id and builds the
 * instance, throwing a NullPointerException naming active_orders_count if it is missing.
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

public final class BadgeCounterTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activeOrdersCount;

  private BadgeCounterTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activeOrdersCount) {
    this.rootView = rootView;
    this.activeOrdersCount = activeOrdersCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeCounterTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeCounterTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view ensures the returned binding
    // wraps the inflated root, whichever path is taken.
    View root = inflater.inflate(R.layout.badge_counter_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeCounterTextviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Only one lookup happens, so id is always active_orders_count when the block is left by
    // break.
    missingId: {
      id = R.id.active_orders_count;
      TextView activeOrdersCount = rootView.findViewById(R.id.active_orders_count);
      if (activeOrdersCount == null) {
        break missingId;
      }

      // The cast accepts only a LinearLayout root; any other type raises ClassCastException.
      return new BadgeCounterTextviewBinding((LinearLayout) rootView, activeOrdersCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
