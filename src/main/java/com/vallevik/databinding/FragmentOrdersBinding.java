/*
 * Binds the orders screen layout to typed view references. inflate loads the layout, optionally
 * attaches it to a parent, and then hands the root to bind. bind looks up each required child by
 * id and builds the immutable holder. The root is itself a SwipeRefreshLayout and is exposed
 * twice, through getRoot and through orderSwipeRefreshLayout. A missing child stops construction
 * with a NullPointerException naming the first absent id, so callers get either every field filled
 * or no binding at all.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class FragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout noActiveOrderFoundTv;

  @NonNull
  public final LinearLayout noOrderFoundTv;

  @NonNull
  public final SwipeRefreshLayout orderSwipeRefreshLayout;

  @NonNull
  public final RecyclerView ordersRv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView retryInfoTv;

  @NonNull
  public final Button startShoppingBtn;

  @NonNull
  public final Button startShoppingBtnActive;

  private FragmentOrdersBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout noActiveOrderFoundTv, @NonNull LinearLayout noOrderFoundTv,
      @NonNull SwipeRefreshLayout orderSwipeRefreshLayout, @NonNull RecyclerView ordersRv,
      @NonNull ProgressBar progressBar, @NonNull Button retryBtn, @NonNull TextView retryInfoTv,
      @NonNull Button startShoppingBtn, @NonNull Button startShoppingBtnActive) {
    this.rootView = rootView;
    this.noActiveOrderFoundTv = noActiveOrderFoundTv;
    this.noOrderFoundTv = noOrderFoundTv;
    this.orderSwipeRefreshLayout = orderSwipeRefreshLayout;
    this.ordersRv = ordersRv;
    this.progressBar = progressBar;
    this.retryBtn = retryBtn;
    this.retryInfoTv = retryInfoTv;
    this.startShoppingBtn = startShoppingBtn;
    this.startShoppingBtnActive = startShoppingBtnActive;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive matching layout params from the parent
    // while leaving attachment to the explicit addView below; attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.noActiveOrderFoundTv;
      LinearLayout noActiveOrderFoundTv = rootView.findViewById(id);
      if (noActiveOrderFoundTv == null) {
        break missingId;
      }

      id = R.id.noOrderFoundTv;
      LinearLayout noOrderFoundTv = rootView.findViewById(id);
      if (noOrderFoundTv == null) {
        break missingId;
      }

      // No lookup happens here because the root view is itself the refresh layout, so the cast
      // reuses it; a root of any other type throws ClassCastException before ordersRv is checked.
      SwipeRefreshLayout orderSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.ordersRv;
      RecyclerView ordersRv = rootView.findViewById(id);
      if (ordersRv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      Button retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retryInfoTv;
      TextView retryInfoTv = rootView.findViewById(id);
      if (retryInfoTv == null) {
        break missingId;
      }

      id = R.id.startShoppingBtn;
      Button startShoppingBtn = rootView.findViewById(id);
      if (startShoppingBtn == null) {
        break missingId;
      }

      id = R.id.startShoppingBtnActive;
      Button startShoppingBtnActive = rootView.findViewById(id);
      if (startShoppingBtnActive == null) {
        break missingId;
      }

      return new FragmentOrdersBinding((SwipeRefreshLayout) rootView, noActiveOrderFoundTv,
          noOrderFoundTv, orderSwipeRefreshLayout, ordersRv, progressBar, retryBtn, retryInfoTv,
          startShoppingBtn, startShoppingBtnActive);
    }
    // Reached only through a break, so id still holds the lookup that failed; for example, a
    // missing retryBtn leaves R.id.retryBtn here, and the message ends with its resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
