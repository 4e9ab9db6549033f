/*
 * Binds the two views of the not_related_issues_item layout, a text and an icon under a
 * ConstraintLayout root. The binding is made either after inflating the layout or by passing an
 * existing root to bind. A missing view makes bind throw a NullPointerException that names it.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class NotRelatedIssuesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView showMore;

  @NonNull
  public final ImageView showMoreIcon;

  private NotRelatedIssuesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView showMore, @NonNull ImageView showMoreIcon) {
    this.rootView = rootView;
    this.showMore = showMore;
    this.showMoreIcon = showMoreIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotRelatedIssuesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotRelatedIssuesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. It is added to parent
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.not_related_issues_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotRelatedIssuesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // showMore is looked up before showMoreIcon, so if both are absent the message names showMore.
    missingId: {
      id = R.id.showMore;
      AppCompatTextView showMore = rootView.findViewById(id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.showMoreIcon;
      ImageView showMoreIcon = rootView.findViewById(id);
      if (showMoreIcon == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind was given a root of another
      // type.
      return new NotRelatedIssuesItemBinding((ConstraintLayout) rootView, showMore, showMoreIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
