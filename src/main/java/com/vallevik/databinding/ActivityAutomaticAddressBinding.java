/*
 * Binds the views of the activity_automatic_address layout, whose root is a CoordinatorLayout, to
 * typed final fields. Both inflate overloads end in bind, which looks up six child views by id in
 * a fixed order and builds the binding only if each one is found. Otherwise bind throws, naming
 * the first missing id. Callers inflate once, hand getRoot() to the screen, and reach the children
 * through the public fields.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ActivityAutomaticAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backBtnAddressAutomatic;

  @NonNull
  public final CardView bottomSheet;

  @NonNull
  public final ConstraintLayout constraintLayoutContainer;

  @NonNull
  public final View dummyViewCenter;

  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final AppCompatImageView marker;

  private ActivityAutomaticAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton backBtnAddressAutomatic, @NonNull CardView bottomSheet,
      @NonNull ConstraintLayout constraintLayoutContainer, @NonNull View dummyViewCenter,
      @NonNull ConstraintLayout mapContainer, @NonNull AppCompatImageView marker) {
    this.rootView = rootView;
    this.backBtnAddressAutomatic = backBtnAddressAutomatic;
    this.bottomSheet = bottomSheet;
    this.constraintLayoutContainer = constraintLayoutContainer;
    this.dummyViewCenter = dummyViewCenter;
    this.mapContainer = mapContainer;
    this.marker = marker;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutomaticAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutomaticAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's LayoutParams match that container's type. Attaching is
    // left to addView below, so bind receives the inflated root itself rather than the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_automatic_address, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutomaticAddressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // findViewById searches the whole subtree under rootView, so a view nested at any depth
      // counts, and the first match found wins if an id repeats.
      id = R.id.back_btn_address_automatic;
      ImageButton backBtnAddressAutomatic = rootView.findViewById(id);
      if (backBtnAddressAutomatic == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      CardView bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.constraintLayoutContainer;
      ConstraintLayout constraintLayoutContainer = rootView.findViewById(id);
      if (constraintLayoutContainer == null) {
        break missingId;
      }

      id = R.id.dummy_view_center;
      View dummyViewCenter = rootView.findViewById(id);
      if (dummyViewCenter == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      ConstraintLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.marker;
      AppCompatImageView marker = rootView.findViewById(id);
      if (marker == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all six lookups have passed.
      return new ActivityAutomaticAddressBinding((CoordinatorLayout) rootView,
          backBtnAddressAutomatic, bottomSheet, constraintLayoutContainer, dummyViewCenter,
          mapContainer, marker);
    }
    // Reached only through break. The message uses the full resource name, e.g. "Missing required
    // view with ID: com.vallevik:id/marker".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
