/*
 * Gives typed access to the views of the checkout radio item layout, whose views include a radio
 * button, an image, text views, two RecyclerViews, a shimmer layout and a retry button. The
 * inflate overloads create the view tree and hand it to bind. bind looks up thirteen children by
 * ID, reuses the root itself as deliveryLayout, and then builds the binding with final fields.
 * Callers only read those fields; the binding holds no other state.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.R;

public final class CheckoutRadioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chooseSlot;

  /**
   * A LinearLayout, unlike the two RecyclerView fields; bind casts the found view to this type, so
   * changing the element's type in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout dateTimeRv;

  @NonNull
  public final RecyclerView deliveryDateRv;

  @NonNull
  public final AppCompatImageView deliveryImg;

  @NonNull
  public final RadioButton deliveryItemRb;

  @NonNull
  public final ConstraintLayout deliveryLayout;

  @NonNull
  public final AppCompatTextView deliverySubText;

  @NonNull
  public final AppCompatTextView deliveryText;

  @NonNull
  public final RecyclerView deliveryTimeRv;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView retryTv;

  @NonNull
  public final LinearLayout slotError;

  @NonNull
  public final LinearLayout slotLayout;

  @NonNull
  public final ShimmerFrameLayout slotShimmer;

  private CheckoutRadioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chooseSlot, @NonNull LinearLayout dateTimeRv,
      @NonNull RecyclerView deliveryDateRv, @NonNull AppCompatImageView deliveryImg,
      @NonNull RadioButton deliveryItemRb, @NonNull ConstraintLayout deliveryLayout,
      @NonNull AppCompatTextView deliverySubText, @NonNull AppCompatTextView deliveryText,
      @NonNull RecyclerView deliveryTimeRv, @NonNull Button retryBtn, @NonNull TextView retryTv,
      @NonNull LinearLayout slotError, @NonNull LinearLayout slotLayout,
      @NonNull ShimmerFrameLayout slotShimmer) {
    this.rootView = rootView;
    this.chooseSlot = chooseSlot;
    this.dateTimeRv = dateTimeRv;
    this.deliveryDateRv = deliveryDateRv;
    this.deliveryImg = deliveryImg;
    this.deliveryItemRb = deliveryItemRb;
    this.deliveryLayout = deliveryLayout;
    this.deliverySubText = deliverySubText;
    this.deliveryText = deliveryText;
    this.deliveryTimeRv = deliveryTimeRv;
    this.retryBtn = retryBtn;
    this.retryTv = retryTv;
    this.slotError = slotError;
    this.slotLayout = slotLayout;
    this.slotShimmer = slotShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout parameters. Attaching is
    // done separately below, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.checkout_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutRadioItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Example: if delivery_img is absent, the checks for choose_slot, date_time_rv and
    // deliveryDateRv pass, id is set to delivery_img and the lookup returns null. The break then
    // skips every later lookup, so the message names delivery_img even if further views are also
    // missing.
    missingId: {
      id = R.id.choose_slot;
      AppCompatTextView chooseSlot = (AppCompatTextView) rootView.findViewById(id);
      if (chooseSlot == null) {
        break missingId;
      }

      id = R.id.date_time_rv;
      LinearLayout dateTimeRv = (LinearLayout) rootView.findViewById(id);
      if (dateTimeRv == null) {
        break missingId;
      }

      id = R.id.deliveryDateRv;
      RecyclerView deliveryDateRv = (RecyclerView) rootView.findViewById(id);
      if (deliveryDateRv == null) {
        break missingId;
      }

      id = R.id.delivery_img;
      AppCompatImageView deliveryImg = (AppCompatImageView) rootView.findViewById(id);
      if (deliveryImg == null) {
        break missingId;
      }

      id = R.id.delivery_item_rb;
      RadioButton deliveryItemRb = (RadioButton) rootView.findViewById(id);
      if (deliveryItemRb == null) {
        break missingId;
      }

      // No lookup here: deliveryLayout is the root itself. This cast and the one in the
      // constructor call both need the root to be a ConstraintLayout, otherwise bind throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout deliveryLayout = (ConstraintLayout) rootView;

      id = R.id.delivery_sub_text;
      AppCompatTextView deliverySubText = (AppCompatTextView) rootView.findViewById(id);
      if (deliverySubText == null) {
        break missingId;
      }

      id = R.id.delivery_text;
      AppCompatTextView deliveryText = (AppCompatTextView) rootView.findViewById(id);
      if (deliveryText == null) {
        break missingId;
      }

      id = R.id.deliveryTimeRv;
      RecyclerView deliveryTimeRv = (RecyclerView) rootView.findViewById(id);
      if (deliveryTimeRv == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = (Button) rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_tv;
      TextView retryTv = (TextView) rootView.findViewById(id);
      if (retryTv == null) {
        break missingId;
      }

      id = R.id.slot_error;
      LinearLayout slotError = (LinearLayout) rootView.findViewById(id);
      if (slotError == null) {
        break missingId;
      }

      id = R.id.slot_layout;
      LinearLayout slotLayout = (LinearLayout) rootView.findViewById(id);
      if (slotLayout == null) {
        break missingId;
      }

      id = R.id.slot_shimmer;
      ShimmerFrameLayout slotShimmer = (ShimmerFrameLayout) rootView.findViewById(id);
      if (slotShimmer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. Arguments must follow the constructor's
      // parameter order, because several share a type, such as the three AppCompatTextView and two
      // RecyclerView ones, and a swap between them would still compile.
      return new CheckoutRadioItemBinding((ConstraintLayout) rootView, chooseSlot, dateTimeRv,
          deliveryDateRv, deliveryImg, deliveryItemRb, deliveryLayout, deliverySubText, deliveryText,
          deliveryTimeRv, retryBtn, retryTv, slotError, slotLayout, slotShimmer);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no name in the root's
    // resources, and that exception then replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
