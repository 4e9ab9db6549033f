/*
 * Gives typed, null-checked access to the views of the activity_my_account layout. Callers get an
 * instance from inflate, which inflates the layout and hands its root to bind, or they call bind
 * directly on a root that is already inflated. bind looks up each required view by ID and wraps
 * the two included views in their own binding types. It then passes everything to the private
 * constructor, so every public field is set exactly once and is non-null afterwards. getRoot
 * returns the same LinearLayout that bind received, and rootViewAccount holds that same object.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.vallevik.R;

/**
 * Instances only come from bind through the private constructor, so callers can read any field
 * without a null check; a layout missing a required view throws before an instance exists.
 */
public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout beforeLoginLayout;

  @NonNull
  public final CoordinatorLayout clCollapse;

  @NonNull
  public final FrameLayout fragmentPlaceholderAccount;

  @NonNull
  public final FrameLayout fragmentPlaceholderDelivery;

  @NonNull
  public final TabLayout loginSignupTab;

  @NonNull
  public final ViewPager loginSignupViewpager;

  /**
   * Holds NoInternetViewBinding's wrapper of the included no_internet_view, not the raw View, so
   * that layout's children are reached through this object.
   */
  @NonNull
  public final NoInternetViewBinding noInternetView;

  /**
   * Holds LayoutAppBarBinding's wrapper of the included rec_toolbar view, not the raw View.
   */
  @NonNull
  public final LayoutAppBarBinding recToolbar;

  /**
   * Same object as rootView and getRoot(), typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout rootViewAccount;

  private ActivityMyAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout beforeLoginLayout,
      @NonNull CoordinatorLayout clCollapse, @NonNull FrameLayout fragmentPlaceholderAccount,
      @NonNull FrameLayout fragmentPlaceholderDelivery, @NonNull TabLayout loginSignupTab,
      @NonNull ViewPager loginSignupViewpager, @NonNull NoInternetViewBinding noInternetView,
      @NonNull LayoutAppBarBinding recToolbar, @NonNull LinearLayout rootViewAccount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.beforeLoginLayout = beforeLoginLayout;
    this.clCollapse = clCollapse;
    this.fragmentPlaceholderAccount = fragmentPlaceholderAccount;
    this.fragmentPlaceholderDelivery = fragmentPlaceholderDelivery;
    this.loginSignupTab = loginSignupTab;
    this.loginSignupViewpager = loginSignupViewpager;
    this.noInternetView = noInternetView;
    this.recToolbar = recToolbar;
    this.rootViewAccount = rootViewAccount;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can create layout params that match it, but never attaches
    // here; attaching happens only below. With attachToParent true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its ID.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that was not
    // found. The lookup order only decides which ID is reported when several views are absent.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.beforeLoginLayout;
      LinearLayout beforeLoginLayout = rootView.findViewById(id);
      if (beforeLoginLayout == null) {
        break missingId;
      }

      id = R.id.cl_collapse;
      CoordinatorLayout clCollapse = rootView.findViewById(id);
      if (clCollapse == null) {
        break missingId;
      }

      id = R.id.fragmentPlaceholderAccount;
      FrameLayout fragmentPlaceholderAccount = rootView.findViewById(id);
      if (fragmentPlaceholderAccount == null) {
        break missingId;
      }

      id = R.id.fragmentPlaceholderDelivery;
      FrameLayout fragmentPlaceholderDelivery = rootView.findViewById(id);
      if (fragmentPlaceholderDelivery == null) {
        break missingId;
      }

      id = R.id.loginSignupTab;
      TabLayout loginSignupTab = rootView.findViewById(id);
      if (loginSignupTab == null) {
        break missingId;
      }

      id = R.id.login_signup_viewpager;
      ViewPager loginSignupViewpager = rootView.findViewById(id);
      if (loginSignupViewpager == null) {
        break missingId;
      }

      id = R.id.no_internet_view;
      View noInternetView = rootView.findViewById(id);
      if (noInternetView == null) {
        break missingId;
      }
      // This line is reached only if the included view exists. Its root goes to
      // NoInternetViewBinding.bind, and that binding is what the field stores.
      NoInternetViewBinding binding_noInternetView = NoInternetViewBinding.bind(noInternetView);

      id = R.id.rec_toolbar;
      View recToolbar = rootView.findViewById(id);
      if (recToolbar == null) {
        break missingId;
      }
      LayoutAppBarBinding binding_recToolbar = LayoutAppBarBinding.bind(recToolbar);

      // Casts the root itself, not a child view; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      LinearLayout rootViewAccount = (LinearLayout) rootView;

      return new ActivityMyAccountBinding((LinearLayout) rootView, appBarLayout, beforeLoginLayout,
          clCollapse, fragmentPlaceholderAccount, fragmentPlaceholderDelivery, loginSignupTab,
          loginSignupViewpager, binding_noInternetView, binding_recToolbar, rootViewAccount);
    }
    // getResourceName gives the full package:type/entry name. For example, if app_bar_layout and
    // beforeLoginLayout are found but cl_collapse is not, id equals R.id.cl_collapse and the
    // message ends in id/cl_collapse.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails here at bind time, not later when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
