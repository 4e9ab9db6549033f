/*
 * Holds typed references to the views of the activity_use_my_location layout, including a nested
 * binding for the included app bar. inflate builds the tree and passes it to bind, which finds
 * each view in order, wraps the app bar subtree in its own binding, and builds this object only
 * when every lookup succeeded. The root must be a LinearLayout; a missing ID makes bind throw with
 * that ID's resource name.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.vallevik.R;
import com.vallevik.utilities.FontText;
import com.wang.avi.AVLoadingIndicatorView;

public final class ActivityUseMyLocationBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so the app bar's children are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutAppBarBinding appBarMap;

  @NonNull
  public final AVLoadingIndicatorView aviProgress;

  @NonNull
  public final Button confirmLocation;

  @NonNull
  public final TextInputEditText currentLocationInput;

  @NonNull
  public final View dummyCenterView;

  @NonNull
  public final ConstraintLayout mapConstraint;

  @NonNull
  public final AppCompatImageView marker;

  @NonNull
  public final LinearLayout textConstraint;

  @NonNull
  public final FontText tvSetLOcationManually;

  private ActivityUseMyLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAppBarBinding appBarMap, @NonNull AVLoadingIndicatorView aviProgress,
      @NonNull Button confirmLocation, @NonNull TextInputEditText currentLocationInput,
      @NonNull View dummyCenterView, @NonNull ConstraintLayout mapConstraint,
      @NonNull AppCompatImageView marker, @NonNull LinearLayout textConstraint,
      @NonNull FontText tvSetLOcationManually) {
    this.rootView = rootView;
    this.appBarMap = appBarMap;
    this.aviProgress = aviProgress;
    this.confirmLocation = confirmLocation;
    this.currentLocationInput = currentLocationInput;
    this.dummyCenterView = dummyCenterView;
    this.mapConstraint = mapConstraint;
    this.marker = marker;
    this.textConstraint = textConstraint;
    this.tvSetLOcationManually = tvSetLOcationManually;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseMyLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseMyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root is what gets bound; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_use_my_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseMyLocationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by the nested binding.
      id = R.id.app_bar_map;
      View appBarMap = rootView.findViewById(id);
      if (appBarMap == null) {
        break missingId;
      }
      // Built right after the null check and before the other lookups; its result, not the raw
      // view, is what the constructor receives.
      LayoutAppBarBinding binding_appBarMap = LayoutAppBarBinding.bind(appBarMap);

      id = R.id.aviProgress;
      AVLoadingIndicatorView aviProgress = rootView.findViewById(id);
      if (aviProgress == null) {
        break missingId;
      }

      id = R.id.confirmLocation;
      Button confirmLocation = rootView.findViewById(id);
      if (confirmLocation == null) {
        break missingId;
      }

      id = R.id.currentLocationInput;
      TextInputEditText currentLocationInput = rootView.findViewById(id);
      if (currentLocationInput == null) {
        break missingId;
      }

      id = R.id.dummy_center_view;
      View dummyCenterView = rootView.findViewById(id);
      if (dummyCenterView == null) {
        break missingId;
      }

      id = R.id.mapConstraint;
      ConstraintLayout mapConstraint = rootView.findViewById(id);
      if (mapConstraint == null) {
        break missingId;
      }

      id = R.id.marker;
      AppCompatImageView marker = rootView.findViewById(id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.textConstraint;
      LinearLayout textConstraint = rootView.findViewById(id);
      if (textConstraint == null) {
        break missingId;
      }

      // The field name is kept exactly as the ID, so the lookup and the field stay in step.
      id = R.id.tvSetLOcationManually;
      FontText tvSetLOcationManually = rootView.findViewById(id);
      if (tvSetLOcationManually == null) {
        break missingId;
      }

      // Reached only once every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityUseMyLocationBinding((LinearLayout) rootView, binding_appBarMap,
          aviProgress, confirmLocation, currentLocationInput, dummyCenterView, mapConstraint, marker,
          textConstraint, tvSetLOcationManually);
    }
    // id still holds the lookup that failed, for example R.id.marker if only the marker is absent,
    // and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
