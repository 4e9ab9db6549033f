/*
 * Gives typed access to the views in the wallet_counter layout. Both inflate overloads build the
 * view tree and hand its root to bind. bind finds the wallet_count TextView and wraps it with the
 * root in one immutable object, so callers need no findViewById calls of their own.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class WalletCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView walletCount;

  private WalletCounterBinding(@NonNull LinearLayout rootView, @NonNull TextView walletCount) {
    this.rootView = rootView;
    this.walletCount = walletCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so that parent can supply layout parameters without the view being
    // attached yet; attaching happens just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wallet_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletCounterBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the labeled block exits to the shared error path below, where id still
    // holds the resource that was not found.
    missingId: {
      id = R.id.wallet_count;
      TextView walletCount = (TextView) rootView.findViewById(id);
      if (walletCount == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new WalletCounterBinding((LinearLayout) rootView, walletCount);
    }
    // The numeric id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
