/*
 * Binds the splash location dialog layout, whose CoordinatorLayout root is exposed both through
 * getRoot and as the parent field. bind finds six children by id in a fixed order and takes the
 * root for the parent field without a lookup. It throws naming the first missing view; inflate
 * loads the layout and passes its root to bind.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class DialogSplashLocationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout accessBottomSheet;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final TextView detecting;

  @NonNull
  public final TextView dialogSetLocationManually;

  @NonNull
  public final LinearLayout findingLocation;

  /**
   * Same object as the private root; this field named parent is unrelated to the inflate argument
   * of the same name.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final Button useMyLocation;

  /**
   * Private and called only from bind, so rootView and parent always arrive as the same
   * CoordinatorLayout.
   */
  private DialogSplashLocationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout accessBottomSheet, @NonNull FrameLayout designBottomSheet,
      @NonNull TextView detecting, @NonNull TextView dialogSetLocationManually,
      @NonNull LinearLayout findingLocation, @NonNull CoordinatorLayout parent,
      @NonNull Button useMyLocation) {
    this.rootView = rootView;
    this.accessBottomSheet = accessBottomSheet;
    this.designBottomSheet = designBottomSheet;
    this.detecting = detecting;
    this.dialogSetLocationManually = dialogSetLocationManually;
    this.findingLocation = findingLocation;
    this.parent = parent;
    this.useMyLocation = useMyLocation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplashLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument supplies layout parameters only; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_splash_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplashLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.accessBottomSheet;
      LinearLayout accessBottomSheet = rootView.findViewById(id);
      if (accessBottomSheet == null) {
        break missingId;
      }

      // The view under design_bottom_sheet must be a FrameLayout or subclass; the generic
      // findViewById result is cast on assignment and throws ClassCastException for any other
      // type.
      id = R.id.design_bottom_sheet;
      FrameLayout designBottomSheet = rootView.findViewById(id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = R.id.detecting;
      TextView detecting = rootView.findViewById(id);
      if (detecting == null) {
        break missingId;
      }

      id = R.id.dialogSetLocationManually;
      TextView dialogSetLocationManually = rootView.findViewById(id);
      if (dialogSetLocationManually == null) {
        break missingId;
      }

      id = R.id.finding_location;
      LinearLayout findingLocation = rootView.findViewById(id);
      if (findingLocation == null) {
        break missingId;
      }

      // The root is taken as the parent field directly, so id is not updated and this step never
      // breaks; if the root is not a CoordinatorLayout, the cast throws ClassCastException before
      // useMyLocation is looked up.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      id = R.id.useMyLocation;
      Button useMyLocation = rootView.findViewById(id);
      if (useMyLocation == null) {
        break missingId;
      }

      return new DialogSplashLocationBinding((CoordinatorLayout) rootView, accessBottomSheet,
          designBottomSheet, detecting, dialogSetLocationManually, findingLocation, parent,
          useMyLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
