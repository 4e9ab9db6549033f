/*
 * Wraps the welcome slider layout, whose ConstraintLayout root is exposed both through getRoot and
 * as relWelcomeLayout. Four children (logo, skip text, dots row and pager) are exposed as typed
 * fields. inflate builds the view tree from the layout resource and delegates to bind. bind
 * resolves the children in order and stops at the first one it cannot find, reporting that view's
 * id in a NullPointerException. Callers that already have an inflated tree can call bind directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.vallevik.R;

public final class ActivityWelcomeSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAppLogo;

  @NonNull
  public final ConstraintLayout relWelcomeLayout;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  @NonNull
  public final ViewPager viewpagerWelcomeSlider;

  private ActivityWelcomeSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAppLogo, @NonNull ConstraintLayout relWelcomeLayout,
      @NonNull TextView tvSkip, @NonNull LinearLayout viewPagerCountDots,
      @NonNull ViewPager viewpagerWelcomeSlider) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.relWelcomeLayout = relWelcomeLayout;
    this.tvSkip = tvSkip;
    this.viewPagerCountDots = viewPagerCountDots;
    this.viewpagerWelcomeSlider = viewpagerWelcomeSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeSliderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order: logo, skip text, dots row, then pager. Only the first missing
    // view is reported, even if later ones are absent too.
    missingId: {
      id = R.id.ivAppLogo;
      AppCompatImageView ivAppLogo = rootView.findViewById(R.id.ivAppLogo);
      if (ivAppLogo == null) {
        break missingId;
      }

      // relWelcomeLayout is the root itself, so it needs no lookup and cannot be missing. The cast
      // fails with a ClassCastException if the root is not a ConstraintLayout. The field and
      // getRoot return the same object.
      ConstraintLayout relWelcomeLayout = (ConstraintLayout) rootView;

      id = R.id.tvSkip;
      TextView tvSkip = rootView.findViewById(R.id.tvSkip);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.viewPagerCountDots;
      LinearLayout viewPagerCountDots = rootView.findViewById(R.id.viewPagerCountDots);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      id = R.id.viewpager_welcome_slider;
      ViewPager viewpagerWelcomeSlider = rootView.findViewById(R.id.viewpager_welcome_slider);
      if (viewpagerWelcomeSlider == null) {
        break missingId;
      }

      return new ActivityWelcomeSliderBinding((ConstraintLayout) rootView, ivAppLogo,
          relWelcomeLayout, tvSkip, viewPagerCountDots, viewpagerWelcomeSlider);
    }
    // Reached only through a break. getResourceName turns the id recorded last into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityWelcomeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is added to it just when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_welcome_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
