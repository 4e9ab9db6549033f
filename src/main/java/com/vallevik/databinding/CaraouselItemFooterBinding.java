/*
 * Binds the caraousel_item_footer layout, whose ConstraintLayout root holds one required
 * AVLoadingIndicatorView. The inflate overloads inflate the layout and call bind, which returns an
 * instance only when that view is found and throws otherwise.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class CaraouselItemFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found anywhere under the root by findViewById, which searches the whole subtree.
   */
  @NonNull
  public final AVLoadingIndicatorView aviProgress;

  private CaraouselItemFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AVLoadingIndicatorView aviProgress) {
    this.rootView = rootView;
    this.aviProgress = aviProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaraouselItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaraouselItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true, the parent must
    // be non-null because it receives addView directly.
    View root = inflater.inflate(R.layout.caraousel_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaraouselItemFooterBinding bind(@NonNull View rootView) {
    int id;
    // Uses a labeled block with a single check, so the only id that can be reported missing is
    // R.id.avi_progress.
    missingId: {
      id = R.id.avi_progress;
      AVLoadingIndicatorView aviProgress = rootView.findViewById(id);
      if (aviProgress == null) {
        break missingId;
      }

      return new CaraouselItemFooterBinding((ConstraintLayout) rootView, aviProgress);
    }
    // Turns the numeric id into its resource name so the exception message names the view, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
