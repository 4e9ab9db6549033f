/*
 * Binds the card_home_pager_adapter layout, exposing its RelativeLayout root, a pager indicator
 * and an AutoScrollViewPager. The inflate overloads build the tree and pass it to bind. bind looks
 * up both children in order and throws, naming the first one that is absent.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallevik.R;
import com.vallevik.ui.views.AutoScrollViewPager;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

public final class CardHomePagerAdapterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndefinitePagerIndicator pageIndicatorSlidingBanner;

  @NonNull
  public final AutoScrollViewPager slidingBannerViewpager;

  private CardHomePagerAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull IndefinitePagerIndicator pageIndicatorSlidingBanner,
      @NonNull AutoScrollViewPager slidingBannerViewpager) {
    this.rootView = rootView;
    this.pageIndicatorSlidingBanner = pageIndicatorSlidingBanner;
    this.slidingBannerViewpager = slidingBannerViewpager;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static CardHomePagerAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomePagerAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards lets the parent set layout params without the
    // inflater attaching the view. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.card_home_pager_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomePagerAdapterBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, and the labelled block exits with it set to the one that
    // failed. If the indicator is missing, the message names pageIndicatorSlidingBanner and the
    // pager is never searched.
    int id;
    missingId: {
      id = R.id.pageIndicatorSlidingBanner;
      IndefinitePagerIndicator pageIndicatorSlidingBanner = rootView.findViewById(id);
      if (pageIndicatorSlidingBanner == null) {
        break missingId;
      }

      id = R.id.sliding_banner_viewpager;
      AutoScrollViewPager slidingBannerViewpager = rootView.findViewById(id);
      if (slidingBannerViewpager == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after both children were found.
      return new CardHomePagerAdapterBinding((RelativeLayout) rootView,
          pageIndicatorSlidingBanner, slidingBannerViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
