/*
 * Binds the views of the order_chat_layout layout into final fields of one object: mostly
 * AppCompatTextViews, plus an arrow image and a guideline. inflate inflates the layout and passes
 * its root to bind; bind can also wrap a root inflated elsewhere. Lookups run in a fixed order,
 * and the first missing ID aborts with a NullPointerException that names it. The parent field is
 * not looked up; it is the root itself.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class OrderChatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView dateText;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views. It is still a required
   * child, so bind fails if it is absent.
   */
  @NonNull
  public final Guideline dividerGuide;

  @NonNull
  public final AppCompatTextView orderId;

  @NonNull
  public final AppCompatTextView orderIdText;

  @NonNull
  public final AppCompatTextView orderStatus;

  /**
   * Same instance as rootView and getRoot(); this field is not related to the parent argument of
   * inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView status;

  private OrderChatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amount, @NonNull AppCompatTextView amountText,
      @NonNull ImageView arrowRight, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView dateText, @NonNull Guideline dividerGuide,
      @NonNull AppCompatTextView orderId, @NonNull AppCompatTextView orderIdText,
      @NonNull AppCompatTextView orderStatus, @NonNull ConstraintLayout parent,
      @NonNull AppCompatTextView status) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountText = amountText;
    this.arrowRight = arrowRight;
    this.date = date;
    this.dateText = dateText;
    this.dividerGuide = dividerGuide;
    this.orderId = orderId;
    this.orderIdText = orderIdText;
    this.orderStatus = orderStatus;
    this.parent = parent;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument here is the container. Passing false to the inflater keeps the returned
    // view the layout root. The manual addView below attaches it only when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.order_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderChatLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first records its ID in id, so a break out of this block leaves the missing
    // view's ID for the error code.
    missingId: {
      id = R.id.amount;
      AppCompatTextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountText;
      AppCompatTextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.arrowRight;
      ImageView arrowRight = rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateText;
      AppCompatTextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.divider_guide;
      Guideline dividerGuide = rootView.findViewById(id);
      if (dividerGuide == null) {
        break missingId;
      }

      id = R.id.orderId;
      AppCompatTextView orderId = rootView.findViewById(id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.orderIdText;
      AppCompatTextView orderIdText = rootView.findViewById(id);
      if (orderIdText == null) {
        break missingId;
      }

      id = R.id.orderStatus;
      AppCompatTextView orderStatus = rootView.findViewById(id);
      if (orderStatus == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so it adds no failure case of its own apart
      // from a ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.status;
      AppCompatTextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The root is cast again here. Both casts refer to the same object, so rootView and parent
      // are identical.
      return new OrderChatLayoutBinding((ConstraintLayout) rootView, amount, amountText, arrowRight,
          date, dateText, dividerGuide, orderId, orderIdText, orderStatus, parent, status);
    }
    // Example: if arrowRight is absent, the break leaves id equal to R.id.arrowRight, and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
