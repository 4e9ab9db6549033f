/*
 * Binds the tab_item_category layout, whose ConstraintLayout root holds one TextView found by ID.
 * The llTabParent field is the root itself and not a looked-up child, so it and getRoot() refer to
 * the same view.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class TabItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llTabParent;

  @NonNull
  public final TextView tvMsg;

  private TabItemCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llTabParent, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.llTabParent = llTabParent;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the layout root, because attaching is done by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tab_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The cast comes before id is first assigned, which compiles because the only break follows
      // the tv_msg lookup; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout llTabParent = (ConstraintLayout) rootView;

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llTabParent.
      return new TabItemCategoryBinding((ConstraintLayout) rootView, llTabParent, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
