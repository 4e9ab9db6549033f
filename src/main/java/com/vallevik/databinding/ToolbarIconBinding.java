/*
 * Binds the toolbar_icon layout, exposing its ConstraintLayout root and the single LinearLayout
 * found under R.id.toolbar_with_app_icon. inflate creates the tree and calls bind, and bind throws
 * NullPointerException naming that ID if the LinearLayout is absent.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ToolbarIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout toolbarWithAppIcon;

  private ToolbarIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout toolbarWithAppIcon) {
    this.rootView = rootView;
    this.toolbarWithAppIcon = toolbarWithAppIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root; attaching is done by hand and throws if parent is null.
    View root = inflater.inflate(R.layout.toolbar_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarIconBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.toolbar_with_app_icon;
      LinearLayout toolbarWithAppIcon = rootView.findViewById(id);
      if (toolbarWithAppIcon == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds; the root's cast to ConstraintLayout happens here
      // and throws ClassCastException for any other root type.
      return new ToolbarIconBinding((ConstraintLayout) rootView, toolbarWithAppIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
