/*
 * Binds a small badge layout: a FrameLayout root with one required TextView under badge. inflate
 * builds R.layout.cart_badge_counter and passes it to bind. bind looks up that single ID and
 * exposes the root both privately and as fragmeBadge.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallevik.R;

public final class CartBadgeCounterBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badge;

  /**
   * Same object as the root, so getRoot_2 and this field return one view.
   */
  @NonNull
  public final FrameLayout fragmeBadge;

  private CartBadgeCounterBinding(@NonNull FrameLayout rootView, @NonNull TextView badge,
      @NonNull FrameLayout fragmeBadge) {
    this.rootView = rootView;
    this.badge = badge;
    this.fragmeBadge = fragmeBadge;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public FrameLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static CartBadgeCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartBadgeCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_badge_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartBadgeCounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge;
      TextView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      FrameLayout fragmeBadge = (FrameLayout) rootView;

      return new CartBadgeCounterBinding((FrameLayout) rootView, badge, fragmeBadge);
    }
    // badge is the only lookup, so this message can only name that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
