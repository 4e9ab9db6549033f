/*
 * Gives typed access to the views of the cancel_reason_order_dialog layout, so callers reach them
 * through fields instead of repeated id lookups. Both inflate overloads build the view tree and
 * pass its root to bind, which looks up six child views by id, stops at the first one that is
 * absent, and otherwise wraps them with the ConstraintLayout root in a new instance. The private
 * constructor is called only from bind after every lookup has returned non-null, so every instance
 * holds all six views.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class CancelReasonOrderDialogBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so binding a root of any other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancellationChargesTV;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView orderIdField;

  @NonNull
  public final EditText otherReasonTV;

  /**
   * Only located here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView reasonList;

  private CancelReasonOrderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancellationChargesTV, @NonNull ImageButton closeButton,
      @NonNull Button confirmButton, @NonNull TextView orderIdField,
      @NonNull EditText otherReasonTV, @NonNull RecyclerView reasonList) {
    this.rootView = rootView;
    this.cancellationChargesTV = cancellationChargesTV;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.orderIdField = orderIdField;
    this.otherReasonTV = otherReasonTV;
    this.reasonList = reasonList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelReasonOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned tree is detached and is inflated without
    // layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelReasonOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always gets false for attaching, so the parent only supplies layout params, and
    // attaching is done separately below; if attachToParent is true while parent is null,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cancel_reason_order_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelReasonOrderDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a break leaves this labeled block, id
    // still names the view that was not found; success returns from inside the block, so the lines
    // after it run only on failure.
    missingId: {
      id = R.id.cancellationChargesTV;
      TextView cancellationChargesTV = rootView.findViewById(id);
      if (cancellationChargesTV == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.orderIdField;
      TextView orderIdField = rootView.findViewById(id);
      if (orderIdField == null) {
        break missingId;
      }

      id = R.id.otherReasonTV;
      EditText otherReasonTV = rootView.findViewById(id);
      if (otherReasonTV == null) {
        break missingId;
      }

      id = R.id.reason_list;
      RecyclerView reasonList = rootView.findViewById(id);
      if (reasonList == null) {
        break missingId;
      }

      return new CancelReasonOrderDialogBinding((ConstraintLayout) rootView, cancellationChargesTV,
          closeButton, confirmButton, orderIdField, otherReasonTV, reasonList);
    }
    // Example: if the tree holds cancellationChargesTV but not closeButton, id is left at
    // R.id.closeButton and getResourceName turns it into a package:type/entry name that is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
