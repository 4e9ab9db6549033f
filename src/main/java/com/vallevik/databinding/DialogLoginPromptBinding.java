/*
 * Binds the dialog_login_prompt layout, a LinearLayout root with two TextViews, tvLoginToSee and
 * tvUsePhoneNumber. inflate hands the new root to bind, which must find both IDs before it
 * constructs the binding.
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

public final class DialogLoginPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoginToSee;

  @NonNull
  public final TextView tvUsePhoneNumber;

  /**
   * Both text parameters are TextView, so their order here must match the call in bind or the
   * fields would hold each other's views.
   */
  private DialogLoginPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLoginToSee,
      @NonNull TextView tvUsePhoneNumber) {
    this.rootView = rootView;
    this.tvLoginToSee = tvLoginToSee;
    this.tvUsePhoneNumber = tvUsePhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginPromptBinding bind(@NonNull View rootView) {
    // Every view is required; on the first missing one, report its resource name.
    int id;
    missingId: {
      // tv_login_to_see is checked first, so if both views are absent, the error names it.
      id = R.id.tv_login_to_see;
      TextView tvLoginToSee = rootView.findViewById(id);
      if (tvLoginToSee == null) {
        break missingId;
      }

      id = R.id.tv_use_phone_number;
      TextView tvUsePhoneNumber = rootView.findViewById(id);
      if (tvUsePhoneNumber == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type throws ClassCastException here,
      // after both lookups.
      return new DialogLoginPromptBinding((LinearLayout) rootView, tvLoginToSee, tvUsePhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
