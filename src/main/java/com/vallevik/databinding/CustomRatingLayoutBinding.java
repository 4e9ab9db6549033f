/*
 * Wraps the custom rating layout, whose root LinearLayout is the only view it exposes, both
 * through getRoot and as baseRatingView.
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

public final class CustomRatingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseRatingView;

  private CustomRatingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseRatingView) {
    this.rootView = rootView;
    this.baseRatingView = baseRatingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRatingLayoutBinding bind(@NonNull View rootView) {
    // The explicit check is needed because no child lookup dereferences rootView before the
    // constructor. Without it, casting null succeeds and a null root would yield a binding holding
    // nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById here: the field is the root itself, so both fields refer to one object.
    LinearLayout baseRatingView = (LinearLayout) rootView;

    return new CustomRatingLayoutBinding((LinearLayout) rootView, baseRatingView);
  }
}
