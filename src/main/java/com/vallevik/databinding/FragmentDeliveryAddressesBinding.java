/*
 * Binds the delivery addresses layout, whose root is a RelativeLayout, into typed fields. inflate
 * builds the tree and calls bind. bind finds each required view in order and throws a
 * NullPointerException naming the first missing id. Two fields are not plain lookups.
 * fragmentAddressRoot is the root itself. shimmerAddress wraps an included layout in its own
 * nested binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.R;

public final class FragmentDeliveryAddressesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyAddresses;

  /**
   * The same object as rootView. bind takes it straight from the root without a lookup, so this
   * field can never be the cause of a missing-view error.
   */
  @NonNull
  public final RelativeLayout fragmentAddressRoot;

  @NonNull
  public final ImageView ivNoProduct;

  @NonNull
  public final TextView productText;

  @NonNull
  public final RecyclerView recDelAddress;

  @NonNull
  public final RelativeLayout relAddAddress;

  /**
   * A nested binding rather than a View; the included placeholder's children are reached through
   * this object's own fields.
   */
  @NonNull
  public final AddressShimmerPlaceholderBinding shimmerAddress;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvDeliveryAddressTitle;

  private FragmentDeliveryAddressesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyAddresses, @NonNull RelativeLayout fragmentAddressRoot,
      @NonNull ImageView ivNoProduct, @NonNull TextView productText,
      @NonNull RecyclerView recDelAddress, @NonNull RelativeLayout relAddAddress,
      @NonNull AddressShimmerPlaceholderBinding shimmerAddress,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TextView tvDeliveryAddressTitle) {
    this.rootView = rootView;
    this.emptyAddresses = emptyAddresses;
    this.fragmentAddressRoot = fragmentAddressRoot;
    this.ivNoProduct = ivNoProduct;
    this.productText = productText;
    this.recDelAddress = recDelAddress;
    this.relAddAddress = relAddAddress;
    this.shimmerAddress = shimmerAddress;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvDeliveryAddressTitle = tvDeliveryAddressTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached tree; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that LayoutInflater returns the layout root and not the parent;
    // attachment happens below only when asked for.
    View root = inflater.inflate(R.layout.fragment_delivery_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryAddressesBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Any break leaves this block and reaches the throw after it, so only a complete set of views
    // reaches the constructor.
    missingId: {
      id = R.id.empty_addresses;
      RelativeLayout emptyAddresses = rootView.findViewById(id);
      if (emptyAddresses == null) {
        break missingId;
      }

      // No id is assigned here, so a failing cast throws ClassCastException and not the
      // missing-view NullPointerException.
      RelativeLayout fragmentAddressRoot = (RelativeLayout) rootView;

      id = R.id.iv_no_product;
      ImageView ivNoProduct = rootView.findViewById(id);
      if (ivNoProduct == null) {
        break missingId;
      }

      id = R.id.product_text;
      TextView productText = rootView.findViewById(id);
      if (productText == null) {
        break missingId;
      }

      id = R.id.rec_del_address;
      RecyclerView recDelAddress = rootView.findViewById(id);
      if (recDelAddress == null) {
        break missingId;
      }

      id = R.id.rel_add_address;
      RelativeLayout relAddAddress = rootView.findViewById(id);
      if (relAddAddress == null) {
        break missingId;
      }

      id = R.id.shimmer_address;
      View shimmerAddress = rootView.findViewById(id);
      if (shimmerAddress == null) {
        break missingId;
      }
      // The included view found by shimmer_address becomes the root of the nested bind; any
      // exception from that call propagates out of this bind unchanged.
      AddressShimmerPlaceholderBinding binding_shimmerAddress = AddressShimmerPlaceholderBinding.bind(shimmerAddress);

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address_title;
      TextView tvDeliveryAddressTitle = rootView.findViewById(id);
      if (tvDeliveryAddressTitle == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice, once as the root and once as
      // fragmentAddressRoot.
      return new FragmentDeliveryAddressesBinding((RelativeLayout) rootView, emptyAddresses,
          fragmentAddressRoot, ivNoProduct, productText, recDelAddress, relAddAddress,
          binding_shimmerAddress, shimmerViewContainer, tvDeliveryAddressTitle);
    }
    // id still holds the lookup that returned null, so for example a missing list names
    // rec_del_address in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
