/*
 * Wraps a list item layout with a LinearLayout root and a single text view for an area name.
 * inflate creates the tree from the layout resource and passes it to bind, which finds the text
 * view by id. bind throws a NullPointerException naming area_name if that view is absent.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class AreaListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView areaName;

  private AreaListItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView areaName) {
    this.rootView = rootView;
    this.areaName = areaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that bind always receives the item's own root, not the parent.
    View root = inflater.inflate(R.layout.area_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With one child, the only possible failure reported below is area_name.
    missingId: {
      id = R.id.area_name;
      AppCompatTextView areaName = rootView.findViewById(R.id.area_name);
      if (areaName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException rather than the
      // missing-view message.
      return new AreaListItemBinding((LinearLayout) rootView, areaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
