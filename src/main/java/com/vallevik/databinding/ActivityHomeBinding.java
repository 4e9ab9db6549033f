/*
 * Typed holder for the activity_home layout, whose LinearLayout root holds a drawer, navigation
 * views, toolbars, a search view, a progress bar and several sub-layouts, each wrapped in its own
 * binding class. inflate creates the tree and passes the root to bind. bind looks up each child by
 * id, wraps sub-layouts by calling the matching binding's bind on the view it found, and builds
 * the holder only if nothing is absent. Callers reach the sub-layouts through those nested binding
 * objects rather than through further lookups.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.vallevik.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Backs getRoot(). The trailing underscore lets it coexist with the public rootView field, and
   * bind passes the same object to both.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final FrameLayout bottomNavHostFragment;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ProgressBar downloadProgress;

  /**
   * Cast to the AndroidX DrawerLayout, so the layout must place that class, or a subclass of it,
   * at this id.
   */
  @NonNull
  public final DrawerLayout drawer;

  /**
   * Holds the object that HomeToolbarLayoutNewBinding.bind returned for the view at
   * home_toolbar_layout, not the view itself.
   */
  @NonNull
  public final HomeToolbarLayoutNewBinding homeToolbarLayout;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Likewise a nested binding, created from the view found at the noInternetView id.
   */
  @NonNull
  public final NoInternetViewBinding noInternetView;

  @NonNull
  public final RelativeLayout relHomeLayout;

  /**
   * Public handle on the root, captured in bind by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchDummy;

  @NonNull
  public final SearchView searchHomePage;

  @NonNull
  public final TextView searchTextHint;

  @NonNull
  public final LinearLayout spacerToBottom;

  @NonNull
  public final Toolbar toolbarHome;

  @NonNull
  public final ToolbarIconBinding toolbarIconLayout;

  @NonNull
  public final ToolbarTitleBackBinding toolbarTitleBackLayout;

  @NonNull
  public final ToolbarTitleBinding toolbarTitleLayout;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private; bind is the only caller, and it calls this once all views and nested bindings exist.
   */
  private ActivityHomeBinding(@NonNull LinearLayout rootView_,
      @NonNull FrameLayout bottomNavHostFragment,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ProgressBar downloadProgress,
      @NonNull DrawerLayout drawer, @NonNull HomeToolbarLayoutNewBinding homeToolbarLayout,
      @NonNull NavigationView navigationView, @NonNull NoInternetViewBinding noInternetView,
      @NonNull RelativeLayout relHomeLayout, @NonNull LinearLayout rootView,
      @NonNull LinearLayout searchDummy, @NonNull SearchView searchHomePage,
      @NonNull TextView searchTextHint, @NonNull LinearLayout spacerToBottom,
      @NonNull Toolbar toolbarHome, @NonNull ToolbarIconBinding toolbarIconLayout,
      @NonNull ToolbarTitleBackBinding toolbarTitleBackLayout,
      @NonNull ToolbarTitleBinding toolbarTitleLayout, @NonNull TextView txtVersion) {
    this.rootView_ = rootView_;
    this.bottomNavHostFragment = bottomNavHostFragment;
    this.bottomNavigationView = bottomNavigationView;
    this.downloadProgress = downloadProgress;
    this.drawer = drawer;
    this.homeToolbarLayout = homeToolbarLayout;
    this.navigationView = navigationView;
    this.noInternetView = noInternetView;
    this.relHomeLayout = relHomeLayout;
    this.rootView = rootView;
    this.searchDummy = searchDummy;
    this.searchHomePage = searchHomePage;
    this.searchTextHint = searchTextHint;
    this.spacerToBottom = spacerToBottom;
    this.toolbarHome = toolbarHome;
    this.toolbarIconLayout = toolbarIconLayout;
    this.toolbarTitleBackLayout = toolbarTitleBackLayout;
    this.toolbarTitleLayout = toolbarTitleLayout;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups follow field-name order, which only affects which id is reported first when
      // several are missing.
      id = R.id.bottom_nav_host_fragment;
      FrameLayout bottomNavHostFragment = (FrameLayout) rootView.findViewById(id);
      if (bottomNavHostFragment == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = (BottomNavigationView) rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = (ProgressBar) rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.drawer;
      DrawerLayout drawer = (DrawerLayout) rootView.findViewById(id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.home_toolbar_layout;
      // Looked up as a plain View and handed to the nested binding's bind right after the null
      // check, so the sub-layout is bound before any later id is checked.
      View homeToolbarLayout = rootView.findViewById(id);
      if (homeToolbarLayout == null) {
        break missingId;
      }
      HomeToolbarLayoutNewBinding binding_homeToolbarLayout = HomeToolbarLayoutNewBinding.bind(homeToolbarLayout);

      id = R.id.navigationView;
      NavigationView navigationView = (NavigationView) rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.noInternetView;
      View noInternetView = rootView.findViewById(id);
      if (noInternetView == null) {
        break missingId;
      }
      NoInternetViewBinding binding_noInternetView = NoInternetViewBinding.bind(noInternetView);

      id = R.id.rel_home_layout;
      RelativeLayout relHomeLayout = (RelativeLayout) rootView.findViewById(id);
      if (relHomeLayout == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up. A root that is not a LinearLayout
      // therefore fails here with a ClassCastException, before the remaining lookups run.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.search_dummy;
      LinearLayout searchDummy = (LinearLayout) rootView.findViewById(id);
      if (searchDummy == null) {
        break missingId;
      }

      id = R.id.searchHomePage;
      SearchView searchHomePage = (SearchView) rootView.findViewById(id);
      if (searchHomePage == null) {
        break missingId;
      }

      id = R.id.searchTextHint;
      TextView searchTextHint = (TextView) rootView.findViewById(id);
      if (searchTextHint == null) {
        break missingId;
      }

      id = R.id.spacer_to_bottom;
      LinearLayout spacerToBottom = (LinearLayout) rootView.findViewById(id);
      if (spacerToBottom == null) {
        break missingId;
      }

      id = R.id.toolbar_home;
      Toolbar toolbarHome = (Toolbar) rootView.findViewById(id);
      if (toolbarHome == null) {
        break missingId;
      }

      id = R.id.toolbar_icon_layout;
      // Same pattern as the other sub-layouts: a null check on the plain view, then an immediate
      // nested bind.
      View toolbarIconLayout = rootView.findViewById(id);
      if (toolbarIconLayout == null) {
        break missingId;
      }
      ToolbarIconBinding binding_toolbarIconLayout = ToolbarIconBinding.bind(toolbarIconLayout);

      id = R.id.toolbar_title_back_layout;
      View toolbarTitleBackLayout = rootView.findViewById(id);
      if (toolbarTitleBackLayout == null) {
        break missingId;
      }
      ToolbarTitleBackBinding binding_toolbarTitleBackLayout = ToolbarTitleBackBinding.bind(toolbarTitleBackLayout);

      id = R.id.toolbar_title_layout;
      View toolbarTitleLayout = rootView.findViewById(id);
      if (toolbarTitleLayout == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_toolbarTitleLayout = ToolbarTitleBinding.bind(toolbarTitleLayout);

      // Worked example: if only txt_version were missing, every nested binding would already have
      // been created. All of them would then be discarded when the break skips the constructor.
      id = R.id.txt_version;
      TextView txtVersion = (TextView) rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      // The first argument becomes rootView_ and rootView2 becomes rootView; both are the same
      // root.
      return new ActivityHomeBinding((LinearLayout) rootView, bottomNavHostFragment,
          bottomNavigationView, downloadProgress, drawer, binding_homeToolbarLayout, navigationView,
          binding_noInternetView, relHomeLayout, rootView2, searchDummy, searchHomePage,
          searchTextHint, spacerToBottom, toolbarHome, binding_toolbarIconLayout,
          binding_toolbarTitleBackLayout, binding_toolbarTitleLayout, txtVersion);
    }
    // id holds the last id assigned before the break, so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
