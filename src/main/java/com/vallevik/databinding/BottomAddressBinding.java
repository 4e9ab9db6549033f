/*
 * Wraps the bottom address layout: a ConstraintLayout root holding an address container, two
 * FontText fields for address type and full address, a change-delivery text view and a shimmer
 * container. Both inflate overloads create the tree and delegate to bind. bind finds the five
 * children by id in a fixed order and builds the instance through the private constructor. Any
 * missing child stops binding with a NullPointerException carrying that child's resource name.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class BottomAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final FontText addressTypeTv;

  @NonNull
  public final AppCompatTextView changeDeliveryBtn;

  @NonNull
  public final FontText fullAddressTv;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private BottomAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull FontText addressTypeTv,
      @NonNull AppCompatTextView changeDeliveryBtn, @NonNull FontText fullAddressTv,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressTypeTv = addressTypeTv;
    this.changeDeliveryBtn = changeDeliveryBtn;
    this.fullAddressTv = fullAddressTv;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; the view is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookup order is address container, type text, change button, full address, then shimmer.
    // id is updated before each lookup so the exception names the exact view that came back null.
    missingId: {
      id = R.id.address_layout;
      LinearLayout addressLayout = rootView.findViewById(R.id.address_layout);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_type_tv;
      // The lookup returns the view as a FontText. If the layout holds a different view class
      // under this id, the assignment fails with ClassCastException rather than a missing-view
      // report.
      FontText addressTypeTv = rootView.findViewById(R.id.address_type_tv);
      if (addressTypeTv == null) {
        break missingId;
      }

      id = R.id.change_delivery_btn;
      AppCompatTextView changeDeliveryBtn = rootView.findViewById(R.id.change_delivery_btn);
      if (changeDeliveryBtn == null) {
        break missingId;
      }

      id = R.id.full_address_tv;
      FontText fullAddressTv = rootView.findViewById(R.id.full_address_tv);
      if (fullAddressTv == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(R.id.shimmer_layout);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new BottomAddressBinding((ConstraintLayout) rootView, addressLayout, addressTypeTv,
          changeDeliveryBtn, fullAddressTv, shimmerLayout);
    }
    // For example, if shimmer_layout is absent after the other four are found, id still holds
    // R.id.shimmer_layout, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
