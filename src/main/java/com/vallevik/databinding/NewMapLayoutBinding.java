/*
 * Binds new_map_layout: a ConstraintLayout root with a back ImageButton, a map frame, a marker
 * image, a placeholder view, a NestedScrollView, a CoordinatorLayout and a nested section bound
 * through ContentAutomaticAddressBinding. bind walks the ids in field order and breaks to a shared
 * error on the first absent view. The nested section is found as a plain View and handed to that
 * binding's own bind, so its contents are checked there. containerMap is the root itself, so
 * getRoot and containerMap return the same object.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class NewMapLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtnAddressAutomatic;

  @NonNull
  public final ConstraintLayout containerMap;

  /**
   * Not a view but a nested binding, built from the view with id content_automatic_address_view.
   * That section's children are reached through this object.
   */
  @NonNull
  public final ContentAutomaticAddressBinding contentAutomaticAddressView;

  /**
   * Held as a plain View, so a view of any type with id dummy_view_center satisfies the lookup.
   */
  @NonNull
  public final View dummyViewCenter;

  @NonNull
  public final ConstraintLayout mapFrame;

  @NonNull
  public final AppCompatImageView marker;

  @NonNull
  public final NestedScrollView sheet;

  @NonNull
  public final CoordinatorLayout sheetLayout;

  private NewMapLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtnAddressAutomatic, @NonNull ConstraintLayout containerMap,
      @NonNull ContentAutomaticAddressBinding contentAutomaticAddressView,
      @NonNull View dummyViewCenter, @NonNull ConstraintLayout mapFrame,
      @NonNull AppCompatImageView marker, @NonNull NestedScrollView sheet,
      @NonNull CoordinatorLayout sheetLayout) {
    this.rootView = rootView;
    this.backBtnAddressAutomatic = backBtnAddressAutomatic;
    this.containerMap = containerMap;
    this.contentAutomaticAddressView = contentAutomaticAddressView;
    this.dummyViewCenter = dummyViewCenter;
    this.mapFrame = mapFrame;
    this.marker = marker;
    this.sheet = sheet;
    this.sheetLayout = sheetLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMapLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn_address_automatic;
      ImageButton backBtnAddressAutomatic = rootView.findViewById(id);
      if (backBtnAddressAutomatic == null) {
        break missingId;
      }

      // The root also serves as containerMap. Because this is a cast rather than a lookup, it has
      // no null check and leaves id unchanged.
      ConstraintLayout containerMap = (ConstraintLayout) rootView;

      id = R.id.content_automatic_address_view;
      // Looked up as a plain View, since the nested binding's bind receives it as-is.
      View contentAutomaticAddressView = rootView.findViewById(id);
      if (contentAutomaticAddressView == null) {
        break missingId;
      }
      // Runs only after the null check above. Any exception thrown by the nested bind passes
      // straight out, bypassing the missingId error path in this method.
      ContentAutomaticAddressBinding binding_contentAutomaticAddressView = ContentAutomaticAddressBinding.bind(contentAutomaticAddressView);

      id = R.id.dummy_view_center;
      View dummyViewCenter = rootView.findViewById(id);
      if (dummyViewCenter == null) {
        break missingId;
      }

      id = R.id.mapFrame;
      ConstraintLayout mapFrame = rootView.findViewById(id);
      if (mapFrame == null) {
        break missingId;
      }

      id = R.id.marker;
      AppCompatImageView marker = rootView.findViewById(id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.sheet;
      NestedScrollView sheet = rootView.findViewById(id);
      if (sheet == null) {
        break missingId;
      }

      // The last lookup. If it is missing, id holds R.id.sheet_layout and the message names it.
      id = R.id.sheet_layout;
      CoordinatorLayout sheetLayout = rootView.findViewById(id);
      if (sheetLayout == null) {
        break missingId;
      }

      return new NewMapLayoutBinding((ConstraintLayout) rootView, backBtnAddressAutomatic,
          containerMap, binding_contentAutomaticAddressView, dummyViewCenter, mapFrame, marker,
          sheet, sheetLayout);
    }
    // getResourceName expands the id to its package:type/entry form, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
