/*
 * Gives typed, null-checked access to the views of the activity_place_order layout. inflate
 * inflates the layout and passes the root to bind, or callers can run bind on a root they already
 * have. bind finds each of the sixteen required views by ID and stops at the first one that is
 * missing, throwing with that view's resource name. Otherwise it hands all sixteen views, plus the
 * root cast to RelativeLayout, to the private constructor. Unlike bindings built on included
 * layouts, every field here is a plain view found directly under the root.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

/**
 * Only bind can create an instance, and only after all sixteen lookups succeed, so no public field
 * is ever null on a constructed object.
 */
public final class ActivityPlaceOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ConstraintLayout Barrier is still a View with an ID, so it is looked up and null-checked
   * like the visible widgets.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btContinueShopping;

  /**
   * FontText fields are typed to the app's own class; the view found under each ID is assigned as
   * that type.
   */
  @NonNull
  public final FontText codTitle;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final FontText congratulate;

  @NonNull
  public final TextView consentText;

  @NonNull
  public final ConstraintLayout consentView;

  @NonNull
  public final FontText orderID;

  @NonNull
  public final FontText orderPlacedMsg;

  @NonNull
  public final RelativeLayout orderplacedGif;

  @NonNull
  public final Toolbar placeOrderToolbar;

  @NonNull
  public final ImageView rightTick;

  @NonNull
  public final AppCompatImageView toolbarBackBtn;

  @NonNull
  public final TextView toolbarTitleWeb;

  @NonNull
  public final Button trackOrder;

  @NonNull
  public final ImageView whatsappIcon;

  private ActivityPlaceOrderBinding(@NonNull RelativeLayout rootView, @NonNull Barrier barrier,
      @NonNull Button btContinueShopping, @NonNull FontText codTitle,
      @NonNull TextView confirmButton, @NonNull FontText congratulate,
      @NonNull TextView consentText, @NonNull ConstraintLayout consentView,
      @NonNull FontText orderID, @NonNull FontText orderPlacedMsg,
      @NonNull RelativeLayout orderplacedGif, @NonNull Toolbar placeOrderToolbar,
      @NonNull ImageView rightTick, @NonNull AppCompatImageView toolbarBackBtn,
      @NonNull TextView toolbarTitleWeb, @NonNull Button trackOrder,
      @NonNull ImageView whatsappIcon) {
    // Stores each argument once; the fields are final, so a binding keeps pointing at the views of
    // the root it was bound to.
    this.rootView = rootView;
    this.barrier = barrier;
    this.btContinueShopping = btContinueShopping;
    this.codTitle = codTitle;
    this.confirmButton = confirmButton;
    this.congratulate = congratulate;
    this.consentText = consentText;
    this.consentView = consentView;
    this.orderID = orderID;
    this.orderPlacedMsg = orderPlacedMsg;
    this.orderplacedGif = orderplacedGif;
    this.placeOrderToolbar = placeOrderToolbar;
    this.rightTick = rightTick;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarTitleWeb = toolbarTitleWeb;
    this.trackOrder = trackOrder;
    this.whatsappIcon = whatsappIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind received, cast to RelativeLayout; this is the view an activity
    // would pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout params are left for whoever adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately, and only when
    // attachToParent is true, which then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_place_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so an inflated layout missing a required ID fails right
    // away.
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceOrderBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still holds the ID that failed.
    missingId: {
      // The first check; if barrier is absent, the message names it even when other views are
      // missing too.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btContinueShopping;
      Button btContinueShopping = rootView.findViewById(id);
      if (btContinueShopping == null) {
        break missingId;
      }

      id = R.id.cod_title;
      FontText codTitle = rootView.findViewById(id);
      if (codTitle == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.congratulate;
      FontText congratulate = rootView.findViewById(id);
      if (congratulate == null) {
        break missingId;
      }

      id = R.id.consent_text;
      TextView consentText = rootView.findViewById(id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.consent_view;
      ConstraintLayout consentView = rootView.findViewById(id);
      if (consentView == null) {
        break missingId;
      }

      // The ID orderID and the ID order_placed_msg are separate views, even though both fields sit
      // next to each other and hold FontText.
      id = R.id.orderID;
      FontText orderID = rootView.findViewById(id);
      if (orderID == null) {
        break missingId;
      }

      id = R.id.order_placed_msg;
      FontText orderPlacedMsg = rootView.findViewById(id);
      if (orderPlacedMsg == null) {
        break missingId;
      }

      // Typed as RelativeLayout; a view with this ID is assigned to that type.
      id = R.id.orderplacedGif;
      RelativeLayout orderplacedGif = rootView.findViewById(id);
      if (orderplacedGif == null) {
        break missingId;
      }

      id = R.id.place_order_toolbar;
      Toolbar placeOrderToolbar = rootView.findViewById(id);
      if (placeOrderToolbar == null) {
        break missingId;
      }

      id = R.id.right_tick;
      ImageView rightTick = rootView.findViewById(id);
      if (rightTick == null) {
        break missingId;
      }

      // Typed as AppCompatImageView, unlike rightTick and whatsappIcon, which are plain ImageView.
      id = R.id.toolbarBackBtn;
      AppCompatImageView toolbarBackBtn = rootView.findViewById(id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      id = R.id.toolbarTitleWeb;
      TextView toolbarTitleWeb = rootView.findViewById(id);
      if (toolbarTitleWeb == null) {
        break missingId;
      }

      id = R.id.trackOrder;
      Button trackOrder = rootView.findViewById(id);
      if (trackOrder == null) {
        break missingId;
      }

      id = R.id.whatsapp_icon;
      ImageView whatsappIcon = rootView.findViewById(id);
      if (whatsappIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root class throws ClassCastException here,
      // after all the lookups have succeeded.
      return new ActivityPlaceOrderBinding((RelativeLayout) rootView, barrier, btContinueShopping,
          codTitle, confirmButton, congratulate, consentText, consentView, orderID, orderPlacedMsg,
          orderplacedGif, placeOrderToolbar, rightTick, toolbarBackBtn, toolbarTitleWeb, trackOrder,
          whatsappIcon);
    }
    // Reached only by a break, with id holding the first missing view's ID. For example, a missing
    // trackOrder gives a message ending in id/trackOrder.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException signals a layout without a required view at bind time, so
    // callers never see a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
