/*
 * Binds the set-location dialog layout, whose root LinearLayout doubles as the locationBottomSheet
 * field. bind looks up the two remaining children by id and throws naming the first missing one;
 * inflate loads the layout and passes its root to bind.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class DialogSetLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogSetLocationManually;

  /**
   * Holds the same object as the private root returned by getRoot.
   */
  @NonNull
  public final LinearLayout locationBottomSheet;

  @NonNull
  public final Button useMyLocation;

  private DialogSetLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogSetLocationManually, @NonNull LinearLayout locationBottomSheet,
      @NonNull Button useMyLocation) {
    this.rootView = rootView;
    this.dialogSetLocationManually = dialogSetLocationManually;
    this.locationBottomSheet = locationBottomSheet;
    this.useMyLocation = useMyLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; the root is added below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_set_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dialogSetLocationManually;
      TextView dialogSetLocationManually = rootView.findViewById(id);
      if (dialogSetLocationManually == null) {
        break missingId;
      }

      // No lookup is needed because the root view plays this role, so id is left unchanged and
      // this step cannot trigger the missing-view exception; the cast requires the root to be a
      // LinearLayout.
      LinearLayout locationBottomSheet = (LinearLayout) rootView;

      id = R.id.useMyLocation;
      Button useMyLocation = rootView.findViewById(id);
      if (useMyLocation == null) {
        break missingId;
      }

      return new DialogSetLocationBinding((LinearLayout) rootView, dialogSetLocationManually,
          locationBottomSheet, useMyLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
