/*
 * Gives typed access to the toolbar_title_back layout's back icon, search icon, title TextView and
 * title-only LinearLayout, all under a ConstraintLayout root. The inflate overloads build the view
 * tree and pass its root to bind, and callers can also call bind on a root they inflated
 * themselves. bind looks up each view once and throws if one is absent, so a returned instance
 * holds no null reference.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallevik.R;

public final class ToolbarTitleBackBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView toolbarBackIv;

  @NonNull
  public final AppCompatImageView toolbarSearch;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarTitleOnlyLayout;

  private ToolbarTitleBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView toolbarBackIv, @NonNull AppCompatImageView toolbarSearch,
      @NonNull TextView toolbarTitle, @NonNull LinearLayout toolbarTitleOnlyLayout) {
    this.rootView = rootView;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarSearch = toolbarSearch;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleOnlyLayout = toolbarTitleOnlyLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root, and attaching is left to addView below,
    // so the root is added at most once. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.toolbar_title_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleBackBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break straight to the error path while id still
    // holds the identifier just tried. For example, if toolbar_back_iv is found but toolbar_search
    // is not, id stays R.id.toolbar_search and the message names that view.
    missingId: {
      id = R.id.toolbar_back_iv;
      AppCompatImageView toolbarBackIv = rootView.findViewById(id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolbar_search;
      AppCompatImageView toolbarSearch = rootView.findViewById(id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title_only_layout;
      LinearLayout toolbarTitleOnlyLayout = rootView.findViewById(id);
      if (toolbarTitleOnlyLayout == null) {
        break missingId;
      }

      return new ToolbarTitleBackBinding((ConstraintLayout) rootView, toolbarBackIv, toolbarSearch,
          toolbarTitle, toolbarTitleOnlyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
