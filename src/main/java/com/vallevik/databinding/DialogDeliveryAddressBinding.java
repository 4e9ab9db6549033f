/*
 * Binds the views of the delivery-address dialog layout to typed fields so callers need no lookups
 * of their own. Either inflate overload loads the layout and hands its root to bind. bind looks up
 * eleven child views in a fixed order and wraps the shimmer placeholder in its own nested binding.
 * Only after all of that does it build the object through the private constructor. bind stops at
 * the first view it cannot find and throws, so every field of a returned binding is non-null and
 * all of them come from the same view tree.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class DialogDeliveryAddressBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is the view
   * passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FontText addAddressTv;

  @NonNull
  public final ConstraintLayout addressDialogContainer;

  @NonNull
  public final AppCompatImageButton btCloseFragment;

  @NonNull
  public final RelativeLayout dialogHeading;

  @NonNull
  public final RelativeLayout emptyAddresses;

  @NonNull
  public final AppCompatImageView ivNoProduct;

  @NonNull
  public final TextView productText;

  @NonNull
  public final RecyclerView rvCheckoutDeliveryAddress;

  @NonNull
  public final LinearLayout scrollLayout;

  /**
   * Holds a nested binding rather than a raw view: bind finds the shimmer_address view and passes
   * it to AddressShimmerPlaceholderBinding.bind, so that view's children are reached through this
   * object.
   */
  @NonNull
  public final AddressShimmerPlaceholderBinding shimmerAddress;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Private, so instances come only from bind, whose null checks mean each argument here is
   * non-null.
   */
  private DialogDeliveryAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FontText addAddressTv, @NonNull ConstraintLayout addressDialogContainer,
      @NonNull AppCompatImageButton btCloseFragment, @NonNull RelativeLayout dialogHeading,
      @NonNull RelativeLayout emptyAddresses, @NonNull AppCompatImageView ivNoProduct,
      @NonNull TextView productText, @NonNull RecyclerView rvCheckoutDeliveryAddress,
      @NonNull LinearLayout scrollLayout, @NonNull AddressShimmerPlaceholderBinding shimmerAddress,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.addAddressTv = addAddressTv;
    this.addressDialogContainer = addressDialogContainer;
    this.btCloseFragment = btCloseFragment;
    this.dialogHeading = dialogHeading;
    this.emptyAddresses = emptyAddresses;
    this.ivNoProduct = ivNoProduct;
    this.productText = productText;
    this.rvCheckoutDeliveryAddress = rvCheckoutDeliveryAddress;
    this.scrollLayout = scrollLayout;
    this.shimmerAddress = shimmerAddress;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent to build the root's
    // layout parameters while leaving the add to the next step; a caller passing attachToParent
    // true must also pass a non-null parent, or the call on parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // findViewById checks the root and then its descendants. If product_text is absent, for
      // example, the first six lookups pass and id still holds R.id.product_text when the break
      // runs, so the exception names that id.
      id = R.id.add_address_tv;
      FontText addAddressTv = rootView.findViewById(id);
      if (addAddressTv == null) {
        break missingId;
      }

      id = R.id.address_dialog_container;
      ConstraintLayout addressDialogContainer = rootView.findViewById(id);
      if (addressDialogContainer == null) {
        break missingId;
      }

      id = R.id.bt_close_fragment;
      AppCompatImageButton btCloseFragment = rootView.findViewById(id);
      if (btCloseFragment == null) {
        break missingId;
      }

      id = R.id.dialog_heading;
      RelativeLayout dialogHeading = rootView.findViewById(id);
      if (dialogHeading == null) {
        break missingId;
      }

      id = R.id.empty_addresses;
      RelativeLayout emptyAddresses = rootView.findViewById(id);
      if (emptyAddresses == null) {
        break missingId;
      }

      id = R.id.iv_no_product;
      AppCompatImageView ivNoProduct = rootView.findViewById(id);
      if (ivNoProduct == null) {
        break missingId;
      }

      id = R.id.product_text;
      TextView productText = rootView.findViewById(id);
      if (productText == null) {
        break missingId;
      }

      id = R.id.rv_checkout_delivery_address;
      RecyclerView rvCheckoutDeliveryAddress = rootView.findViewById(id);
      if (rvCheckoutDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      LinearLayout scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_address;
      View shimmerAddress = rootView.findViewById(id);
      if (shimmerAddress == null) {
        break missingId;
      }
      // The nested bind runs before shimmer_view_container is checked, so any exception it raises
      // propagates unchanged and the later lookup never happens.
      AddressShimmerPlaceholderBinding binding_shimmerAddress = AddressShimmerPlaceholderBinding.bind(shimmerAddress);

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a CoordinatorLayout; any other root type
      // throws ClassCastException here, after all lookups have passed.
      return new DialogDeliveryAddressBinding((CoordinatorLayout) rootView, addAddressTv,
          addressDialogContainer, btCloseFragment, dialogHeading, emptyAddresses, ivNoProduct,
          productText, rvCheckoutDeliveryAddress, scrollLayout, binding_shimmerAddress,
          shimmerViewContainer);
    }
    // Reached only through a break, with id holding the lookup that failed; its resource name goes
    // into the message so the NullPointerException says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
