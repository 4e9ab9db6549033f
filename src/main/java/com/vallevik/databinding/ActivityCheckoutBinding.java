/*
 * Turns the checkout screen layout into one object whose public final fields hold each required
 * child view, so callers get typed references instead of repeated id lookups. Callers enter
 * through either inflate overload, which inflates R.layout.activity_checkout and passes the root
 * to bind, or call bind directly on a view that is already inflated. bind resolves every id in a
 * fixed order inside one labeled block and returns a new instance only when all of them were
 * found. If any lookup fails, the first missing id in that order is turned into its resource name
 * and thrown in a NullPointerException. The no-internet section is the one child kept as a nested
 * NoInternetViewBinding rather than a raw view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.MapView;
import com.vallevik.R;
import com.vallevik.ui.views.CheckableLinearLayout;
import com.vallevik.utilities.FontText;

/**
 * Implementing ViewBinding commits the class to getRoot, the one accessor for the private root.
 * Instances can only come from bind, so every field is set exactly once from the same view tree
 * and never reassigned.
 */
public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind fills it by casting the passed view to
   * RelativeLayout, so the layout's top-level element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView addressContainer;

  @NonNull
  public final FontText addressTypeTv;

  /**
   * First of three parallel bill-detail sets keyed by the suffixes Express, Pickup and Slotted.
   * Each set has a CardView container, a LinearLayout error row, a shimmer placeholder and a
   * RecyclerView, and the Pickup and Slotted fields follow the same pattern.
   */
  @NonNull
  public final CardView billDetailContainerExpress;

  @NonNull
  public final CardView billDetailContainerPickup;

  @NonNull
  public final CardView billDetailContainerSlotted;

  /**
   * Error rows for the three bill-detail sets. Each pairs with a retry button and a retry info
   * TextView that carry the same suffix further down.
   */
  @NonNull
  public final LinearLayout billDetailErrorExpress;

  @NonNull
  public final LinearLayout billDetailErrorPickup;

  @NonNull
  public final LinearLayout billDetailErrorSlotted;

  /**
   * ShimmerFrameLayout comes from the Shimmer library and wraps placeholder content. The same type
   * is used for the express time, pickup date-time and standard date-time placeholders below.
   */
  @NonNull
  public final ShimmerFrameLayout billDetailPlaceholderExpress;

  @NonNull
  public final ShimmerFrameLayout billDetailPlaceholderPickup;

  @NonNull
  public final ShimmerFrameLayout billDetailPlaceholderSlotted;

  /**
   * The RecyclerView instances arrive with no adapter or layout manager from this class, so the
   * host has to attach both before items appear.
   */
  @NonNull
  public final RecyclerView billDetailRvExpress;

  @NonNull
  public final RecyclerView billDetailRvPickup;

  @NonNull
  public final RecyclerView billDetailRvSlotted;

  /**
   * Held as a FontText, not a Button, despite its name, so any click behaviour comes from the
   * generic View listeners on that text view.
   */
  @NonNull
  public final FontText changeDeliveryBtn;

  /**
   * The scroll container is a NestedScrollView from androidx.core, which matters where nested
   * scrolling children such as the RecyclerView fields sit inside it.
   */
  @NonNull
  public final NestedScrollView checkoutScrollView;

  /**
   * This is the AppCompat Toolbar from androidx.appcompat.widget, not the framework
   * android.widget.Toolbar. Code that passes it to setSupportActionBar depends on that type.
   */
  @NonNull
  public final Toolbar checkoutToolbar;

  @NonNull
  public final FontText customerNameTv;

  @NonNull
  public final CardView cvExpressDeliveryText;

  @NonNull
  public final CardView cvMkCashCheckout;

  @NonNull
  public final LinearLayout expressDeliveryContainer;

  /**
   * One of three CheckableLinearLayout delivery options, alongside pickupFromStoreCta and
   * slottedDeliveryCta. The payment choice uses a second pair of the same type, payOnDeliveryCTA
   * and payOnlineCTA.
   */
  @NonNull
  public final CheckableLinearLayout expressDeliveryCta;

  @NonNull
  public final FontText expressDeliveryTime;

  @NonNull
  public final FontText expressDeliveryTitle;

  /**
   * Slot error rows exist per delivery mode: expressSlotError, pickupSlotError and
   * standardSlotError. They pair with the retry buttons and text views whose names end in
   * ExpressSlot, PickupSlot and StandardSlot.
   */
  @NonNull
  public final LinearLayout expressSlotError;

  @NonNull
  public final ShimmerFrameLayout expressTimePlaceholder;

  @NonNull
  public final FontText fullAddressTv;

  @NonNull
  public final AppCompatImageView imgExpressDelivery;

  @NonNull
  public final AppCompatImageView imgPayNow;

  @NonNull
  public final AppCompatImageView imgPayOnDelivery;

  @NonNull
  public final AppCompatImageView imgPickUp;

  @NonNull
  public final AppCompatImageView imgSlottedDelivery;

  @NonNull
  public final AppCompatImageView ivMkCashIcon;

  /**
   * Holds a ConstraintLayout even though the field and its id read linearLayout, because the type
   * comes from the layout element and not from the id.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ConstraintLayout linearLayoutPayment;

  @NonNull
  public final CardView mapContainer;

  @NonNull
  public final FontText mapInstruction;

  /**
   * Unlike the other fields, this one is a binding object and not a View. bind builds it from the
   * subtree found at R.id.no_internet_view, so its children are reached through this object.
   */
  @NonNull
  public final NoInternetViewBinding noInternetView;

  @NonNull
  public final CheckableLinearLayout payOnDeliveryCTA;

  @NonNull
  public final CheckableLinearLayout payOnlineCTA;

  /**
   * Read from the id R.id.payment_info_, with its trailing underscore, while the field name drops
   * it. Renaming either side has to keep that mapping in step.
   */
  @NonNull
  public final FontText paymentInfo;

  @NonNull
  public final FontText paymentInfoWarning;

  @NonNull
  public final CardView paymentModesContainer;

  /**
   * Pickup and standard delivery each have a date-time placeholder plus a date RecyclerView and a
   * time RecyclerView. pickupDateTimePlaceholder pairs with pickupFromStoreDateRv and
   * pickupFromStoreTimeRv, and standardDateTimePlaceholder pairs with standardDeliveryDateRv and
   * standardDeliveryTimeRv.
   */
  @NonNull
  public final ShimmerFrameLayout pickupDateTimePlaceholder;

  @NonNull
  public final CardView pickupDeliverySlotContainer;

  @NonNull
  public final LinearLayout pickupFromStoreContainer;

  @NonNull
  public final CheckableLinearLayout pickupFromStoreCta;

  @NonNull
  public final RecyclerView pickupFromStoreDateRv;

  @NonNull
  public final RecyclerView pickupFromStoreTimeRv;

  @NonNull
  public final FontText pickupFromStoreTitle;

  @NonNull
  public final LinearLayout pickupSlotError;

  /**
   * placeOrderBtn is a framework Button inside placeOrderContainer. Both are looked up
   * independently, so each id must exist even if one view nests inside the other.
   */
  @NonNull
  public final Button placeOrderBtn;

  @NonNull
  public final ConstraintLayout placeOrderContainer;

  /**
   * There are six retry buttons, two per mode. The plain suffix (Express, Pickup, Slotted) pairs
   * with a bill-detail error row, and the Slot suffix (ExpressSlot, PickupSlot, StandardSlot)
   * pairs with a slot error row. The Slotted mode's slot retry is named StandardSlot.
   */
  @NonNull
  public final Button retryBtnExpress;

  @NonNull
  public final Button retryBtnExpressSlot;

  @NonNull
  public final Button retryBtnPickup;

  @NonNull
  public final Button retryBtnPickupSlot;

  @NonNull
  public final Button retryBtnSlotted;

  @NonNull
  public final Button retryBtnStandardSlot;

  /**
   * Retry text views are plain TextView, not FontText. The names mirror the retry buttons, with
   * retryInfoTv going with the bill-detail retries and retryTv going with the slot retries.
   */
  @NonNull
  public final TextView retryInfoTvExpress;

  @NonNull
  public final TextView retryInfoTvPickup;

  @NonNull
  public final TextView retryInfoTvSlotted;

  @NonNull
  public final TextView retryTvExpressSlot;

  @NonNull
  public final TextView retryTvPickupSlot;

  @NonNull
  public final TextView retryTvStandardSlot;

  @NonNull
  public final LinearLayout slottedDeliveryContainer;

  @NonNull
  public final CheckableLinearLayout slottedDeliveryCta;

  @NonNull
  public final CardView slottedDeliverySlotContainer;

  @NonNull
  public final FontText slottedTitle;

  @NonNull
  public final ShimmerFrameLayout standardDateTimePlaceholder;

  @NonNull
  public final RecyclerView standardDeliveryDateRv;

  @NonNull
  public final RecyclerView standardDeliveryTimeRv;

  @NonNull
  public final LinearLayout standardSlotError;

  @NonNull
  public final FontText storeDetailTitleTv;

  @NonNull
  public final FontText storeMapShowHide;

  /**
   * The binding only stores the MapView reference. The Maps SDK expects the host to forward
   * lifecycle calls such as onCreate, onResume and onDestroy to a MapView before it renders, and
   * nothing here does that.
   */
  @NonNull
  public final MapView storeMapView;

  @NonNull
  public final LinearLayout storeTitleLayout;

  @NonNull
  public final FontText storeTitleTv;

  @NonNull
  public final FontText textPayOnDelivery;

  @NonNull
  public final FontText textPayOnline;

  @NonNull
  public final FontText titleMode;

  /**
   * The back control is an AppCompatImageView and not a navigation icon set on checkoutToolbar, so
   * its click handling is attached to this view directly.
   */
  @NonNull
  public final AppCompatImageView toolbarBackBtn;

  @NonNull
  public final TextView toolbarTitleWeb;

  @NonNull
  public final FontText totalAmountTv;

  /**
   * A plain TextView, unlike most text fields here, which are FontText. It sits with
   * cvMkCashCheckout and ivMkCashIcon as one card's contents.
   */
  @NonNull
  public final TextView tvMkCashCheckout;

  /**
   * Private so the only path to an instance is bind, which guarantees that no argument is null.
   * Parameters follow the field order, and bind passes them positionally, so adding a view means
   * changing the field list, this signature and the call in bind together.
   */
  private ActivityCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView addressContainer, @NonNull FontText addressTypeTv,
      @NonNull CardView billDetailContainerExpress, @NonNull CardView billDetailContainerPickup,
      @NonNull CardView billDetailContainerSlotted, @NonNull LinearLayout billDetailErrorExpress,
      @NonNull LinearLayout billDetailErrorPickup, @NonNull LinearLayout billDetailErrorSlotted,
      @NonNull ShimmerFrameLayout billDetailPlaceholderExpress,
      @NonNull ShimmerFrameLayout billDetailPlaceholderPickup,
      @NonNull ShimmerFrameLayout billDetailPlaceholderSlotted,
      @NonNull RecyclerView billDetailRvExpress, @NonNull RecyclerView billDetailRvPickup,
      @NonNull RecyclerView billDetailRvSlotted, @NonNull FontText changeDeliveryBtn,
      @NonNull NestedScrollView checkoutScrollView, @NonNull Toolbar checkoutToolbar,
      @NonNull FontText customerNameTv, @NonNull CardView cvExpressDeliveryText,
      @NonNull CardView cvMkCashCheckout, @NonNull LinearLayout expressDeliveryContainer,
      @NonNull CheckableLinearLayout expressDeliveryCta, @NonNull FontText expressDeliveryTime,
      @NonNull FontText expressDeliveryTitle, @NonNull LinearLayout expressSlotError,
      @NonNull ShimmerFrameLayout expressTimePlaceholder, @NonNull FontText fullAddressTv,
      @NonNull AppCompatImageView imgExpressDelivery, @NonNull AppCompatImageView imgPayNow,
      @NonNull AppCompatImageView imgPayOnDelivery, @NonNull AppCompatImageView imgPickUp,
      @NonNull AppCompatImageView imgSlottedDelivery, @NonNull AppCompatImageView ivMkCashIcon,
      @NonNull ConstraintLayout linearLayout, @NonNull ConstraintLayout linearLayoutPayment,
      @NonNull CardView mapContainer, @NonNull FontText mapInstruction,
      @NonNull NoInternetViewBinding noInternetView, @NonNull CheckableLinearLayout payOnDeliveryCTA,
      @NonNull CheckableLinearLayout payOnlineCTA, @NonNull FontText paymentInfo,
      @NonNull FontText paymentInfoWarning, @NonNull CardView paymentModesContainer,
      @NonNull ShimmerFrameLayout pickupDateTimePlaceholder,
      @NonNull CardView pickupDeliverySlotContainer,
      @NonNull LinearLayout pickupFromStoreContainer,
      @NonNull CheckableLinearLayout pickupFromStoreCta,
      @NonNull RecyclerView pickupFromStoreDateRv,
      @NonNull RecyclerView pickupFromStoreTimeRv, @NonNull FontText pickupFromStoreTitle,
      @NonNull LinearLayout pickupSlotError, @NonNull Button placeOrderBtn,
      @NonNull ConstraintLayout placeOrderContainer, @NonNull Button retryBtnExpress,
      @NonNull Button retryBtnExpressSlot, @NonNull Button retryBtnPickup,
      @NonNull Button retryBtnPickupSlot, @NonNull Button retryBtnSlotted,
      @NonNull Button retryBtnStandardSlot, @NonNull TextView retryInfoTvExpress,
      @NonNull TextView retryInfoTvPickup, @NonNull TextView retryInfoTvSlotted,
      @NonNull TextView retryTvExpressSlot, @NonNull TextView retryTvPickupSlot,
      @NonNull TextView retryTvStandardSlot, @NonNull LinearLayout slottedDeliveryContainer,
      @NonNull CheckableLinearLayout slottedDeliveryCta,
      @NonNull CardView slottedDeliverySlotContainer, @NonNull FontText slottedTitle,
      @NonNull ShimmerFrameLayout standardDateTimePlaceholder,
      @NonNull RecyclerView standardDeliveryDateRv,
      @NonNull RecyclerView standardDeliveryTimeRv,
      @NonNull LinearLayout standardSlotError, @NonNull FontText storeDetailTitleTv,
      @NonNull FontText storeMapShowHide, @NonNull MapView storeMapView,
      @NonNull LinearLayout storeTitleLayout, @NonNull FontText storeTitleTv,
      @NonNull FontText textPayOnDelivery, @NonNull FontText textPayOnline,
      @NonNull FontText titleMode, @NonNull AppCompatImageView toolbarBackBtn,
      @NonNull TextView toolbarTitleWeb, @NonNull FontText totalAmountTv,
      @NonNull TextView tvMkCashCheckout) {
    // Plain reference assignments. The binding shares the live views with the hierarchy, so
    // changes made through a field show on screen.
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.addressTypeTv = addressTypeTv;
    this.billDetailContainerExpress = billDetailContainerExpress;
    this.billDetailContainerPickup = billDetailContainerPickup;
    this.billDetailContainerSlotted = billDetailContainerSlotted;
    this.billDetailErrorExpress = billDetailErrorExpress;
    this.billDetailErrorPickup = billDetailErrorPickup;
    this.billDetailErrorSlotted = billDetailErrorSlotted;
    this.billDetailPlaceholderExpress = billDetailPlaceholderExpress;
    this.billDetailPlaceholderPickup = billDetailPlaceholderPickup;
    this.billDetailPlaceholderSlotted = billDetailPlaceholderSlotted;
    this.billDetailRvExpress = billDetailRvExpress;
    this.billDetailRvPickup = billDetailRvPickup;
    this.billDetailRvSlotted = billDetailRvSlotted;
    this.changeDeliveryBtn = changeDeliveryBtn;
    this.checkoutScrollView = checkoutScrollView;
    this.checkoutToolbar = checkoutToolbar;
    this.customerNameTv = customerNameTv;
    this.cvExpressDeliveryText = cvExpressDeliveryText;
    this.cvMkCashCheckout = cvMkCashCheckout;
    this.expressDeliveryContainer = expressDeliveryContainer;
    this.expressDeliveryCta = expressDeliveryCta;
    this.expressDeliveryTime = expressDeliveryTime;
    this.expressDeliveryTitle = expressDeliveryTitle;
    this.expressSlotError = expressSlotError;
    this.expressTimePlaceholder = expressTimePlaceholder;
    this.fullAddressTv = fullAddressTv;
    this.imgExpressDelivery = imgExpressDelivery;
    this.imgPayNow = imgPayNow;
    this.imgPayOnDelivery = imgPayOnDelivery;
    this.imgPickUp = imgPickUp;
    this.imgSlottedDelivery = imgSlottedDelivery;
    this.ivMkCashIcon = ivMkCashIcon;
    this.linearLayout = linearLayout;
    this.linearLayoutPayment = linearLayoutPayment;
    this.mapContainer = mapContainer;
    this.mapInstruction = mapInstruction;
    // Stores the nested binding built in bind, not the raw View found at R.id.no_internet_view.
    this.noInternetView = noInternetView;
    this.payOnDeliveryCTA = payOnDeliveryCTA;
    this.payOnlineCTA = payOnlineCTA;
    this.paymentInfo = paymentInfo;
    this.paymentInfoWarning = paymentInfoWarning;
    this.paymentModesContainer = paymentModesContainer;
    this.pickupDateTimePlaceholder = pickupDateTimePlaceholder;
    this.pickupDeliverySlotContainer = pickupDeliverySlotContainer;
    this.pickupFromStoreContainer = pickupFromStoreContainer;
    this.pickupFromStoreCta = pickupFromStoreCta;
    this.pickupFromStoreDateRv = pickupFromStoreDateRv;
    this.pickupFromStoreTimeRv = pickupFromStoreTimeRv;
    this.pickupFromStoreTitle = pickupFromStoreTitle;
    this.pickupSlotError = pickupSlotError;
    this.placeOrderBtn = placeOrderBtn;
    this.placeOrderContainer = placeOrderContainer;
    this.retryBtnExpress = retryBtnExpress;
    this.retryBtnExpressSlot = retryBtnExpressSlot;
    this.retryBtnPickup = retryBtnPickup;
    this.retryBtnPickupSlot = retryBtnPickupSlot;
    this.retryBtnSlotted = retryBtnSlotted;
    this.retryBtnStandardSlot = retryBtnStandardSlot;
    this.retryInfoTvExpress = retryInfoTvExpress;
    this.retryInfoTvPickup = retryInfoTvPickup;
    this.retryInfoTvSlotted = retryInfoTvSlotted;
    this.retryTvExpressSlot = retryTvExpressSlot;
    this.retryTvPickupSlot = retryTvPickupSlot;
    this.retryTvStandardSlot = retryTvStandardSlot;
    this.slottedDeliveryContainer = slottedDeliveryContainer;
    this.slottedDeliveryCta = slottedDeliveryCta;
    this.slottedDeliverySlotContainer = slottedDeliverySlotContainer;
    this.slottedTitle = slottedTitle;
    this.standardDateTimePlaceholder = standardDateTimePlaceholder;
    this.standardDeliveryDateRv = standardDeliveryDateRv;
    this.standardDeliveryTimeRv = standardDeliveryTimeRv;
    this.standardSlotError = standardSlotError;
    this.storeDetailTitleTv = storeDetailTitleTv;
    this.storeMapShowHide = storeMapShowHide;
    this.storeMapView = storeMapView;
    this.storeTitleLayout = storeTitleLayout;
    this.storeTitleTv = storeTitleTv;
    this.textPayOnDelivery = textPayOnDelivery;
    this.textPayOnline = textPayOnline;
    this.titleMode = titleMode;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarTitleWeb = toolbarTitleWeb;
    this.totalAmountTv = totalAmountTv;
    this.tvMkCashCheckout = tvMkCashCheckout;
  }

  /**
   * The return type is narrowed from the interface's View to RelativeLayout, which Java allows as
   * a covariant override. Callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact object bind received, so after inflate it is the inflated layout root and
    // not any parent.
    return rootView;
  }

  /**
   * Convenience overload for callers such as setContentView, where the root is attached later by
   * the caller.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root. The root's
    // layout_ attributes are then not applied until the view is added to a container that supplies
    // its own params.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because the parent is dereferenced
   * directly when adding the root.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. With true,
    // LayoutInflater returns the parent rather than the new root, and passing the parent to bind
    // would make the RelativeLayout cast and id lookups run against the wrong view.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    // Attaching manually after inflating keeps the layout params computed from parent and still
    // leaves root pointing at the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate call ends in bind, so a layout missing any required id fails here with the
    // same exception a direct bind call would raise.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the ids, for example a root inflated elsewhere or
   * restored by a framework. The view itself must be a RelativeLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with one break.
    // Reaching the code after the block is only possible through a break, because the success path
    // returns from inside.
    missingId: {
      // id is written before each lookup, so when a break happens it still holds the id that was
      // just searched. That is the value reported in the exception message.
      id = R.id.address_container;
      // findViewById checks rootView and then its descendants and returns the first match. The
      // result is cast to the declared type, so a view with this id but a different class throws
      // ClassCastException instead of taking the missing-id path.
      CardView addressContainer = rootView.findViewById(id);
      // A missing view ends the whole bind at once. Later ids are not checked, so if several are
      // absent only the first in this order is named.
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.address_type_tv;
      FontText addressTypeTv = rootView.findViewById(id);
      if (addressTypeTv == null) {
        break missingId;
      }

      id = R.id.bill_detail_container_express;
      CardView billDetailContainerExpress = rootView.findViewById(id);
      if (billDetailContainerExpress == null) {
        break missingId;
      }

      id = R.id.bill_detail_container_pickup;
      CardView billDetailContainerPickup = rootView.findViewById(id);
      if (billDetailContainerPickup == null) {
        break missingId;
      }

      id = R.id.bill_detail_container_slotted;
      CardView billDetailContainerSlotted = rootView.findViewById(id);
      if (billDetailContainerSlotted == null) {
        break missingId;
      }

      id = R.id.bill_detail_error_express;
      LinearLayout billDetailErrorExpress = rootView.findViewById(id);
      if (billDetailErrorExpress == null) {
        break missingId;
      }

      id = R.id.bill_detail_error_pickup;
      LinearLayout billDetailErrorPickup = rootView.findViewById(id);
      if (billDetailErrorPickup == null) {
        break missingId;
      }

      id = R.id.bill_detail_error_slotted;
      LinearLayout billDetailErrorSlotted = rootView.findViewById(id);
      if (billDetailErrorSlotted == null) {
        break missingId;
      }

      id = R.id.bill_detail_placeholder_express;
      ShimmerFrameLayout billDetailPlaceholderExpress = rootView.findViewById(id);
      if (billDetailPlaceholderExpress == null) {
        break missingId;
      }

      id = R.id.bill_detail_placeholder_pickup;
      ShimmerFrameLayout billDetailPlaceholderPickup = rootView.findViewById(id);
      if (billDetailPlaceholderPickup == null) {
        break missingId;
      }

      id = R.id.bill_detail_placeholder_slotted;
      ShimmerFrameLayout billDetailPlaceholderSlotted = rootView.findViewById(id);
      if (billDetailPlaceholderSlotted == null) {
        break missingId;
      }

      id = R.id.bill_detail_rv_express;
      RecyclerView billDetailRvExpress = rootView.findViewById(id);
      if (billDetailRvExpress == null) {
        break missingId;
      }

      id = R.id.bill_detail_rv_pickup;
      RecyclerView billDetailRvPickup = rootView.findViewById(id);
      if (billDetailRvPickup == null) {
        break missingId;
      }

      id = R.id.bill_detail_rv_slotted;
      RecyclerView billDetailRvSlotted = rootView.findViewById(id);
      if (billDetailRvSlotted == null) {
        break missingId;
      }

      id = R.id.change_delivery_btn;
      FontText changeDeliveryBtn = rootView.findViewById(id);
      if (changeDeliveryBtn == null) {
        break missingId;
      }

      id = R.id.checkout_scroll_view;
      NestedScrollView checkoutScrollView = rootView.findViewById(id);
      if (checkoutScrollView == null) {
        break missingId;
      }

      id = R.id.checkout_toolbar;
      Toolbar checkoutToolbar = rootView.findViewById(id);
      if (checkoutToolbar == null) {
        break missingId;
      }

      id = R.id.customer_name_tv;
      FontText customerNameTv = rootView.findViewById(id);
      if (customerNameTv == null) {
        break missingId;
      }

      // Several ids use camelCase and others use snake_case. Each field name is derived from
      // whichever form the layout uses, so cvExpressDeliveryText, linearLayout, mapContainer,
      // titleMode and toolbarTitleWeb keep their id spelling.
      id = R.id.cvExpressDeliveryText;
      CardView cvExpressDeliveryText = rootView.findViewById(id);
      if (cvExpressDeliveryText == null) {
        break missingId;
      }

      id = R.id.cv_mk_cash_checkout;
      CardView cvMkCashCheckout = rootView.findViewById(id);
      if (cvMkCashCheckout == null) {
        break missingId;
      }

      id = R.id.express_delivery_container;
      LinearLayout expressDeliveryContainer = rootView.findViewById(id);
      if (expressDeliveryContainer == null) {
        break missingId;
      }

      id = R.id.express_delivery_cta;
      CheckableLinearLayout expressDeliveryCta = rootView.findViewById(id);
      if (expressDeliveryCta == null) {
        break missingId;
      }

      id = R.id.express_delivery_time;
      FontText expressDeliveryTime = rootView.findViewById(id);
      if (expressDeliveryTime == null) {
        break missingId;
      }

      id = R.id.express_delivery_title;
      FontText expressDeliveryTitle = rootView.findViewById(id);
      if (expressDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.express_slot_error;
      LinearLayout expressSlotError = rootView.findViewById(id);
      if (expressSlotError == null) {
        break missingId;
      }

      id = R.id.express_time_placeholder;
      ShimmerFrameLayout expressTimePlaceholder = rootView.findViewById(id);
      if (expressTimePlaceholder == null) {
        break missingId;
      }

      id = R.id.full_address_tv;
      FontText fullAddressTv = rootView.findViewById(id);
      if (fullAddressTv == null) {
        break missingId;
      }

      id = R.id.img_express_delivery;
      AppCompatImageView imgExpressDelivery = rootView.findViewById(id);
      if (imgExpressDelivery == null) {
        break missingId;
      }

      id = R.id.img_pay_now;
      AppCompatImageView imgPayNow = rootView.findViewById(id);
      if (imgPayNow == null) {
        break missingId;
      }

      id = R.id.img_pay_on_delivery;
      AppCompatImageView imgPayOnDelivery = rootView.findViewById(id);
      if (imgPayOnDelivery == null) {
        break missingId;
      }

      id = R.id.img_pick_up;
      AppCompatImageView imgPickUp = rootView.findViewById(id);
      if (imgPickUp == null) {
        break missingId;
      }

      id = R.id.img_slotted_delivery;
      AppCompatImageView imgSlottedDelivery = rootView.findViewById(id);
      if (imgSlottedDelivery == null) {
        break missingId;
      }

      id = R.id.iv_mk_cash_icon;
      AppCompatImageView ivMkCashIcon = rootView.findViewById(id);
      if (ivMkCashIcon == null) {
        break missingId;
      }

      // The declared type here is ConstraintLayout. A layout change that turns this element into
      // any other class breaks this cast even though the id still resolves.
      id = R.id.linearLayout;
      ConstraintLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutPayment;
      ConstraintLayout linearLayoutPayment = rootView.findViewById(id);
      if (linearLayoutPayment == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      CardView mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_instruction;
      FontText mapInstruction = rootView.findViewById(id);
      if (mapInstruction == null) {
        break missingId;
      }

      // Looked up as a generic View because only its subtree matters. The nested binding then
      // finds its own children inside it.
      id = R.id.no_internet_view;
      View noInternetView = rootView.findViewById(id);
      if (noInternetView == null) {
        break missingId;
      }
      // Nested binding happens in the middle of the sequence. If NoInternetViewBinding.bind
      // throws, that exception escapes before the remaining ids below are checked and before this
      // method's own missing-id message is built.
      NoInternetViewBinding binding_noInternetView = NoInternetViewBinding.bind(noInternetView);

      id = R.id.pay_on_delivery_CTA;
      CheckableLinearLayout payOnDeliveryCTA = rootView.findViewById(id);
      if (payOnDeliveryCTA == null) {
        break missingId;
      }

      id = R.id.pay_online_CTA;
      CheckableLinearLayout payOnlineCTA = rootView.findViewById(id);
      if (payOnlineCTA == null) {
        break missingId;
      }

      // Uses the id with the trailing underscore. A layout that spells it payment_info fails here
      // with that name reported.
      id = R.id.payment_info_;
      FontText paymentInfo = rootView.findViewById(id);
      if (paymentInfo == null) {
        break missingId;
      }

      id = R.id.payment_info_warning;
      FontText paymentInfoWarning = rootView.findViewById(id);
      if (paymentInfoWarning == null) {
        break missingId;
      }

      id = R.id.payment_modes_container;
      CardView paymentModesContainer = rootView.findViewById(id);
      if (paymentModesContainer == null) {
        break missingId;
      }

      id = R.id.pickup_date_time_placeholder;
      ShimmerFrameLayout pickupDateTimePlaceholder = rootView.findViewById(id);
      if (pickupDateTimePlaceholder == null) {
        break missingId;
      }

      id = R.id.pickup_delivery_slot_container;
      CardView pickupDeliverySlotContainer = rootView.findViewById(id);
      if (pickupDeliverySlotContainer == null) {
        break missingId;
      }

      id = R.id.pickup_from_store_container;
      LinearLayout pickupFromStoreContainer = rootView.findViewById(id);
      if (pickupFromStoreContainer == null) {
        break missingId;
      }

      id = R.id.pickup_from_store_cta;
      CheckableLinearLayout pickupFromStoreCta = rootView.findViewById(id);
      if (pickupFromStoreCta == null) {
        break missingId;
      }

      id = R.id.pickup_from_store_date_rv;
      RecyclerView pickupFromStoreDateRv = rootView.findViewById(id);
      if (pickupFromStoreDateRv == null) {
        break missingId;
      }

      id = R.id.pickup_from_store_time_rv;
      RecyclerView pickupFromStoreTimeRv = rootView.findViewById(id);
      if (pickupFromStoreTimeRv == null) {
        break missingId;
      }

      id = R.id.pickup_from_store_title;
      FontText pickupFromStoreTitle = rootView.findViewById(id);
      if (pickupFromStoreTitle == null) {
        break missingId;
      }

      id = R.id.pickup_slot_error;
      LinearLayout pickupSlotError = rootView.findViewById(id);
      if (pickupSlotError == null) {
        break missingId;
      }

      id = R.id.place_order_btn;
      Button placeOrderBtn = rootView.findViewById(id);
      if (placeOrderBtn == null) {
        break missingId;
      }

      id = R.id.place_order_container;
      ConstraintLayout placeOrderContainer = rootView.findViewById(id);
      if (placeOrderContainer == null) {
        break missingId;
      }

      id = R.id.retry_btn_express;
      Button retryBtnExpress = rootView.findViewById(id);
      if (retryBtnExpress == null) {
        break missingId;
      }

      id = R.id.retry_btn_express_slot;
      Button retryBtnExpressSlot = rootView.findViewById(id);
      if (retryBtnExpressSlot == null) {
        break missingId;
      }

      id = R.id.retry_btn_pickup;
      Button retryBtnPickup = rootView.findViewById(id);
      if (retryBtnPickup == null) {
        break missingId;
      }

      id = R.id.retry_btn_pickup_slot;
      Button retryBtnPickupSlot = rootView.findViewById(id);
      if (retryBtnPickupSlot == null) {
        break missingId;
      }

      id = R.id.retry_btn_slotted;
      Button retryBtnSlotted = rootView.findViewById(id);
      if (retryBtnSlotted == null) {
        break missingId;
      }

      id = R.id.retry_btn_standard_slot;
      Button retryBtnStandardSlot = rootView.findViewById(id);
      if (retryBtnStandardSlot == null) {
        break missingId;
      }

      id = R.id.retry_info_tv_express;
      TextView retryInfoTvExpress = rootView.findViewById(id);
      if (retryInfoTvExpress == null) {
        break missingId;
      }

      id = R.id.retry_info_tv_pickup;
      TextView retryInfoTvPickup = rootView.findViewById(id);
      if (retryInfoTvPickup == null) {
        break missingId;
      }

      id = R.id.retry_info_tv_slotted;
      TextView retryInfoTvSlotted = rootView.findViewById(id);
      if (retryInfoTvSlotted == null) {
        break missingId;
      }

      id = R.id.retry_tv_express_slot;
      TextView retryTvExpressSlot = rootView.findViewById(id);
      if (retryTvExpressSlot == null) {
        break missingId;
      }

      id = R.id.retry_tv_pickup_slot;
      TextView retryTvPickupSlot = rootView.findViewById(id);
      if (retryTvPickupSlot == null) {
        break missingId;
      }

      id = R.id.retry_tv_standard_slot;
      TextView retryTvStandardSlot = rootView.findViewById(id);
      if (retryTvStandardSlot == null) {
        break missingId;
      }

      id = R.id.slotted_delivery_container;
      LinearLayout slottedDeliveryContainer = rootView.findViewById(id);
      if (slottedDeliveryContainer == null) {
        break missingId;
      }

      id = R.id.slotted_delivery_cta;
      CheckableLinearLayout slottedDeliveryCta = rootView.findViewById(id);
      if (slottedDeliveryCta == null) {
        break missingId;
      }

      id = R.id.slotted_delivery_slot_container;
      CardView slottedDeliverySlotContainer = rootView.findViewById(id);
      if (slottedDeliverySlotContainer == null) {
        break missingId;
      }

      id = R.id.slotted_title;
      FontText slottedTitle = rootView.findViewById(id);
      if (slottedTitle == null) {
        break missingId;
      }

      id = R.id.standard_date_time_placeholder;
      ShimmerFrameLayout standardDateTimePlaceholder = rootView.findViewById(id);
      if (standardDateTimePlaceholder == null) {
        break missingId;
      }

      id = R.id.standard_delivery_date_rv;
      RecyclerView standardDeliveryDateRv = rootView.findViewById(id);
      if (standardDeliveryDateRv == null) {
        break missingId;
      }

      id = R.id.standard_delivery_time_rv;
      RecyclerView standardDeliveryTimeRv = rootView.findViewById(id);
      if (standardDeliveryTimeRv == null) {
        break missingId;
      }

      id = R.id.standard_slot_error;
      LinearLayout standardSlotError = rootView.findViewById(id);
      if (standardSlotError == null) {
        break missingId;
      }

      id = R.id.store_detail_title_tv;
      FontText storeDetailTitleTv = rootView.findViewById(id);
      if (storeDetailTitleTv == null) {
        break missingId;
      }

      id = R.id.store_map_show_hide;
      FontText storeMapShowHide = rootView.findViewById(id);
      if (storeMapShowHide == null) {
        break missingId;
      }

      // MapView is the Maps SDK view. Finding it needs no map state; it only has to be present in
      // the inflated tree.
      id = R.id.store_map_view;
      MapView storeMapView = rootView.findViewById(id);
      if (storeMapView == null) {
        break missingId;
      }

      id = R.id.store_title_layout;
      LinearLayout storeTitleLayout = rootView.findViewById(id);
      if (storeTitleLayout == null) {
        break missingId;
      }

      id = R.id.store_title_tv;
      FontText storeTitleTv = rootView.findViewById(id);
      if (storeTitleTv == null) {
        break missingId;
      }

      id = R.id.text_pay_on_delivery;
      FontText textPayOnDelivery = rootView.findViewById(id);
      if (textPayOnDelivery == null) {
        break missingId;
      }

      id = R.id.text_pay_online;
      FontText textPayOnline = rootView.findViewById(id);
      if (textPayOnline == null) {
        break missingId;
      }

      id = R.id.titleMode;
      FontText titleMode = rootView.findViewById(id);
      if (titleMode == null) {
        break missingId;
      }

      id = R.id.toolbar_back_btn;
      AppCompatImageView toolbarBackBtn = rootView.findViewById(id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      id = R.id.toolbarTitleWeb;
      TextView toolbarTitleWeb = rootView.findViewById(id);
      if (toolbarTitleWeb == null) {
        break missingId;
      }

      id = R.id.total_amount_tv;
      FontText totalAmountTv = rootView.findViewById(id);
      if (totalAmountTv == null) {
        break missingId;
      }

      // This is the last required lookup. Passing it means every id above was found and each local
      // is non-null.
      id = R.id.tv_mk_cash_checkout;
      TextView tvMkCashCheckout = rootView.findViewById(id);
      if (tvMkCashCheckout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed, so a layout with the
      // wrong root type but all ids present throws ClassCastException here. The arguments must
      // match the constructor's parameter order exactly, since many share a type and a swap would
      // still compile.
      return new ActivityCheckoutBinding((RelativeLayout) rootView, addressContainer, addressTypeTv,
          billDetailContainerExpress, billDetailContainerPickup, billDetailContainerSlotted,
          billDetailErrorExpress, billDetailErrorPickup, billDetailErrorSlotted,
          billDetailPlaceholderExpress, billDetailPlaceholderPickup, billDetailPlaceholderSlotted,
          billDetailRvExpress, billDetailRvPickup, billDetailRvSlotted, changeDeliveryBtn,
          checkoutScrollView, checkoutToolbar, customerNameTv, cvExpressDeliveryText,
          cvMkCashCheckout, expressDeliveryContainer, expressDeliveryCta, expressDeliveryTime,
          expressDeliveryTitle, expressSlotError, expressTimePlaceholder, fullAddressTv,
          imgExpressDelivery, imgPayNow, imgPayOnDelivery, imgPickUp, imgSlottedDelivery,
          ivMkCashIcon, linearLayout, linearLayoutPayment, mapContainer, mapInstruction,
          binding_noInternetView, payOnDeliveryCTA, payOnlineCTA, paymentInfo, paymentInfoWarning,
          paymentModesContainer, pickupDateTimePlaceholder, pickupDeliverySlotContainer,
          pickupFromStoreContainer, pickupFromStoreCta, pickupFromStoreDateRv,
          pickupFromStoreTimeRv, pickupFromStoreTitle, pickupSlotError, placeOrderBtn,
          placeOrderContainer, retryBtnExpress, retryBtnExpressSlot, retryBtnPickup,
          retryBtnPickupSlot, retryBtnSlotted, retryBtnStandardSlot, retryInfoTvExpress,
          retryInfoTvPickup, retryInfoTvSlotted, retryTvExpressSlot, retryTvPickupSlot,
          retryTvStandardSlot, slottedDeliveryContainer, slottedDeliveryCta,
          slottedDeliverySlotContainer, slottedTitle, standardDateTimePlaceholder,
          standardDeliveryDateRv, standardDeliveryTimeRv, standardSlotError, storeDetailTitleTv,
          storeMapShowHide, storeMapView, storeTitleLayout, storeTitleTv, textPayOnDelivery,
          textPayOnline, titleMode, toolbarBackBtn, toolbarTitleWeb, totalAmountTv,
          tvMkCashCheckout);
    }
    // getResourceName turns the numeric id into the package:type/entry form. For example, if
    // address_container was found but address_type_tv was not, id holds R.id.address_type_tv and
    // this yields something like com.vallevik:id/address_type_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a custom type, so callers that catch it cannot tell a missing
    // view from another null failure except by this message prefix. It would read Missing required
    // view with ID: followed by the name above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
