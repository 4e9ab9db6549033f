/*
 * Binds the drawer_menu_arrow_image layout, which exposes no child views, so the binding holds
 * only its LinearLayout root. bind does no ID lookups; it checks for null and then casts.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class DrawerMenuArrowImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DrawerMenuArrowImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuArrowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuArrowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_menu_arrow_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuArrowImageBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this explicit check is the only guard; it turns a null
    // argument into a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new DrawerMenuArrowImageBinding((LinearLayout) rootView);
  }
}
