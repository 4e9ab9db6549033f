/*
 * Binds the activity_set_location_manually layout to typed fields: eight plain views plus two
 * included layouts, each wrapped in its own binding class. bind looks up each id in order, stops
 * at the first absent one, and reports its resource name in a NullPointerException. For the two
 * include ids, it finds the included root view and hands it to DialogLoginPromptBinding.bind or
 * ShowSavedAddressesBinding.bind. Callers therefore reach views inside those layouts through
 * includeLoginPrompt and includeSavedAddresses, not through this class.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ActivitySetLocationManuallyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout currentLocationLayout;

  @NonNull
  public final AppCompatImageView dividerAddress;

  @NonNull
  public final RelativeLayout emptyAreaList;

  @NonNull
  public final TextView emptyTextLocation;

  /**
   * Holds a nested binding, not a view; its own fields give access to the views inside the
   * included layout.
   */
  @NonNull
  public final DialogLoginPromptBinding includeLoginPrompt;

  @NonNull
  public final ShowSavedAddressesBinding includeSavedAddresses;

  @NonNull
  public final RecyclerView recAreaList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvResultShowingText;

  private ActivitySetLocationManuallyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout currentLocationLayout, @NonNull AppCompatImageView dividerAddress,
      @NonNull RelativeLayout emptyAreaList, @NonNull TextView emptyTextLocation,
      @NonNull DialogLoginPromptBinding includeLoginPrompt,
      @NonNull ShowSavedAddressesBinding includeSavedAddresses,
      @NonNull RecyclerView recAreaList, @NonNull SearchView searchView,
      @NonNull Toolbar toolbar, @NonNull TextView tvResultShowingText) {
    this.rootView = rootView;
    this.currentLocationLayout = currentLocationLayout;
    this.dividerAddress = dividerAddress;
    this.emptyAreaList = emptyAreaList;
    this.emptyTextLocation = emptyTextLocation;
    this.includeLoginPrompt = includeLoginPrompt;
    this.includeSavedAddresses = includeSavedAddresses;
    this.recAreaList = recAreaList;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvResultShowingText = tvResultShowingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetLocationManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLocationManuallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so bind always starts from this layout's
    // root and never from parent.
    View root = inflater.inflate(R.layout.activity_set_location_manually, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLocationManuallyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.currentLocationLayout;
      LinearLayout currentLocationLayout = rootView.findViewById(id);
      if (currentLocationLayout == null) {
        break missingId;
      }

      id = R.id.divider_address;
      AppCompatImageView dividerAddress = rootView.findViewById(id);
      if (dividerAddress == null) {
        break missingId;
      }

      id = R.id.empty_area_list;
      RelativeLayout emptyAreaList = rootView.findViewById(id);
      if (emptyAreaList == null) {
        break missingId;
      }

      id = R.id.empty_text_location;
      TextView emptyTextLocation = rootView.findViewById(id);
      if (emptyTextLocation == null) {
        break missingId;
      }

      // The include id is looked up on this layout, and the view found is the root of the included
      // layout, which is why it is typed as a plain View here.
      id = R.id.include_login_prompt;
      View includeLoginPrompt = rootView.findViewById(id);
      if (includeLoginPrompt == null) {
        break missingId;
      }
      // Anything thrown inside the nested bind leaves this method directly rather than through the
      // missingId label, so its message comes from that class.
      DialogLoginPromptBinding binding_includeLoginPrompt = DialogLoginPromptBinding.bind(includeLoginPrompt);

      id = R.id.include_saved_addresses;
      View includeSavedAddresses = rootView.findViewById(id);
      if (includeSavedAddresses == null) {
        break missingId;
      }
      // This nested binding is built before the later lookups run, so a missing rec_area_list or
      // toolbar still discards it when the method throws.
      ShowSavedAddressesBinding binding_includeSavedAddresses = ShowSavedAddressesBinding.bind(includeSavedAddresses);

      id = R.id.rec_area_list;
      RecyclerView recAreaList = rootView.findViewById(id);
      if (recAreaList == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // findViewById also searches inside the included layouts. If one of them used this id too,
      // whichever view the traversal met first would be bound.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvResultShowingText;
      TextView tvResultShowingText = rootView.findViewById(id);
      if (tvResultShowingText == null) {
        break missingId;
      }

      // Only the nested bindings, not the raw included views, reach the constructor; the cast
      // requires a ConstraintLayout root.
      return new ActivitySetLocationManuallyBinding((ConstraintLayout) rootView,
          currentLocationLayout, dividerAddress, emptyAreaList, emptyTextLocation,
          binding_includeLoginPrompt, binding_includeSavedAddresses, recAreaList, searchView,
          toolbar, tvResultShowingText);
    }
    // Reached only by break, so id holds the earliest absent view in check order. For example, if
    // searchView is the first one missing, the name ends in id/searchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
