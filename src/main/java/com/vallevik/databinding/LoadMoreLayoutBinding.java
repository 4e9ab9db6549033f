/*
 * Binds load_more_layout: a LinearLayout root containing an AVLoadingIndicatorView progress view
 * and a TextView. The root is exposed through both getRoot and the loadMore field, which refer to
 * the same LinearLayout. bind finds the two children by id and throws a NullPointerException
 * naming the first one that is missing.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class LoadMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView aviProgress;

  /**
   * The same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout loadMore;

  @NonNull
  public final TextView loadMoreText;

  private LoadMoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView aviProgress, @NonNull LinearLayout loadMore,
      @NonNull TextView loadMoreText) {
    this.rootView = rootView;
    this.aviProgress = aviProgress;
    this.loadMore = loadMore;
    this.loadMoreText = loadMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avi_progress;
      AVLoadingIndicatorView aviProgress = rootView.findViewById(id);
      if (aviProgress == null) {
        break missingId;
      }

      // Taken from the root itself, so it cannot be missing, needs no null check, and leaves id
      // unchanged.
      LinearLayout loadMore = (LinearLayout) rootView;

      // If loadMoreText is absent, id now holds R.id.loadMoreText and the error names it. A
      // missing avi_progress would already have been reported at the first lookup.
      id = R.id.loadMoreText;
      TextView loadMoreText = rootView.findViewById(id);
      if (loadMoreText == null) {
        break missingId;
      }

      return new LoadMoreLayoutBinding((LinearLayout) rootView, aviProgress, loadMore,
          loadMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
