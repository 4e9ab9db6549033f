/*
 * Holds the single required child of the activity_internet_connection_dialog layout, a text view
 * with the internet_settings id, alongside its LinearLayout root. inflate builds the views and
 * passes the root to bind. bind returns the holder, or throws a NullPointerException naming the id
 * when that view is absent.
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

public final class ActivityInternetConnectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView internetSettings;

  private ActivityInternetConnectionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView internetSettings) {
    this.rootView = rootView;
    // Assigned once; the holder only keeps the reference that bind found.
    this.internetSettings = internetSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternetConnectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternetConnectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the root is added to parent below only when asked, which then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_internet_connection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternetConnectionDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.internet_settings;
      TextView internetSettings = (TextView) rootView.findViewById(id);
      if (internetSettings == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayout at the top of the layout; otherwise a
      // ClassCastException is thrown.
      return new ActivityInternetConnectionDialogBinding((LinearLayout) rootView, internetSettings);
    }
    // This yields a full name such as com.vallevik:id/internet_settings for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
