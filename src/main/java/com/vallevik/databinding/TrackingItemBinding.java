/*
 * Gives typed access to the tracking_item layout's two TextViews, an AppCompatImageView and a
 * plain View under a ConstraintLayout root. inflate builds the tree and bind resolves all four
 * views, so a returned instance never holds a null field.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallevik.R;

public final class TrackingItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView statusSubtitle;

  @NonNull
  public final AppCompatImageView tvStepDrawable;

  @NonNull
  public final View verticalView;

  private TrackingItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView orderStatus,
      @NonNull TextView statusSubtitle, @NonNull AppCompatImageView tvStepDrawable,
      @NonNull View verticalView) {
    this.rootView = rootView;
    this.orderStatus = orderStatus;
    this.statusSubtitle = statusSubtitle;
    this.tvStepDrawable = tvStepDrawable;
    this.verticalView = verticalView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tracking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the first missing view. For example, if
    // order_status and status_subtitle exist but tv_step_drawable does not, the third check breaks
    // and vertical_view is never looked up.
    missingId: {
      id = R.id.order_status;
      TextView orderStatus = rootView.findViewById(id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.status_subtitle;
      TextView statusSubtitle = rootView.findViewById(id);
      if (statusSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_step_drawable;
      // The local type acts as the cast, so a tv_step_drawable element that is not an
      // AppCompatImageView throws ClassCastException rather than the missing-view exception.
      AppCompatImageView tvStepDrawable = rootView.findViewById(id);
      if (tvStepDrawable == null) {
        break missingId;
      }

      id = R.id.vertical_view;
      View verticalView = rootView.findViewById(id);
      if (verticalView == null) {
        break missingId;
      }

      return new TrackingItemBinding((ConstraintLayout) rootView, orderStatus, statusSubtitle,
          tvStepDrawable, verticalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
