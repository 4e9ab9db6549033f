/*
 * Holds direct references to the views of the new_set_location_manually layout, so callers do not
 * repeat lookups. A caller either inflates the layout through one of the inflate methods, which
 * end in bind, or calls bind on a root that is already inflated. bind looks up each required child
 * by ID in a fixed order and fails on the first one that is absent. Two children are included
 * sub-layouts, so they are held as their own binding objects. All fields are final and set once in
 * the private constructor, so the references never change after binding.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class NewSetLocationManuallyBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the view it receives to ConstraintLayout, so a root of any
   * other type throws ClassCastException and no instance is created.
   */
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

  @NonNull
  public final Group gpSavedAddress;

  /**
   * Binding for the included saved-addresses sub-layout, built by passing the included view to
   * ShowSavedAddressesBinding.bind. Its inner views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final ShowSavedAddressesBinding includeSavedAddresses;

  @NonNull
  public final Barrier listBarrier;

  @NonNull
  public final LinearLayout locationProgressBar;

  @NonNull
  public final RecyclerView recAreaList;

  /**
   * Also a nested binding rather than a plain view: the view with ID rec_toolbar is wrapped by
   * LayoutAppBarBinding.bind.
   */
  @NonNull
  public final LayoutAppBarBinding recToolbar;

  @NonNull
  public final ImageView searchCatalogueViewCloseIcon;

  @NonNull
  public final ProgressBar searchCatalogueViewProgressIcon;

  @NonNull
  public final ImageView searchCatalogueViewSearchIcon;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final TextView tvResultShowingText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field can be null once
   * an instance exists.
   */
  private NewSetLocationManuallyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout currentLocationLayout, @NonNull AppCompatImageView dividerAddress,
      @NonNull RelativeLayout emptyAreaList, @NonNull TextView emptyTextLocation,
      @NonNull Group gpSavedAddress, @NonNull ShowSavedAddressesBinding includeSavedAddresses,
      @NonNull Barrier listBarrier, @NonNull LinearLayout locationProgressBar,
      @NonNull RecyclerView recAreaList, @NonNull LayoutAppBarBinding recToolbar,
      @NonNull ImageView searchCatalogueViewCloseIcon,
      @NonNull ProgressBar searchCatalogueViewProgressIcon,
      @NonNull ImageView searchCatalogueViewSearchIcon, @NonNull ConstraintLayout searchLayout,
      @NonNull EditText searchView, @NonNull TextView tvResultShowingText) {
    this.rootView = rootView;
    this.currentLocationLayout = currentLocationLayout;
    this.dividerAddress = dividerAddress;
    this.emptyAreaList = emptyAreaList;
    this.emptyTextLocation = emptyTextLocation;
    this.gpSavedAddress = gpSavedAddress;
    this.includeSavedAddresses = includeSavedAddresses;
    this.listBarrier = listBarrier;
    this.locationProgressBar = locationProgressBar;
    this.recAreaList = recAreaList;
    this.recToolbar = recToolbar;
    this.searchCatalogueViewCloseIcon = searchCatalogueViewCloseIcon;
    this.searchCatalogueViewProgressIcon = searchCatalogueViewProgressIcon;
    this.searchCatalogueViewSearchIcon = searchCatalogueViewSearchIcon;
    this.searchLayout = searchLayout;
    this.searchView = searchView;
    this.tvResultShowingText = tvResultShowingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static NewSetLocationManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSetLocationManuallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done by hand below, which keeps the returned view the layout root rather than
    // the parent. When attachToParent is true the parent must be non-null, since addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.new_set_location_manually, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that is already the root of this layout, such as one inflated elsewhere, and
   * returns a binding over it without inflating anything.
   */
  @NonNull
  public static NewSetLocationManuallyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump straight to the error code after it. id is
    // assigned before each findViewById so that, on a break, it still holds the ID that was not
    // found. The label and the later local String can share a name because Java keeps labels in
    // their own namespace.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both
      // current_location_layout and search_layout are absent, the error names only
      // current_location_layout.
      id = R.id.current_location_layout;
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

      id = R.id.gp_saved_address;
      Group gpSavedAddress = rootView.findViewById(id);
      if (gpSavedAddress == null) {
        break missingId;
      }

      id = R.id.include_saved_addresses;
      View includeSavedAddresses = rootView.findViewById(id);
      if (includeSavedAddresses == null) {
        break missingId;
      }
      // The nested binding is built as soon as the included view is found, before the remaining
      // lookups. It is therefore created even when a later lookup then fails and the whole bind
      // throws.
      ShowSavedAddressesBinding binding_includeSavedAddresses = ShowSavedAddressesBinding.bind(includeSavedAddresses);

      id = R.id.listBarrier;
      Barrier listBarrier = rootView.findViewById(id);
      if (listBarrier == null) {
        break missingId;
      }

      id = R.id.location_progress_bar;
      LinearLayout locationProgressBar = rootView.findViewById(id);
      if (locationProgressBar == null) {
        break missingId;
      }

      id = R.id.rec_area_list;
      RecyclerView recAreaList = rootView.findViewById(id);
      if (recAreaList == null) {
        break missingId;
      }

      id = R.id.rec_toolbar;
      View recToolbar = rootView.findViewById(id);
      if (recToolbar == null) {
        break missingId;
      }
      LayoutAppBarBinding binding_recToolbar = LayoutAppBarBinding.bind(recToolbar);

      id = R.id.search_catalogue_view_close_icon;
      ImageView searchCatalogueViewCloseIcon = rootView.findViewById(id);
      if (searchCatalogueViewCloseIcon == null) {
        break missingId;
      }

      id = R.id.search_catalogue_view_progress_icon;
      ProgressBar searchCatalogueViewProgressIcon = rootView.findViewById(id);
      if (searchCatalogueViewProgressIcon == null) {
        break missingId;
      }

      id = R.id.search_catalogue_view_search_icon;
      ImageView searchCatalogueViewSearchIcon = rootView.findViewById(id);
      if (searchCatalogueViewSearchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvResultShowingText;
      TextView tvResultShowingText = rootView.findViewById(id);
      if (tvResultShowingText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The cast of rootView happens here,
      // after every lookup.
      return new NewSetLocationManuallyBinding((ConstraintLayout) rootView,
          currentLocationLayout, dividerAddress, emptyAreaList, emptyTextLocation, gpSavedAddress,
          binding_includeSavedAddresses, listBarrier, locationProgressBar, recAreaList,
          binding_recToolbar, searchCatalogueViewCloseIcon, searchCatalogueViewProgressIcon,
          searchCatalogueViewSearchIcon, searchLayout, searchView, tvResultShowingText);
    }
    // Turns the numeric ID left by the failing lookup into its package:type/entry resource name,
    // so the NullPointerException message names the absent view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
