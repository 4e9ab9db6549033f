/*
 * Binds the payment option layout, rooted at a ConstraintLayout, to typed fields for two image
 * buttons, a heading, two CheckableLinearLayout options with their labels, and five Guideline
 * views. inflate produces the view tree and defers to bind. bind resolves the twelve children in a
 * fixed order and constructs the holder only when all of them were found. The first absent id ends
 * the search and is reported by resource name in a NullPointerException, so a binding never
 * carries a null field.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.ui.views.CheckableLinearLayout;

public final class FragmentPaymentOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline fields are looked up like any other child, so removing a guide from the layout makes
   * bind fail even if nothing else reads it.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final AppCompatImageButton btCloseDialog;

  @NonNull
  public final CheckableLinearLayout cod;

  @NonNull
  public final AppCompatTextView codText;

  @NonNull
  public final AppCompatTextView dialogHeading;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final AppCompatImageButton icon;

  @NonNull
  public final Guideline midGuide;

  @NonNull
  public final CheckableLinearLayout online;

  @NonNull
  public final AppCompatTextView onlineText;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline topGuide;

  private FragmentPaymentOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuide, @NonNull AppCompatImageButton btCloseDialog,
      @NonNull CheckableLinearLayout cod, @NonNull AppCompatTextView codText,
      @NonNull AppCompatTextView dialogHeading, @NonNull Guideline endGuide,
      @NonNull AppCompatImageButton icon, @NonNull Guideline midGuide,
      @NonNull CheckableLinearLayout online, @NonNull AppCompatTextView onlineText,
      @NonNull Guideline startGuide, @NonNull Guideline topGuide) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.btCloseDialog = btCloseDialog;
    this.cod = cod;
    this.codText = codText;
    this.dialogHeading = dialogHeading;
    this.endGuide = endGuide;
    this.icon = icon;
    this.midGuide = midGuide;
    this.online = online;
    this.onlineText = onlineText;
    this.startGuide = startGuide;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout_ attributes have no container
    // to produce layout params; the caller is responsible for adding getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_option, parent, false);
    // attachToParent true assumes parent is non-null; the inflate call above received parent only
    // to derive layout params, so this addView is the single place the root gets attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomGuide;
      // Lookups run in declaration order and the search stops at the first null, so with both
      // bottomGuide and topGuide missing only bottomGuide is reported.
      Guideline bottomGuide = rootView.findViewById(id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.btCloseDialog;
      AppCompatImageButton btCloseDialog = rootView.findViewById(id);
      if (btCloseDialog == null) {
        break missingId;
      }

      id = R.id.cod;
      CheckableLinearLayout cod = rootView.findViewById(id);
      if (cod == null) {
        break missingId;
      }

      id = R.id.codText;
      AppCompatTextView codText = rootView.findViewById(id);
      if (codText == null) {
        break missingId;
      }

      id = R.id.dialogHeading;
      AppCompatTextView dialogHeading = rootView.findViewById(id);
      if (dialogHeading == null) {
        break missingId;
      }

      id = R.id.endGuide;
      Guideline endGuide = rootView.findViewById(id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageButton icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.midGuide;
      Guideline midGuide = rootView.findViewById(id);
      if (midGuide == null) {
        break missingId;
      }

      id = R.id.online;
      CheckableLinearLayout online = rootView.findViewById(id);
      if (online == null) {
        break missingId;
      }

      id = R.id.onlineText;
      AppCompatTextView onlineText = rootView.findViewById(id);
      if (onlineText == null) {
        break missingId;
      }

      id = R.id.startGuide;
      Guideline startGuide = rootView.findViewById(id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Guideline topGuide = rootView.findViewById(id);
      if (topGuide == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all twelve children were found, so a root of
      // another type surfaces as a ClassCastException rather than as a missing-view error.
      return new FragmentPaymentOptionBinding((ConstraintLayout) rootView, bottomGuide,
          btCloseDialog, cod, codText, dialogHeading, endGuide, icon, midGuide, online, onlineText,
          startGuide, topGuide);
    }
    // id keeps the value of the failed lookup, for example R.id.cod if that option is absent, and
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
