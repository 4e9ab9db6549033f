/*
 * Binds the fragment_shopping_cart layout to typed fields. inflate inflates the layout unattached,
 * optionally adds it to the parent by hand, and passes the root to bind. bind looks up thirteen
 * required views by id in declaration order and builds the binding only if all of them are found.
 * If one is missing, it throws an exception naming the first missing id. getRoot returns the
 * LinearLayout root that bind was given.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.R;

public final class FragmentShoppingCartBinding implements ViewBinding {
  /**
   * The view bind was called with. bind casts it to LinearLayout, so a layout whose top element is
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a plain view, so the included address layout's children are
   * reached through this field.
   */
  @NonNull
  public final BottomAddressBinding bottomAddressLayout;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btStartShopping;

  @NonNull
  public final LinearLayout cartFooter;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView hideShowWeightAlertBtn;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recShoppingCart;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvWeightAlertMsg;

  /**
   * Private: instances come only from bind, after every view has been checked for null.
   */
  private FragmentShoppingCartBinding(@NonNull LinearLayout rootView,
      @NonNull BottomAddressBinding bottomAddressLayout,
      @NonNull Button bottomButton,
      @NonNull LinearLayout bottomSheet,
      @NonNull Button btStartShopping,
      @NonNull LinearLayout cartFooter,
      @NonNull Button confirmButton,
      @NonNull LinearLayout emptyView,
      @NonNull TextView heading,
      @NonNull ImageView hideShowWeightAlertBtn,
      @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView recShoppingCart,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TextView tvWeightAlertMsg) {
    this.rootView = rootView;
    this.bottomAddressLayout = bottomAddressLayout;
    this.bottomButton = bottomButton;
    this.bottomSheet = bottomSheet;
    this.btStartShopping = btStartShopping;
    this.cartFooter = cartFooter;
    this.confirmButton = confirmButton;
    this.emptyView = emptyView;
    this.heading = heading;
    this.hideShowWeightAlertBtn = hideShowWeightAlertBtn;
    this.nestedScroll = nestedScroll;
    this.recShoppingCart = recShoppingCart;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvWeightAlertMsg = tvWeightAlertMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams, and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so this call returns the layout's own root, not the parent.
    // Attaching is then done with addView, so the binding still wraps the inflated view.
    View root = inflater.inflate(R.layout.fragment_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingCartBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break, it names the view that was not found.
    int id;
    // Labelled block: a failed lookup breaks out to the throw below with id still set, while
    // success returns from inside. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.bottom_address_layout;
      View bottomAddressLayout = rootView.findViewById(id);
      if (bottomAddressLayout == null) {
        break missingId;
      }
      // Bound only after the include's root was found, so the nested bind never receives null.
      BottomAddressBinding binding_bottomAddressLayout = BottomAddressBinding.bind(bottomAddressLayout);

      id = R.id.bottom_button;
      Button bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bt_start_shopping;
      Button btStartShopping = rootView.findViewById(id);
      if (btStartShopping == null) {
        break missingId;
      }

      id = R.id.cart_footer;
      LinearLayout cartFooter = rootView.findViewById(id);
      if (cartFooter == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.hide_show_weight_alert_btn;
      ImageView hideShowWeightAlertBtn = rootView.findViewById(id);
      if (hideShowWeightAlertBtn == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.rec_shopping_cart;
      RecyclerView recShoppingCart = rootView.findViewById(id);
      // Example: if rec_shopping_cart is absent, the eleventh lookup breaks here with id =
      // R.id.rec_shopping_cart, and the last two lookups never run.
      if (recShoppingCart == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_weight_alert_msg;
      TextView tvWeightAlertMsg = rootView.findViewById(id);
      if (tvWeightAlertMsg == null) {
        break missingId;
      }

      // The constructor argument order must match the field order in the private constructor.
      // Swapping two views of the same type would still compile.
      return new FragmentShoppingCartBinding((LinearLayout) rootView, binding_bottomAddressLayout, bottomButton, bottomSheet, btStartShopping, cartFooter, confirmButton, emptyView, heading, hideShowWeightAlertBtn, nestedScroll, recShoppingCart, shimmerViewContainer, tvWeightAlertMsg);
    }
    // getResourceName returns the "package:id/name" form. For example, a missing heading yields a
    // message ending in ":id/heading".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time, instead of
    // failing later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
