/*
 * Holds typed references to the animation, fragment container and image views of the
 * activity_splash_screen layout, whose root must be a ConstraintLayout. inflate builds the tree
 * and hands it to bind, which checks each view and builds the object only when all three exist;
 * otherwise it throws naming the first missing ID.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.vallevik.R;

public final class ActivitySplashScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final AppCompatImageView mapImage;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull AppCompatImageView mapImage) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.fragmentContainerView = fragmentContainerView;
    this.mapImage = mapImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; with attachToParent true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A break skips the return and reaches the throw with id left at the failed lookup; for
    // example, a missing map_image leaves id as R.id.map_image.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = rootView.findViewById(id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.map_image;
      AppCompatImageView mapImage = rootView.findViewById(id);
      if (mapImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the root has another type.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, animationView,
          fragmentContainerView, mapImage);
    }
    // The ID is turned into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
