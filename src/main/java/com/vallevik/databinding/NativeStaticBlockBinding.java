/*
 * Binds native_static_block: a CardView root with two Guidelines, six AppCompatImageViews, five
 * ConstraintLayouts and four FontText views beneath it, all found by id. The corner views share
 * one top/bottom, left/right naming pattern across image, container and text fields. inflate
 * always routes through bind, which checks each id in turn and throws a NullPointerException
 * naming the first absent view. nativeCard is the root itself, so getRoot and nativeCard return
 * the same CardView.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class NativeStaticBlockBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found by R.id.guidelineHOrizontal, the first id checked. If the layout lacks it, no other view
   * is inspected before the error.
   */
  @NonNull
  public final Guideline guidelineHOrizontal;

  @NonNull
  public final Guideline guidelineVertical;

  /**
   * headerIv, ivCenter and the four corner images are all AppCompatImageView. A view with one of
   * these ids but an incompatible class fails at its assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView headerIv;

  @NonNull
  public final AppCompatImageView ivBottomLeft;

  @NonNull
  public final AppCompatImageView ivBottomRight;

  @NonNull
  public final AppCompatImageView ivCenter;

  @NonNull
  public final AppCompatImageView ivTopLeft;

  @NonNull
  public final AppCompatImageView ivTopRight;

  /**
   * The four lin fields are the corner containers. Each corner has one lin, one iv and one tv
   * field under the same position name.
   */
  @NonNull
  public final ConstraintLayout linBottomLeft;

  @NonNull
  public final ConstraintLayout linBottomRight;

  @NonNull
  public final ConstraintLayout linTopLeft;

  @NonNull
  public final ConstraintLayout linTopRight;

  /**
   * A ConstraintLayout found by id, distinct from the CardView root.
   */
  @NonNull
  public final ConstraintLayout mainBg;

  /**
   * The same object as rootView, set by casting the root rather than by lookup.
   */
  @NonNull
  public final CardView nativeCard;

  /**
   * Each of the four tv fields must be a FontText or a subclass in the layout, or the assignment
   * in bind fails.
   */
  @NonNull
  public final FontText tvBottomLeft;

  @NonNull
  public final FontText tvBottomRight;

  @NonNull
  public final FontText tvTopLeft;

  @NonNull
  public final FontText tvTopRight;

  /**
   * Takes nineteen arguments in field order. bind passes the root twice, as rootView and as
   * nativeCard.
   */
  private NativeStaticBlockBinding(@NonNull CardView rootView,
      @NonNull Guideline guidelineHOrizontal, @NonNull Guideline guidelineVertical,
      @NonNull AppCompatImageView headerIv, @NonNull AppCompatImageView ivBottomLeft,
      @NonNull AppCompatImageView ivBottomRight, @NonNull AppCompatImageView ivCenter,
      @NonNull AppCompatImageView ivTopLeft, @NonNull AppCompatImageView ivTopRight,
      @NonNull ConstraintLayout linBottomLeft, @NonNull ConstraintLayout linBottomRight,
      @NonNull ConstraintLayout linTopLeft, @NonNull ConstraintLayout linTopRight,
      @NonNull ConstraintLayout mainBg, @NonNull CardView nativeCard,
      @NonNull FontText tvBottomLeft, @NonNull FontText tvBottomRight, @NonNull FontText tvTopLeft,
      @NonNull FontText tvTopRight) {
    this.rootView = rootView;
    this.guidelineHOrizontal = guidelineHOrizontal;
    this.guidelineVertical = guidelineVertical;
    this.headerIv = headerIv;
    this.ivBottomLeft = ivBottomLeft;
    this.ivBottomRight = ivBottomRight;
    this.ivCenter = ivCenter;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.linBottomLeft = linBottomLeft;
    this.linBottomRight = linBottomRight;
    this.linTopLeft = linTopLeft;
    this.linTopRight = linTopRight;
    this.mainBg = mainBg;
    this.nativeCard = nativeCard;
    this.tvBottomLeft = tvBottomLeft;
    this.tvBottomRight = tvBottomRight;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeStaticBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeStaticBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and attached below only when attachToParent is true.
    View root = inflater.inflate(R.layout.native_static_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeStaticBlockBinding bind(@NonNull View rootView) {
    int id;
    // Each step below sets id before its lookup, so a break leaves id pointing at the failed view.
    // For example, if everything through lin_top_right is found but main_bg is not, the message
    // names main_bg.
    missingId: {
      id = R.id.guidelineHOrizontal;
      Guideline guidelineHOrizontal = rootView.findViewById(id);
      if (guidelineHOrizontal == null) {
        break missingId;
      }

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = rootView.findViewById(id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.headerIv;
      AppCompatImageView headerIv = rootView.findViewById(id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.iv_bottom_left;
      AppCompatImageView ivBottomLeft = rootView.findViewById(id);
      if (ivBottomLeft == null) {
        break missingId;
      }

      id = R.id.iv_bottom_right;
      AppCompatImageView ivBottomRight = rootView.findViewById(id);
      if (ivBottomRight == null) {
        break missingId;
      }

      id = R.id.iv_center;
      AppCompatImageView ivCenter = rootView.findViewById(id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_top_left;
      AppCompatImageView ivTopLeft = rootView.findViewById(id);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      AppCompatImageView ivTopRight = rootView.findViewById(id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.lin_bottom_left;
      ConstraintLayout linBottomLeft = rootView.findViewById(id);
      if (linBottomLeft == null) {
        break missingId;
      }

      id = R.id.lin_bottom_right;
      ConstraintLayout linBottomRight = rootView.findViewById(id);
      if (linBottomRight == null) {
        break missingId;
      }

      id = R.id.lin_top_left;
      ConstraintLayout linTopLeft = rootView.findViewById(id);
      if (linTopLeft == null) {
        break missingId;
      }

      id = R.id.lin_top_right;
      ConstraintLayout linTopRight = rootView.findViewById(id);
      if (linTopRight == null) {
        break missingId;
      }

      id = R.id.main_bg;
      ConstraintLayout mainBg = rootView.findViewById(id);
      if (mainBg == null) {
        break missingId;
      }

      // Taken from the root by cast, not lookup, so it needs no null check and leaves id
      // unchanged.
      CardView nativeCard = (CardView) rootView;

      id = R.id.tv_bottom_left;
      FontText tvBottomLeft = rootView.findViewById(id);
      if (tvBottomLeft == null) {
        break missingId;
      }

      id = R.id.tv_bottom_right;
      FontText tvBottomRight = rootView.findViewById(id);
      if (tvBottomRight == null) {
        break missingId;
      }

      id = R.id.tv_top_left;
      FontText tvTopLeft = rootView.findViewById(id);
      if (tvTopLeft == null) {
        break missingId;
      }

      // The last lookup. Reaching the return means all seventeen id lookups succeeded.
      id = R.id.tv_top_right;
      FontText tvTopRight = rootView.findViewById(id);
      if (tvTopRight == null) {
        break missingId;
      }

      return new NativeStaticBlockBinding((CardView) rootView, guidelineHOrizontal, guidelineVertical,
          headerIv, ivBottomLeft, ivBottomRight, ivCenter, ivTopLeft, ivTopRight, linBottomLeft,
          linBottomRight, linTopLeft, linTopRight, mainBg, nativeCard, tvBottomLeft, tvBottomRight,
          tvTopLeft, tvTopRight);
    }
    // Resolves the remembered id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
