/*
 * Wraps the zoom screen layout: a ConstraintLayout root holding a close ImageButton and a
 * ZoomImageView. Both are found by id in bind and exposed as fields. inflate creates the tree from
 * the layout resource and delegates to bind, which throws a NullPointerException naming the first
 * missing child.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.ui.views.ZoomImageView;

public final class ActivityZoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ZoomImageView ivZoomPhoto;

  private ActivityZoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull ZoomImageView ivZoomPhoto) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ivZoomPhoto = ivZoomPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoomBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // closeButton is checked before ivZoomPhoto, so if both are missing only closeButton's name
    // appears in the exception.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = rootView.findViewById(R.id.closeButton);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivZoomPhoto;
      ZoomImageView ivZoomPhoto = rootView.findViewById(R.id.ivZoomPhoto);
      if (ivZoomPhoto == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ActivityZoomBinding((ConstraintLayout) rootView, closeButton, ivZoomPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only on request, so bind always sees the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
