/*
 * Gives typed access to the tracking_order_dialog_2 layout, whose root is a RelativeLayout rather
 * than a ConstraintLayout. It exposes thirteen children, among them a nested ConstraintLayout
 * named toolbar, three LinearLayoutCompat containers, an ImageView, a RecyclerView and seven
 * AppCompatTextViews. inflate builds the tree and passes its root to bind. bind resolves every
 * child before the private constructor runs, so a returned instance has all fourteen references
 * set, root included.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.R;

public final class TrackingOrderDialog2Binding {
  /**
   * Typed RelativeLayout, so getRoot returns that type. A root element of any other class makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat accountToolbar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final AppCompatTextView deliveryEta;

  @NonNull
  public final LinearLayoutCompat llOrderId;

  @NonNull
  public final LinearLayoutCompat llStoreName;

  @NonNull
  public final AppCompatTextView needHelp;

  @NonNull
  public final AppCompatTextView orderId;

  /**
   * Only the reference is captured; this class sets no adapter on it, so the list shows nothing
   * until a caller supplies one.
   */
  @NonNull
  public final RecyclerView orderStatusList;

  @NonNull
  public final AppCompatTextView storeName;

  /**
   * This ConstraintLayout is found by id under the root and is a separate view from the
   * RelativeLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvDeliveryEtaTitle;

  @NonNull
  public final AppCompatTextView tvOrderTitle;

  @NonNull
  public final AppCompatTextView tvStoreNameTitle;

  private TrackingOrderDialog2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat accountToolbar, @NonNull ImageView backBtn,
      @NonNull AppCompatTextView deliveryEta, @NonNull LinearLayoutCompat llOrderId,
      @NonNull LinearLayoutCompat llStoreName, @NonNull AppCompatTextView needHelp,
      @NonNull AppCompatTextView orderId, @NonNull RecyclerView orderStatusList,
      @NonNull AppCompatTextView storeName, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvDeliveryEtaTitle, @NonNull AppCompatTextView tvOrderTitle,
      @NonNull AppCompatTextView tvStoreNameTitle) {
    this.rootView = rootView;
    this.accountToolbar = accountToolbar;
    this.backBtn = backBtn;
    this.deliveryEta = deliveryEta;
    this.llOrderId = llOrderId;
    this.llStoreName = llStoreName;
    this.needHelp = needHelp;
    this.orderId = orderId;
    this.orderStatusList = orderStatusList;
    this.storeName = storeName;
    this.toolbar = toolbar;
    this.tvDeliveryEtaTitle = tvDeliveryEtaTitle;
    this.tvOrderTitle = tvOrderTitle;
    this.tvStoreNameTitle = tvStoreNameTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingOrderDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingOrderDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build LayoutParams for the root. Attaching happens once
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tracking_order_dialog_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingOrderDialog2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field declaration order and stop at the first null, with id holding the
    // failed identifier. For example, if the first eight succeed but store_name is absent, id
    // stays R.id.store_name and the last four lookups never run.
    missingId: {
      id = R.id.account_toolbar;
      LinearLayoutCompat accountToolbar = rootView.findViewById(id);
      if (accountToolbar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.delivery_eta;
      AppCompatTextView deliveryEta = rootView.findViewById(id);
      if (deliveryEta == null) {
        break missingId;
      }

      id = R.id.ll_order_id;
      LinearLayoutCompat llOrderId = rootView.findViewById(id);
      if (llOrderId == null) {
        break missingId;
      }

      id = R.id.ll_store_name;
      LinearLayoutCompat llStoreName = rootView.findViewById(id);
      if (llStoreName == null) {
        break missingId;
      }

      id = R.id.need_help;
      AppCompatTextView needHelp = rootView.findViewById(id);
      if (needHelp == null) {
        break missingId;
      }

      id = R.id.order_id;
      AppCompatTextView orderId = rootView.findViewById(id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_status_list;
      RecyclerView orderStatusList = rootView.findViewById(id);
      if (orderStatusList == null) {
        break missingId;
      }

      id = R.id.store_name;
      AppCompatTextView storeName = rootView.findViewById(id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The declared type is the cast, so a toolbar element of another class throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_delivery_eta_title;
      AppCompatTextView tvDeliveryEtaTitle = rootView.findViewById(id);
      if (tvDeliveryEtaTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      AppCompatTextView tvOrderTitle = rootView.findViewById(id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_store_name_title;
      AppCompatTextView tvStoreNameTitle = rootView.findViewById(id);
      if (tvStoreNameTitle == null) {
        break missingId;
      }

      return new TrackingOrderDialog2Binding((RelativeLayout) rootView, accountToolbar, backBtn,
          deliveryEta, llOrderId, llStoreName, needHelp, orderId, orderStatusList, storeName,
          toolbar, tvDeliveryEtaTitle, tvOrderTitle, tvStoreNameTitle);
    }
    // getResourceName gives the full resource name of id, so the NullPointerException message
    // identifies the view by name rather than by its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
