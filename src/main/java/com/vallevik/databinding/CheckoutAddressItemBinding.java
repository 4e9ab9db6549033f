/*
 * Holds typed references to the views of the checkout address item layout so callers can reach
 * them without repeated lookups. Either inflate overload ends in bind, which finds each required
 * child by ID, casts it, and passes the root plus all four children to the private constructor.
 * The fields are final, so a binding never changes which views it points at. A missing child makes
 * bind throw instead of returning a partly filled binding.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class CheckoutAddressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontText addressDescription;

  @NonNull
  public final FontText addressNameTitle;

  @NonNull
  public final RadioButton checkoutAddressSelectedRB;

  @NonNull
  public final FontText defaultCta;

  private CheckoutAddressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontText addressDescription, @NonNull FontText addressNameTitle,
      @NonNull RadioButton checkoutAddressSelectedRB, @NonNull FontText defaultCta) {
    this.rootView = rootView;
    this.addressDescription = addressDescription;
    this.addressNameTitle = addressNameTitle;
    this.checkoutAddressSelectedRB = checkoutAddressSelectedRB;
    this.defaultCta = defaultCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the inflater build layout
    // parameters from the parent without adding the view. The view is added on the next line only
    // when asked, so a true flag with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.checkout_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutAddressItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.address_description;
      FontText addressDescription = (FontText) rootView.findViewById(id);
      if (addressDescription == null) {
        break missingId;
      }

      id = R.id.address_name_title;
      FontText addressNameTitle = (FontText) rootView.findViewById(id);
      if (addressNameTitle == null) {
        break missingId;
      }

      id = R.id.checkout_address_selected_r_b;
      RadioButton checkoutAddressSelectedRB = (RadioButton) rootView.findViewById(id);
      if (checkoutAddressSelectedRB == null) {
        break missingId;
      }

      id = R.id.default_cta;
      FontText defaultCta = (FontText) rootView.findViewById(id);
      if (defaultCta == null) {
        break missingId;
      }

      return new CheckoutAddressItemBinding((ConstraintLayout) rootView, addressDescription,
          addressNameTitle, checkoutAddressSelectedRB, defaultCta);
    }
    // The break leaves id holding the ID that failed, and getResourceName turns it into a full
    // resource name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
