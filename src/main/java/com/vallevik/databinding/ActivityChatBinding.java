/*
 * Typed holder for the activity_chat layout, whose RelativeLayout root contains a toolbar, two
 * recycler views, text views, an image view, and ConstraintLayout guidelines and a barrier.
 * inflate builds the tree from the layout resource and delegates to bind. bind looks up each child
 * by id and either returns the filled holder or throws at the first absent id. Callers use the
 * public fields to reach the lists and texts, and getRoot to reach the top view.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Kept private; getRoot() is its only accessor, typed as RelativeLayout because bind casts it to
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Guidelines and barriers are views with ids as well, so bind requires them just like any
   * visible child.
   */
  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final RecyclerView issuesList;

  @NonNull
  public final Barrier listingBarrier;

  @NonNull
  public final AppCompatTextView noOrderView;

  @NonNull
  public final AppCompatTextView notRelatedHeading;

  @NonNull
  public final AppCompatTextView orderHeading;

  @NonNull
  public final RecyclerView ordersList;

  @NonNull
  public final AppCompatTextView showMore;

  @NonNull
  public final ImageView showMoreIcon;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after all lookups have succeeded.
   */
  private ActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull Guideline endGuide,
      @NonNull RecyclerView issuesList, @NonNull Barrier listingBarrier,
      @NonNull AppCompatTextView noOrderView, @NonNull AppCompatTextView notRelatedHeading,
      @NonNull AppCompatTextView orderHeading, @NonNull RecyclerView ordersList,
      @NonNull AppCompatTextView showMore, @NonNull ImageView showMoreIcon,
      @NonNull Guideline startGuide, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.endGuide = endGuide;
    this.issuesList = issuesList;
    this.listingBarrier = listingBarrier;
    this.noOrderView = noOrderView;
    this.notRelatedHeading = notRelatedHeading;
    this.orderHeading = orderHeading;
    this.ordersList = ordersList;
    this.showMore = showMore;
    this.showMoreIcon = showMoreIcon;
    this.startGuide = startGuide;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. When attachToParent is true, the next step adds the root
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.endGuide;
      Guideline endGuide = (Guideline) rootView.findViewById(id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.issues_list;
      // Only the reference is captured here; bind sets no adapter or layout manager on either
      // list.
      RecyclerView issuesList = (RecyclerView) rootView.findViewById(id);
      if (issuesList == null) {
        break missingId;
      }

      id = R.id.listingBarrier;
      Barrier listingBarrier = (Barrier) rootView.findViewById(id);
      if (listingBarrier == null) {
        break missingId;
      }

      id = R.id.no_order_view;
      AppCompatTextView noOrderView = (AppCompatTextView) rootView.findViewById(id);
      if (noOrderView == null) {
        break missingId;
      }

      id = R.id.notRelatedHeading;
      AppCompatTextView notRelatedHeading = (AppCompatTextView) rootView.findViewById(id);
      if (notRelatedHeading == null) {
        break missingId;
      }

      id = R.id.order_heading;
      AppCompatTextView orderHeading = (AppCompatTextView) rootView.findViewById(id);
      if (orderHeading == null) {
        break missingId;
      }

      id = R.id.orders_list;
      RecyclerView ordersList = (RecyclerView) rootView.findViewById(id);
      if (ordersList == null) {
        break missingId;
      }

      id = R.id.showMore;
      AppCompatTextView showMore = (AppCompatTextView) rootView.findViewById(id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.showMoreIcon;
      ImageView showMoreIcon = (ImageView) rootView.findViewById(id);
      if (showMoreIcon == null) {
        break missingId;
      }

      id = R.id.start_guide;
      Guideline startGuide = (Guideline) rootView.findViewById(id);
      if (startGuide == null) {
        break missingId;
      }

      // Worked example: if only the toolbar is absent, the ten lookups before it succeed and id
      // ends as R.id.toolbar. The break then skips the constructor, so the message names the
      // toolbar id.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new ActivityChatBinding((RelativeLayout) rootView, endGuide, issuesList,
          listingBarrier, noOrderView, notRelatedHeading, orderHeading, ordersList, showMore,
          showMoreIcon, startGuide, toolbar);
    }
    // id still holds the id whose lookup returned null, because each step assigns id before it
    // searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
