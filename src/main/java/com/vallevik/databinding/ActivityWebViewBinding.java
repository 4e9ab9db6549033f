/*
 * Wraps the web-view screen layout: its LinearLayout root plus four child views, found by id and
 * exposed as typed fields. Both inflate overloads turn the layout resource into a view tree and
 * hand it to bind. bind looks up each child in a fixed order and builds the instance through the
 * private constructor. If a child is not found, bind throws a NullPointerException naming that
 * view, so a returned instance has every field set.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView aviProgress;

  @NonNull
  public final WebView commonWebView;

  @NonNull
  public final LinearLayout linearWeb;

  @NonNull
  public final Toolbar toolBarWebView;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView aviProgress, @NonNull WebView commonWebView,
      @NonNull LinearLayout linearWeb, @NonNull Toolbar toolBarWebView) {
    this.rootView = rootView;
    this.aviProgress = aviProgress;
    this.commonWebView = commonWebView;
    this.linearWeb = linearWeb;
    this.toolBarWebView = toolBarWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that came
    // back null. For example, if avi_progress is found but common_web_view is not, the exception
    // reports common_web_view's resource name.
    missingId: {
      id = R.id.avi_progress;
      AVLoadingIndicatorView aviProgress = rootView.findViewById(R.id.avi_progress);
      if (aviProgress == null) {
        break missingId;
      }

      id = R.id.common_web_view;
      WebView commonWebView = rootView.findViewById(R.id.common_web_view);
      if (commonWebView == null) {
        break missingId;
      }

      id = R.id.linear_web;
      LinearLayout linearWeb = rootView.findViewById(R.id.linear_web);
      if (linearWeb == null) {
        break missingId;
      }

      id = R.id.tool_bar_web_view;
      Toolbar toolBarWebView = rootView.findViewById(R.id.tool_bar_web_view);
      if (toolBarWebView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException, not with the missing-view message.
      return new ActivityWebViewBinding((LinearLayout) rootView, aviProgress, commonWebView,
          linearWeb, toolBarWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from the
    // parent without adding the view. Attachment, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
