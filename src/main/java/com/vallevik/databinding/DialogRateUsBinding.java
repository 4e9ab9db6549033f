/*
 * Binds the rate-us dialog layout, including its guidelines, barrier and spacer view, to typed
 * fields. The inflate overloads load the layout and delegate to bind. bind looks up sixteen child
 * views in a fixed order and throws with the resource name of the first missing view; the private
 * constructor runs only when all are found. The Guideline and Barrier helpers are views too, so
 * the layout must declare them with these ids, or binding fails just as it would for a missing
 * button.
 */
package com.vallevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallevik.R;
import com.vallevik.ui.views.CustomRatingBar;
import com.vallevik.utilities.FontText;

public final class DialogRateUsBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns this same object, while
   * llRating is looked up by id rather than taken from the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout addRemarkLayout;

  @NonNull
  public final Guideline btGuideEnd;

  @NonNull
  public final Guideline btGuideStart;

  @NonNull
  public final Button btSubmitFeedback;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final AppCompatImageButton cancelRatingDialog;

  @NonNull
  public final FontText dialogTitle;

  @NonNull
  public final ConstraintLayout llRating;

  @NonNull
  public final FontText orderIdField;

  @NonNull
  public final FontText questionaireTitle;

  @NonNull
  public final FontText rateOnPlaystore;

  /**
   * Typed as CustomRatingBar, so the view under rating_layout must be that class or a subclass;
   * the generic findViewById result is cast at the assignment and throws ClassCastException
   * otherwise.
   */
  @NonNull
  public final CustomRatingBar ratingLayout;

  @NonNull
  public final TextInputEditText remarkText;

  @NonNull
  public final RecyclerView rvQuestionnaire;

  @NonNull
  public final Guideline titleGuide;

  /**
   * A plain View, so any widget type under the viewMargin id satisfies the lookup.
   */
  @NonNull
  public final View viewMargin;

  /**
   * Seventeen arguments in the same order as the fields; the only caller is bind, which passes
   * each one after its null check.
   */
  private DialogRateUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout addRemarkLayout, @NonNull Guideline btGuideEnd,
      @NonNull Guideline btGuideStart, @NonNull Button btSubmitFeedback,
      @NonNull Barrier buttonBarrier, @NonNull AppCompatImageButton cancelRatingDialog,
      @NonNull FontText dialogTitle, @NonNull ConstraintLayout llRating,
      @NonNull FontText orderIdField, @NonNull FontText questionaireTitle,
      @NonNull FontText rateOnPlaystore, @NonNull CustomRatingBar ratingLayout,
      @NonNull TextInputEditText remarkText, @NonNull RecyclerView rvQuestionnaire,
      @NonNull Guideline titleGuide, @NonNull View viewMargin) {
    this.rootView = rootView;
    this.addRemarkLayout = addRemarkLayout;
    this.btGuideEnd = btGuideEnd;
    this.btGuideStart = btGuideStart;
    this.btSubmitFeedback = btSubmitFeedback;
    this.buttonBarrier = buttonBarrier;
    this.cancelRatingDialog = cancelRatingDialog;
    this.dialogTitle = dialogTitle;
    this.llRating = llRating;
    this.orderIdField = orderIdField;
    this.questionaireTitle = questionaireTitle;
    this.rateOnPlaystore = rateOnPlaystore;
    this.ratingLayout = ratingLayout;
    this.remarkText = remarkText;
    this.rvQuestionnaire = rvQuestionnaire;
    this.titleGuide = titleGuide;
    this.viewMargin = viewMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false whatever the caller asks, so the parent only supplies
    // layout parameters; attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // For example, if the layout lacked order_id_field, the first eight lookups succeed and the
      // ninth leaves id at R.id.order_id_field; the break then skips every later lookup and the
      // constructor.
      id = R.id.add_remark_layout;
      TextInputLayout addRemarkLayout = rootView.findViewById(id);
      if (addRemarkLayout == null) {
        break missingId;
      }

      id = R.id.btGuideEnd;
      Guideline btGuideEnd = rootView.findViewById(id);
      if (btGuideEnd == null) {
        break missingId;
      }

      id = R.id.btGuideStart;
      Guideline btGuideStart = rootView.findViewById(id);
      if (btGuideStart == null) {
        break missingId;
      }

      id = R.id.btSubmitFeedback;
      Button btSubmitFeedback = rootView.findViewById(id);
      if (btSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.buttonBarrier;
      Barrier buttonBarrier = rootView.findViewById(id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.cancel_rating_dialog;
      AppCompatImageButton cancelRatingDialog = rootView.findViewById(id);
      if (cancelRatingDialog == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      FontText dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      ConstraintLayout llRating = rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.order_id_field;
      FontText orderIdField = rootView.findViewById(id);
      if (orderIdField == null) {
        break missingId;
      }

      id = R.id.questionaire_title;
      FontText questionaireTitle = rootView.findViewById(id);
      if (questionaireTitle == null) {
        break missingId;
      }

      id = R.id.rate_on_playstore;
      FontText rateOnPlaystore = rootView.findViewById(id);
      if (rateOnPlaystore == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      CustomRatingBar ratingLayout = rootView.findViewById(id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.remark_text;
      TextInputEditText remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.rv_questionnaire;
      RecyclerView rvQuestionnaire = rootView.findViewById(id);
      if (rvQuestionnaire == null) {
        break missingId;
      }

      id = R.id.titleGuide;
      Guideline titleGuide = rootView.findViewById(id);
      if (titleGuide == null) {
        break missingId;
      }

      id = R.id.viewMargin;
      View viewMargin = rootView.findViewById(id);
      if (viewMargin == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is checked only after every child lookup has passed, so a
      // wrong root type with all children present throws ClassCastException here rather than the
      // missing-view error.
      return new DialogRateUsBinding((ConstraintLayout) rootView, addRemarkLayout, btGuideEnd,
          btGuideStart, btSubmitFeedback, buttonBarrier, cancelRatingDialog, dialogTitle, llRating,
          orderIdField, questionaireTitle, rateOnPlaystore, ratingLayout, remarkText,
          rvQuestionnaire, titleGuide, viewMargin);
    }
    // getResourceName turns the failing id into its full package:type/entry name, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
