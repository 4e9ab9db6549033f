/*
 * Holds typed references to the views of the activity_refer_earn layout, so callers use fields
 * instead of repeated ID lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each view, stops at the first one absent, and only when all are present calls
 * the private constructor. An instance therefore exists only when every view was found under a
 * RelativeLayout root; otherwise bind throws and no partly filled object is returned.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.vallevik.R;
import com.vallevik.utilities.FontText;

public final class ActivityReferEarnBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomSpacingView;

  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final View centerView;

  @NonNull
  public final CardView couponCard;

  @NonNull
  public final AppCompatTextView couponText;

  @NonNull
  public final AppCompatTextView couponTitle;

  /**
   * A ConstraintLayout Group is a helper view whose visibility is applied to the views it
   * references; it is found and stored like any other view.
   */
  @NonNull
  public final Group couponTitleGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView friendGetsAmount;

  @NonNull
  public final AppCompatTextView friendGetsAmountText;

  @NonNull
  public final AppCompatTextView friendGetsAmountText2;

  @NonNull
  public final AppCompatTextView howWorksText;

  @NonNull
  public final ConstraintLayout howitWorksLayout;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final Group loggedInGroup;

  @NonNull
  public final AppCompatTextView loginTxt;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * FontText is a project class; because findViewById is generic, a layout view with this ID but
   * another class fails with ClassCastException at the assignment in bind, not with the
   * missing-view exception.
   */
  @NonNull
  public final FontText more;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final AppCompatTextView shareLinkText;

  @NonNull
  public final AppCompatTextView subtext;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tnc;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FontText whatsapp;

  @NonNull
  public final AppCompatTextView youGetAmount;

  @NonNull
  public final AppCompatTextView youGetAmountText;

  @NonNull
  public final AppCompatTextView youGetAmountText2;

  private ActivityReferEarnBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomSpacingView, @NonNull Guideline centerGuide, @NonNull View centerView,
      @NonNull CardView couponCard, @NonNull AppCompatTextView couponText,
      @NonNull AppCompatTextView couponTitle, @NonNull Group couponTitleGroup, @NonNull View divider,
      @NonNull AppCompatTextView friendGetsAmount, @NonNull AppCompatTextView friendGetsAmountText,
      @NonNull AppCompatTextView friendGetsAmountText2, @NonNull AppCompatTextView howWorksText,
      @NonNull ConstraintLayout howitWorksLayout, @NonNull AppCompatImageView image,
      @NonNull Group loggedInGroup, @NonNull AppCompatTextView loginTxt,
      @NonNull ConstraintLayout mainContainer, @NonNull FontText more,
      @NonNull ProgressBar progressBar, @NonNull Button retryBtn,
      @NonNull AppCompatTextView shareLinkText, @NonNull AppCompatTextView subtext,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tnc, @NonNull Toolbar toolbar,
      @NonNull FontText whatsapp, @NonNull AppCompatTextView youGetAmount,
      @NonNull AppCompatTextView youGetAmountText, @NonNull AppCompatTextView youGetAmountText2) {
    this.rootView = rootView;
    this.bottomSpacingView = bottomSpacingView;
    this.centerGuide = centerGuide;
    this.centerView = centerView;
    this.couponCard = couponCard;
    this.couponText = couponText;
    this.couponTitle = couponTitle;
    this.couponTitleGroup = couponTitleGroup;
    this.divider = divider;
    this.friendGetsAmount = friendGetsAmount;
    this.friendGetsAmountText = friendGetsAmountText;
    this.friendGetsAmountText2 = friendGetsAmountText2;
    this.howWorksText = howWorksText;
    this.howitWorksLayout = howitWorksLayout;
    this.image = image;
    this.loggedInGroup = loggedInGroup;
    this.loginTxt = loginTxt;
    this.mainContainer = mainContainer;
    this.more = more;
    this.progressBar = progressBar;
    this.retryBtn = retryBtn;
    this.shareLinkText = shareLinkText;
    this.subtext = subtext;
    this.title = title;
    this.tnc = tnc;
    this.toolbar = toolbar;
    this.whatsapp = whatsapp;
    this.youGetAmount = youGetAmount;
    this.youGetAmountText = youGetAmountText;
    this.youGetAmountText2 = youGetAmountText2;
  }

  /**
   * Returns the top of the tree all fields were found in; callers display or attach this view, not
   * the individual fields.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's XML layout
   * attributes are not applied until something adds it to a parent.
   */
  @NonNull
  public static ActivityReferEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the view itself; parent only supplies
    // LayoutParams, and root stays the layout's own root rather than the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.activity_refer_earn, parent, false);
    // Attachment is done here instead, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains these IDs, not only one from inflate, but rootView
   * itself must be a RelativeLayout because of the cast when the binding is built.
   */
  @NonNull
  public static ActivityReferEarnBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Every break jumps past the return to the throw, with id still set to the lookup that failed.
    // Example: if couponCard is absent, id is R.id.couponCard when the block exits, the message
    // names that ID, and the later lookups never run.
    missingId: {
      id = R.id.bottomSpacingView;
      // findViewById checks rootView itself and then its descendants; if an ID occurs more than
      // once in the tree, only one of those views is bound.
      View bottomSpacingView = rootView.findViewById(id);
      if (bottomSpacingView == null) {
        break missingId;
      }

      id = R.id.center_guide;
      Guideline centerGuide = rootView.findViewById(id);
      if (centerGuide == null) {
        break missingId;
      }

      id = R.id.center_view;
      View centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.couponCard;
      CardView couponCard = rootView.findViewById(id);
      if (couponCard == null) {
        break missingId;
      }

      id = R.id.couponText;
      AppCompatTextView couponText = rootView.findViewById(id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.couponTitle;
      AppCompatTextView couponTitle = rootView.findViewById(id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.couponTitleGroup;
      Group couponTitleGroup = rootView.findViewById(id);
      if (couponTitleGroup == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.friendGetsAmount;
      AppCompatTextView friendGetsAmount = rootView.findViewById(id);
      if (friendGetsAmount == null) {
        break missingId;
      }

      id = R.id.friendGetsAmountText;
      AppCompatTextView friendGetsAmountText = rootView.findViewById(id);
      if (friendGetsAmountText == null) {
        break missingId;
      }

      id = R.id.friendGetsAmountText2;
      AppCompatTextView friendGetsAmountText2 = rootView.findViewById(id);
      if (friendGetsAmountText2 == null) {
        break missingId;
      }

      id = R.id.howWorksText;
      AppCompatTextView howWorksText = rootView.findViewById(id);
      if (howWorksText == null) {
        break missingId;
      }

      id = R.id.howitWorksLayout;
      ConstraintLayout howitWorksLayout = rootView.findViewById(id);
      if (howitWorksLayout == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loggedInGroup;
      Group loggedInGroup = rootView.findViewById(id);
      if (loggedInGroup == null) {
        break missingId;
      }

      id = R.id.login_txt;
      AppCompatTextView loginTxt = rootView.findViewById(id);
      if (loginTxt == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.more;
      FontText more = rootView.findViewById(id);
      if (more == null) {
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

      id = R.id.share_link_text;
      AppCompatTextView shareLinkText = rootView.findViewById(id);
      if (shareLinkText == null) {
        break missingId;
      }

      id = R.id.subtext;
      AppCompatTextView subtext = rootView.findViewById(id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tnc;
      AppCompatTextView tnc = rootView.findViewById(id);
      if (tnc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      FontText whatsapp = rootView.findViewById(id);
      if (whatsapp == null) {
        break missingId;
      }

      id = R.id.youGetAmount;
      AppCompatTextView youGetAmount = rootView.findViewById(id);
      if (youGetAmount == null) {
        break missingId;
      }

      id = R.id.youGetAmountText;
      AppCompatTextView youGetAmountText = rootView.findViewById(id);
      if (youGetAmountText == null) {
        break missingId;
      }

      id = R.id.youGetAmountText2;
      AppCompatTextView youGetAmountText2 = rootView.findViewById(id);
      if (youGetAmountText2 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // a different layout type.
      return new ActivityReferEarnBinding((RelativeLayout) rootView, bottomSpacingView, centerGuide,
          centerView, couponCard, couponText, couponTitle, couponTitleGroup, divider,
          friendGetsAmount, friendGetsAmountText, friendGetsAmountText2, howWorksText,
          howitWorksLayout, image, loggedInGroup, loginTxt, mainContainer, more, progressBar,
          retryBtn, shareLinkText, subtext, title, tnc, toolbar, whatsapp, youGetAmount,
          youGetAmountText, youGetAmountText2);
    }
    // getResourceName yields the package:type/entry form, so the message reads like
    // com.vallevik:id/couponCard instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown on purpose rather than returning null, so a layout that lacks an expected view fails
    // at bind time and not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
