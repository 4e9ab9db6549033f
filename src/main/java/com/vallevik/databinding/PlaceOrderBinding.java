/*
 * Binds the place_order layout, rooted at a CoordinatorLayout, to typed final fields. inflate
 * builds the tree without attaching it, optionally adds it to the parent, and hands the root to
 * bind. bind walks the required ids in a fixed order. Plain views are stored directly. For four
 * included subtrees, the found view is passed to CheckoutRadioItemBinding.bind or
 * NoInternetViewBinding.bind, and the returned binding is stored instead. The first id that cannot
 * be found stops the walk and is reported in a NullPointerException, so a returned binding has
 * every field set.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class PlaceOrderBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to CoordinatorLayout; getRoot() exposes it with that
   * narrower type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout billDetailError;

  @NonNull
  public final ShimmerFrameLayout billDetailPlaceholder;

  @NonNull
  public final RecyclerView billDetailRv;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final CheckBox consentCheck;

  @NonNull
  public final LinearLayoutCompat consentLayout;

  @NonNull
  public final LinearLayoutCompat consentView;

  @NonNull
  public final LinearLayout cvMkCashCheckout;

  /**
   * Holds a nested binding, not a view. bind wraps the view found under delivery_express, and the
   * same CheckoutRadioItemBinding type is used for deliveryPickup and deliverySlotted, each built
   * by a separate bind call over a different root view.
   */
  @NonNull
  public final CheckoutRadioItemBinding deliveryExpress;

  @NonNull
  public final LinearLayout deliveryOptionLayout;

  @NonNull
  public final CheckoutRadioItemBinding deliveryPickup;

  @NonNull
  public final ShimmerFrameLayout deliveryPlaceholderExpress;

  @NonNull
  public final ShimmerFrameLayout deliveryPlaceholderPickup;

  @NonNull
  public final ShimmerFrameLayout deliveryPlaceholderSlotted;

  @NonNull
  public final CheckoutRadioItemBinding deliverySlotted;

  /**
   * Typed as plain View, so any view class carrying the id is accepted; bind checks only that it
   * is present. The same holds for dummy1.
   */
  @NonNull
  public final View dummy;

  @NonNull
  public final View dummy1;

  @NonNull
  public final AppCompatImageView ivMkCashIcon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Also a nested binding, built by NoInternetViewBinding.bind from the view found under
   * no_internet_layout; that raw view is not kept as a field of its own.
   */
  @NonNull
  public final NoInternetViewBinding noInternetLayout;

  @NonNull
  public final LinearLayout orderDetailsLayout;

  @NonNull
  public final Button placeOrderButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView retryInfoTv;

  @NonNull
  public final AppCompatCheckBox smartPickCheck;

  @NonNull
  public final LinearLayout smartPickContainer;

  @NonNull
  public final FontText smartPickExtra;

  @NonNull
  public final ImageView smartPickHeaderImage;

  @NonNull
  public final ShimmerFrameLayout smartPickPlaceholder;

  @NonNull
  public final FontText smartPickSubtitle;

  @NonNull
  public final ImageView smartPickSubtitleImage;

  @NonNull
  public final FontText smartPickTitle;

  @NonNull
  public final TextView tvMkCashCheckout;

  /**
   * Private, so bind is the only way to build an instance. The constructor stores the references
   * it is given and does no checking of its own.
   */
  private PlaceOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout billDetailError,
      @NonNull ShimmerFrameLayout billDetailPlaceholder, @NonNull RecyclerView billDetailRv,
      @NonNull FrameLayout bottomSheet, @NonNull CheckBox consentCheck,
      @NonNull LinearLayoutCompat consentLayout, @NonNull LinearLayoutCompat consentView,
      @NonNull LinearLayout cvMkCashCheckout, @NonNull CheckoutRadioItemBinding deliveryExpress,
      @NonNull LinearLayout deliveryOptionLayout,
      @NonNull CheckoutRadioItemBinding deliveryPickup,
      @NonNull ShimmerFrameLayout deliveryPlaceholderExpress,
      @NonNull ShimmerFrameLayout deliveryPlaceholderPickup,
      @NonNull ShimmerFrameLayout deliveryPlaceholderSlotted,
      @NonNull CheckoutRadioItemBinding deliverySlotted, @NonNull View dummy,
      @NonNull View dummy1, @NonNull AppCompatImageView ivMkCashIcon,
      @NonNull ConstraintLayout layout, @NonNull NestedScrollView nestedScroll,
      @NonNull NoInternetViewBinding noInternetLayout,
      @NonNull LinearLayout orderDetailsLayout, @NonNull Button placeOrderButton,
      @NonNull RadioGroup radioGroup, @NonNull Button retryBtn, @NonNull TextView retryInfoTv,
      @NonNull AppCompatCheckBox smartPickCheck, @NonNull LinearLayout smartPickContainer,
      @NonNull FontText smartPickExtra, @NonNull ImageView smartPickHeaderImage,
      @NonNull ShimmerFrameLayout smartPickPlaceholder, @NonNull FontText smartPickSubtitle,
      @NonNull ImageView smartPickSubtitleImage, @NonNull FontText smartPickTitle,
      @NonNull TextView tvMkCashCheckout) {
    this.rootView = rootView;
    this.billDetailError = billDetailError;
    this.billDetailPlaceholder = billDetailPlaceholder;
    this.billDetailRv = billDetailRv;
    this.bottomSheet = bottomSheet;
    this.consentCheck = consentCheck;
    this.consentLayout = consentLayout;
    this.consentView = consentView;
    this.cvMkCashCheckout = cvMkCashCheckout;
    this.deliveryExpress = deliveryExpress;
    this.deliveryOptionLayout = deliveryOptionLayout;
    this.deliveryPickup = deliveryPickup;
    this.deliveryPlaceholderExpress = deliveryPlaceholderExpress;
    this.deliveryPlaceholderPickup = deliveryPlaceholderPickup;
    this.deliveryPlaceholderSlotted = deliveryPlaceholderSlotted;
    this.deliverySlotted = deliverySlotted;
    this.dummy = dummy;
    this.dummy1 = dummy1;
    this.ivMkCashIcon = ivMkCashIcon;
    this.layout = layout;
    this.nestedScroll = nestedScroll;
    this.noInternetLayout = noInternetLayout;
    this.orderDetailsLayout = orderDetailsLayout;
    this.placeOrderButton = placeOrderButton;
    this.radioGroup = radioGroup;
    this.retryBtn = retryBtn;
    this.retryInfoTv = retryInfoTv;
    this.smartPickCheck = smartPickCheck;
    this.smartPickContainer = smartPickContainer;
    this.smartPickExtra = smartPickExtra;
    this.smartPickHeaderImage = smartPickHeaderImage;
    this.smartPickPlaceholder = smartPickPlaceholder;
    this.smartPickSubtitle = smartPickSubtitle;
    this.smartPickSubtitleImage = smartPickSubtitleImage;
    this.smartPickTitle = smartPickTitle;
    this.tvMkCashCheckout = tvMkCashCheckout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached, and the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, so the inflater returns the
    // layout's own root rather than the parent. bind and getRoot() depend on getting that root.
    View root = inflater.inflate(R.layout.place_order, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceOrderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, with id updated before each one, so the break leaves id
    // pointing at the first absent view. For example, if bottom_sheet and retry_btn are both
    // missing, only bottom_sheet is reported.
    missingId:
    {
      id = R.id.billDetailError;
      // findViewById takes its return type from the variable. A view that exists but has an
      // incompatible class therefore fails with ClassCastException, not with the missing-id
      // message.
      LinearLayout billDetailError = rootView.findViewById(id);
      if (billDetailError == null) {
        break missingId;
      }

      id = R.id.billDetailPlaceholder;
      ShimmerFrameLayout billDetailPlaceholder = rootView.findViewById(id);
      if (billDetailPlaceholder == null) {
        break missingId;
      }

      id = R.id.billDetailRv;
      RecyclerView billDetailRv = rootView.findViewById(id);
      if (billDetailRv == null) {
        break missingId;
      }

      // Resource ids here mix camelCase (billDetailError) and snake_case (bottom_sheet). The error
      // message uses the resource name, so a missing bottom sheet reports
      // "com.vallevik:id/bottom_sheet", not the field name.
      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.consent_check;
      CheckBox consentCheck = rootView.findViewById(id);
      if (consentCheck == null) {
        break missingId;
      }

      id = R.id.consent_layout;
      LinearLayoutCompat consentLayout = rootView.findViewById(id);
      if (consentLayout == null) {
        break missingId;
      }

      id = R.id.consent_view;
      LinearLayoutCompat consentView = rootView.findViewById(id);
      if (consentView == null) {
        break missingId;
      }

      id = R.id.cv_mk_cash_checkout;
      LinearLayout cvMkCashCheckout = rootView.findViewById(id);
      if (cvMkCashCheckout == null) {
        break missingId;
      }

      id = R.id.delivery_express;
      // Fetched as a plain View because it serves only as the root of a nested binding. The null
      // check runs before the nested bind, so that bind never receives null.
      View deliveryExpress = rootView.findViewById(id);
      if (deliveryExpress == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind leaves the method directly; it does not pass
      // through the missing-id handling below.
      CheckoutRadioItemBinding binding_deliveryExpress = CheckoutRadioItemBinding.bind(deliveryExpress);

      id = R.id.delivery_option_layout;
      LinearLayout deliveryOptionLayout = rootView.findViewById(id);
      if (deliveryOptionLayout == null) {
        break missingId;
      }

      id = R.id.delivery_pickup;
      View deliveryPickup = rootView.findViewById(id);
      if (deliveryPickup == null) {
        break missingId;
      }
      // This follows the same pattern as delivery_express. The three delivery items are bound
      // independently, and any one of them being absent fails the whole bind.
      CheckoutRadioItemBinding binding_deliveryPickup = CheckoutRadioItemBinding.bind(deliveryPickup);

      id = R.id.deliveryPlaceholderExpress;
      ShimmerFrameLayout deliveryPlaceholderExpress = rootView.findViewById(id);
      if (deliveryPlaceholderExpress == null) {
        break missingId;
      }

      id = R.id.deliveryPlaceholderPickup;
      ShimmerFrameLayout deliveryPlaceholderPickup = rootView.findViewById(id);
      if (deliveryPlaceholderPickup == null) {
        break missingId;
      }

      id = R.id.deliveryPlaceholderSlotted;
      ShimmerFrameLayout deliveryPlaceholderSlotted = rootView.findViewById(id);
      if (deliveryPlaceholderSlotted == null) {
        break missingId;
      }

      id = R.id.delivery_slotted;
      View deliverySlotted = rootView.findViewById(id);
      if (deliverySlotted == null) {
        break missingId;
      }
      CheckoutRadioItemBinding binding_deliverySlotted = CheckoutRadioItemBinding.bind(deliverySlotted);

      id = R.id.dummy;
      View dummy = rootView.findViewById(id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.dummy1;
      View dummy1 = rootView.findViewById(id);
      if (dummy1 == null) {
        break missingId;
      }

      id = R.id.iv_mk_cash_icon;
      AppCompatImageView ivMkCashIcon = rootView.findViewById(id);
      if (ivMkCashIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      // Kept only in a local View variable; only the wrapped binding built from it reaches the
      // constructor.
      View noInternetLayout = rootView.findViewById(id);
      if (noInternetLayout == null) {
        break missingId;
      }
      NoInternetViewBinding binding_noInternetLayout = NoInternetViewBinding.bind(noInternetLayout);

      id = R.id.order_details_layout;
      LinearLayout orderDetailsLayout = rootView.findViewById(id);
      if (orderDetailsLayout == null) {
        break missingId;
      }

      id = R.id.place_order_button;
      Button placeOrderButton = rootView.findViewById(id);
      if (placeOrderButton == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_info_tv;
      TextView retryInfoTv = rootView.findViewById(id);
      if (retryInfoTv == null) {
        break missingId;
      }

      id = R.id.smart_pick_check;
      AppCompatCheckBox smartPickCheck = rootView.findViewById(id);
      if (smartPickCheck == null) {
        break missingId;
      }

      id = R.id.smart_pick_container;
      LinearLayout smartPickContainer = rootView.findViewById(id);
      if (smartPickContainer == null) {
        break missingId;
      }

      id = R.id.smart_pick_extra;
      FontText smartPickExtra = rootView.findViewById(id);
      if (smartPickExtra == null) {
        break missingId;
      }

      id = R.id.smart_pick_header_image;
      ImageView smartPickHeaderImage = rootView.findViewById(id);
      if (smartPickHeaderImage == null) {
        break missingId;
      }

      id = R.id.smart_pick_placeholder;
      ShimmerFrameLayout smartPickPlaceholder = rootView.findViewById(id);
      if (smartPickPlaceholder == null) {
        break missingId;
      }

      id = R.id.smart_pick_subtitle;
      FontText smartPickSubtitle = rootView.findViewById(id);
      if (smartPickSubtitle == null) {
        break missingId;
      }

      id = R.id.smart_pick_subtitle_image;
      ImageView smartPickSubtitleImage = rootView.findViewById(id);
      if (smartPickSubtitleImage == null) {
        break missingId;
      }

      id = R.id.smart_pick_title;
      FontText smartPickTitle = rootView.findViewById(id);
      if (smartPickTitle == null) {
        break missingId;
      }

      id = R.id.tv_mk_cash_checkout;
      TextView tvMkCashCheckout = rootView.findViewById(id);
      if (tvMkCashCheckout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to CoordinatorLayout here,
      // after all lookups, so a root of another type passes every check and then fails with
      // ClassCastException. Several parameters share a type (three ShimmerFrameLayouts for
      // delivery, two LinearLayoutCompats, three FontTexts), so swapping two arguments in this
      // call would still compile but would put views in the wrong fields.
      return new PlaceOrderBinding((CoordinatorLayout) rootView, billDetailError,
          billDetailPlaceholder, billDetailRv, bottomSheet, consentCheck, consentLayout,
          consentView, cvMkCashCheckout, binding_deliveryExpress, deliveryOptionLayout,
          binding_deliveryPickup, deliveryPlaceholderExpress, deliveryPlaceholderPickup,
          deliveryPlaceholderSlotted, binding_deliverySlotted, dummy, dummy1, ivMkCashIcon, layout,
          nestedScroll, binding_noInternetLayout, orderDetailsLayout, placeOrderButton, radioGroup,
          retryBtn, retryInfoTv, smartPickCheck, smartPickContainer, smartPickExtra,
          smartPickHeaderImage, smartPickPlaceholder, smartPickSubtitle, smartPickSubtitleImage,
          smartPickTitle, tvMkCashCheckout);
    }
    // Reached only via break, e.g. "Missing required view with ID: com.vallevik:id/retry_btn". It
    // is thrown as NullPointerException, so a handler catching other exception types won't see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
