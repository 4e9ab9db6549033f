/*
 * Gives typed access to the fourteen children of the track_order_status_item layout: a CardView,
 * two AppCompatImageViews, seven AppCompatTextViews and four plain Views, under a ConstraintLayout
 * root. inflate creates the tree and passes the root to bind. bind checks every id in declaration
 * order before calling the private constructor, so no partly bound instance can exist. With the
 * single-argument inflate the root has no parent, so its placement is up to whoever adds getRoot()
 * to a hierarchy.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallevik.R;

public final class TrackOrderStatusItemBinding {
  /**
   * The layout's outermost element; bind casts the view it receives to ConstraintLayout before
   * storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomtView;

  @NonNull
  public final AppCompatTextView callBtn;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView innerIcon;

  @NonNull
  public final AppCompatTextView orderStatus;

  @NonNull
  public final View paddingBottomView;

  @NonNull
  public final AppCompatTextView rateBtn;

  @NonNull
  public final AppCompatTextView spaceAdjustingView;

  @NonNull
  public final AppCompatTextView subtext;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView timeBelowStatus;

  @NonNull
  public final View topViewLine;

  @NonNull
  public final View viewToHide;

  private TrackOrderStatusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomtView, @NonNull AppCompatTextView callBtn, @NonNull CardView card,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView innerIcon,
      @NonNull AppCompatTextView orderStatus, @NonNull View paddingBottomView,
      @NonNull AppCompatTextView rateBtn, @NonNull AppCompatTextView spaceAdjustingView,
      @NonNull AppCompatTextView subtext, @NonNull AppCompatTextView time,
      @NonNull AppCompatTextView timeBelowStatus, @NonNull View topViewLine,
      @NonNull View viewToHide) {
    this.rootView = rootView;
    this.bottomtView = bottomtView;
    this.callBtn = callBtn;
    this.card = card;
    this.icon = icon;
    this.innerIcon = innerIcon;
    this.orderStatus = orderStatus;
    this.paddingBottomView = paddingBottomView;
    this.rateBtn = rateBtn;
    this.spaceAdjustingView = spaceAdjustingView;
    this.subtext = subtext;
    this.time = time;
    this.timeBelowStatus = timeBelowStatus;
    this.topViewLine = topViewLine;
    this.viewToHide = viewToHide;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackOrderStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackOrderStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater read the root's layout_* attributes against that
    // parent, while attaching stays with addView below. If attachToParent is true and parent is
    // null, the call fails there.
    View root = inflater.inflate(R.layout.track_order_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackOrderStatusItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and the block breaks at the first null, so after a break
    // id names the missing view. For example, with bottomtView and call_btn present but card
    // absent, three lookups run, id ends at R.id.card and the remaining eleven are skipped.
    missingId: {
      id = R.id.bottomtView;
      View bottomtView = rootView.findViewById(id);
      if (bottomtView == null) {
        break missingId;
      }

      id = R.id.call_btn;
      // findViewById is generic, so the declared local type acts as the cast. A view with this id
      // but another class fails with ClassCastException here, not with the missing-view message.
      AppCompatTextView callBtn = rootView.findViewById(id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.inner_icon;
      AppCompatImageView innerIcon = rootView.findViewById(id);
      if (innerIcon == null) {
        break missingId;
      }

      id = R.id.order_status;
      AppCompatTextView orderStatus = rootView.findViewById(id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.paddingBottomView;
      View paddingBottomView = rootView.findViewById(id);
      if (paddingBottomView == null) {
        break missingId;
      }

      id = R.id.rate_btn;
      AppCompatTextView rateBtn = rootView.findViewById(id);
      if (rateBtn == null) {
        break missingId;
      }

      id = R.id.space_adjusting_view;
      AppCompatTextView spaceAdjustingView = rootView.findViewById(id);
      if (spaceAdjustingView == null) {
        break missingId;
      }

      id = R.id.subtext;
      AppCompatTextView subtext = rootView.findViewById(id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeBelowStatus;
      AppCompatTextView timeBelowStatus = rootView.findViewById(id);
      if (timeBelowStatus == null) {
        break missingId;
      }

      id = R.id.topViewLine;
      View topViewLine = rootView.findViewById(id);
      if (topViewLine == null) {
        break missingId;
      }

      id = R.id.viewToHide;
      View viewToHide = rootView.findViewById(id);
      if (viewToHide == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // root element is not a ConstraintLayout.
      return new TrackOrderStatusItemBinding((ConstraintLayout) rootView, bottomtView, callBtn,
          card, icon, innerIcon, orderStatus, paddingBottomView, rateBtn, spaceAdjustingView,
          subtext, time, timeBelowStatus, topViewLine, viewToHide);
    }
    // A missing view is reported as a NullPointerException carrying the resource name of id rather
    // than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
