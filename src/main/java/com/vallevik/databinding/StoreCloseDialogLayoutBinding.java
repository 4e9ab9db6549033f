/*
 * Binds the store_close_dialog_layout view tree, three TextViews found by ID under a
 * ConstraintLayout root. Callers inflate it, or pass an existing root to bind, and then read the
 * fields; bind builds the instance only when all three IDs are present.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class StoreCloseDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cancelBtn and changeStoreBtn are plain TextViews, and nothing here attaches listeners, so any
   * click handling has to be set by the caller.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView changeStoreBtn;

  @NonNull
  public final TextView message;

  private StoreCloseDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView changeStoreBtn, @NonNull TextView message) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.changeStoreBtn = changeStoreBtn;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreCloseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreCloseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent; a null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.store_close_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreCloseDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Checked in the order cancel_btn, change_store_btn, message, and only the first absent ID
      // is reported.
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.change_store_btn;
      TextView changeStoreBtn = rootView.findViewById(id);
      if (changeStoreBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new StoreCloseDialogLayoutBinding((ConstraintLayout) rootView, cancelBtn,
          changeStoreBtn, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
