/*
 * Gives typed access to the toolbar_title layout's TextView and LinearLayout under a
 * ConstraintLayout root. inflate builds the tree and defers to bind, which resolves both views
 * before construction, so neither public field is ever null.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallevik.R;

public final class ToolbarTitleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout toolbarTitleOnlyLayoutStart;

  @NonNull
  public final TextView toolbarTitleStart;

  private ToolbarTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout toolbarTitleOnlyLayoutStart, @NonNull TextView toolbarTitleStart) {
    this.rootView = rootView;
    this.toolbarTitleOnlyLayoutStart = toolbarTitleOnlyLayoutStart;
    this.toolbarTitleStart = toolbarTitleStart;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the single addView below does it. Callers passing
    // attachToParent true therefore need a non-null parent and must not add getRoot() again,
    // because a view that already has a parent cannot be added twice.
    View root = inflater.inflate(R.layout.toolbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. If toolbar_title_only_layout_start
    // is absent, toolbar_title_start is never searched and the message names only the first.
    missingId: {
      id = R.id.toolbar_title_only_layout_start;
      LinearLayout toolbarTitleOnlyLayoutStart = rootView.findViewById(id);
      if (toolbarTitleOnlyLayoutStart == null) {
        break missingId;
      }

      id = R.id.toolbar_title_start;
      TextView toolbarTitleStart = rootView.findViewById(id);
      if (toolbarTitleStart == null) {
        break missingId;
      }

      return new ToolbarTitleBinding((ConstraintLayout) rootView, toolbarTitleOnlyLayoutStart,
          toolbarTitleStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
