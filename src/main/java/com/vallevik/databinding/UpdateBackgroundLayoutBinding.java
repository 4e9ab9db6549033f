/*
 * Gives typed access to the update_background_layout's Button, three AppCompatTextViews and
 * AppCompatImageView under a ConstraintLayout root. inflate creates the tree and passes its root
 * to bind, which looks up all five children and throws if any is absent, so a returned instance
 * holds every child plus the root.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallevik.R;

public final class UpdateBackgroundLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as android.widget.Button, so the element with this id must be a Button or one of its
   * subclasses; otherwise bind fails with ClassCastException at the lookup.
   */
  @NonNull
  public final Button btStartUpdate;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final AppCompatTextView skipButton;

  @NonNull
  public final AppCompatTextView updateHeading;

  @NonNull
  public final AppCompatImageView updateLogo;

  private UpdateBackgroundLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btStartUpdate, @NonNull AppCompatTextView info,
      @NonNull AppCompatTextView skipButton, @NonNull AppCompatTextView updateHeading,
      @NonNull AppCompatImageView updateLogo) {
    this.rootView = rootView;
    this.btStartUpdate = btStartUpdate;
    this.info = info;
    this.skipButton = skipButton;
    this.updateHeading = updateHeading;
    this.updateLogo = updateLogo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's LayoutParams. Attaching is done once by addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.update_background_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateBackgroundLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the first missing child ends the block with id still
    // set to it. For example, if btStartUpdate and info exist but skipButton does not,
    // updateHeading and updateLogo are never searched.
    missingId: {
      id = R.id.btStartUpdate;
      Button btStartUpdate = rootView.findViewById(id);
      if (btStartUpdate == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.skipButton;
      AppCompatTextView skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.updateHeading;
      AppCompatTextView updateHeading = rootView.findViewById(id);
      if (updateHeading == null) {
        break missingId;
      }

      id = R.id.updateLogo;
      AppCompatImageView updateLogo = rootView.findViewById(id);
      if (updateLogo == null) {
        break missingId;
      }

      return new UpdateBackgroundLayoutBinding((ConstraintLayout) rootView, btStartUpdate, info,
          skipButton, updateHeading, updateLogo);
    }
    // The thrown NullPointerException carries the resource name of that id rather than the number,
    // so the failing view can be read straight from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
