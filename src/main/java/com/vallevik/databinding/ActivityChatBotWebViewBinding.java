/*
 * Binds the activity_chat_bot_web_view layout, a ConstraintLayout root holding a WebView and a
 * Toolbar, to typed fields. Both inflate overloads end in bind, which requires both children and
 * otherwise throws with the first missing id's resource name.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ActivityChatBotWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView freshbotWebView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChatBotWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView freshbotWebView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.freshbotWebView = freshbotWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBotWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBotWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps LayoutParams derived from parent
    // while still letting bind receive the inflated root.
    View root = inflater.inflate(R.layout.activity_chat_bot_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBotWebViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // The WebView is checked before the toolbar, so when both are absent the message names
      // freshbotWebView.
      id = R.id.freshbotWebView;
      WebView freshbotWebView = rootView.findViewById(id);
      if (freshbotWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new ActivityChatBotWebViewBinding((ConstraintLayout) rootView, freshbotWebView,
          toolbar);
    }
    // Reached only when a break leaves the block; the returned name is in package:type/entry form
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
