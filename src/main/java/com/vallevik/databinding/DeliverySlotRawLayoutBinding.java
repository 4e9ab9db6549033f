/*
 * Binds the delivery slot raw layout, a LinearLayout whose single required child is a Button with
 * ID slot_text_view. inflate builds the tree from R.layout.delivery_slot_raw_layout, and bind
 * checks for the button before creating the binding.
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

public final class DeliverySlotRawLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button slotTextView;

  private DeliverySlotRawLayoutBinding(@NonNull LinearLayout rootView,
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
  public static DeliverySlotRawLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliverySlotRawLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. With false, the parent, if given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.delivery_slot_raw_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliverySlotRawLayoutBinding bind(@NonNull View rootView) {
    // The time slot binding uses the same ID slot_text_view. findViewById searches only this root
    // and its descendants, so the lookup finds the button inside this tree alone.
    Button slotTextView = (Button) rootView.findViewById(R.id.slot_text_view);
    if (slotTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.slot_text_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DeliverySlotRawLayoutBinding((LinearLayout) rootView, slotTextView);
  }
}
