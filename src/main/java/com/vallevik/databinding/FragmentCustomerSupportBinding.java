/*
 * Gives typed, ready-found references to every view in the customer support layout, so callers
 * never call findViewById themselves. inflate builds the view tree from
 * R.layout.fragment_customer_support and hands its root to bind. bind looks up each required child
 * by id in a fixed order. It either builds the binding with all thirty-three references or throws
 * a NullPointerException that names the first id it could not find. The constructor is private and
 * only bind calls it, so every instance has all of its final fields set to non-null views.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.vallevik.R;

public final class FragmentCustomerSupportBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout, and exposed only through getRoot; bind casts the
   * root to this type, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callArrow;

  /**
   * Declared as a plain View, so a caller that needs a narrower type must cast it itself.
   */
  @NonNull
  public final View callBtn;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final Button callStoreBtn;

  @NonNull
  public final AppCompatTextView callUs;

  @NonNull
  public final AppCompatTextView callUsSubText;

  @NonNull
  public final ImageView chatArrow;

  @NonNull
  public final View chatBtn;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references, for
   * example hiding all of the chat row at once.
   */
  @NonNull
  public final Group chatGroup;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final AppCompatTextView chatSubText;

  @NonNull
  public final AppCompatTextView chatUs;

  @NonNull
  public final View contactDivider;

  @NonNull
  public final AppCompatTextView contactStore;

  /**
   * Also a Group, used to show or hide the views it references together; the spelling matches the
   * resource id contact_store_visiblity and must stay as is for the lookup to match.
   */
  @NonNull
  public final Group contactStoreVisiblity;

  @NonNull
  public final AppCompatTextView contactSupport;

  @NonNull
  public final View ctaFeedback;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final View emailBtn;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final AppCompatTextView emailSubText;

  /**
   * A Guideline only positions other views inside the ConstraintLayout and draws nothing; it is
   * still required, so a layout without it makes bind throw.
   */
  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final View faqDivider;

  @NonNull
  public final AppCompatTextView faqSubText;

  @NonNull
  public final AppCompatTextView faqText;

  @NonNull
  public final AppCompatTextView feedbackSubtext;

  @NonNull
  public final AppCompatTextView giveFeedback;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final AppCompatTextView timing;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View vwFaqDivider;

  @NonNull
  public final ImageView writeArrow;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private FragmentCustomerSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView callArrow, @NonNull View callBtn, @NonNull ImageView callIcon,
      @NonNull Button callStoreBtn, @NonNull AppCompatTextView callUs,
      @NonNull AppCompatTextView callUsSubText, @NonNull ImageView chatArrow, @NonNull View chatBtn,
      @NonNull Group chatGroup, @NonNull ImageView chatIcon, @NonNull AppCompatTextView chatSubText,
      @NonNull AppCompatTextView chatUs, @NonNull View contactDivider,
      @NonNull AppCompatTextView contactStore, @NonNull Group contactStoreVisiblity,
      @NonNull AppCompatTextView contactSupport, @NonNull View ctaFeedback,
      @NonNull AppCompatTextView email, @NonNull View emailBtn, @NonNull ImageView emailIcon,
      @NonNull AppCompatTextView emailSubText, @NonNull Guideline endGuide,
      @NonNull View faqDivider, @NonNull AppCompatTextView faqSubText,
      @NonNull AppCompatTextView faqText, @NonNull AppCompatTextView feedbackSubtext,
      @NonNull AppCompatTextView giveFeedback, @NonNull Guideline startGuide,
      @NonNull AppCompatTextView timing, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull View vwFaqDivider, @NonNull ImageView writeArrow) {
    // Each assignment fills a final field once; the fields are never changed after this point.
    this.rootView = rootView;
    this.callArrow = callArrow;
    this.callBtn = callBtn;
    this.callIcon = callIcon;
    this.callStoreBtn = callStoreBtn;
    this.callUs = callUs;
    this.callUsSubText = callUsSubText;
    this.chatArrow = chatArrow;
    this.chatBtn = chatBtn;
    this.chatGroup = chatGroup;
    this.chatIcon = chatIcon;
    this.chatSubText = chatSubText;
    this.chatUs = chatUs;
    this.contactDivider = contactDivider;
    this.contactStore = contactStore;
    this.contactStoreVisiblity = contactStoreVisiblity;
    this.contactSupport = contactSupport;
    this.ctaFeedback = ctaFeedback;
    this.email = email;
    this.emailBtn = emailBtn;
    this.emailIcon = emailIcon;
    this.emailSubText = emailSubText;
    this.endGuide = endGuide;
    this.faqDivider = faqDivider;
    this.faqSubText = faqSubText;
    this.faqText = faqText;
    this.feedbackSubtext = feedbackSubtext;
    this.giveFeedback = giveFeedback;
    this.startGuide = startGuide;
    this.timing = timing;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.vwFaqDivider = vwFaqDivider;
    this.writeArrow = writeArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so it is the view the host should
    // display.
    return rootView;
  }

  @NonNull
  public static FragmentCustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is not attached, and the root's layout_
    // attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater and adds the view by hand afterwards. LayoutInflater
    // returns the parent when it attaches the view itself, so this keeps root equal to the
    // layout's own root while still using parent to build the right LayoutParams.
    View root = inflater.inflate(R.layout.fragment_customer_support, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerSupportBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Labeled block: any break skips the return below and falls through to the throw, so the
    // lookup stops at the first missing view.
    missingId: {
      id = R.id.callArrow;
      ImageView callArrow = rootView.findViewById(id);
      if (callArrow == null) {
        break missingId;
      }

      id = R.id.callBtn;
      View callBtn = rootView.findViewById(id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.callIcon;
      ImageView callIcon = rootView.findViewById(id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.callStoreBtn;
      Button callStoreBtn = rootView.findViewById(id);
      if (callStoreBtn == null) {
        break missingId;
      }

      id = R.id.callUs;
      AppCompatTextView callUs = rootView.findViewById(id);
      if (callUs == null) {
        break missingId;
      }

      id = R.id.callUsSubText;
      AppCompatTextView callUsSubText = rootView.findViewById(id);
      if (callUsSubText == null) {
        break missingId;
      }

      id = R.id.chatArrow;
      ImageView chatArrow = rootView.findViewById(id);
      if (chatArrow == null) {
        break missingId;
      }

      id = R.id.chatBtn;
      View chatBtn = rootView.findViewById(id);
      if (chatBtn == null) {
        break missingId;
      }

      // Resource ids in snake_case, such as chat_group, map to camelCase fields, such as
      // chatGroup; the id passed to findViewById must be the XML name.
      id = R.id.chat_group;
      Group chatGroup = rootView.findViewById(id);
      if (chatGroup == null) {
        break missingId;
      }

      id = R.id.chatIcon;
      ImageView chatIcon = rootView.findViewById(id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.chatSubText;
      AppCompatTextView chatSubText = rootView.findViewById(id);
      if (chatSubText == null) {
        break missingId;
      }

      id = R.id.chatUs;
      AppCompatTextView chatUs = rootView.findViewById(id);
      if (chatUs == null) {
        break missingId;
      }

      id = R.id.contactDivider;
      View contactDivider = rootView.findViewById(id);
      if (contactDivider == null) {
        break missingId;
      }

      id = R.id.contactStore;
      AppCompatTextView contactStore = rootView.findViewById(id);
      if (contactStore == null) {
        break missingId;
      }

      id = R.id.contact_store_visiblity;
      Group contactStoreVisiblity = rootView.findViewById(id);
      if (contactStoreVisiblity == null) {
        break missingId;
      }

      id = R.id.contactSupport;
      AppCompatTextView contactSupport = rootView.findViewById(id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.cta_feedback;
      View ctaFeedback = rootView.findViewById(id);
      if (ctaFeedback == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailBtn;
      View emailBtn = rootView.findViewById(id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      ImageView emailIcon = rootView.findViewById(id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.emailSubText;
      AppCompatTextView emailSubText = rootView.findViewById(id);
      if (emailSubText == null) {
        break missingId;
      }

      id = R.id.endGuide;
      Guideline endGuide = rootView.findViewById(id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.faqDivider;
      View faqDivider = rootView.findViewById(id);
      if (faqDivider == null) {
        break missingId;
      }

      id = R.id.faqSubText;
      AppCompatTextView faqSubText = rootView.findViewById(id);
      if (faqSubText == null) {
        break missingId;
      }

      id = R.id.faqText;
      AppCompatTextView faqText = rootView.findViewById(id);
      if (faqText == null) {
        break missingId;
      }

      id = R.id.feedbackSubtext;
      AppCompatTextView feedbackSubtext = rootView.findViewById(id);
      if (feedbackSubtext == null) {
        break missingId;
      }

      id = R.id.giveFeedback;
      AppCompatTextView giveFeedback = rootView.findViewById(id);
      if (giveFeedback == null) {
        break missingId;
      }

      // Mixed naming again: the id start_guide fills the field startGuide, while endGuide uses a
      // camelCase id.
      id = R.id.start_guide;
      Guideline startGuide = rootView.findViewById(id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.timing;
      AppCompatTextView timing = rootView.findViewById(id);
      if (timing == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.vw_faq_divider;
      View vwFaqDivider = rootView.findViewById(id);
      if (vwFaqDivider == null) {
        break missingId;
      }

      id = R.id.writeArrow;
      ImageView writeArrow = rootView.findViewById(id);
      if (writeArrow == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException, rather than the missing-view error, if the
      // root is not a ConstraintLayout.
      return new FragmentCustomerSupportBinding((ConstraintLayout) rootView, callArrow, callBtn,
          callIcon, callStoreBtn, callUs, callUsSubText, chatArrow, chatBtn, chatGroup, chatIcon,
          chatSubText, chatUs, contactDivider, contactStore, contactStoreVisiblity, contactSupport,
          ctaFeedback, email, emailBtn, emailIcon, emailSubText, endGuide, faqDivider, faqSubText,
          faqText, feedbackSubtext, giveFeedback, startGuide, timing, toolbar, toolbarTitle,
          vwFaqDivider, writeArrow);
    }
    // Reached only through a break. id still holds the lookup that returned null, so the message
    // names that resource, e.g. "Missing required view with ID: com.vallevik:id/callArrow".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that lacks a required id fails at bind time and
    // not at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
