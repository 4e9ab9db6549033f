/*
 * Holds direct references to the views of the fragment_home layout so callers reach them without
 * repeated lookups. Callers get an instance from one of the inflate methods, or from bind on a
 * view they already inflated. Both inflate paths end in bind, which finds every view by ID and
 * passes them all to the private constructor. Because the constructor is private and bind calls it
 * only after every lookup returned non-null, every public field refers to a real view, and no
 * field changes after construction. A layout lacking any listed ID makes bind throw rather than
 * return a partial binding.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.vallevik.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the layout, typed as RelativeLayout because bind casts the view it receives to that
   * type; callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AppCompatTextView eta;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RecyclerView recHomePage;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final TextView searchTextHint;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final RelativeLayout showErrorView;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView statusView;

  @NonNull
  public final ConstraintLayout trackContainer;

  @NonNull
  public final AppCompatTextView trackingInfo;

  @NonNull
  public final TextView tvTryAgain;

  @NonNull
  public final ImageView vendorProductSvSearchIcon;

  /**
   * Reached only from bind after each argument passed its null check, so the stored references
   * match their NonNull annotations.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView errorText, @NonNull AppCompatTextView eta, @NonNull ImageView icon,
      @NonNull ImageView ivClose, @NonNull ImageView ivError, @NonNull RecyclerView recHomePage,
      @NonNull ConstraintLayout searchContainer, @NonNull TextView searchTextHint,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull RelativeLayout showErrorView,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView statusView,
      @NonNull ConstraintLayout trackContainer, @NonNull AppCompatTextView trackingInfo,
      @NonNull TextView tvTryAgain, @NonNull ImageView vendorProductSvSearchIcon) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorText = errorText;
    this.eta = eta;
    this.icon = icon;
    this.ivClose = ivClose;
    this.ivError = ivError;
    this.recHomePage = recHomePage;
    this.searchContainer = searchContainer;
    this.searchTextHint = searchTextHint;
    this.shimmerViewContainer = shimmerViewContainer;
    this.showErrorView = showErrorView;
    this.status = status;
    this.statusView = statusView;
    this.trackContainer = trackContainer;
    this.trackingInfo = trackingInfo;
    this.tvTryAgain = tvTryAgain;
    this.vendorProductSvSearchIcon = vendorProductSvSearchIcon;
  }

  /**
   * Narrows the return type declared by ViewBinding, so callers get the RelativeLayout without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the inflated root has no
   * parent to build layout params from its layout attributes.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent shape the root's layout params, while
    // attaching is left to the next step; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one is reported by resource name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID just tried, so the
    // return below is skipped and the code after the block runs.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.eta;
      AppCompatTextView eta = rootView.findViewById(id);
      if (eta == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.rec_home_page;
      RecyclerView recHomePage = rootView.findViewById(id);
      if (recHomePage == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      ConstraintLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchTextHint;
      TextView searchTextHint = rootView.findViewById(id);
      if (searchTextHint == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.showErrorView;
      RelativeLayout showErrorView = rootView.findViewById(id);
      if (showErrorView == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusView;
      AppCompatTextView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.trackContainer;
      ConstraintLayout trackContainer = rootView.findViewById(id);
      if (trackContainer == null) {
        break missingId;
      }

      id = R.id.trackingInfo;
      AppCompatTextView trackingInfo = rootView.findViewById(id);
      if (trackingInfo == null) {
        break missingId;
      }

      id = R.id.tvTryAgain;
      TextView tvTryAgain = rootView.findViewById(id);
      if (tvTryAgain == null) {
        break missingId;
      }

      id = R.id.vendor_product_sv_search_icon;
      ImageView vendorProductSvSearchIcon = rootView.findViewById(id);
      if (vendorProductSvSearchIcon == null) {
        break missingId;
      }

      // Assumes the layout's top view is a RelativeLayout; any other root type ends in a
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentHomeBinding((RelativeLayout) rootView, appBar, errorText, eta, icon,
          ivClose, ivError, recHomePage, searchContainer, searchTextHint, shimmerViewContainer,
          showErrorView, status, statusView, trackContainer, trackingInfo, tvTryAgain,
          vendorProductSvSearchIcon);
    }
    // Only reached through a break, so id is the first ID whose lookup returned null; for example,
    // if app_bar and errorText are found but eta is not, id is R.id.eta and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
