/*
 * Binds a placeholder layout with a RelativeLayout root and three required children named
 * thumbnail, thumbnail2 and thumbnail3, each held as a plain View. inflate builds
 * R.layout.category_placeholder and passes the root to bind. bind looks up the three IDs in that
 * order and returns a binding only when all are present; otherwise it throws with the first
 * missing ID's resource name.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallevik.R;

public final class CategoryPlaceholderBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so bind accepts any widget class under these three IDs.
   */
  @NonNull
  public final View thumbnail;

  @NonNull
  public final View thumbnail2;

  @NonNull
  public final View thumbnail3;

  private CategoryPlaceholderBinding(@NonNull RelativeLayout rootView, @NonNull View thumbnail,
      @NonNull View thumbnail2, @NonNull View thumbnail3) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.thumbnail2 = thumbnail2;
    this.thumbnail3 = thumbnail3;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static CategoryPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is attached by the addView
    // call below.
    View root = inflater.inflate(R.layout.category_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryPlaceholderBinding bind(@NonNull View rootView) {
    // id follows the current lookup, so a missing thumbnail2 after thumbnail was found reports
    // thumbnail2.
    int id;
    missingId: {
      id = R.id.thumbnail;
      View thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail2;
      View thumbnail2 = rootView.findViewById(id);
      if (thumbnail2 == null) {
        break missingId;
      }

      id = R.id.thumbnail3;
      View thumbnail3 = rootView.findViewById(id);
      if (thumbnail3 == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all three lookups, and no field other than rootView
      // holds the root.
      return new CategoryPlaceholderBinding((RelativeLayout) rootView, thumbnail, thumbnail2,
          thumbnail3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
