/*
 * Wraps the views of a card-rooted dialog layout: an icon, five text views and two plain views.
 * inflate loads the layout and passes its root to bind. bind finds all eight children by id and
 * stops at the first one missing, reporting its resource name. Otherwise it returns a binding
 * whose root is the card itself.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class DialogRevampGreenBtnLayoutBinding implements ViewBinding {
  /**
   * The CardView the layout was inflated into; getRoot hands out this object, and it is the only
   * field not found by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvMid;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * viewLeft and viewRight are typed as plain View, so their lookups accept any widget with those
   * ids.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private DialogRevampGreenBtnLayoutBinding(@NonNull CardView rootView, @NonNull ImageView ivIcon,
      @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvMid, @NonNull AppCompatTextView tvRight,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvLeft = tvLeft;
    this.tvMessage = tvMessage;
    this.tvMid = tvMid;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRevampGreenBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRevampGreenBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent must be false when parent is null; otherwise the addView call below is made
    // on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_revamp_green_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRevampGreenBtnLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The eight lookups run in declaration order; with both tv_mid and view_right missing, for
      // instance, the break at tv_mid fires first and only tv_mid appears in the exception.
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_mid;
      AppCompatTextView tvMid = rootView.findViewById(id);
      if (tvMid == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      // Casting the root to CardView assumes the layout's top element is a CardView or subclass;
      // any other type throws ClassCastException instead of returning a binding.
      return new DialogRevampGreenBtnLayoutBinding((CardView) rootView, ivIcon, tvLeft, tvMessage,
          tvMid, tvRight, tvTitle, viewLeft, viewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
