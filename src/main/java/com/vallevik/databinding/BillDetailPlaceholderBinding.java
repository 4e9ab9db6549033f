/*
 * Wraps the bill detail placeholder layout, exposing seven plain View children, thumbnail1 through
 * thumbnail7, under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind
 * looks up the seven ids in numeric order and stops at the first missing one, throwing a
 * NullPointerException with its resource name. A returned instance has all seven fields non-null.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class BillDetailPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven thumbnail fields are typed as plain View. Any view class in the layout satisfies
   * them, and only the view's presence is checked, not its type.
   */
  @NonNull
  public final View thumbnail1;

  @NonNull
  public final View thumbnail2;

  @NonNull
  public final View thumbnail3;

  @NonNull
  public final View thumbnail4;

  @NonNull
  public final View thumbnail5;

  @NonNull
  public final View thumbnail6;

  @NonNull
  public final View thumbnail7;

  private BillDetailPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View thumbnail1, @NonNull View thumbnail2, @NonNull View thumbnail3,
      @NonNull View thumbnail4, @NonNull View thumbnail5, @NonNull View thumbnail6,
      @NonNull View thumbnail7) {
    this.rootView = rootView;
    this.thumbnail1 = thumbnail1;
    this.thumbnail2 = thumbnail2;
    this.thumbnail3 = thumbnail3;
    this.thumbnail4 = thumbnail4;
    this.thumbnail5 = thumbnail5;
    this.thumbnail6 = thumbnail6;
    this.thumbnail7 = thumbnail7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillDetailPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillDetailPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then attaching only on request ensures bind receives this layout's
    // own root.
    View root = inflater.inflate(R.layout.bill_detail_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillDetailPlaceholderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The thumbnails are checked from 1 to 7. If thumbnail3 and thumbnail5 are both missing, only
    // thumbnail3 is reported, because the break happens at the first null.
    missingId: {
      id = R.id.thumbnail1;
      View thumbnail1 = rootView.findViewById(R.id.thumbnail1);
      if (thumbnail1 == null) {
        break missingId;
      }

      id = R.id.thumbnail2;
      View thumbnail2 = rootView.findViewById(R.id.thumbnail2);
      if (thumbnail2 == null) {
        break missingId;
      }

      id = R.id.thumbnail3;
      View thumbnail3 = rootView.findViewById(R.id.thumbnail3);
      if (thumbnail3 == null) {
        break missingId;
      }

      id = R.id.thumbnail4;
      View thumbnail4 = rootView.findViewById(R.id.thumbnail4);
      if (thumbnail4 == null) {
        break missingId;
      }

      id = R.id.thumbnail5;
      View thumbnail5 = rootView.findViewById(R.id.thumbnail5);
      if (thumbnail5 == null) {
        break missingId;
      }

      id = R.id.thumbnail6;
      View thumbnail6 = rootView.findViewById(R.id.thumbnail6);
      if (thumbnail6 == null) {
        break missingId;
      }

      id = R.id.thumbnail7;
      View thumbnail7 = rootView.findViewById(R.id.thumbnail7);
      if (thumbnail7 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new BillDetailPlaceholderBinding((ConstraintLayout) rootView, thumbnail1, thumbnail2,
          thumbnail3, thumbnail4, thumbnail5, thumbnail6, thumbnail7);
    }
    // getResourceName converts the last recorded id into the name shown after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
