/*
 * Binds the views of the payment_web_view_activity layout to typed final fields, so callers reach
 * them without repeated lookups. The constructor is private, so instances come only from inflate
 * or bind. inflate builds the view tree and hands its root to bind. bind looks up each required id
 * under that root in a fixed order. It either returns a binding with every field set or throws a
 * NullPointerException that names the first id it could not find. Each field is assigned once, so
 * a binding stays tied to the one view tree it was built from.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class PaymentWebViewActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot() with the narrower RelativeLayout type in place of the View that
   * ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button continueAfterFailure;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final AppCompatTextView failed;

  @NonNull
  public final ConstraintLayout failedTransactionView;

  @NonNull
  public final AppCompatTextView orderFailedMsg;

  @NonNull
  public final FrameLayout otpFrame;

  /**
   * Set from the root itself rather than from a lookup, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout relativeId;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final AppCompatImageView warningIcon;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only caller; it passes a non-null view for every parameter after
   * checking each lookup.
   */
  private PaymentWebViewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button continueAfterFailure, @NonNull Guideline endGuide,
      @NonNull AppCompatTextView failed, @NonNull ConstraintLayout failedTransactionView,
      @NonNull AppCompatTextView orderFailedMsg, @NonNull FrameLayout otpFrame,
      @NonNull RelativeLayout relativeId, @NonNull Guideline startGuide, @NonNull Toolbar toolbar,
      @NonNull Guideline topGuide, @NonNull AppCompatImageView warningIcon,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.continueAfterFailure = continueAfterFailure;
    this.endGuide = endGuide;
    this.failed = failed;
    this.failedTransactionView = failedTransactionView;
    this.orderFailedMsg = orderFailedMsg;
    this.otpFrame = otpFrame;
    this.relativeId = relativeId;
    this.startGuide = startGuide;
    this.toolbar = toolbar;
    this.topGuide = topGuide;
    this.warningIcon = warningIcon;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentWebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached, and its layout_* attributes have no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentWebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root rather than the
    // parent, and bind needs that root. When a parent is given, it is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.payment_web_view_activity, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentWebViewActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so when a lookup returns null the break leaves id
    // naming exactly that view. Checks run in field order: if toolbar and webView are both absent,
    // only toolbar is reported.
    missingId:
    {
      id = R.id.continueAfterFailure;
      Button continueAfterFailure = rootView.findViewById(id);
      if (continueAfterFailure == null) {
        break missingId;
      }

      id = R.id.endGuide;
      Guideline endGuide = rootView.findViewById(id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.failed;
      AppCompatTextView failed = rootView.findViewById(id);
      if (failed == null) {
        break missingId;
      }

      id = R.id.failedTransactionView;
      ConstraintLayout failedTransactionView = rootView.findViewById(id);
      if (failedTransactionView == null) {
        break missingId;
      }

      id = R.id.orderFailedMsg;
      AppCompatTextView orderFailedMsg = rootView.findViewById(id);
      if (orderFailedMsg == null) {
        break missingId;
      }

      id = R.id.otpFrame;
      FrameLayout otpFrame = rootView.findViewById(id);
      if (otpFrame == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root is this view. A root that is not a
      // RelativeLayout fails at this cast with ClassCastException, before startGuide and the later
      // ids are checked.
      RelativeLayout relativeId = (RelativeLayout) rootView;

      id = R.id.startGuide;
      Guideline startGuide = rootView.findViewById(id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Guideline topGuide = rootView.findViewById(id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      AppCompatImageView warningIcon = rootView.findViewById(id);
      if (warningIcon == null) {
        break missingId;
      }

      // The resource id is web_view while the field is webView, so a failure here reports
      // "com.vallevik:id/web_view", not the field name.
      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded, so all twelve public fields are
      // non-null in the returned binding.
      return new PaymentWebViewActivityBinding((RelativeLayout) rootView, continueAfterFailure,
          endGuide, failed, failedTransactionView, orderFailedMsg, otpFrame, relativeId, startGuide,
          toolbar, topGuide, warningIcon, webView);
    }
    // Reached only through a break. getResourceName gives the full form, e.g.
    // "com.vallevik:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
