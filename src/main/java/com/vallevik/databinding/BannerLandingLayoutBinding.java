/*
 * Wraps the banner landing layout: a ConstraintLayout root with an empty-state text, a banner
 * RecyclerView, a retry button and a shimmer container. All four are found by id in bind and
 * exposed as fields. inflate builds the tree from the layout resource and delegates to bind. The
 * first child bind cannot find is reported by name in a NullPointerException, so a returned
 * binding holds all four views.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.R;

public final class BannerLandingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView imageBannerList;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private BannerLandingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emptyText, @NonNull RecyclerView imageBannerList,
      @NonNull Button retryBtn, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.imageBannerList = imageBannerList;
    this.retryBtn = retryBtn;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLandingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLandingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only shapes layout parameters; adding to it is a separate, optional
    // step.
    View root = inflater.inflate(R.layout.banner_landing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLandingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookup order is empty text, banner list, retry button, then shimmer. The id recorded
    // last before a break is the one reported below.
    missingId: {
      id = R.id.emptyText;
      AppCompatTextView emptyText = rootView.findViewById(R.id.emptyText);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.image_banner_list;
      RecyclerView imageBannerList = rootView.findViewById(R.id.image_banner_list);
      if (imageBannerList == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      Button retryBtn = rootView.findViewById(R.id.retryBtn);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(R.id.shimmerLayout);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Built only when all four lookups return views. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new BannerLandingLayoutBinding((ConstraintLayout) rootView, emptyText, imageBannerList,
          retryBtn, shimmerLayout);
    }
    // For example, if retryBtn is absent, id still holds R.id.retryBtn, and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
