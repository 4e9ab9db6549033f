/*
 * Binds location_loader, a ConstraintLayout containing a background AppCompatImageView, a
 * TextView, a LottieAnimationView and a Guideline. The inflate overloads inflate the layout
 * without letting the inflater attach it, then call bind. bind resolves all four children by id in
 * field order. A missing child stops the lookup and raises a NullPointerException with that
 * child's resource name; otherwise the binding holds every child plus the root.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.vallevik.R;

public final class LocationLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final TextView detectingTxt;

  /**
   * The view with id map_image must be a LottieAnimationView or a subclass. A different type fails
   * at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView mapImage;

  /**
   * Held like the other children. As a Guideline, it positions sibling views within the
   * ConstraintLayout rather than displaying content.
   */
  @NonNull
  public final Guideline midGuide;

  private LocationLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull TextView detectingTxt,
      @NonNull LottieAnimationView mapImage, @NonNull Guideline midGuide) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.detectingTxt = detectingTxt;
    this.mapImage = mapImage;
    this.midGuide = midGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with the flag false gives the root layout params suited to that parent
    // without adding it.
    View root = inflater.inflate(R.layout.location_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_image;
      AppCompatImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.detecting_txt;
      TextView detectingTxt = rootView.findViewById(id);
      if (detectingTxt == null) {
        break missingId;
      }

      id = R.id.map_image;
      LottieAnimationView mapImage = rootView.findViewById(id);
      if (mapImage == null) {
        break missingId;
      }

      // The last lookup, reached only if every earlier one succeeded. A missing guideline is
      // reported under the midGuide name.
      id = R.id.midGuide;
      Guideline midGuide = rootView.findViewById(id);
      if (midGuide == null) {
        break missingId;
      }

      return new LocationLoaderBinding((ConstraintLayout) rootView, backgroundImage, detectingTxt,
          mapImage, midGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
