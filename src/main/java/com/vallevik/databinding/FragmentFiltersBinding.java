/*
 * Binds the filters layout, whose root is a RelativeLayout, into typed fields for its buttons,
 * brand row, filter list and reset text. inflate builds the tree from R.layout.fragment_filters
 * and passes the root to bind. bind looks up the seven required children in order. It returns a
 * binding only when all seven are found, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class FragmentFiltersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyFilter;

  @NonNull
  public final Button cancelFilter;

  /**
   * A plain View, so only View methods such as setVisibility or setBackground are available
   * without a cast.
   */
  @NonNull
  public final View filterBrandHighlight;

  @NonNull
  public final LinearLayout linearBrand;

  @NonNull
  public final RecyclerView recFilterList;

  @NonNull
  public final TextView resetFilter;

  @NonNull
  public final TextView tvFilterBrand;

  private FragmentFiltersBinding(@NonNull RelativeLayout rootView, @NonNull Button applyFilter,
      @NonNull Button cancelFilter, @NonNull View filterBrandHighlight,
      @NonNull LinearLayout linearBrand, @NonNull RecyclerView recFilterList,
      @NonNull TextView resetFilter, @NonNull TextView tvFilterBrand) {
    this.rootView = rootView;
    this.applyFilter = applyFilter;
    this.cancelFilter = cancelFilter;
    this.filterBrandHighlight = filterBrandHighlight;
    this.linearBrand = linearBrand;
    this.recFilterList = recFilterList;
    this.resetFilter = resetFilter;
    this.tvFilterBrand = tvFilterBrand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is the view to attach or return for
    // display.
    return rootView;
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root; passing parent still lets its LayoutParams
    // apply.
    View root = inflater.inflate(R.layout.fragment_filters, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // A break from any null check jumps past the return to the throw, so lookups after the first
    // missing view are never made.
    missingId: {
      id = R.id.apply_filter;
      Button applyFilter = rootView.findViewById(id);
      if (applyFilter == null) {
        break missingId;
      }

      id = R.id.cancel_filter;
      Button cancelFilter = rootView.findViewById(id);
      if (cancelFilter == null) {
        break missingId;
      }

      id = R.id.filter_brand_highlight;
      View filterBrandHighlight = rootView.findViewById(id);
      if (filterBrandHighlight == null) {
        break missingId;
      }

      id = R.id.linear_brand;
      LinearLayout linearBrand = rootView.findViewById(id);
      if (linearBrand == null) {
        break missingId;
      }

      id = R.id.rec_filter_list;
      RecyclerView recFilterList = rootView.findViewById(id);
      if (recFilterList == null) {
        break missingId;
      }

      id = R.id.reset_filter;
      TextView resetFilter = rootView.findViewById(id);
      if (resetFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter_brand;
      TextView tvFilterBrand = rootView.findViewById(id);
      if (tvFilterBrand == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentFiltersBinding((RelativeLayout) rootView, applyFilter, cancelFilter,
          filterBrandHighlight, linearBrand, recFilterList, resetFilter, tvFilterBrand);
    }
    // For example, if apply_filter is absent, id still equals R.id.apply_filter and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
