/*
 * Binds the card_active_order layout, whose CardView root holds twenty required child views, among
 * them a nested ConstraintLayout, the Guideline, Barrier and Group helpers and several FontText
 * views. Both inflate overloads inflate the layout and pass its root to bind, which looks up the
 * twenty views one by one in a fixed order and throws NullPointerException naming the first id it
 * fails to find. Only when every lookup succeeds does bind call the private constructor, which
 * stores each reference in a final field, so an instance never holds a partial set of views.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class CardActiveOrderBinding implements ViewBinding {
  /**
   * getRoot returns this CardView; bind casts its argument to CardView, so the view passed in must
   * be the card itself and not the ConstraintLayout inside it.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Barrier, Group and the three Guideline fields are ConstraintLayout helpers, yet they are found
   * by id and checked for null like any other child.
   */
  @NonNull
  public final Barrier barrierLeft;

  /**
   * A Group is a ConstraintLayout helper that applies visibility to the views it references, but
   * this class only stores it and never changes its visibility.
   */
  @NonNull
  public final Group cancelButtonGroup;

  @NonNull
  public final FontText cancelOrderTv;

  /**
   * Inner ConstraintLayout found by R.id.cl_parent; it is a descendant of the CardView root, not
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final FontText itemsTv;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final FontText orderAddedDateTv;

  @NonNull
  public final FontText orderAmountTv;

  @NonNull
  public final FontText orderIdTitleTv;

  @NonNull
  public final FontText orderIdTv;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final FontText statusTv;

  /**
   * Typed as RelativeLayout, so the view under R.id.store_icon_iv must be a RelativeLayout or one
   * of its subclasses; the generic findViewById result is cast on assignment and a view of another
   * type throws ClassCastException there.
   */
  @NonNull
  public final RelativeLayout storeIconIv;

  @NonNull
  public final FontText storeNameTv;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final FontText trackOrderTv;

  /**
   * Typed as Button, unlike trackOrderTv which is FontText, so the two views behind these ids must
   * have those two different types.
   */
  @NonNull
  public final Button trackOrderTvBordered;

  @NonNull
  public final View vwHorizontalSep;

  /**
   * Filled from R.id.vw_horizontal_sep_1; the trailing 1 in the field name matches the _1 suffix
   * of that id.
   */
  @NonNull
  public final View vwHorizontalSep1;

  /**
   * Receives the root plus twenty views in the same order bind finds them; since every parameter
   * is a View subtype, swapping two arguments of the same type would still compile, so this order
   * must stay matched to the argument list in bind.
   */
  private CardActiveOrderBinding(@NonNull CardView rootView, @NonNull Barrier barrierLeft,
      @NonNull Group cancelButtonGroup, @NonNull FontText cancelOrderTv,
      @NonNull ConstraintLayout clParent, @NonNull Guideline endGuide, @NonNull FontText itemsTv,
      @NonNull ImageView ivStatusIcon, @NonNull FontText orderAddedDateTv,
      @NonNull FontText orderAmountTv, @NonNull FontText orderIdTitleTv,
      @NonNull FontText orderIdTv, @NonNull Guideline startGuide, @NonNull FontText statusTv,
      @NonNull RelativeLayout storeIconIv, @NonNull FontText storeNameTv,
      @NonNull Guideline topGuide, @NonNull FontText trackOrderTv,
      @NonNull Button trackOrderTvBordered, @NonNull View vwHorizontalSep,
      @NonNull View vwHorizontalSep1) {
    this.rootView = rootView;
    this.barrierLeft = barrierLeft;
    this.cancelButtonGroup = cancelButtonGroup;
    this.cancelOrderTv = cancelOrderTv;
    this.clParent = clParent;
    this.endGuide = endGuide;
    this.itemsTv = itemsTv;
    this.ivStatusIcon = ivStatusIcon;
    this.orderAddedDateTv = orderAddedDateTv;
    this.orderAmountTv = orderAmountTv;
    this.orderIdTitleTv = orderIdTitleTv;
    this.orderIdTv = orderIdTv;
    this.startGuide = startGuide;
    this.statusTv = statusTv;
    this.storeIconIv = storeIconIv;
    this.storeNameTv = storeNameTv;
    this.topGuide = topGuide;
    this.trackOrderTv = trackOrderTv;
    this.trackOrderTvBordered = trackOrderTvBordered;
    this.vwHorizontalSep = vwHorizontalSep;
    this.vwHorizontalSep1 = vwHorizontalSep1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActiveOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached card, for example one that a caller attaches to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardActiveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the new card; attaching waits until
    // addView below, and that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_active_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardActiveOrderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, so when several ids are missing, the exception names
    // the first one in that order; for example, if both top_guide and status_tv are absent,
    // status_tv is reported because it is checked first.
    missingId: {
      id = R.id.barrier_left;
      Barrier barrierLeft = rootView.findViewById(id);
      if (barrierLeft == null) {
        break missingId;
      }

      id = R.id.cancelButtonGroup;
      Group cancelButtonGroup = rootView.findViewById(id);
      if (cancelButtonGroup == null) {
        break missingId;
      }

      // FontText lookups work the same way as the framework types: the result is cast to FontText
      // on assignment, so a view of another class under this id throws ClassCastException instead
      // of NullPointerException.
      id = R.id.cancel_order_tv;
      FontText cancelOrderTv = rootView.findViewById(id);
      if (cancelOrderTv == null) {
        break missingId;
      }

      id = R.id.cl_parent;
      ConstraintLayout clParent = rootView.findViewById(id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.end_guide;
      Guideline endGuide = rootView.findViewById(id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.items_tv;
      FontText itemsTv = rootView.findViewById(id);
      if (itemsTv == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = rootView.findViewById(id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.order_added_date_tv;
      FontText orderAddedDateTv = rootView.findViewById(id);
      if (orderAddedDateTv == null) {
        break missingId;
      }

      id = R.id.order_amount_tv;
      FontText orderAmountTv = rootView.findViewById(id);
      if (orderAmountTv == null) {
        break missingId;
      }

      id = R.id.order_id_title_tv;
      FontText orderIdTitleTv = rootView.findViewById(id);
      if (orderIdTitleTv == null) {
        break missingId;
      }

      id = R.id.order_id_tv;
      FontText orderIdTv = rootView.findViewById(id);
      if (orderIdTv == null) {
        break missingId;
      }

      id = R.id.start_guide;
      Guideline startGuide = rootView.findViewById(id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.status_tv;
      FontText statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.store_icon_iv;
      RelativeLayout storeIconIv = rootView.findViewById(id);
      if (storeIconIv == null) {
        break missingId;
      }

      id = R.id.store_name_tv;
      FontText storeNameTv = rootView.findViewById(id);
      if (storeNameTv == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = rootView.findViewById(id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.track_order_tv;
      FontText trackOrderTv = rootView.findViewById(id);
      if (trackOrderTv == null) {
        break missingId;
      }

      id = R.id.track_order_tv_bordered;
      Button trackOrderTvBordered = rootView.findViewById(id);
      if (trackOrderTvBordered == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under this id is accepted and only its absence
      // fails.
      id = R.id.vw_horizontal_sep;
      View vwHorizontalSep = rootView.findViewById(id);
      if (vwHorizontalSep == null) {
        break missingId;
      }

      id = R.id.vw_horizontal_sep_1;
      View vwHorizontalSep1 = rootView.findViewById(id);
      if (vwHorizontalSep1 == null) {
        break missingId;
      }

      return new CardActiveOrderBinding((CardView) rootView, barrierLeft, cancelButtonGroup,
          cancelOrderTv, clParent, endGuide, itemsTv, ivStatusIcon, orderAddedDateTv,
          orderAmountTv, orderIdTitleTv, orderIdTv, startGuide, statusTv, storeIconIv,
          storeNameTv, topGuide, trackOrderTv, trackOrderTvBordered, vwHorizontalSep,
          vwHorizontalSep1);
    }
    // Reached only through a break, with id holding the value stored just before the failed
    // lookup; getResourceName converts it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
