/*
 * Wraps the show_saved_addresses layout, whose LinearLayout root contains a RelativeLayout, a
 * RecyclerView and three TextViews, in an object with one final field per view. inflate creates
 * the views and passes the root to bind. bind checks the five IDs in order and throws
 * NullPointerException naming the first absent one; otherwise every field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ShowSavedAddressesBinding implements ViewBinding {
  /**
   * Top of the layout; private, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up from rootView like every other field, so bind does not depend on where in the tree
   * this container sits.
   */
  @NonNull
  public final RelativeLayout emptySavedAddress;

  @NonNull
  public final TextView emptySavedAddressText;

  /**
   * bind only locates this RecyclerView; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recSavedAddressShort;

  @NonNull
  public final TextView tvSavedAddresses;

  @NonNull
  public final TextView tvShowMore;

  private ShowSavedAddressesBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout emptySavedAddress, @NonNull TextView emptySavedAddressText,
      @NonNull RecyclerView recSavedAddressShort, @NonNull TextView tvSavedAddresses,
      @NonNull TextView tvShowMore) {
    this.rootView = rootView;
    this.emptySavedAddress = emptySavedAddress;
    this.emptySavedAddressText = emptySavedAddressText;
    this.recSavedAddressShort = recSavedAddressShort;
    this.tvSavedAddresses = tvSavedAddresses;
    this.tvShowMore = tvShowMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowSavedAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowSavedAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the result is the layout root; the parent is used only
    // for layout params unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.show_saved_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowSavedAddressesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // If only tv_show_more is absent, the first four lookups succeed and id ends as
      // R.id.tv_show_more, which is the ID the exception names.
      id = R.id.empty_saved_address;
      RelativeLayout emptySavedAddress = rootView.findViewById(id);
      if (emptySavedAddress == null) {
        break missingId;
      }

      id = R.id.empty_saved_address_text;
      TextView emptySavedAddressText = rootView.findViewById(id);
      if (emptySavedAddressText == null) {
        break missingId;
      }

      id = R.id.rec_saved_address_short;
      RecyclerView recSavedAddressShort = rootView.findViewById(id);
      if (recSavedAddressShort == null) {
        break missingId;
      }

      id = R.id.tv_saved_addresses;
      TextView tvSavedAddresses = rootView.findViewById(id);
      if (tvSavedAddresses == null) {
        break missingId;
      }

      id = R.id.tv_show_more;
      TextView tvShowMore = rootView.findViewById(id);
      if (tvShowMore == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after all five children are found; another root type
      // throws ClassCastException here.
      return new ShowSavedAddressesBinding((LinearLayout) rootView, emptySavedAddress,
          emptySavedAddressText, recSavedAddressShort, tvSavedAddresses, tvShowMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
