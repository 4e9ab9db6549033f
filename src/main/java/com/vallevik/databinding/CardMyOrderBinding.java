/*
 * Holds typed references to every named view in the card_my_order layout. Its CardView root
 * contains a ConstraintLayout with guidelines, a store icon container and FontText labels for
 * order id, date, status, items and amount paid. The inflate overloads build the tree and pass it
 * to bind, which checks each id in turn and throws, naming the first one missing. The root is
 * exposed through getRoot and getRoot_2, and again as myOrdersRootCard, which is the same CardView
 * object.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class CardMyOrderBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FontText divider;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final FontText itemsTitleTv;

  @NonNull
  public final FontText itemsTv;

  /**
   * Same instance as rootView. bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CardView myOrdersRootCard;

  @NonNull
  public final FontText orderAddedDateTv;

  @NonNull
  public final FontText orderIdTitleTv;

  @NonNull
  public final FontText orderIdTv;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final FontText statusTv;

  /**
   * Typed as RelativeLayout, so callers get a container here, not an ImageView.
   */
  @NonNull
  public final RelativeLayout storeIconIv;

  @NonNull
  public final FontText storeNameTv;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final FontText totalPaidAmountTitleTv;

  @NonNull
  public final FontText totalPaidAmountTv;

  private CardMyOrderBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clParent,
      @NonNull FontText divider, @NonNull Guideline endGuide, @NonNull FontText itemsTitleTv,
      @NonNull FontText itemsTv, @NonNull CardView myOrdersRootCard,
      @NonNull FontText orderAddedDateTv, @NonNull FontText orderIdTitleTv,
      @NonNull FontText orderIdTv, @NonNull Guideline startGuide, @NonNull FontText statusTv,
      @NonNull RelativeLayout storeIconIv, @NonNull FontText storeNameTv,
      @NonNull Guideline topGuide, @NonNull FontText totalPaidAmountTitleTv,
      @NonNull FontText totalPaidAmountTv) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.divider = divider;
    this.endGuide = endGuide;
    this.itemsTitleTv = itemsTitleTv;
    this.itemsTv = itemsTv;
    this.myOrdersRootCard = myOrdersRootCard;
    this.orderAddedDateTv = orderAddedDateTv;
    this.orderIdTitleTv = orderIdTitleTv;
    this.orderIdTv = orderIdTv;
    this.startGuide = startGuide;
    this.statusTv = statusTv;
    this.storeIconIv = storeIconIv;
    this.storeNameTv = storeNameTv;
    this.topGuide = topGuide;
    this.totalPaidAmountTitleTv = totalPaidAmountTitleTv;
    this.totalPaidAmountTv = totalPaidAmountTv;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public CardView getRoot_2() {
    return rootView;
  }

  @NonNull
  public static CardMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached, so parent supplies layout params without the inflater adding
   * the view. addView then attaches on request, which requires parent to be non-null.
   */
  @NonNull
  public static CardMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMyOrderBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress. Every break leaves it naming the view just found
    // missing, so the message names the first absent child in the order checked.
    int id;
    missingId: {
      id = R.id.cl_parent;
      ConstraintLayout clParent = rootView.findViewById(id);
      if (clParent == null) {
        break missingId;
      }

      // If divider is missing, the search stops here with id set to R.id.divider, and end_guide
      // and the later views are never checked.
      id = R.id.divider;
      FontText divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.end_guide;
      Guideline endGuide = rootView.findViewById(id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.items_title_tv;
      FontText itemsTitleTv = rootView.findViewById(id);
      if (itemsTitleTv == null) {
        break missingId;
      }

      id = R.id.items_tv;
      FontText itemsTv = rootView.findViewById(id);
      if (itemsTv == null) {
        break missingId;
      }

      // No lookup is needed because myOrdersRootCard is the root itself. If the root is not a
      // CardView, this cast throws ClassCastException before the remaining ids are checked.
      CardView myOrdersRootCard = (CardView) rootView;

      id = R.id.order_added_date_tv;
      FontText orderAddedDateTv = rootView.findViewById(id);
      if (orderAddedDateTv == null) {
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

      // The assignment casts the result to RelativeLayout. A view of another type with this id
      // therefore throws ClassCastException instead of reaching the null check.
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

      id = R.id.total_paid_amount_title_tv;
      FontText totalPaidAmountTitleTv = rootView.findViewById(id);
      if (totalPaidAmountTitleTv == null) {
        break missingId;
      }

      id = R.id.total_paid_amount_tv;
      FontText totalPaidAmountTv = rootView.findViewById(id);
      if (totalPaidAmountTv == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as myOrdersRootCard, so both fields
      // hold the same CardView.
      return new CardMyOrderBinding((CardView) rootView, clParent, divider, endGuide, itemsTitleTv,
          itemsTv, myOrdersRootCard, orderAddedDateTv, orderIdTitleTv, orderIdTv, startGuide,
          statusTv, storeIconIv, storeNameTv, topGuide, totalPaidAmountTitleTv, totalPaidAmountTv);
    }
    // Reached only by a break. getResourceName turns the failing id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
