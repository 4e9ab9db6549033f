/*
 * Binds the delivery slot time layout to typed fields: a LinearLayout root and one required Button
 * found by the ID slot_text_view. It has the same shape as the raw slot binding and differs only
 * in inflating R.layout.delivery_slot_time_layout.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class DeliverySlotTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button slotTextView;

  private DeliverySlotTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button slotTextView) {
    this.rootView = rootView;
    this.slotTextView = slotTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliverySlotTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliverySlotTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent's type decide the root's
    // layout parameters. The separate addView means bind always works on the same root either way.
    View root = inflater.inflate(R.layout.delivery_slot_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliverySlotTimeLayoutBinding bind(@NonNull View rootView) {
    // The cast to Button throws ClassCastException if the view with this ID is another widget
    // type. A null result instead reaches the missing-view message.
    Button slotTextView = (Button) rootView.findViewById(R.id.slot_text_view);
    if (slotTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.slot_text_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DeliverySlotTimeLayoutBinding((LinearLayout) rootView, slotTextView);
  }
}
