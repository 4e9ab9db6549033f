/*
 * Wraps the item_cancelation_reason layout. Its root is itself a CheckedTextView, so the binding
 * holds that one view twice: once as the root and once as tvReasonItem. Both inflate overloads end
 * in bind, which looks up no children; it only checks for null and casts.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ItemCancelationReasonBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView tvReasonItem;

  /**
   * Private. Instances come only from bind, which passes the same view for both arguments.
   */
  private ItemCancelationReasonBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView tvReasonItem) {
    this.rootView = rootView;
    this.tvReasonItem = tvReasonItem;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelationReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelationReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // happens through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cancelation_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelationReasonBinding bind(@NonNull View rootView) {
    // The explicit check makes a null view fail with a NullPointerException naming rootView
    // instead of failing later. A root that is not a CheckedTextView fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckedTextView tvReasonItem = (CheckedTextView) rootView;

    return new ItemCancelationReasonBinding((CheckedTextView) rootView, tvReasonItem);
  }
}
