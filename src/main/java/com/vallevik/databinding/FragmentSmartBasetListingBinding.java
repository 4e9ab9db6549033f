/*
 * Binds the fragment_smart_baset_listing layout, whose ConstraintLayout root holds four required
 * child views. inflate inflates without attaching, adds the root to the parent only when asked,
 * and hands it to bind. bind looks up each view by id in order. It either returns the filled
 * binding or throws an exception naming the first id it could not find.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.R;

public final class FragmentSmartBasetListingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility changes every view it references together,
   * without a wrapping container.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private FragmentSmartBasetListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyGroup,
      @NonNull RecyclerView productList,
      @NonNull Button retryBtn,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.productList = productList;
    this.retryBtn = retryBtn;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartBasetListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartBasetListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root itself. addView below
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_smart_baset_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartBasetListingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id naming that view. For example, without retryBtn the
    // third lookup exits with id = R.id.retryBtn, and shimmer_view_container is never searched.
    missingId: {
      id = R.id.empty_group;
      Group emptyGroup = rootView.findViewById(id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = rootView.findViewById(id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      Button retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // The cast comes after all lookups pass, so a root of another type throws ClassCastException
      // even when every child exists.
      return new FragmentSmartBasetListingBinding((ConstraintLayout) rootView, emptyGroup, productList, retryBtn, shimmerViewContainer);
    }
    // Reached only through a break, because success returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
