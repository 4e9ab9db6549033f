/*
 * Binds the views of the no_internet_view layout, whose root is a RelativeLayout, into final
 * fields. Callers inflate through inflate or wrap an existing root with bind. bind looks up five
 * children by ID in order and throws on the first one missing, while one more field refers to the
 * root itself.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class NoInternetViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btGiveACall;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyText2;

  /**
   * Same object as rootView: bind takes it from the root directly instead of searching by ID, so
   * it exists whenever the root is a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout noInternetConnection;

  @NonNull
  public final Toolbar noInternetToolbar;

  @NonNull
  public final ImageView noStoreImage;

  private NoInternetViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btGiveACall,
      @NonNull TextView emptyText, @NonNull TextView emptyText2,
      @NonNull RelativeLayout noInternetConnection, @NonNull Toolbar noInternetToolbar,
      @NonNull ImageView noStoreImage) {
    this.rootView = rootView;
    this.btGiveACall = btGiveACall;
    this.emptyText = emptyText;
    this.emptyText2 = emptyText2;
    this.noInternetConnection = noInternetConnection;
    this.noInternetToolbar = noInternetToolbar;
    this.noStoreImage = noStoreImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from the parent here. Adding the view to the parent happens
    // afterwards when attachToParent is true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.no_internet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so the code after this block knows which view was missing when a
    // break leaves it.
    missingId: {
      id = R.id.bt_give_a_call;
      Button btGiveACall = rootView.findViewById(id);
      if (btGiveACall == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_text2;
      TextView emptyText2 = rootView.findViewById(id);
      if (emptyText2 == null) {
        break missingId;
      }

      // There is no lookup or null check here; a root that is not a RelativeLayout throws
      // ClassCastException before the later lookups run. Because id is not reassigned, an error
      // from a later lookup still reports that later ID.
      RelativeLayout noInternetConnection = (RelativeLayout) rootView;

      id = R.id.no_internet_toolbar;
      Toolbar noInternetToolbar = rootView.findViewById(id);
      if (noInternetToolbar == null) {
        break missingId;
      }

      id = R.id.noStoreImage;
      ImageView noStoreImage = rootView.findViewById(id);
      if (noStoreImage == null) {
        break missingId;
      }

      return new NoInternetViewBinding((RelativeLayout) rootView, btGiveACall, emptyText, emptyText2,
          noInternetConnection, noInternetToolbar, noStoreImage);
    }
    // Converts the ID of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
